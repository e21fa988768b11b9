/*
 * Builder fills in the settings. start opens the camera with the supported preview size and fps
 * range nearest the request, and hands four reusable buffers to the camera. It then starts a
 * worker that turns each filled buffer into a FrameSource for the detector. The camera callback
 * (onFrame) and the worker (processFrames) share one pending-frame slot and the active flag under
 * frameLock, while cameraLock covers opening, closing, flash and focus. stop ends and joins the
 * worker before releasing the camera, and release also frees the detector.
 */
package android.app;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Opens the camera, shows its preview on a TextureView and hands the preview frames to a detector
 * on a worker thread. When detection is slower than the camera, only the newest frame is kept.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

  public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
  public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

  private static final String TAG = "CameraSource";

  /** Called when an auto focus started by {@link #autoFocus} ends. */
  public interface AutoFocusCallback {
    void onAutoFocus(boolean success);
  }

  /**
   * cameraLock covers camera setup, teardown, flash and focus; frameLock guards pendingFrame and
   * active, and the worker waits on it.
   */
  private final Object cameraLock = new Object();
  private final Object frameLock = new Object();

  private Context context;
  private Detector<?> detector;
  private Camera camera;
  private int facing = CAMERA_FACING_BACK;
  private Display display;
  private float requestedFps = 30.0f;
  /**
   * These defaults hold unless the builder sets them; start replaces the width and height when
   * both of its arguments are positive.
   */
  private int requestedWidth = 1024;
  private int requestedHeight = 768;
  /**
   * These hold the requested modes until createCamera overwrites each with the mode the camera
   * parameters report.
   */
  private String focusMode;
  private String flashMode;
  private Size previewSize;
  /**
   * Set once in createCamera and attached to every frame.
   */
  private int rotation;
  private boolean focusing;

  private Thread processingThread;
  private boolean active;
  /**
   * Holds the newest frame the worker has not yet taken; it is null once taken or after stop.
   */
  private byte[] pendingFrame;
  /**
   * Counts frames for the whole life of the source; stop does not reset it.
   */
  private int frameId;

  /**
   * Private, so instances come only from Builder.
   */
  private CameraSource() {
  }

  public int getCameraFacing() {
    return facing;
  }

  public Size getPreviewSize() {
    return previewSize;
  }

  /** Opens the camera and starts the preview on the view's surface; a started source is left as it is. */
  public CameraSource start(TextureView textureView, int width, int height) throws IOException {
    synchronized (cameraLock) {
      if (camera != null) {
        return this;
      }
      if (width > 0 && height > 0) {
        // The larger side becomes the width, so start(720, 1280) requests 1280x720.
        requestedWidth = Math.max(width, height);
        requestedHeight = Math.min(width, height);
      }
      camera = createCamera();
      SurfaceTexture texture = textureView.getSurfaceTexture();
      camera.setPreviewTexture(texture);
      camera.startPreview();
      // The worker starts only after the preview is running and the buffers are queued.
      startProcessing();
      return this;
    }
  }

  public void stop() {
    synchronized (cameraLock) {
      // The worker is joined first, so it cannot hand a buffer back to a camera that is being
      // released.
      stopProcessing();
      if (camera != null) {
        camera.stopPreview();
        // Clearing the callback stops frames from reaching onFrame once the camera is gone.
        camera.setPreviewCallbackWithBuffer(null);
        try {
          camera.setPreviewTexture(null);
        } catch (IOException e) {
          Log.e(TAG, "Failed to clear camera preview: " + e);
        }
        camera.release();
        camera = null;
      }
      // Reset here even if an auto focus was still running.
      focusing = false;
    }
  }

  /** Stops the camera and releases the detector with its processors. */
  public void release() {
    synchronized (cameraLock) {
      // stop takes cameraLock again; Java monitors allow this on the same thread.
      stop();
      if (detector != null) {
        detector.release();
      }
    }
  }

  public String getFlashMode() {
    return flashMode;
  }

  /** Sets the flash mode ("off", "torch", ...) when the camera supports it. */
  public void setFlashMode(String mode) {
    synchronized (cameraLock) {
      // With no open camera the mode is not kept, so a mode for the next start goes through
      // Builder.setFlashMode.
      if (camera != null && mode != null) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported != null && supported.contains(mode)) {
          parameters.setFlashMode(mode);
          camera.setParameters(parameters);
          // Stored only after the camera accepted it, so getFlashMode reports the mode in use.
          flashMode = mode;
        }
      }
    }
  }

  public boolean isAutoFocusing() {
    return focusing;
  }

  /** Starts one auto focus; the callback gets the result (false at once when there is no camera). */
  public void autoFocus(final AutoFocusCallback callback) {
    synchronized (cameraLock) {
      if (camera == null) {
        if (callback != null) {
          callback.onAutoFocus(false);
        }
        return;
      }
      focusing = true;
      camera.autoFocus(new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera cam) {
          focusing = false;
          if (callback != null) {
            callback.onAutoFocus(success);
          }
        }
      });
    }
  }

  private Camera createCamera() throws IOException {
    // findCamera falls back to camera 0, so -1 means the device reports no camera at all.
    int cameraId = findCamera(facing);
    if (cameraId == -1) {
      throw new IOException("Could not find requested camera.");
    }
    Camera cam = Camera.open(cameraId);
    if (cam == null) {
      throw new IOException("Could not open camera " + cameraId);
    }
    Camera.Parameters parameters = cam.getParameters();
    Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
    if (size != null) {
      parameters.setPreviewSize(size.width, size.height);
      previewSize = new Size(size.width, size.height);
    } else {
      previewSize = new Size(requestedWidth, requestedHeight);
    }
    int[] fpsRange = chooseFpsRange(parameters.getSupportedPreviewFpsRange());
    if (fpsRange != null) {
      parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
    }
    parameters.setPreviewFormat(ImageFormat.NV21);
    // Must run before setParameters, because applyRotation writes the picture rotation into these
    // parameters.
    rotation = applyRotation(cam, parameters, cameraId);
    if (focusMode != null && parameters.getSupportedFocusModes() != null
        && parameters.getSupportedFocusModes().contains(focusMode)) {
      parameters.setFocusMode(focusMode);
    }
    // Read back whether or not the request was supported, so focusMode holds the mode the camera
    // reports.
    focusMode = parameters.getFocusMode();
    if (flashMode != null && parameters.getSupportedFlashModes() != null
        && parameters.getSupportedFlashModes().contains(flashMode)) {
      parameters.setFlashMode(flashMode);
    }
    flashMode = parameters.getFlashMode();
    cam.setParameters(parameters);

    // NV21 uses 12 bits per pixel, so a 1280x720 preview needs 1280*720*12/8 = 1,382,400 bytes,
    // and one more is added.
    int bufferSize = previewSize.getWidth() * previewSize.getHeight()
        * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
    cam.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
      @Override
      public void onPreviewFrame(byte[] data, Camera c) {
        onFrame(data, c);
      }
    });
    // Four buffers circulate: one being filled, one waiting in pendingFrame and one with the
    // detector. Frames arriving while the camera has no free buffer are not delivered.
    for (int i = 0; i < 4; i++) {
      cam.addCallbackBuffer(new byte[bufferSize]);
    }
    return cam;
  }

  private static int findCamera(int facing) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
      Camera.getCameraInfo(i, info);
      if (info.facing == facing) {
        return i;
      }
    }
    return Camera.getNumberOfCameras() > 0 ? 0 : -1;
  }

  private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
    if (sizes == null) {
      return null;
    }
    Camera.Size best = null;
    int bestDiff = Integer.MAX_VALUE;
    for (Camera.Size s : sizes) {
      // The score is the sum of the side differences. For a 1024x768 request, 1280x720 scores
      // 256+48=304 and 800x600 scores 224+168=392, so 1280x720 wins; on a tie the earlier size
      // stays.
      int diff = Math.abs(s.width - requestedWidth) + Math.abs(s.height - requestedHeight);
      if (diff < bestDiff) {
        best = s;
        bestDiff = diff;
      }
    }
    return best;
  }

  private int[] chooseFpsRange(List<int[]> ranges) {
    if (ranges == null) {
      return null;
    }
    // Ranges are in thousandths of a frame per second, so 30 fps becomes 30000. [15000, 30000]
    // then scores 15000 and [30000, 30000] scores 0.
    int wanted = (int) (requestedFps * 1000.0f);
    int[] best = null;
    int bestDiff = Integer.MAX_VALUE;
    for (int[] range : ranges) {
      int diff = Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
          + Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
      if (diff < bestDiff) {
        best = range;
        bestDiff = diff;
      }
    }
    return best;
  }

  /** Turns the preview upright for the display and returns the frame rotation (0-3, quarter turns). */
  private int applyRotation(Camera cam, Camera.Parameters parameters, int cameraId) {
    int degrees = 0;
    int displayRotation = display != null ? display.getRotation() : Surface.ROTATION_0;
    switch (displayRotation) {
      case Surface.ROTATION_90: degrees = 90; break;
      case Surface.ROTATION_180: degrees = 180; break;
      case Surface.ROTATION_270: degrees = 270; break;
      default: break;
    }
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, info);
    int angle;
    int displayAngle;
    if (info.facing == CAMERA_FACING_FRONT) {
      // A front camera's preview is mirrored, so its display angle is the complement: orientation
      // 270 at display 90 gives angle 0 and display angle 0.
      angle = (info.orientation + degrees) % 360;
      displayAngle = (360 - angle) % 360;
    } else {
      // A back camera at orientation 90 with display rotation 0 gives angle 90, which is frame
      // rotation 1.
      angle = (info.orientation - degrees + 360) % 360;
      displayAngle = angle;
    }
    cam.setDisplayOrientation(displayAngle);
    parameters.setRotation(angle);
    return angle / 90;
  }

  private void onFrame(byte[] data, Camera cam) {
    synchronized (frameLock) {
      if (pendingFrame != null && cam != null) {
        // The older frame is dropped and its buffer goes straight back to the camera to be filled
        // again.
        cam.addCallbackBuffer(pendingFrame);
      }
      pendingFrame = data;
      frameLock.notifyAll();
    }
  }

  private void startProcessing() {
    active = true;
    processingThread = new Thread(new Runnable() {
      @Override
      public void run() {
        processFrames();
      }
    }, "CameraSource-frames");
    // As a daemon, the worker does not keep the process alive if the source is never stopped.
    processingThread.setDaemon(true);
    processingThread.start();
  }

  private void stopProcessing() {
    Thread thread = processingThread;
    synchronized (frameLock) {
      active = false;
      pendingFrame = null;
      frameLock.notifyAll();
    }
    // The worker cannot join itself, so the join is skipped when stop runs on it.
    if (thread != null && thread != Thread.currentThread()) {
      try {
        thread.join();
      } catch (InterruptedException e) {
        // The interrupt status is restored so that the caller still sees the interrupt.
        Thread.currentThread().interrupt();
      }
    }
    processingThread = null;
  }

  private void processFrames() {
    while (true) {
      byte[] data;
      synchronized (frameLock) {
        // The loop re-checks after each wake-up; an interrupt ends the worker.
        while (active && pendingFrame == null) {
          try {
            frameLock.wait();
          } catch (InterruptedException e) {
            return;
          }
        }
        if (!active) {
          return;
        }
        data = pendingFrame;
        // Emptying the slot keeps onFrame from handing this buffer back to the camera while the
        // detector reads it.
        pendingFrame = null;
      }
      try {
        // ByteBuffer.wrap shares the array rather than copying it, so the buffer may only go back
        // to the camera after the detector returns.
        FrameSource frame = new FrameSource.Builder()
            .setImageData(ByteBuffer.wrap(data), previewSize.getWidth(), previewSize.getHeight(), ImageFormat.NV21)
            .setId(frameId++)
            .setTimestampMillis(SystemClock.elapsedRealtime())
            .setRotation(rotation)
            .build();
        detector.processDetections(frame);
      } catch (Exception e) {
        // A detector error is logged, and the loop goes on with the next frame.
        Log.e(TAG, "Exception thrown from receiver.", e);
      } finally {
        Camera cam = camera;
        if (cam != null) {
          // The buffer goes back in finally, so frames that fail in the detector still return
          // their buffers.
          cam.addCallbackBuffer(data);
        }
      }
    }
  }

  public static class Builder {
    /**
     * Every setter fills this one instance and build returns it, so two build calls give the same
     * source.
     */
    private final CameraSource source = new CameraSource();

    public Builder(Context context, Detector<?> detector) {
      if (context == null) {
        throw new IllegalArgumentException("No context supplied.");
      }
      if (detector == null) {
        throw new IllegalArgumentException("No detector supplied.");
      }
      source.context = context;
      source.detector = detector;
    }

    public Builder setFacing(int facing) {
      if (facing != CAMERA_FACING_BACK && facing != CAMERA_FACING_FRONT) {
        throw new IllegalArgumentException("Invalid camera: " + facing);
      }
      source.facing = facing;
      return this;
    }

    public Builder setDisplay(Display display) {
      source.display = display;
      return this;
    }

    public Builder setRequestedFps(float fps) {
      if (fps <= 0) {
        throw new IllegalArgumentException("Invalid fps: " + fps);
      }
      source.requestedFps = fps;
      return this;
    }

    public Builder setRequestedPreviewSize(int width, int height) {
      // Both sides must be positive; start can still replace them with the view's size.
      if (width <= 0 || height <= 0) {
        throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
      }
      source.requestedWidth = width;
      source.requestedHeight = height;
      return this;
    }

    public Builder setFocusMode(String mode) {
      // Not checked here; createCamera applies the mode only if the camera lists it.
      source.focusMode = mode;
      return this;
    }

    public Builder setFlashMode(String mode) {
      source.flashMode = mode;
      return this;
    }

    public CameraSource build() {
      return source;
    }
  }
}
