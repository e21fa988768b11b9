/*
 * Starts a CameraSource on a TextureView and tells an optional graphic overlay the preview size
 * the camera reports, turned to match the device orientation. start stores the overlay, size and
 * view, then hands the source to setCameraSource. setCameraSource marks a start as pending and
 * calls startPreview only if the view's surface is already available. startPreview clears the
 * pending flag once it has run, so a later call does nothing until a source is set again. stop
 * stops the current source but keeps the reference to it.
 */
package android.app

import android.content.Context
import android.content.res.Configuration
import android.view.TextureView
import com.valdenia.customer.qr.vision.camera.GraphicOverlay
import java.io.IOException
import timber.log.Timber

/**
 * Displays a camera preview in a [TextureView].
 */
class CameraSourcePreview(private val mContext: Context) {
    private var textureView: TextureView? = null
    private var graphicOverlay: GraphicOverlay<*>? = null

    private var previewWidth = 1280
    private var previewHeight = 720

    private var cameraSource: CameraSource? = null
    private var cameraStartPending = false

    /**
     * Any orientation other than portrait, including an undefined one, is treated as landscape.
     */
    private fun isPortraitMode(): Boolean {
        val orientation = mContext.resources.configuration.orientation

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true
        }

        Timber.d("isPortraitMode returning false by default")
        return false
    }

    @Throws(IOException::class, SecurityException::class)
    fun setCameraSource(cameraSource: CameraSource?) {
        if (cameraSource == null) {
            stop()
        }

        this.cameraSource = cameraSource

        if (this.cameraSource != null) {
            // Needs start to have set textureView first, or the !! throws; if the surface is not
            // yet available, nothing starts here.
            if (textureView!!.isAvailable) {
                cameraStartPending = true
                textureView!!.isOpaque = false
                startPreview(previewWidth, previewHeight)
            }
        }
    }

    @Throws(IOException::class, SecurityException::class)
    fun start(cameraSource: CameraSource, graphicOverlay: GraphicOverlay<*>?, tv: TextureView, previewWidth: Int, previewHeight: Int) {
        this.graphicOverlay = graphicOverlay
        this.previewHeight = previewHeight
        this.previewWidth = previewWidth
        textureView = tv
        setCameraSource(cameraSource)
    }

    fun stop() {
        if (cameraSource != null) {
            cameraSource!!.stop()
        }
    }

    @Throws(IOException::class, SecurityException::class)
    private fun startPreview(width: Int, height: Int) {
        if (cameraStartPending && textureView!!.isAvailable) {
            val source = cameraSource
            source!!.start(textureView!!, width, height)

            if (graphicOverlay != null) {
                val size = source.previewSize
                // Sorting into min and max makes the result independent of the camera's axis
                // order; for a 1280x720 preview, portrait passes 720 by 1280 and landscape passes
                // 1280 by 720.
                val min = Math.min(size.width, size.height)
                val max = Math.max(size.width, size.height)

                if (isPortraitMode()) {
                    // Swap width and height sizes when in portrait, since it will be rotated by
                    // 90 degrees.
                    graphicOverlay!!.setCameraInfo(min, max, source.cameraFacing)
                } else {
                    graphicOverlay!!.setCameraInfo(max, min, source.cameraFacing)
                }

                graphicOverlay!!.clear()
            }

            cameraStartPending = false
        }
    }

    companion object {
        private val TAG = "CameraSourcePreview"
    }
}
