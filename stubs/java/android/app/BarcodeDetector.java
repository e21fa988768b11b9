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
  private final int formats;

  private BarcodeDetector(int formats) {
    this.formats = formats;
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    List<BarcodeFormat> possible = new ArrayList<>();
    for (int i = 0; i < FORMAT_FLAGS.length; i++) {
      if (formats == Barcode.ALL_FORMATS || (formats & FORMAT_FLAGS[i]) != 0) {
        possible.add(ZXING_FORMATS[i]);
      }
    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
    hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    reader.setHints(hints);
  }

  /** zxing decodes in-process, so the detector is always usable. */
  public boolean isOperational() {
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
          .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)));
    } catch (NotFoundException e) {
      results = new Result[0];
    } finally {
      reader.reset();
    }
    int rotation = frame.getMetadata().getRotation();
    for (Result result : results) {
      Barcode barcode = toBarcode(result, frame.getMetadata(), rotation);
      if (barcode != null) {
        // The value keys the item, so the same barcode keeps its id from frame to frame.
        found.put(barcode.rawValue.hashCode() & 0x7fffffff, barcode);
      }
    }
    return found;
  }

  private static LuminanceSource luminance(FrameSource frame) {
    FrameSource.Metadata m = frame.getMetadata();
    ByteBuffer data = frame.getGrayscaleImageData();
    if (data != null) {
      byte[] bytes = new byte[data.remaining()];
      data.duplicate().get(bytes);
      return new PlanarYUVLuminanceSource(bytes, m.getWidth(), m.getHeight(), 0, 0, m.getWidth(), m.getHeight(), false);
    }
    Bitmap bitmap = frame.getBitmap();
    if (bitmap == null) {
      return null;
    }
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    return new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
  }

  private Barcode toBarcode(Result result, FrameSource.Metadata m, int rotation) {
    int flag = 0;
    for (int i = 0; i < ZXING_FORMATS.length; i++) {
      if (ZXING_FORMATS[i] == result.getBarcodeFormat()) {
        flag = FORMAT_FLAGS[i];
      }
    }
    if (flag == 0 || result.getText() == null || result.getText().isEmpty()) {
      return null;
    }
    ResultPoint[] points = result.getResultPoints();
    Point[] corners = new Point[points == null ? 0 : points.length];
    for (int i = 0; i < corners.length; i++) {
      corners[i] = rotate((int) points[i].getX(), (int) points[i].getY(), m, rotation);
    }
    return new Barcode(flag, result.getText(), result.getText(), Barcode.TEXT, corners);
  }

  /** Maps a point of the sensor image into the upright frame that the processors see. */
  private static Point rotate(int x, int y, FrameSource.Metadata m, int rotation) {
    switch (rotation) {
      case FrameSource.ROTATION_90: return new Point(m.getHeight() - 1 - y, x);
      case FrameSource.ROTATION_180: return new Point(m.getWidth() - 1 - x, m.getHeight() - 1 - y);
      case FrameSource.ROTATION_270: return new Point(y, m.getWidth() - 1 - x);
      default: return new Point(x, y);
    }
  }

  public static class Builder {
    private int formats = Barcode.ALL_FORMATS;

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
