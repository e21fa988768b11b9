// Stand-in for the Play-services vision Frame (com.google.android.gms.vision.Frame), under the name
// the in-tree Detector expects: one camera or bitmap image with its metadata.
package android.app;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

/**
 * Builder fills one frame with NV21, YV12 or NV16 bytes or a bitmap, plus id, time and rotation;
 * build refuses a frame with neither.
 */
public class FrameSource {

  public static final int ROTATION_0 = 0;
  public static final int ROTATION_90 = 1;
  public static final int ROTATION_180 = 2;
  public static final int ROTATION_270 = 3;

  private final Metadata metadata = new Metadata();
  private ByteBuffer imageData;
  private Bitmap bitmap;

  private FrameSource() {
  }

  public Metadata getMetadata() {
    return metadata;
  }

  /** NV21 image data (its first width*height bytes are the luminance plane), or null for a bitmap frame. */
  public ByteBuffer getGrayscaleImageData() {
    // For a bitmap frame the library computes luminance bytes from the bitmap's pixels, where this
    // stub returns null.
    return imageData;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public static class Metadata {
    int width;
    int height;
    int id;
    long timestampMillis;
    int rotation;

    public Metadata() {
    }

    public Metadata(Metadata other) {
      width = other.width;
      height = other.height;
      id = other.id;
      timestampMillis = other.timestampMillis;
      rotation = other.rotation;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getId() { return id; }
    public long getTimestampMillis() { return timestampMillis; }
    public int getRotation() { return rotation; }
  }

  /** The frame details handed to processors with the detections (sizes as seen after rotation). */
  public static class Frame extends Metadata {
    public Frame(Metadata metadata) {
      super(metadata);
    }

    public void prepare() {
      if (rotation == ROTATION_90 || rotation == ROTATION_270) {
        int w = width;
        width = height;
        height = w;
        rotation = ROTATION_0;
      }
    }
  }

  public static class Builder {
    private final FrameSource frame = new FrameSource();

    /**
     * The format is checked but not stored, while the library's Frame also records it in its
     * metadata (getFormat), which this stub's Metadata lacks.
     */
    public Builder setImageData(ByteBuffer data, int width, int height, int format) {
      if (format != ImageFormat.NV21 && format != ImageFormat.YV12 && format != ImageFormat.NV16) {
        throw new IllegalArgumentException("Unsupported image format: " + format);
      }
      frame.imageData = data;
      frame.bitmap = null;
      frame.metadata.width = width;
      frame.metadata.height = height;
      return this;
    }

    public Builder setBitmap(Bitmap bitmap) {
      frame.bitmap = bitmap;
      frame.imageData = null;
      frame.metadata.width = bitmap.getWidth();
      frame.metadata.height = bitmap.getHeight();
      return this;
    }

    public Builder setId(int id) {
      frame.metadata.id = id;
      return this;
    }

    public Builder setTimestampMillis(long timestampMillis) {
      frame.metadata.timestampMillis = timestampMillis;
      return this;
    }

    public Builder setRotation(int rotation) {
      frame.metadata.rotation = rotation;
      return this;
    }

    public FrameSource build() {
      if (frame.imageData == null && frame.bitmap == null) {
        throw new IllegalStateException("Missing image data. Call setImageData or setBitmap.");
      }
      return frame;
    }
  }
}
