// Stand-in for the Play-services vision MultiProcessor (com.google.android.gms.vision.MultiProcessor):
// one tracker per detected item id, made by the factory.
package android.app;

import android.util.SparseArray;
import android.util.SparseIntArray;

public class TrackerProcessor<T> implements Detector.Processor<T> {

  public interface Factory<T> {
    Tracker<T> createTracker(T item);
  }

  private final Factory<T> factory;
  private final int maxGapFrames;
  private final SparseArray<Tracker<T>> trackers = new SparseArray<>();
  private final SparseIntArray missedFrames = new SparseIntArray();

  private TrackerProcessor(Factory<T> factory, int maxGapFrames) {
    this.factory = factory;
    this.maxGapFrames = maxGapFrames;
  }

  @Override
  public void receiveDetections(Detector.Detections<T> detections) {
    SparseArray<T> items = detections.getItems();
    for (int i = 0; i < items.size(); i++) {
      int id = items.keyAt(i);
      T item = items.valueAt(i);
      Tracker<T> tracker = trackers.get(id);
      if (tracker == null) {
        tracker = factory.createTracker(item);
        if (tracker == null) {
          continue;
        }
        trackers.put(id, tracker);
        tracker.onFocusChanged(id, item);
      }
      missedFrames.put(id, 0);
      tracker.onItemFocused(detections, item);
    }
    for (int i = trackers.size() - 1; i >= 0; i--) {
      int id = trackers.keyAt(i);
      if (items.get(id) != null) {
        continue;
      }
      int missed = missedFrames.get(id) + 1;
      if (missed > maxGapFrames) {
        trackers.valueAt(i).clear();
        trackers.removeAt(i);
        missedFrames.delete(id);
      } else {
        missedFrames.put(id, missed);
        trackers.valueAt(i).onEmptyFrame(detections);
      }
    }
  }

  @Override
  public void release() {
    for (int i = 0; i < trackers.size(); i++) {
      trackers.valueAt(i).clear();
    }
    trackers.clear();
    missedFrames.clear();
  }

  public static class Builder<T> {
    private final Factory<T> factory;
    /**
     * This stub's Builder has no setMaxGapFrames, unlike the vision MultiProcessor.Builder, so the
     * gap is always 3. An id missing from four frames in a row is then cleared and dropped: its
     * misses count 1, 2 and 3, then 4 > 3.
     */
    private int maxGapFrames = 3;

    public Builder(Factory<T> factory) {
      if (factory == null) {
        throw new IllegalArgumentException("No factory supplied.");
      }
      this.factory = factory;
    }

    public TrackerProcessor<T> build() {
      return new TrackerProcessor<>(factory, maxGapFrames);
    }
  }
}
