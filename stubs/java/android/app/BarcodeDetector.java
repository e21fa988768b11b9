// Stand-in for the Play-services vision BarcodeDetector
// (com.google.android.gms.vision.barcode.BarcodeDetector): decodes the barcodes of a frame with zxing.
package android.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeDetector extends Detector<Barcode> {

  private static final int[] FORMAT_FLAGS = {
      Barcode.CODE_128, Barcode.CODE_39, Barcode.CODE_93, Barcode.CODABAR, Barcode.DATA_MATRIX,
      Barcode.EAN_13, Barcode.EAN_8, Barcode.ITF, Barcode.QR_CODE, Barcode.UPC_A, Barcode.UPC_E,
      Barcode.PDF417, Barcode.AZTEC};
  private static final BarcodeFormat[] ZXING_FORMATS = {
      BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
      BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
      BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
      BarcodeFormat.AZTEC};

  private final MultiFormatReader reader = new MultiFormatReader();
  private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
  private final int formats;

  private BarcodeDetector(int formats) {
    this.formats = formats;
    List<BarcodeFormat> possible = new ArrayList<>();
    for (int i = 0; i < FORMAT_FLAGS.length; i++) {
      if (formats == Barcode.ALL_FORMATS || (formats & FORMAT_FLAGS[i]) != 0) {
        possible.add(ZXING_FORMATS[i]);
      }
    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
    hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
  }

  /** zxing decodes in-process, so the detector is always usable. */
  public boolean isOperational() {
    // The Play-services detector can return false while its detection library is still
    // downloading. Here it is always true, so a caller's wait for readiness never happens.
    return true;
  }

  public SparseArray<Barcode> detect(FrameSource frame) {
    return detectItems(frame);
  }

  @Override
  public SparseArray<Barcode> detectItems(FrameSource frame) {
    SparseArray<Barcode> found = new SparseArray<>();
    LuminanceSource source = luminance(frame);
    if (source == null) {
      return found;
    }
    Result[] results;
    try {
      results = new GenericMultipleBarcodeReader(reader)
          .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
    } catch (NotFoundException e) {
      results = pictureOfOneCode(frame, source);
    } finally {
      reader.reset();
    }
    for (Result result : results) {
      Barcode barcode = toBarcode(result);
      if (barcode != null) {
        // The value keys the item, so the same barcode keeps its id from frame to frame.
        found.put(barcode.rawValue.hashCode() & 0x7fffffff, barcode);
      }
    }
    return found;
  }

  /** A picture (not a camera frame) may be a code alone, drawn to its edges: read it as such. */
  private Result[] pictureOfOneCode(FrameSource frame, LuminanceSource source) {
    if (frame.getBitmap() == null) {
      return new Result[0];
    }
    Map<DecodeHintType, Object> pure = new EnumMap<>(hints);
    pure.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
    try {
      return new Result[] {reader.decode(new BinaryBitmap(new HybridBinarizer(source)), pure)};
    } catch (NotFoundException e) {
      return new Result[0];
    }
  }

  /** The frame's luminance turned upright (camera frames come in sensor orientation). */
  private static LuminanceSource luminance(FrameSource frame) {
    FrameSource.Metadata m = frame.getMetadata();
    ByteBuffer data = frame.getGrayscaleImageData();
    if (data != null) {
      int w = m.getWidth();
      int h = m.getHeight();
      byte[] luma = new byte[w * h];
      data.duplicate().get(luma, 0, luma.length);
      int rotation = m.getRotation();
      byte[] upright = rotate(luma, w, h, rotation);
      boolean turned = rotation == FrameSource.ROTATION_90 || rotation == FrameSource.ROTATION_270;
      int uw = turned ? h : w;
      int uh = turned ? w : h;
      return new PlanarYUVLuminanceSource(upright, uw, uh, 0, 0, uw, uh, false);
    }
    Bitmap bitmap = frame.getBitmap();
    if (bitmap == null) {
      return null;
    }
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    return new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
  }

  /** Turns a w x h luminance plane clockwise by the given quarter turns. */
  private static byte[] rotate(byte[] luma, int w, int h, int rotation) {
    if (rotation == FrameSource.ROTATION_0) {
      return luma;
    }
    byte[] out = new byte[luma.length];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        byte v = luma[y * w + x];
        switch (rotation) {
          case FrameSource.ROTATION_90: out[x * h + (h - 1 - y)] = v; break;
          case FrameSource.ROTATION_180: out[(h - 1 - y) * w + (w - 1 - x)] = v; break;
          default: out[(w - 1 - x) * h + y] = v; break;
        }
      }
    }
    return out;
  }

  private Barcode toBarcode(Result result) {
    int flag = 0;
    for (int i = 0; i < ZXING_FORMATS.length; i++) {
      if (ZXING_FORMATS[i] == result.getBarcodeFormat()) {
        flag = FORMAT_FLAGS[i];
      }
    }
    if (flag == 0 || result.getText() == null || result.getText().isEmpty()) {
      return null;
    }
    // zxing gives the points it located, which can be two for a linear code or three or four for
    // QR, so corners may have fewer than four entries. The Play-services detector gives four
    // corner points.
    ResultPoint[] points = result.getResultPoints();
    Point[] corners = new Point[points == null ? 0 : points.length];
    for (int i = 0; i < corners.length; i++) {
      corners[i] = new Point((int) points[i].getX(), (int) points[i].getY());
    }
    // Every code is reported with value format TEXT and with its display value equal to its raw
    // text. The Play-services detector sorts values into formats such as URL, Wi-Fi or contact and
    // fills their fields.
    return new Barcode(flag, result.getText(), result.getText(), Barcode.TEXT, corners);
  }

  public static class Builder {
    private int formats = Barcode.ALL_FORMATS;

    /**
     * The context is ignored. Nothing is loaded for the detector, so any context works.
     */
    public Builder(Context context) {
    }

    public Builder setBarcodeFormats(int formats) {
      this.formats = formats;
      return this;
    }

    public BarcodeDetector build() {
      return new BarcodeDetector(formats);
    }
  }
}
