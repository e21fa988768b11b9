/*
 * Builder writes its settings straight into one instance, and build returns that same instance, so
 * later builder calls still change it. The camera field is the session state: start fills it only
 * when it is null, and stop releases the camera and clears it so start can open it again. The
 * preview size fields hold the requested size until applyParameters replaces them with the size
 * the camera supports.
 */
package android.app

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import com.tencent.youtu.ytfacelive.YTFaceLiveInterface
import com.valdenia.customer.qr.views.activities.tourism.campaign.facescan.TourismFaceScanActivity
import java.io.IOException

/**
 * The camera session of the face scan: opens the camera facing the requested way, feeds every
 * preview frame to the face SDK and starts the face trace once the preview runs.
 */
class FaceCameraSource private constructor(private val context: Context) {

    private var facing = Camera.CameraInfo.CAMERA_FACING_FRONT
    private var requestedWidth = 640
    private var requestedHeight = 480
    private var focusMode: String? = null
    private var flashMode: String? = null

    private var camera: Camera? = null
    private var cameraId = -1
    private var previewWidth = requestedWidth
    private var previewHeight = requestedHeight

    fun getCamera(): Camera? = camera

    fun getPreviewWidth(): Int = previewWidth

    fun getPreviewHeight(): Int = previewHeight

    @Throws(IOException::class)
    fun start(holder: SurfaceHolder, activity: TourismFaceScanActivity): FaceCameraSource {
        // Returns early when a camera is already open, so a second start neither reopens it nor
        // registers it again.
        if (camera != null) return this
        // openCamera returns null when no camera faces the requested way; the exception is thrown
        // before camera is set, so the source stays unstarted.
        val opened = openCamera() ?: throw RuntimeException("Could not find requested camera.")
        camera = opened
        applyParameters(opened)
        // cameraId was set by openCamera just above, so the SDK gets the id of the camera that was
        // opened.
        YTFaceLiveInterface.initCamera(context, opened, cameraId)
        opened.setPreviewDisplay(holder)
        opened.setPreviewCallback { data, cam -> YTFaceLiveInterface.onPreviewFrame(data, cam) }
        opened.startPreview()
        // The face trace starts only after startPreview, once frames reach the SDK.
        activity.startFaceTrace()
        return this
    }

    fun stop() {
        camera?.let {
            it.stopPreview()
            // Clears the frame callback before the camera is released.
            it.setPreviewCallback(null)
            it.release()
        }
        // Cleared even when no camera was open, so a later start can open the camera again.
        camera = null
    }

    fun release() {
        stop()
    }

    private fun openCamera(): Camera? {
        val info = Camera.CameraInfo()
        // The first camera whose facing matches wins; cameraId stays -1 when none matches.
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == facing) {
                cameraId = id
                return Camera.open(id)
            }
        }
        return null
    }

    private fun applyParameters(camera: Camera) {
        val parameters = camera.parameters
        // The supported size closest in area to the requested one.
        parameters.supportedPreviewSizes?.minBy { Math.abs(it.width * it.height - requestedWidth * requestedHeight) }
            ?.let {
                // Example: a request for 640x480 (area 307200) with 640x360 (diff 76800) and
                // 800x600 (diff 172800) supported picks 640x360. With no supported sizes, the
                // requested values stay.
                previewWidth = it.width
                previewHeight = it.height
                parameters.setPreviewSize(it.width, it.height)
            }
        // A mode is applied only when the device lists it as supported; a null or unsupported mode
        // leaves the camera default.
        focusMode?.takeIf { parameters.supportedFocusModes?.contains(it) == true }?.let { parameters.focusMode = it }
        flashMode?.takeIf { parameters.supportedFlashModes?.contains(it) == true }?.let { parameters.flashMode = it }
        // None of the changes take effect until the parameters are assigned back.
        camera.parameters = parameters
    }

    class Builder(context: Context) {
        private val source = FaceCameraSource(context)

        fun setFacing(facing: Int) = apply { source.facing = facing }

        fun setRequestedPreviewSize(width: Int, height: Int) = apply {
            source.requestedWidth = width
            source.requestedHeight = height
            // Also sets the preview size, so the getters report the requested size before start.
            source.previewWidth = width
            source.previewHeight = height
        }

        fun setFocusMode(mode: String?) = apply { source.focusMode = mode }

        fun setFlashMode(mode: String?) = apply { source.flashMode = mode }

        fun build(): FaceCameraSource = source
    }
}
