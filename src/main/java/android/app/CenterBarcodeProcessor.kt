/*
 * Chooses which detected barcode the FocusingProcessor follows: the one whose bounding-box centre
 * is nearest the frame centre.
 */
package android.app

class CenterBarcodeProcessor(detector: Detector<Barcode>, tracker: Tracker<Barcode>) : FocusingProcessor<Barcode>(detector, tracker) {

    override fun selectFocus(detections: Detector.Detections<Barcode>): Int {
        // Stays -1 when no items are detected.
        var bestId = -1
        var bestDistance = Double.MAX_VALUE
        val detectedItems = detections.detectedItems
        val frame = detections.frameMetadata
        for (i in 0 until detectedItems.size()) {
            val key = detectedItems.keyAt(i)
            val item = detectedItems.get(key)

            // minimize distance to the center of the preview rect
            val dx = frame.width / 2 - item.boundingBox.centerX()
            val dy = frame.height / 2 - item.boundingBox.centerY()
            // Example: a 640x480 frame has centre (320, 240); a box centred at (300, 250) gives dx
            // 20, dy -10, distance about 22.4.
            val distance = Math.sqrt((dx * dx + dy * dy).toDouble())
            // Strict less-than keeps the first of equally distant barcodes.
            if (distance < bestDistance) {
                bestDistance = distance
                bestId = key
            }
        }
        return bestId
    }
}
