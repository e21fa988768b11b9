package android.app

import android.graphics.Color
import android.graphics.Paint
import com.valdenia.customer.qr.vision.camera.GraphicOverlay

class BarcodeGraphic(overlay: GraphicOverlay<*>) : GraphicOverlay.Graphic(overlay) {

    private val strokePaint: Paint

    private val textPaint: Paint

    @Volatile
    private var barcode: Barcode? = null

    init {
        // colorIndex is shared by all instances, so each new graphic takes the next color in turn:
        // the first gets cyan, then green, then blue, and so on.
        colorIndex = (colorIndex + 1) % COLORS.size
        val selectedColor = COLORS[colorIndex]
        strokePaint = Paint()
        strokePaint.color = selectedColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 4.0f
        textPaint = Paint()
        textPaint.color = selectedColor
        textPaint.textSize = 40.0f
    }

    private var id = 0

    fun setId(id: Int) {
        this.id = id
    }

    /**
     * Updates the barcode instance from the detection of the most recent frame.  Invalidates the
     * relevant portions of the overlay to trigger a redraw.
     */
    fun updateItem(barcode: Barcode?) {
        // The field is volatile, so other threads reading it see the latest barcode.
        this.barcode = barcode
        postInvalidate()
    }

    companion object {

        private val COLORS = intArrayOf(Color.BLUE, Color.CYAN, Color.GREEN)

        private var colorIndex = 0
    }
}
