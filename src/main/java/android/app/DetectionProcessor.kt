/*
 * Clears the graphic overlay, then forwards each frame's text-block detections, with the frame's
 * width and height, to the hosting Context acting as a DetectionListener; release only clears the
 * overlay.
 */
package android.app

import android.content.Context
import android.util.SparseArray
import com.valdenia.customer.qr.vision.camera.GraphicOverlay

class DetectionProcessor(private val graphicOverlay: GraphicOverlay<*>,
                         context: Context) : Detector.Processor<TextBlockLayout> {

    /**
     * The cast runs at construction, so a Context that does not implement DetectionListener fails
     * here with a ClassCastException.
     */
    private var listener: DetectionListener = context as DetectionListener

    interface DetectionListener {
        fun onDetections(detections: SparseArray<TextBlockLayout>, boundingBoxWidth: Int, boundingBoxHeight: Int)
    }

    override fun release() {
        graphicOverlay!!.clear()
    }

    override fun receiveDetections(detections: Detector.Detections<TextBlockLayout>) {
        graphicOverlay!!.clear()
        // frameMetadata must be present, or the !! throws after the overlay has already been
        // cleared.
        listener.onDetections(detections.detectedItems, detections.frameMetadata!!.width, detections.frameMetadata!!.height)
    }

    companion object {
        private val PROMPT_PATTERN = ".*?Prompt.*?"
        private val WELFARE_PATTERN = ".*?WELFARE\\s+.*?"
        private val FOUR_DIGITS_PATTERN = "[0-9]{4}"
        private val SPACE_FOUR_DIGITS_PATTERN = ".*?\\s[0-9]{4}"
        private val LETTER_SPACE_FOUR_DIGITS_PATTERN = ".*?[a-zA-Z]\\s[0-9]{4}"
        private val LOWER_LETTER_SPACE_FOUR_DIGITS_PATTERN = "[a-z]\\s[0-9]{4}"
    }
}
