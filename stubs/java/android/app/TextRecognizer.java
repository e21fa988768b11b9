// Stand-in for the Play-services vision TextRecognizer (com.google.android.gms.vision.text.TextRecognizer).
// The real one runs Google's downloaded OCR module; no such engine exists here, so the recognizer
// reports itself not operational and finds no text blocks.
package android.app;

import android.content.Context;
import android.util.SparseArray;

public class TextRecognizer extends Detector<TextBlockLayout> {

  private TextRecognizer() {
  }

  public boolean isOperational() {
    return false;
  }

  public SparseArray<TextBlockLayout> detect(FrameSource frame) {
    return detectItems(frame);
  }

  @Override
  public SparseArray<TextBlockLayout> detectItems(FrameSource frame) {
    return new SparseArray<>();
  }

  public static class Builder {
    public Builder(Context context) {
    }

    public TextRecognizer build() {
      return new TextRecognizer();
    }
  }
}
