/*
 * Runs a face liveness scan for a citizen ID, then routes the user on according to the flow
 * purpose passed in the intent. onResume sets up the face engine, attaches a camera preview, asks
 * for camera and storage permission and opens a camera session, while a timer arms a timeout flag;
 * onStop tears both down. Tracing callbacks tint the face frame and show positioning hints. A
 * well-placed face after the timeout, or a blink from pose detection, starts the reflect live
 * check, whose RGB config and video upload requests are handed to the presenter. The parsed result
 * either completes the flow or shows a failure dialog offering a rescan, with the flags
 * reflectChecking, timedOut, blinkDetected and previewAttached coordinating these callbacks.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.facescan

import android.Manifest
import android.annotation.SuppressLint
import android.app.HomeRouter
import android.app.FaceCompareResultModel
import android.app.Analytics
import android.app.PermissionListeners
import android.app.PermissionRequester
import android.app.AnalyticsHelper
import android.app.PinFlow
import android.app.FaceCameraSource
import android.app.setupView
import android.app.CaptureScanAlertDialog
import android.app.FaceVerifyPresenter
import android.app.FaceVerifyView
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.login.LoginActivity
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity
import com.tencent.youtu.ytcommon.YTCommonExInterface
import com.tencent.youtu.ytfacelive.YTFaceLiveInterface
import com.tencent.youtu.ytfacelive.interfaces.YTFaceTraceResult
import com.tencent.youtu.ytfacelive.interfaces.YTPoseDetectResult
import com.tencent.youtu.ytfacelive.interfaces.YTPoseDetectStart
import com.tencent.youtu.ytfacelive.interfaces.YTRGBConfigRequest
import com.tencent.youtu.ytfacelive.interfaces.YTReflectLiveResult
import com.tencent.youtu.ytfacelive.interfaces.YTUploadVideoRequest
import com.tencent.youtu.ytfacetrace.YTFaceAdviseInterface
import com.tencent.youtu.ytfacetrace.YTFaceTraceInterface
import com.tencent.youtu.ytfacetrace.jni.YTFaceTraceJNIInterface
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext
import kotlinx.android.synthetic.main.activity_face_capture.*
import org.jetbrains.anko.internals.AnkoInternals
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Serves as the presenter's view and as the listener for the face SDK's trace, RGB-config,
 * reflect-check and upload callbacks, so many entry points are SDK callbacks passed this same
 * instance.
 */
