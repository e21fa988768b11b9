/*
 * Draws a host view behind a circular reveal, with an optional scrim fill and an overlay drawable
 * centered on the reveal point. The drawing strategy is picked once per process from the SDK
 * level. The host must also be a View, and its content is always painted through Host.drawHost.
 * setRevealInfo keeps a private copy of the circle and refreshes the clip path. On the shader
 * strategy, buildCache must run before draw shows the circle, and destroyCache drops the cached
 * bitmap.
 */
package android.app;

import android.support.design.circularreveal.CircularRevealWidget.RevealInfo;
import android.support.design.widget.MathUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class CircularRevealHelper {
    private static final int STRATEGY_CLIP_PATH = 1;
    private static final int STRATEGY_CLIP_RECT = 2;
    private static final int STRATEGY_SHADER_CACHE = 0;
    /**
     * Shared by every helper in the process; set once by the static block and read by all drawing
     * branches.
     */
    public static int strategy;
    private final Paint bitmapPaint;
    private boolean building;
    private boolean cacheReady;
    private final Host host;
    private Drawable overlayDrawable;
    private final Paint scrimPaint;
    private RevealInfo revealInfo;
    private final Path revealPath;
    private final View view;

    public interface Host {
        void drawHost(Canvas canvas);

        boolean isHostOpaque();
    }

    static {
        // For example, SDK 19 gets the clip-path strategy, SDK 23 the clip-rect strategy and SDK
        // 16 the shader cache.
        if (Build.VERSION.SDK_INT >= 21) {
            strategy = STRATEGY_CLIP_RECT;
        } else if (Build.VERSION.SDK_INT >= 18) {
            strategy = STRATEGY_CLIP_PATH;
        } else {
            strategy = STRATEGY_SHADER_CACHE;
        }
    }

    public CircularRevealHelper(Host host) {
        this.host = host;
        // The host must also be a View, or this cast throws ClassCastException.
        this.view = (View) host;
        // Lets the view run its own drawing even with no background, so draw is reached.
        this.view.setWillNotDraw(false);
        this.revealPath = new Path();
        this.bitmapPaint = new Paint(7);
        this.scrimPaint = new Paint(1);
        // A color of 0 has alpha 0, so shouldDrawScrim stays false until a color with nonzero
        // alpha is set.
        this.scrimPaint.setColor(0);
    }

    /**
     * Does nothing except under the shader strategy. Raising building suppresses scrim and overlay
     * while the view is captured. Lowering cacheReady makes draw paint the host plainly rather
     * than through an old shader.
     */
    public void buildCache() {
        if (strategy == 0) {
            this.building = true;
            this.cacheReady = false;
            this.view.buildDrawingCache();
            Bitmap drawingCache = this.view.getDrawingCache();
            // Falls back to drawing the view into a fresh bitmap when no drawing cache is
            // returned; a zero width or height skips this, since createBitmap rejects zero
            // dimensions.
            if (drawingCache == null && this.view.getWidth() != 0 && this.view.getHeight() != 0) {
                drawingCache = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_8888);
                this.view.draw(new Canvas(drawingCache));
            }
            if (drawingCache != null) {
                // CLAMP repeats edge pixels beyond the bitmap, so a circle drawn with bitmapPaint
                // shows the captured view inside it.
                this.bitmapPaint.setShader(new BitmapShader(drawingCache, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            this.building = false;
            this.cacheReady = true;
        }
    }

    /**
     * Invalidates so the next draw, now with cacheReady false, paints the host without the circle.
     */
    public void destroyCache() {
        if (strategy == 0) {
            this.cacheReady = false;
            this.view.destroyDrawingCache();
            this.bitmapPaint.setShader(null);
            this.view.invalidate();
        }
    }

    /**
     * Copies into the held instance rather than keeping the caller's object, so later changes by
     * the caller do not leak in. A radius that already reaches the furthest corner is stored as
     * Float.MAX_VALUE. For example, a 100x100 view centered at (50,50) has a corner distance of
     * about 70.71, so radius 80 becomes MAX_VALUE.
     */
    public void setRevealInfo(RevealInfo revealInfo) {
        if (revealInfo == null) {
            this.revealInfo = null;
        } else {
            if (this.revealInfo == null) {
                this.revealInfo = new RevealInfo(revealInfo);
            } else {
                this.revealInfo.set(revealInfo);
            }
            if (MathUtils.geq(revealInfo.radius, computeRevealRadius(revealInfo), 1.0E-4f)) {
                this.revealInfo.radius = Float.MAX_VALUE;
            }
        }
        updateRevealPath();
    }

    /**
     * Returns a copy so callers cannot change the held state. When the copy reports isInvalid, its
     * radius is replaced by the real distance to the furthest corner.
     */
    public RevealInfo getRevealInfo() {
        if (this.revealInfo == null) {
            return null;
        }
        RevealInfo revealInfo = new RevealInfo(this.revealInfo);
        if (revealInfo.isInvalid()) {
            revealInfo.radius = computeRevealRadius(revealInfo);
        }
        return revealInfo;
    }

    public void setCircularRevealScrimColor(int color) {
        this.scrimPaint.setColor(color);
        this.view.invalidate();
    }

    public int getCircularRevealScrimColor() {
        return this.scrimPaint.getColor();
    }

    public Drawable getCircularRevealOverlayDrawable() {
        return this.overlayDrawable;
    }

    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        this.overlayDrawable = drawable;
        this.view.invalidate();
    }

    /**
     * Only the clip-path strategy keeps a Path. Rewind clears the old circle before the new one is
     * added. Invalidation happens for every strategy.
     */
    private void updateRevealPath() {
        if (strategy == STRATEGY_CLIP_PATH) {
            this.revealPath.rewind();
            if (this.revealInfo != null) {
                this.revealPath.addCircle(this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius, Path.Direction.CW);
            }
        }
        this.view.invalidate();
    }

    /**
     * For example, center (10,20) in a 100x50 view gives the corner (100,50), at a distance of
     * sqrt(90²+30²), about 94.87.
     */
    private float computeRevealRadius(RevealInfo revealInfo) {
        return MathUtils.distanceToFurthestCorner(revealInfo.centerX, revealInfo.centerY, 0.0f, 0.0f, (float) this.view.getWidth(), (float) this.view.getHeight());
    }

    /**
     * The overlay is drawn last and outside any clip, so it sits above the content and the scrim.
     */
    public void draw(Canvas canvas) {
        if (isCircularRevealActive()) {
            switch (strategy) {
                case STRATEGY_SHADER_CACHE /*0*/:
                    // Paints the circle with the cached bitmap instead of calling drawHost; the
                    // scrim is then limited to the same circle.
                    canvas.drawCircle(this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius, this.bitmapPaint);
                    if (shouldDrawScrim()) {
                        canvas.drawCircle(this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius, this.scrimPaint);
                        break;
                    }
                    break;
                case STRATEGY_CLIP_PATH /*1*/:
                    // The save count bounds the clip to the host and scrim drawing, and
                    // restoreToCount removes it before the overlay.
                    int save = canvas.save();
                    canvas.clipPath(this.revealPath);
                    this.host.drawHost(canvas);
                    if (shouldDrawScrim()) {
                        canvas.drawRect(0.0f, 0.0f, (float) this.view.getWidth(), (float) this.view.getHeight(), this.scrimPaint);
                    }
                    canvas.restoreToCount(save);
                    break;
                case STRATEGY_CLIP_RECT /*2*/:
                    // This branch itself applies no clip and draws the full-size scrim rect.
                    this.host.drawHost(canvas);
                    if (shouldDrawScrim()) {
                        canvas.drawRect(0.0f, 0.0f, (float) this.view.getWidth(), (float) this.view.getHeight(), this.scrimPaint);
                        break;
                    }
                    break;
                default:
                    // Reached only if the public strategy field holds a value other than 0, 1 or
                    // 2.
                    throw new IllegalStateException("Unsupported strategy " + strategy);
            }
        } else {
            this.host.drawHost(canvas);
            if (shouldDrawScrim()) {
                canvas.drawRect(0.0f, 0.0f, (float) this.view.getWidth(), (float) this.view.getHeight(), this.scrimPaint);
            }
        }
        drawOverlay(canvas);
    }

    /**
     * Centers the drawable's bounds on the reveal center. For example, 40x20 bounds with center
     * (100,60) translate by (80,50). The reverse translate restores the canvas for later drawing.
     */
    private void drawOverlay(Canvas canvas) {
        if (shouldDrawOverlay()) {
            Rect bounds = this.overlayDrawable.getBounds();
            float width = this.revealInfo.centerX - bounds.width() / 2.0f;
            float height = this.revealInfo.centerY - bounds.height() / 2.0f;
            canvas.translate(width, height);
            this.overlayDrawable.draw(canvas);
            canvas.translate(-width, -height);
        }
    }

    /**
     * While a reveal is active, pixels outside the circle are not painted, so the view is reported
     * as not opaque.
     */
    public boolean isOpaque() {
        return this.host.isHostOpaque() && !isCircularRevealActive();
    }

    /**
     * The shader strategy also needs cacheReady, because the circle is painted from the cached
     * bitmap. The other strategies only need non-null, valid reveal info.
     */
    private boolean isCircularRevealActive() {
        boolean z = false;
        boolean z2 = this.revealInfo == null || this.revealInfo.isInvalid();
        if (strategy == 0) {
            if (!(z2 || !this.cacheReady)) {
                z = true;
            }
            return z;
        } else if (!z2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Skipped during cache capture so the scrim is not baked into the bitmap, and skipped when the
     * scrim color is fully transparent.
     */
    private boolean shouldDrawScrim() {
        return (this.building || Color.alpha(this.scrimPaint.getColor()) == 0) ? false : true;
    }

    private boolean shouldDrawOverlay() {
        // Requires non-null reveal info for the center, even when that info is invalid.
        return (this.building || this.overlayDrawable == null || this.revealInfo == null) ? false : true;
    }
}
