// Stand-in for the Play-services vision MultiDetector (com.google.android.gms.vision.MultiDetector):
// hands each frame to several detectors, each with its own processor.
package android.app;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class MultiDetector extends Detector<Object> {

  private final List<Detector<?>> detectors = new ArrayList<>();

  private MultiDetector() {
  }

  @Override
  public void processDetections(FrameSource frameSource) {
    for (Detector<?> detector : detectors) {
      detector.processDetections(frameSource);
    }
  }

  @Override
  public SparseArray<Object> detectItems(FrameSource frameSource) {
    SparseArray<Object> all = new SparseArray<>();
    for (Detector<?> detector : detectors) {
      SparseArray<?> items = detector.detectItems(frameSource);
      for (int i = 0; i < items.size(); i++) {
        // Items are renumbered 0, 1, 2 in detector order; Play services keeps each detector's own
        // keys and throws when two detectors report the same key.
        all.append(all.size(), items.valueAt(i));
      }
    }
    return all;
  }

  @Override
  public void release() {
    for (Detector<?> detector : detectors) {
      detector.release();
    }
    detectors.clear();
  }

  public boolean isOperational() {
    for (Detector<?> detector : detectors) {
      // Only barcode and text detectors are checked here; Play services asks every detector.
      if (detector instanceof BarcodeDetector && !((BarcodeDetector) detector).isOperational()) {
        return false;
      }
      if (detector instanceof TextRecognizer && !((TextRecognizer) detector).isOperational()) {
        return false;
      }
    }
    return true;
  }

  public static class Builder {
    private final MultiDetector detector = new MultiDetector();

    public Builder add(Detector<?> detector) {
      this.detector.detectors.add(detector);
      return this;
    }

    public MultiDetector build() {
      if (detector.detectors.isEmpty()) {
        throw new RuntimeException("No underlying detectors added to MultiDetector.");
      }
      return detector;
    }
  }
}