class TourismFaceScanActivity : BaseActivity(), FaceVerifyView,
    CoroutineScope,
    YTFaceTraceResult, YTRGBConfigRequest,
    YTReflectLiveResult, YTUploadVideoRequest,
    YTFaceTraceInterface.FaceTraceingNotice {

    private lateinit var presenter: FaceVerifyPresenter
    private lateinit var flowPurpose: PinFlow
    /**
     * Null before permission is granted, after onStop, after a failed open and once the upload
     * request starts; startVerification and startFaceTrace check it before use.
     */
    private var cameraSession: FaceCameraSource? = null
    private var cameraPreview: FaceCameraPreview? = null
    /**
     * Framing rectangle for the 640x480 preview; onTracing passes it to shelterInFrame to judge
     * where the face sits.
     */
    private var previewRect: Rect? = null
    /**
     * When true, startPreview returns before attaching the preview or asking for permission; set
     * after a permanent camera denial or when the user cancels the settings prompt, cleared when
     * they choose to open settings.
     */
    private var previewAttached = false
    private var timer: Timer? = null
    /**
     * Set from the timer's thread once the delay elapses and reset by stopTimer; onTracing reads
     * it to decide when a held face starts verification.
     */
    private var timedOut = false
    /**
     * True from startVerification until the reflect check reports success or failure, which keeps
     * onTracing from starting a second check meanwhile.
     */
    private var reflectChecking = false
    /**
     * Sent to the presenter with the video upload: true when verification was started by a
     * detected blink, false when it came from the timeout path.
     */
    private var blinkDetected = false
    private var scanLineDrawable: Drawable? = null
    /**
     * Resolved lazily on first tint; blue marks a good face position and red any other.
     */
    private val blueColor by lazy { ContextCompat.getColor(this, R.color.colorPrimaryLight) }
    private val redColor by lazy { ContextCompat.getColor(this, R.color.colorRedFaceStatus) }

    private lateinit var citizenId: String

    override val titleRes: Int = R.string.capture_face_action_bar_title

    override val optionalTitleRes: Int? = R.string.gwallet_addgwface_screen

    private val coroutineJob = Job()

    /**
     * Main dispatcher plus coroutineJob, so launchOnMain runs its blocks on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineJob + Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display on for the whole scan while the user holds still in front of the
        // camera.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_face_capture)
        presenter = FaceVerifyPresenter(this)
        loadScanLineDrawable()
        setupView()
        // Runs in onCreate, ahead of onResume, because onBackPressed and finishByFlowPurpose read
        // the lateinit flowPurpose and the upload needs citizenId.
        readIntentExtras()
    }

    override fun onResume() {
        super.onResume()
        // Devices without the camera feature skip engine and preview setup entirely, though the
        // timer still starts.
        if (hasCamera()) {
            // Sets app brightness to 255 and creates a fresh preview view on every resume.
            YTCommonExInterface.setAppBrightness(this, 255)
            cameraPreview = FaceCameraPreview(this)
            startPreview()
        }
        startTimer()
    }

    override fun onStop() {
        super.onStop()
        // Tearing down in onStop means the camera and timer keep running while the activity is
        // only paused; onResume restarts both.
        stopTimer()
        stopPreview()
    }

    private fun stopPreview() {
        // Releases the live model and the camera only when a session exists, then nulls the field
        // so a repeat call does nothing.
        cameraSession?.let {
            YTFaceLiveInterface.releaseModel()
            it.release()
            cameraSession = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job drops any launchOnMain block still pending before the preview is
        // stopped and cleared.
        coroutineJob.cancel()
        cameraPreview?.stop()
        cameraPreview = null
    }

    /**
     * Does not call super, so the activity is not finished here; registration goes home and PIN
     * reset defers to the presenter's next step.
     */
    override fun onBackPressed() {
        Analytics.logEvent(R.string.event_click, R.string.gwallet_addgwface_back)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, R.string.gwallet_addgwface_back)
        when (flowPurpose) {
            PinFlow.REGISTRATION -> HomeRouter.open(this, false, true, false)
            PinFlow.RESET_PIN -> presenter.onNextStep()
        }
    }

    private fun readIntentExtras() {
        // A missing citizen ID throws at once; a missing or differently typed purpose extra fails
        // the cast on the next line.
        citizenId = intent.getStringExtra("EXTRA_CITIZEN_ID")
            ?: throw IllegalStateException()
        flowPurpose = intent.getSerializableExtra("EXTRA_TOURISM_VERIFICATION_PURPOSE") as PinFlow
    }

    // After 10 seconds a steadily held face starts the reflect check
    private fun startTimer() {
        // Cancels any earlier timer and clears timedOut first, so only one delay runs and each
        // resume waits the full 10000 ms again.
        stopTimer()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                timedOut = true
            }
        }, 10000)
    }

    private fun stopTimer() {
        timedOut = false
        // cancel stops the pending task and purge drops it from the timer's queue before the
        // reference is cleared.
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    /**
     * Runs on the main thread through the coroutine scope, then finishes this activity so back
     * does not return to the scan.
     */
    override fun navigateToPinReset() = launchOnMain {
        AnkoInternals.internalStartActivity(this, PinForgotActivity::class.java, arrayOf())
        finish()
    }

    /**
     * Reached through finishByFlowPurpose for registration after a passing check; logs the event,
     * then shows a dialog whose button opens home.
     */
    override fun showPendingVerification() {
        Analytics.logEvent(R.string.event_error, R.string.DIALOG_DESC_PENDING_VERIFICATION)
        AnalyticsHelper.sendEventByLabelResource(screenName, R.string.DIALOG_DESC_PENDING_VERIFICATION)
        val message = getString(R.string.DIALOG_DESC_PENDING_VERIFICATION)
        showDialogWithBlock("", message, R.string.DIALOG_BTN_OK) { HomeRouter.open(this, false) }
    }

    override fun onCameraError() {
        Analytics.logEvent(R.string.event_dev_log, R.string.DIALOG_DESC_OPEN_CAMERA_FONT_FAILED)
        val message = getString(R.string.DIALOG_DESC_OPEN_CAMERA_FONT_FAILED)
        showDialogWithMessage(R.string.DIALOG_DEFAULT_TITLE, message, R.string.DIALOG_BTN_OK) {
            HomeRouter.open(this, false)
        }
    }

    /**
     * Starts LoginActivity with TO_ACTIVITY set to HOME and FLAG_ACTIVITY_CLEAR_TOP on the main
     * thread; it does not finish this activity itself.
     */
    override fun hideProgress() = launchOnMain {
        val intent = AnkoInternals.createIntent(
            this,
            LoginActivity::class.java,
            arrayOf("TO_ACTIVITY" to "HOME")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun finishByFlowPurpose() {
        // Only called after a parsed result with errorCode 0: registration shows the
        // pending-verification dialog, PIN reset opens the forgot-PIN screen.
        when (flowPurpose) {
            PinFlow.REGISTRATION -> showPendingVerification()
            PinFlow.RESET_PIN -> navigateToPinReset()
        }
    }

    private fun showFlagFailure(response: FaceCompareResultModel) {
        showErrorDialog(message = R.string.DIALOG_DESC_FACE_SCAN_FLAG_FAILURE)
    }

    private fun startPreview() {
        // Only a return of 0 from engine init counts as success; any other value, including -1
        // from a native load failure, shows an error and then runs the back-press routing.
        when (tryInitFaceEngine()) {
            0 -> {
                // Skips attaching the preview again once the user has permanently denied
                // permission or cancelled the settings prompt.
                if (previewAttached) return

                facePreview.addView(cameraPreview)
                // The camera session is created only after permission is granted and then opened
                // against the preview; a denial that is not permanent calls neither callback.
                requestCameraPermission(onGranted = {
                    startCamera(facusModePermisson = true, openLightPermisson = false)
                    tryOpenCamera()
                }, onPermanentlyDenied = {
                    previewAttached = true
                    showCameraAlwaysDeniedDialog()
                })
            }
            else -> {
                Analytics.logEvent(R.string.event_error, R.string.open_face_camera_fail)
                AnalyticsHelper.sendEventByLabelResource(screenName, R.string.open_face_camera_fail)
                val message = getString(R.string.open_face_camera_fail)
                showDialogWithMessage(R.string.DIALOG_DEFAULT_TITLE, message, R.string.btn_ok) {
                    it.dismiss()
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Asks for camera and external storage together; onGranted fires only when every permission is
     * granted, onPermanentlyDenied only when at least one is permanently denied.
     */
    private fun requestCameraPermission(onGranted: () -> Unit, onPermanentlyDenied: () -> Unit) {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val dexter = Dexter.withActivity(this)
        PermissionRequester(dexter).requestPermissions(permissions.asList(), PermissionListeners().apply {
            setChecked {
                if (it.areAllPermissionsGranted()) {
                    onGranted()
                } else if (it.isAnyPermissionPermanentlyDenied) {
                    onPermanentlyDenied()
                }
            }
            // When Dexter reports a rationale is due, the dialog's allow button continues the
            // pending request through the token.
            setRationaleShouldBeShown { _, token ->
                showPermissionAlwaysDenied(token)
            }
        })
    }

    private fun showPermissionAlwaysDenied(token: PermissionToken) {
        showDialog(
            R.string.permission_always_denied_title,
            R.string.permission_camera_denied,
            R.string.button_allow
        ) {
            token.continuePermissionRequest()
        }
    }

    private fun showCameraAlwaysDeniedDialog() {
        Analytics.logEvent(
            R.string.event_error,
            R.string.permission_camera_always_denied_message
        )
        AnalyticsHelper.sendEventByLabelResource(
            screenName,
            R.string.permission_camera_always_denied_message
        )
        // Accept clears previewAttached and opens app settings so the next onResume can attach the
        // preview; cancel goes home and sets the flag so a later startPreview stops early.
        showDialogWithTwoButtons(
            R.string.DIALOG_DEFAULT_TITLE,
            R.string.permission_camera_always_denied_message, R.string.btn_accept,
            {
                previewAttached = false
                goToAppSettings()
            }, R.string.btn_cancel, {
                HomeRouter.open(this, false, true, false)
                previewAttached = true
            })
    }

    private fun goToAppSettings() {
        Intent().apply {
            // Targets this app's own details page by passing its package name as a package URI.
            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            data = Uri.fromParts("package", packageName, null)
        }.also {
            startActivity(it)
        }
    }

    @Throws(SecurityException::class)
    private fun tryOpenCamera() {
        // Does nothing if startCamera did not produce a session.
        cameraSession?.let {
            openCamera()
        }
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // Either exception from starting the preview releases and clears the session, so later
        // steps such as startVerification see null and report failure.
        try {
            cameraSession?.let {
                cameraPreview?.start(it, this)
            }
        } catch (ex: IOException) {
            cameraSession?.release()
            cameraSession = null
        } catch (ex2: RuntimeException) {
            cameraSession?.release()
            cameraSession = null
        }
    }

    @SuppressLint("InlinedApi")
    fun startCamera(facusModePermisson: Boolean, openLightPermisson: Boolean) {
        // Releases any previous session before building the new one so the old session is not left
        // holding the camera.
        cameraSession?.release()
        cameraSession = createCameraSession(facusModePermisson, openLightPermisson)
    }

    private fun createCameraSession(facusModePermisson: Boolean, openLightPermisson: Boolean): FaceCameraSource {
        // Computed before the session is built, using the same 640x480 size requested for the
        // preview below.
        previewRect = cameraPreview?.computeFramingRect(640, 480)

        // Continuous-video focus and torch flash are each passed only when their flag is true;
        // otherwise null is passed.
        return FaceCameraSource.Builder(this)
            .setFacing(1)
            .setRequestedPreviewSize(640, 480)
            .setFocusMode(if (facusModePermisson) Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO else null)
            .setFlashMode(if (openLightPermisson) Camera.Parameters.FLASH_MODE_TORCH else null)
            .build()
    }

    // UAT builds initialise the face engine without a license file
    private fun tryInitFaceEngine(): Int {
        // A native UnsatisfiedLinkError becomes -1, which startPreview treats as an init failure.
        return try {
            if ("PRODUCTION" == "UAT") YTFaceLiveInterface.initYoutuInstance(
                this,
                ""
            )
            else YTFaceLiveInterface.initYoutuInstance(
                this,
                "com.valdenia.customer.qr_2023-11-29.license"
            )
        } catch (e: UnsatisfiedLinkError) {
            -1
        }
    }

    override fun startFaceTrace() {
        // Both the session and its camera must exist; otherwise tracing is not started.
        if (cameraSession != null && cameraSession?.getCamera() != null) {
            Timber.d("startDetect")
            YTFaceLiveInterface.startFaceTrace(
                this,
                cameraSession?.getCamera(),
                1,
                this,
                this
            )
        }
    }

    /**
     * Clears the preview container and runs startPreview again; also used to restart scanning
     * after a failed reflect check or a rescan choice.
     */
    override fun onDialogDismissed() {
        facePreview?.removeAllViews()
        startPreview()
    }

    override fun onStartFaceTraceFailed(errorCode: Int, message: String?, tips: String?) {
        // Logs the SDK message if there is one, otherwise a fixed label, and shows that message or
        // a generic error string through the presenter.
        if (message.isNullOrEmpty()) {
            Analytics.logEvent(R.string.event_error, "StartFaceTraceFailed")
            AnalyticsHelper.sendErrorEvent(screenName, "StartFaceTraceFailed")
        } else {
            Analytics.logEvent(R.string.event_error, message)
            AnalyticsHelper.sendErrorEvent(screenName, message)
        }
        val messageToDisplay = if (message.isNullOrEmpty()) getString(R.string.DIALOG_APP_COMMON_ERROR) else message
        presenter.showErrorDialog(description = messageToDisplay)
    }

    override fun onTracing(
        facePreviewingNoticeCode: Int,
        facePreviewStatus: YTFaceTraceJNIInterface.FaceStatus?,
        faceInPreviewFrame: Rect?,
        data: ByteArray?,
        camera: Camera?
    ) {
        // Notice code 1 judges face placement on each frame; code 0 shows the capture hint and
        // starts pose detection; other codes are ignored.
        when (facePreviewingNoticeCode) {
            1 -> {
                // shelterInFrame compares the face with previewRect using the 0.65f and 1.0f
                // arguments; only an advise code of 0 turns the frame blue.
                val adviseCode = YTFaceAdviseInterface.shelterInFrame(
                    facePreviewStatus,
                    faceInPreviewFrame,
                    previewRect,
                    0.65f,
                    1.0f
                )
                if (adviseCode == 0) {
                    setFrameOk()
                } else {
                    setFrameFailed()
                }

                when (adviseCode) {
                    0 -> {
                        getString(R.string.face_scan_please_hold_hint).also {
                            setSuggestionText(it)
                        }

                        // Timeout path: resume at 0 s, timer fires at 10 s, and the first good
                        // frame after that starts verification with blinkDetected cleared, unless
                        // a check is already running.
                        if (timedOut && !reflectChecking) {
                            blinkDetected = false
                            startVerification()
                        }

                        // While pose detection is active, each good frame is also fed to
                        // detectPose, which can start verification sooner on a blink.
                        if(YTFaceLiveInterface.isPoseDetecting()) {
                            detectPose(facePreviewStatus, data, camera)
                        }
                    }
                    // Codes 11 to 15 each map to a positioning hint; any other non-zero code keeps
                    // the red frame and the previous text.
                    11 -> setSuggestionText(getString(R.string.capture_face_hint))
                    12 -> setSuggestionText(getString(R.string.face_scan_move_forward_hint))
                    13 -> setSuggestionText(getString(R.string.face_scan_move_face_away_hint))
                    14 -> setSuggestionText(getString(R.string.face_scan_move_face_fit_frame_hint))
                    15 -> setSuggestionText(getString(R.string.face_scan_put_face_straight_hint))
                    else -> {
                    }
                }
            }

            0 -> {
                getString(R.string.capture_face_hint).also {
                    setSuggestionText(it)
                }

                startPoseDetect()
            }
        }
    }

    private fun loadScanLineDrawable() {
        ContextCompat.getDrawable(this, R.drawable.ic_face_scan_line)?.let {
            // mutate gives this screen its own drawable state so tinting does not change other
            // users of the same resource; the frame starts red.
            scanLineDrawable = DrawableCompat.wrap(it).mutate()
            setFrameFailed()
        }
    }

    private fun tintFaceFrame(color: Int) {
        // No-op if the drawable resource could not be loaded.
        scanLineDrawable?.let {
            DrawableCompat.setTint(it, color)
            imgBgFaceFrame.setImageDrawable(it)
        }
    }

    private fun setFrameOk() {
        tintFaceFrame(blueColor)
        tvSuggestion.setBackgroundResource(R.drawable.bg_button_face_scan_round)
    }

    private fun setFrameFailed() {
        tintFaceFrame(redColor)
        tvSuggestion.setBackgroundResource(R.drawable.bg_button_face_scan_round_failed)
    }

    private fun startPoseDetect() {
        YTFaceLiveInterface.startPoseDetect(
            this,
            cameraSession?.getCamera(),
            1,
            object : YTPoseDetectStart {
                override fun onPoseDetectStartSuccess() {
                    Timber.d("onPoseDetectStartSuccess")
                }

                override fun onPoseDetectStartFailed(code: Int, msg: String?, tips: String?) {
                    Timber.d("onPoseDetectStartFailed")
                }
            })
    }

    private fun detectPose(status: YTFaceTraceJNIInterface.FaceStatus?, data: ByteArray?, camera: Camera?) {
        // A success callback with isBlink true hops to the UI thread, marks the blink and starts
        // verification; record and failure callbacks only log.
        YTFaceLiveInterface.poseDetect(
            status,
            1,
            data,
            camera,
            false,
            object : YTPoseDetectResult {
                override fun onPoseDetectResultSuccess(isBlink: Boolean) {
                    if (isBlink) {
                        Timber.d("onPoseDetectResultSuccess")
                        runOnUiThread {
                            blinkDetected = true
                            startVerification()
                        }
                    }
                }

                override fun onPoseDetectResultRecordSuccess(bitmap: Bitmap?) {
                    Timber.d("onPoseDetectResultRecordSuccess")
                }

                override fun onPoseDetectResultFailed(
                    close: Int,
                    message: String?,
                    tips: String?
                ) {
                    Timber.d("onPoseDetectResultFailed $tips")

                }
            })
    }

    override fun requestUploadVideo(
        bodyRequest: String?,
        callback: YTUploadVideoRequest.UploadVideoRequestCallback
    ) {
        // Queued on the main thread: shows a fixed status text, stops tracing and releases the
        // camera, so the session is null once the upload begins.
        launchOnMain {
            tvSuggestion?.text = "กำลังตรวจสอบ"
            YTFaceLiveInterface.stopFaceTrace()
            cameraSession?.release()
            cameraSession = null
        }

        // The upload request is sent straight away from the calling thread, carrying the citizen
        // ID and the blink flag that tells which path started verification.
        presenter.requestVideoUpload(
            citizenId,
            bodyRequest.toString(),
            callback,
            blinkDetected
        )
    }

    private fun stopFaceTrace() {
        // Releases the face trace model; called once a reflect result has been parsed.
        YTFaceTraceInterface.releaseModel()
    }

    private fun setSuggestionText(text: String) {
        tvSuggestion?.text = text
    }

    private fun launchOnMain(block: () -> Unit) {
        // Uses this activity's scope, so blocks run on Dispatchers.Main and are dropped after
        // onDestroy cancels the job.
        this.launch {
            block()
        }
    }

    private fun startVerification() {
        // A missing session, for example after a failed open, shows a failure dialog instead of
        // starting the check.
        if (cameraSession == null) {
            Analytics.logEvent(R.string.event_error, R.string.verify_face_fail)
            AnalyticsHelper.sendEventByLabelResource(screenName, R.string.verify_face_fail)
            val message = getString(R.string.verify_face_fail)
            presenter.showErrorDialog(description = message)
            return
        }

        // Set before starting so later onTracing frames do not start a second check.
        reflectChecking = true

        YTFaceLiveInterface.stopPoseDetect()
        // The RGB config and upload listeners are set to this instance before the check starts,
        // routing requestRGBConfig and requestUploadVideo here.
        YTFaceLiveInterface.setRGBConfigRequest(this)
        YTFaceLiveInterface.setUploadVideoRequest(this)
        YTFaceLiveInterface.startReflectLiveCheck(
            this,
            cameraSession?.getCamera(),
            1,
            mYTReflectLayout,
            this
        )
    }

    override fun requestRGBConfig(
        bodyRequest: String,
        callback: YTRGBConfigRequest.RGBConfigRequestCallBack
    ) {
        // Delegates to the presenter, which answers the SDK through callback.
        presenter.requestRgbConfig(callback)
    }

    override fun onReflectLiveCheckSuccess(passed: Boolean, result: String?) {
        reflectChecking = false
        // A null result or JSON that fails to parse leaves response null, and then no flow step
        // runs.
        if (result != null) {
            var response: FaceCompareResultModel? = null
            try {
                response = Gson().fromJson(result, FaceCompareResultModel::class.java)
            } catch (e: JsonParseException) {
            }
            if (response != null) {
                stopFaceTrace()
                // errorCode 0 completes the flow for its purpose; any other code, such as 1, shows
                // the failure dialog with a rescan option.
                if (response.errorCode == 0) {
                    finishByFlowPurpose()
                } else {
                    showFlagFailure(response)
                }
            }
        }
    }

    override fun onReflectLiveCheckFailed(errorCode: Int, message: String?) {
        // Clears the flag and restarts the preview so the user can scan again.
        reflectChecking = false
        onDialogDismissed()
    }

    /**
     * Primary button dismisses and moves to the presenter's next step; secondary dismisses and
     * restarts the preview for a rescan. isSetting is passed on as dismissOnFirstClick.
     */
    private fun showErrorDialog(isSetting: Boolean = false, message: Int) {
        Analytics.logEvent(R.string.event_error, message)
        AnalyticsHelper.sendEventByLabelResource(screenName, message)
        showCustomDialog(
            R.string.DIALOG_TITLE_FACE_SCAN_FLAG_FAILURE,
            message,
            R.string.face_scan_error_primary_btn_label,
            R.string.face_scan_error_secondary_btn_label,
            dismissOnFirstClick = isSetting,
            isNextScreen = true,
            icon = R.drawable.ic_capture_face_suggestion,
            click1 = {
                it.dismiss()
                Analytics.logEvent(
                    R.string.event_click,
                    R.string.gwallet_addgwface_gottobranch
                )
                AnalyticsHelper.sendEventFromResources(
                    screenName,
                    R.string.event_click,
                    R.string.gwallet_addgwface_gottobranch
                )
                presenter.onNextStep()
            },
            click2 = {
                it.dismiss()
                onDialogDismissed()
                Analytics.logEvent(R.string.event_click, R.string.gwallet_addgwface_scanagain)
                AnalyticsHelper.sendEventFromResources(
                    screenName,
                    R.string.event_click,
                    R.string.gwallet_addgwface_scanagain
                )
            })
    }

    /**
     * Checks only the system camera feature, not permission or whether the camera can be opened.
     */
    private fun hasCamera() = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)

    private fun showCustomDialog(
        title: Int,
        message: Int,
        primaryButton: Int,
        secondaryButton: Int,
        dismissOnFirstClick: Boolean = false,
        isCancelable: Boolean = false,
        isNextScreen: Boolean,
        icon: Int?,
        click1: (DialogInterface) -> Unit,
        click2: (DialogInterface) -> Unit
    ) {
        // Hides any loading view first, then builds the dialog with each button's click mapped to
        // its lambda with the dialog interface.
        hideLoadingView()
        CaptureScanAlertDialog.Builder(this)
            .setTitle(title)
            .setDescription(message)
            .setImage(isNextScreen, icon)
            .setPrimaryButton(primaryButton, DialogInterface.OnClickListener { dialog, _ -> click1(dialog) }, isCancelable)
            .setSecondaryButton(secondaryButton, DialogInterface.OnClickListener { dialog, _ -> click2(dialog) }, dismissOnFirstClick)
            .create()
    }

    override fun onStartFaceTraceSuccess() {}

    companion object

}
