// Stand-in for the Play-services vision Tracker (com.google.android.gms.vision.Tracker), with the
// member names the in-tree FocusingProcessor calls: follows one detected item over frames.
package android.app;

public class Tracker<T> {

  /** A new item got the focus (vision: onNewItem). */
  public void onFocusChanged(int id, T item) {
  }

  /** The item is seen again in this frame (vision: onUpdate). */
  public void onItemFocused(Detector.Detections<T> detections, T item) {
  }

  /** The item is not in this frame (vision: onMissing). */
  public void onEmptyFrame(Detector.Detections<T> detections) {
  }

  /** The item is gone for good (vision: onDone). */
  public void clear() {
  }
}
