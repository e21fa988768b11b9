/*
 * Animatable alpha Property for drawables that also works below API 19, where a drawable's alpha
 * cannot be read. On API 19 and later, get and set go straight to the drawable. On older APIs each
 * set value is also stored in a weak map, and get returns that stored value. A drawable that was
 * never set reads as 255.
 */
package android.app;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaCompat extends Property<Drawable, Integer> {
    /**
     * Weak keys let drawables be garbage collected even while they still have entries here.
     */
    private final WeakHashMap<Drawable, Integer> alphaByDrawable = new WeakHashMap();
    /**
     * Single shared instance; the constructor is private.
     */
    public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaCompat();

    private DrawableAlphaCompat() {
        super(Integer.class, "drawableAlphaCompat");
    }

    public Integer getCompatAlpha(Drawable drawable) {
        if(Build.VERSION.SDK_INT >= 19) {
            return Integer.valueOf(drawable.getAlpha());
        } else {
            // Before API 19 a drawable's alpha cannot be read back, so the last value set is remembered here
            return this.alphaByDrawable.containsKey(drawable)?(Integer)this.alphaByDrawable.get(drawable):Integer.valueOf(255);
        }
    }

    public void setCompatAlpha(Drawable drawable, Integer alpha) {
        // The map is written only on older APIs, so from API 19 onward it stays empty.
        if(Build.VERSION.SDK_INT < 19) {
            this.alphaByDrawable.put(drawable, alpha);
        }

        // The drawable is updated on every API level; the map only mirrors the value for later
        // reads.
        drawable.setAlpha(alpha.intValue());
    }

    @Override
    public Integer get(Drawable drawable) {
        return this.getCompatAlpha(drawable);
    }

    @Override
    public void set(Drawable drawable, Integer alpha) {
        this.setCompatAlpha(drawable, alpha);
    }
}
