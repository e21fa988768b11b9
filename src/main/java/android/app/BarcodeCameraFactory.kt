/*
 * Builds the barcode scanning pipeline: a BarcodeDetector whose detections go through
 * CenterBarcodeProcessor into a tracker bound to the overlay, and a CameraSource that feeds camera
 * frames to that detector. createCameraSourceFromActivity chains the two steps, and
 * buildCameraSource also accepts a detector built elsewhere. Flash and focus modes are requested
 * only when the caller asks for them and the device reports the matching feature.
 */
package android.app

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.Camera
import android.widget.Toast
import com.valdenia.customer.qr.vision.barcode.BarcodeQrGraphicOverlay
import timber.log.Timber

object BarcodeCameraFactory {

    @JvmStatic
    fun createBarcodeDetector(
        context: Context, barcodeQrOverlay: BarcodeQrGraphicOverlay
    ): BarcodeDetector {
        // The builder receives the application context rather than the context passed in.
        val barcodeDetector =
            BarcodeDetector.Builder(context.applicationContext).build()
        val factory = TrackerFactoryImpl(barcodeQrOverlay, context)
        // Every frame's detections go through CenterBarcodeProcessor, which picks one barcode for
        // the single tracker created here with a null argument.
        barcodeDetector.setProcessor(CenterBarcodeProcessor(barcodeDetector, factory.createTracker(null)))

        // When isOperational is false the detector is still returned, so callers get a detector
        // that cannot run yet rather than an error.
        if (!barcodeDetector.isOperational) {
            Timber.d("SCAN_BARCODE: Detector dependencies are not yet available.")

            val lowStorageFilter = IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)
            // Registering a null receiver only returns the current sticky storage-low broadcast,
            // so nothing stays registered; a non-null result means storage is low.
            val hasLowStorage = context.registerReceiver(null, lowStorageFilter) != null
            if (hasLowStorage) {
                Toast.makeText(context, "Low storage error", Toast.LENGTH_LONG).show()
                Timber.d("SCAN_BARCODE: Low storage error")
            }
        }
        return barcodeDetector
    }

    @JvmStatic
    fun createCameraSourceFromActivity(
        activity: Activity,
        barcodeQrOverlay: BarcodeQrGraphicOverlay,
        useAutoFocus: Boolean,
        enableFlash: Boolean
    ): CameraSource {
        val context = activity
        val barcodeDetector = createBarcodeDetector(context, barcodeQrOverlay)
        return buildCameraSource(activity, barcodeDetector, useAutoFocus, enableFlash)
    }

    @JvmStatic
    fun buildCameraSource(
        activity: Activity,
        barcodeDetector: BarcodeDetector,
        autoFocusEnabled: Boolean,
        flashEnabled: Boolean
    ): CameraSource {
        val context = activity
        // Torch mode needs both the device flash feature and the caller's flag; otherwise null is
        // passed to the builder.
        val flashMode = if (hasFlashFeature(context) && flashEnabled) {
            Camera.Parameters.FLASH_MODE_TORCH
        } else null
        // Continuous-picture focus likewise needs both, so useAutoFocus true on a device without
        // autofocus still gives null.
        val focusMode = if (hasAutoFocusFeature(context) && autoFocusEnabled) {
            Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        } else null
        // The activity's default display is handed to the builder, and 30 frames per second are
        // requested.
        return CameraSource.Builder(context, barcodeDetector)
            .setFacing(0)
            .setDisplay(activity.windowManager.defaultDisplay)
            .setRequestedFps(30.0f)
            .setFlashMode(flashMode)
            .setFocusMode(focusMode)
            .build()
    }

    @JvmStatic
    fun hasFlashFeature(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    @JvmStatic
    fun hasAutoFocusFeature(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)
    }
}
