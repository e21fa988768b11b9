package android.app

import android.content.Context
import com.valdenia.customer.qr.vision.camera.GraphicOverlay

/**
 * Generic tracker which is used for tracking or reading a barcode (and can really be used for
 * any type of item).  This is used to receive newly detected items, add a graphical representation
 * to an overlay, update the graphics as the item changes, and remove the graphics when the item
 * goes away.
 */
class BarcodeTracker(overlay: GraphicOverlay<BarcodeGraphic>, private val graphic: BarcodeGraphic, context: Context) : FocusHandler<Barcode>() {
    private val overlay: GraphicOverlay<BarcodeGraphic> = overlay


    private var listener: BarcodeUpdateListener? = null

    interface BarcodeUpdateListener {
        /**
         * Consume the item instance detected from an Activity or Fragment level by implementing the
         * BarcodeUpdateListener interface method onBarcodeUpdated(barcode).
         */
        fun onBarcodeUpdated(barcode: Barcode)
    }

    init {

        // The host must implement BarcodeUpdateListener, or construction fails with a
        // RuntimeException, so listener is never null after init.
        if (context is BarcodeUpdateListener) {
            listener = context
        } else {
            throw RuntimeException("Hosting activity must implement BarcodeUpdateListener")
        }
    }

    /**
     * Adds the graphic to the overlay and updates it with the item from the most recent frame.
     */
    override fun onItemUpdated(detections: Detector.Detections<Barcode>?, barcode: Barcode?) {
        // The graphic is added again on every update, so it shows again after onDone or onDismiss
        // removed it.
        overlay.add(graphic)
        graphic.updateItem(barcode)
    }

    override fun onNewItem(id: Int, item: Barcode) {
        // The id and the listener callback happen once per new item. Later updates only refresh
        // the graphic.
        graphic.setId(id)
        if (listener != null) {
            listener!!.onBarcodeUpdated(item)
        }
    }

    /**
     * Hides the graphic when the item instance is no longer being actively detected.
     */
    override fun onDone(detections: Detector.Detections<Barcode>?) {
        overlay.remove(graphic)
    }

    override fun onDismiss() {
        overlay.remove(graphic)
    }
}
