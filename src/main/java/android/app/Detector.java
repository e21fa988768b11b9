package android.app;

import android.util.SparseArray;

import javax.annotation.concurrent.GuardedBy;

/**
 * A detector finds items in a {@link FrameSource} and hands the results to its
 * {@link Processor}.
 *
 * @param <T> The type of item that is being detected
 */
public abstract class Detector<T> {
  /**
   * Object used to synchronize state for the {@link #processor}.
   */
  private final Object processorLock = new Object();

  /**
   * This processor is where detection results will be sent.  It is set by calling
   * {@link #setProcessor(Processor)}.
   */
  @GuardedBy("processorLock")
  private Processor<T> processor;

  /**
   * {@link Detector.Processor} is responsible for receiving detection results from
   * the {@link Detector}.
   *
   * Receiver objects are set by the {@link #setProcessor(Processor)} method.
   *
   * @param <T> The type of item that is being detected
   */
  public interface Processor<T> {
    /**
     * Invoked by the detector when a list of detected items becomes available.
     */
    void receiveDetections(Detections<T> detections);

    /**
     * Called when the processor is no longer used by the detector, so that it can
     * release its resources.
     */
    void release();
  }

  /**
   * Releases the resources associated with the detection pipeline.
   */
  public void release() {
    // After release, a processor must be set again before processDetections is called.
    synchronized (this.processorLock) {
      if (this.processor != null) {
        this.processor.release();
        this.processor = null;
      }
    }
  }

  /**
   * Detects items from a frame provided by the {@code frameSource} and passes them to the
   * processor.
   */
  public void processDetections(FrameSource frameSource) {
    // Work on a copy of the frame details obtained from the frame source.
    FrameSource.Frame frame = new FrameSource.Frame(frameSource.getMetadata());
    frame.prepare();

    // Detection runs before the processor check, so a missing processor still costs a full
    // detectItems call.
    SparseArray<T> detectedItems = detectItems(frameSource);

    // The value of isEnabled() is stored as the isFiltered flag of this set of detections.
    boolean isFiltered = isEnabled();

    Detections dectections = new Detections<>(detectedItems, frame, isFiltered);

    // receiveDetections runs while holding processorLock, so setProcessor and release wait until
    // it returns.
    synchronized (processorLock) {

      if (this.processor == null) {
        throw new IllegalStateException("Detector processor must first be set with setProcessor" +
            " in order to receive detection results.");
      }

      processor.receiveDetections(dectections);
    }
  }

  /**
   * The flag stored with each set of detections; {@code true} by default.
   */
  public boolean isEnabled() {
    // Subclasses override this to change the flag stored with each set of detections.
    return true;
  }

  /**
   * Called when the item with the given key gets the focus.
   *
   * @param position - The key of the item that is in focus.
   * @return {@code true} by default.
   */
  public boolean onFocusSelected(int position) {
    return true;
  }

  /**
   * A value object that is received by a {@link Detector.Processor}.  It holds the
   * detected items and the frame from which those detections were produced.
   *
   * @param <T> The type of item that is being detected
   */
  public static class Detections<T> {
    private final boolean isFiltered;
    private final SparseArray<T> items;
    private final FrameSource.Frame frame;

    public Detections(SparseArray<T> items, FrameSource.Frame frame, boolean isFiltered) {
      // The array is held, not copied, so later changes to it show through getItems().
      this.items = items;
      this.frame = frame;
      this.isFiltered = isFiltered;
    }

    public SparseArray<T> getItems()
    {
      return this.items;
    }

    public FrameSource.Frame getFrame()
    {
      return this.frame;
    }

    public SparseArray<T> getDetectedItems() { return this.items; }

    public FrameSource.Frame getFrameMetadata() { return this.frame; }
}

  /**
   * Detects the items in the frame provided by the {@code frameSource}.
   */
  public abstract SparseArray<T> detectItems(FrameSource frameSource);

  /**
   * Sets the current processor that will be used to receive detection results.
   */
  public void setProcessor(Processor<T> processor) {
    synchronized (processorLock) {
      // The old processor is released before it is replaced. Passing null leaves no processor, and
      // processDetections then throws.
      if (this.processor != null) {
        this.processor.release();
      }
      this.processor = processor;
    }
  }
}
