/*
 * Blends packed ARGB colors for animations, mixing red, green and blue after decoding them with
 * exponent 2.2 and re-encoding with its inverse, while mixing alpha linearly.
 */
package android.app;

import android.animation.TypeEvaluator;

/**
 * Interpolates ARGB colors with the color channels converted to linear space (gamma 2.2).
 */
public class GammaArgbEvaluator
  implements TypeEvaluator<Integer>
{
  private static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();
  
  public static GammaArgbEvaluator getInstance() {
    return INSTANCE;
  }
  
  @Override
  public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
    int startColor = startValue.intValue();
    // The 0xFF mask is needed because >> keeps the sign bit, which an alpha of 0x80 or above sets.
    float startA = (startColor >> 24 & 0xFF) / 255.0F;
    int endColor = endValue.intValue();
    float startR = (float)Math.pow((startColor >> 16 & 0xFF) / 255.0F, 2.2D);
    float startG = (float)Math.pow((startColor >> 8 & 0xFF) / 255.0F, 2.2D);
    float startB = (float)Math.pow((startColor & 0xFF) / 255.0F, 2.2D);
    float endR = (float)Math.pow((endColor >> 16 & 0xFF) / 255.0F, 2.2D);
    float endG = (float)Math.pow((endColor >> 8 & 0xFF) / 255.0F, 2.2D);
    float endB = (float)Math.pow((endColor & 0xFF) / 255.0F, 2.2D);
    // 0.4545... is 1/2.2; at fraction 0.5 from black to white, 0.5 raised to it is about 0.730,
    // and times 255 that rounds to 186.
    float r = (float)Math.pow(startR + fraction * (endR - startR), 0.45454545454545453D);
    float g = (float)Math.pow(startG + fraction * (endG - startG), 0.45454545454545453D);
    float b = (float)Math.pow(startB + fraction * (endB - startB), 0.45454545454545453D);
    float a = startA + fraction * ((endColor >> 24 & 0xFF) / 255.0F - startA);
    
    return Integer.valueOf(Math.round(a * 255.0F) << 24 | Math.round(r * 255.0F) << 16 | Math.round(g * 255.0F) << 8 | Math.round(b * 255.0F));
  }
}
