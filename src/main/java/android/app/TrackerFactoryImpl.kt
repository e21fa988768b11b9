/*
 * Builds, for each requested barcode, a BarcodeTracker with its own new BarcodeGraphic on the
 * shared overlay; the Context must implement BarcodeUpdateListener or the tracker throws.
 */
package android.app

import android.content.Context
import com.valdenia.customer.qr.vision.camera.GraphicOverlay

class TrackerFactoryImpl(private val graphicOverlay: GraphicOverlay<BarcodeGraphic>,
                         private val mContext: Context) : TrackerProcessor.Factory<Barcode> {

    override fun createTracker(barcode: Barcode?): FocusHandler<Barcode> {
        val graphic = BarcodeGraphic(graphicOverlay)
        return BarcodeTracker(graphicOverlay, graphic, mContext)
    }

}
