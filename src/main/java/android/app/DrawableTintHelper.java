package android.app;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Helper for building tint color filters.
 */
public class DrawableTintHelper {
  /**
   * Creates a color filter from the tint list's color for the drawable's current state.
   *
   * @return the filter, or null if the tint list or mode is missing.
   */
  public static PorterDuffColorFilter createTintFilter(
    Drawable drawable, ColorStateList tintlist, PorterDuff.Mode tintMode) {
    if (tintlist == null || tintMode == null) {
      return null;
    }
    // Falls back to transparent when the tint list has no color for the drawable's current state.
    int color = tintlist.getColorForState(drawable.getState(), Color.TRANSPARENT);
    return new PorterDuffColorFilter(color, tintMode);
  }

}
