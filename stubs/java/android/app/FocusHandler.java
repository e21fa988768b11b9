// Stand-in for the Play-services vision Tracker under the member names the app's Kotlin trackers
// override (BarcodeTracker): new item, update, missing, done.
package android.app;

public class FocusHandler<T> extends Tracker<T> {

  public void onNewItem(int id, T item) {
  }

  public void onItemUpdated(Detector.Detections<T> detections, T item) {
  }

  public void onDone(Detector.Detections<T> detections) {
  }

  public void onDismiss() {
  }

  @Override
  public void onFocusChanged(int id, T item) {
    onNewItem(id, item);
  }

  @Override
  public void onItemFocused(Detector.Detections<T> detections, T item) {
    onItemUpdated(detections, item);
  }

  @Override
  public void onEmptyFrame(Detector.Detections<T> detections) {
    onDone(detections);
  }

  @Override
  public void clear() {
    onDismiss();
  }
}
