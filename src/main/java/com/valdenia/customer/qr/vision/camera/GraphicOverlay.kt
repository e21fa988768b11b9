/*
 * Draws tracked graphics over a camera preview and converts preview coordinates into view
 * coordinates. Callers set the preview size and facing with setCameraInfo, and add or remove
 * graphics from any thread. One lock guards that state and the drawing, and each change posts a
 * redraw. onDraw recomputes the scale factors, which each Graphic reads through scaleX, scaleY,
 * translateX and translateY.
 */
package com.valdenia.customer.qr.vision.camera

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * View drawn over the camera preview. Holds the graphics of the codes being tracked and maps
 * preview coordinates to view coordinates (mirrored for the front camera).
 */
open class GraphicOverlay<T : GraphicOverlay.Graphic>(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val lock = Any()
    private var previewWidth = 0
    private var previewHeight = 0
    private var widthScaleFactor = 1.0f
    private var heightScaleFactor = 1.0f
    private var facing = CAMERA_FACING_BACK
    /**
     * This is a set, so adding the same graphic twice keeps only one; the drawing order is not
     * defined.
     */
    private val graphics = HashSet<T>()

    /** One item drawn on the overlay. */
    abstract class Graphic(private val overlay: GraphicOverlay<*>) {
        open fun draw(canvas: Canvas) {}

        fun scaleX(horizontal: Float): Float = horizontal * overlay.widthScaleFactor

        fun scaleY(vertical: Float): Float = vertical * overlay.heightScaleFactor

        // The front camera mirrors the image. With a view width of 1080, a preview width of 540
        // and x = 100, scaleX gives 200 and the result is 1080 - 200 = 880.
        fun translateX(x: Float): Float =
            if (overlay.facing == CAMERA_FACING_FRONT) overlay.width - scaleX(x) else scaleX(x)

        fun translateY(y: Float): Float = scaleY(y)

        fun postInvalidate() {
            overlay.postInvalidate()
        }
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: T) {
        synchronized(lock) { graphics.add(graphic) }
        postInvalidate()
    }

    fun remove(graphic: T) {
        synchronized(lock) { graphics.remove(graphic) }
        postInvalidate()
    }

    fun setCameraInfo(previewWidth: Int, previewHeight: Int, facing: Int) {
        synchronized(lock) {
            this.previewWidth = previewWidth
            this.previewHeight = previewHeight
            this.facing = facing
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            // Until setCameraInfo gives a non-zero size, the factors keep their last values (1.0
            // at first), which avoids dividing by zero.
            if (previewWidth != 0 && previewHeight != 0) {
                widthScaleFactor = width.toFloat() / previewWidth
                heightScaleFactor = height.toFloat() / previewHeight
            }
            // Drawing happens under the lock, so add, remove and clear wait until the frame is
            // drawn.
            graphics.forEach { it.draw(canvas) }
        }
    }

    companion object {
        const val CAMERA_FACING_BACK = 0
        const val CAMERA_FACING_FRONT = 1
    }
}
