package android.app;

import android.util.Log;
import android.util.SparseArray;

/**
 * A focusing processor locks on to a single item, selecting it from the detected items,
 * and reports it to a {@link Tracker} over time.  Once the focused item disappears from
 * the detections, the tracker is cleared and a new focus is chosen by calling
 * {@link #selectFocus(Detector.Detections)} again.  After a number of empty frames in a
 * row the tracker is cleared as well.
 */
public abstract class FocusingProcessor<T> implements Detector.Processor<T> {
  private Detector<T> detector;
  private Tracker<T> tracker;
  /**
   * A SparseArray key, not a list position.
   */
  private int focusIndex;
  private int maxEmptyFrames = 3;

  private boolean hasFocus = false;
  private int emptyFrameCount = 0;

  /**
   * Constructs a new focusing processor.
   *
   * @param detector - the underlying detector which is told about the selected focus.
   * @param tracker - the tracker that is notified about the focused item.
   */
  public FocusingProcessor(Detector<T> detector, Tracker<T> tracker) {
    this.detector = detector;
    this.tracker = tracker;
  }

  /**
   * Clears the tracker when the detector no longer uses this processor.
   */
  @Override
  public void release() {
    tracker.clear();
  }

  /**
   * This method is called when the detector has a new collection of items.
   * Keeps the current focus while that item is still detected, otherwise selects
   * a new item to be focused.
   */
  @Override
  public void receiveDetections(Detector.Detections<T> detections) {
    SparseArray<T> items = detections.getItems();
    if (items.size() == 0) {
      // With maxEmptyFrames at 3, the first three empty frames in a row reach onEmptyFrame and the
      // fourth clears the tracker.
      if (emptyFrameCount == maxEmptyFrames) {
        tracker.clear();
        hasFocus = false;
      } else {
        tracker.onEmptyFrame(detections);
      }
      emptyFrameCount++;
    } else {
      // Any non-empty frame restarts the empty-frame count.
      emptyFrameCount = 0;
      if (hasFocus) {
        T focusedItem = items.get(focusIndex);
        if (focusedItem != null) {
          tracker.onItemFocused(detections, focusedItem);
          return;
        }
        // The focused key is gone, so the tracker is cleared and a new focus is picked from this
        // same frame.
        tracker.clear();
        hasFocus = false;
      }

      // Select a new focus among the detected items.
      int possibleFocus = selectFocus(detections);
      T possibleFocusItem = items.get(possibleFocus);
      // A key not present in the items gives no focus, and the next non-empty frame calls
      // selectFocus again.
      if (possibleFocusItem == null) {
        Log.w("FocusingProcessor", "Invalid focus selected: " + possibleFocus);
      } else {
        hasFocus = true;
        focusIndex = possibleFocus;
        // The detector is told first, then onFocusChanged, then onItemFocused for this frame.
        detector.onFocusSelected(focusIndex);
        tracker.onFocusChanged(focusIndex, possibleFocusItem);
        tracker.onItemFocused(detections, possibleFocusItem);
      }
    }
  }

  /**
   * Returns the key of the item among the detections that should get the focus.
   */
  public abstract int selectFocus(Detector.Detections<T> detections);
}
