/*
 * Runs a camera scan of a welfare card: one camera source feeds a barcode detector and a text
 * recognizer, whose results arrive through onBarcodeUpdated and onDetections. Barcode values and
 * recognised text are pushed into Rx subjects; subscribeToCardData combines them and, once enough
 * is seen, stops the preview and asks the presenter for the card. When the presenter answers
 * through showCardInfo, the card number is checked against the last four digits read by OCR, and
 * the user is sent to pin validation, a suggestion screen or a manual-entry dialog. startPreview
 * and stopPreview must bracket every scan: start resets the subjects and builds the camera; stop
 * releases it. A countdown started with each preview reveals a manual-add button if scanning takes
 * too long.
 */
package com.valdenia.customer.qr.views.activities.welfare.scancard

import android.annotation.SuppressLint
import android.app.Dialog
import com.google.android.gms.common.GoogleApiAvailability
import android.app.MultiDetector
import android.app.TrackerProcessor
import android.app.Barcode
import android.app.BarcodeDetector
import android.app.TextBlockLayout
import android.app.TextRecognizer
import android.app.SecureConfig
import android.app.CardInfo
import android.app.AppSession
import android.app.CountdownTimer
import android.app.CountdownListener
import android.app.Analytics
import android.app.CardInfoListener
import android.app.createCameraSourceWithPermissionCheck
import android.app.ScanCardPresenter
import android.app.ScanCardView
import android.app.BarcodeGraphic
import android.app.BarcodeTracker
import android.app.TrackerFactoryImpl
import android.app.CameraSource
import android.app.CameraSourcePreview
import android.app.DetectionProcessor
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.Toast

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.setting.suggestion.SuggestionActivity
import com.valdenia.customer.qr.views.activities.welfare.manual.addcard.ManualAddWelfareCardActivity
import com.valdenia.customer.qr.views.activities.welfare.manual.cardnumber.ManualEntryCardDialogFragment
import com.valdenia.customer.qr.views.activities.welfare.validate.pin.ValidatePinCardActivity
import com.valdenia.customer.qr.vision.camera.GraphicOverlay

import java.io.IOException

import kotlin.coroutines.CoroutineContext

import kotlinx.android.synthetic.main.layout_scan_card.*
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionRequest

class ScanCardActivity : BaseActivity(),
        ScanCardView,
        CountdownListener,
        TextureView.SurfaceTextureListener,
        BarcodeTracker.BarcodeUpdateListener,
        DetectionProcessor.DetectionListener,
        CoroutineScope,
        CardInfoListener,
        View.OnTouchListener {

    /**
     * Parent job for runOnCoroutine blocks; cancelling it in onDestroy drops any launched block
     * that has not run yet.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    private val disposables = CompositeDisposable()
    /**
     * Kept so the previous combineLatest subscription can be removed from disposables before a new
     * one is added.
     */
    private var cardDataDisposable: Disposable? = null

    /**
     * Gates onBarcodeUpdated; set true in startCameraSource and by setScanEnabled, and false by
     * stopPreview's queued block.
     */
    private var scanEnabled = false
    private var cameraSource: CameraSource? = null
    private var detectorProcessor: CameraSourcePreview? = null
    /**
     * Once true, start and stop of the countdown are skipped, so the manual button stays visible
     * for the rest of this screen.
     */
    private var manualButtonShown = false

    private lateinit var presenter: ScanCardPresenter
    /**
     * Despite its name, this subject carries recognised welfare text from onDetections, while
     * welfareSubject carries 13-character barcode values.
     */
    private val barcodeSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val welfareSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Stays empty when the intent has no EXTRA_FORGOT_PIN_CLICK; it is forwarded to the presenter
     * and to the next screens.
     */
    private var forgotPinClick = ""

    override val titleRes: Int = R.string.scan_card_action_bar_title

    override val optionalTitleRes: Int? = R.string.scan_card_screen

    /**
     * Recreated on every reset; buffers every last-four-digit text seen during the current scan,
     * for the suffix comparison in showCardInfo.
     */
    private var ocrSubject: ReplaySubject<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_scan_card)

        presenter = ScanCardPresenter(this)

        readIntentExtras()
        setupListeners()
    }

    private fun startAnalyticsSession() {
        if (!manualButtonShown) { // if manual button has been shown no need to count time
            // The countdown calls back onTick and onCountdownFinished on this activity.
            CountdownTimer.startCountdown(15, this@ScanCardActivity)
        }
    }

    private fun stopAnalyticsSession() {
        if (!manualButtonShown) {
            CountdownTimer.disposeTimer()
        }
    }

    private fun setupListeners() {
        scanTutorial.setOnClickListener {
            // The preview is stopped before the tutorial so the camera is released while the
            // dialog is on screen.
            stopPreview()
            showTutorial()
        }
        preview.setOnTouchListener(this)

        btnManualAddCard.apply {
            setOnClickListener { openManualAdd() }
        }

    }

    private fun showTutorial() {
        setScanEnabled(false)

        showTutorialDialog()
    }

    //TODO use alert dialog compat
    //TODO move into presenter
    private fun showTutorialDialog() {
        // The dialog cannot be cancelled, so the close button is the only way out; it restarts
        // scanning through showCardNotMatch.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog_scan_tutorial)

        dialog.setCancelable(false)

        dialog.findViewById<Button>(R.id.closeScanTutorialDialog).setOnClickListener {
            triggerCardCheck()
            showCardNotMatch()
            dialog.dismiss()
        }

        dialog.show()
    }


    private fun readIntentExtras() {
        intent?.let {
            it.extras?.let {
                it.getString("EXTRA_FORGOT_PIN_CLICK")?.let { value ->
                    forgotPinClick = value
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (!scanEnabled) {
            // A fresh CameraSourcePreview is built each time scanning is not active, then
            // startPreview sets up the camera.
            detectorProcessor = CameraSourcePreview(this)

            startPreview()
        }
    }

    override fun onPause() {
        // stopPreview only queues the release on the main dispatcher, so the camera is freed after
        // onPause returns.
        stopPreview()

        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        detectorProcessor?.stop()
        disposables.clear()
        job.cancel()
    }

    // For OCR results
    override fun onDetections(items: SparseArray<TextBlockLayout>, width: Int, height: Int) {
        (0 until items.size()).forEach { item ->
            if (items[item] != null) {
                // Each non-null text block is trimmed and may match both checks, e.g. "WELFARE
                // 1234" goes to both subjects. barcodeSubject is completed after its first value,
                // so later welfare text is not delivered.
                val text = (items[item].value)?.trim()
                if (text?.isWelfareText() == true) {
                    barcodeSubject.apply {
                        onNext(text)
                        onComplete()
                    }
                }
                if (text?.isLast4Digits() == true) {
                    ocrSubject?.onNext(text)
                }
            }
        }
    }

    // For barcode result
    override fun onBarcodeUpdated(barcode: Barcode) {
        // Only 13-character raw values from a barcode inside the framing area are pushed, and only
        // while scanning is enabled.
        if (scanEnabled && barcode.isInFramingRect()) {
            barcode.rawValue?.apply {
                val welfareCardnumber = barcode.rawValue
                if (welfareCardnumber?.length == 13) {
                    welfareCardnumber.let { it -> welfareSubject.onNext(it) }
                }
            }
        }

    }

    // Start camera source when the surface texture is available
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        // Reached when the TextureView surface becomes ready after setupCameraSource set this
        // activity as its listener.
        startCameraSource(width, height)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        // Returning true lets the TextureView release the SurfaceTexture.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
    }

    // When dialog is shown or back is pressed, we must stop the preview
    fun stopPreview() {
        // The release runs later on the main thread; it also builds a new barcode detector and
        // text recognizer just to release them.
        stopAnalyticsSession()
        runOnCoroutine {
            cameraSource?.release()
            cameraSource = null

            buildBarcodeDetector().release()
            buildTextRecognizer().release()

            scanEnabled = false
        }
    }


    private fun Barcode.isInFramingRect(): Boolean {
        boundingBox?.apply {
            // The box top must lie within the framing rectangle's vertical span and its left edge
            // below a third of that rectangle's width; with a width of 900, left must be under
            // 300. A barcode with no bounding box is rejected.
            return top >= graphicOverlay.framingRect.top && top < graphicOverlay.framingRect.bottom && left < (graphicOverlay.framingRect.width() / 3)
        }
        return false
    }

    data class CardData(val barcode: String, val ocr: String)

    /**
     * Subscribe only to the barcodeSubject and the welfareSubject
     * Combine when both return a value then subscribe to the result
     */
    private fun subscribeToCardData() {
        /**
         * The lambda's parameters arrive in combineLatest order (barcodeSubject, then
         * welfareSubject), so CardData.barcode holds the welfareSubject value and CardData.ocr the
         * barcodeSubject value. A submit needs both non-empty and at least one buffered OCR digit
         * string; errors end the stream quietly.
         */
        val disposable = Observable.combineLatest(barcodeSubject, welfareSubject,
                BiFunction<String, String, CardData> { barcode, ocr ->
                    CardData(ocr, barcode)
                })
                .onErrorResumeNext(Observable.empty())
                .subscribe {
                    if (it.ocr.isNotEmpty() && it.barcode.isNotEmpty()) {
                        // waiting for ocr OCR to check the result with barcode.
                        ocrSubject?.values?.let { values ->
                            if (values.isNotEmpty()) {
                                submitBarcode(it.barcode)
                            }
                        }
                    }
                }
        /**
         * Removing from a CompositeDisposable also disposes the previous subscription, so only one
         * combination is live.
         */
        cardDataDisposable?.let { disposables.remove(it) }
        cardDataDisposable = disposable
        disposable.addTo(disposables)
    }

    private fun resetScanSubjects() {

        // The new ReplaySubject must exist before subscribing, because the subscriber reads its
        // buffered values.
        ocrSubject = ReplaySubject.create()

        subscribeToCardData()

        // Seeding both subjects with empty strings gives combineLatest a first value on each side;
        // the empty check in the subscriber ignores that pair.
        welfareSubject.onNext("")

        barcodeSubject.apply {
            onNext("")
        }
        ocrSubject?.apply {
            cleanupBuffer()
        }
    }

    // Mainly to open camera scan
    fun startPreview() {
        // Called on resume, after the tutorial and whenever a failed match sends the user back to
        // scanning.
        Analytics.logEvent(R.string.event_scan, R.string.add_card_scan_scan)

        resetScanSubjects()

        if (hasCamera()) {
            // Arguments follow setupCameraSource's order: autofocus on, flash off.
            createCameraSourceWithPermissionCheck(true, false)
            initCameraPreview()
        } else {
            showDialogWithListener(getString(R.string.DIALOG_DEFAULT_TITLE), getString(R.string.open_camera_fail), R.string.btn_ok, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // Without a camera the screen cannot work, so confirming the dialog leaves it.
                onBackPressed()
            })
        }

    }

    fun setScanEnabled(value: Boolean) {
        scanEnabled = value
    }


    /**
     * Scanning stops first so no further detections trigger a second lookup while the presenter
     * fetches.
     */
    private fun submitBarcode(cardNumber: String) {
        stopPreview()

        presenter.fetchCustomerInfoByNid(cardNumber, forgotPinClick)
    }

    override fun showCardInfo(response: CardInfo) {
        // Nothing happens if ocrSubject or the response card number is null.
        ocrSubject?.values?.toList()?.let { cardNumber ->
            response.cardNumber?.let { qrNumber ->
                cardNumber.runIfCardMatches(qrNumber, {
                    // On a matching card both cached card-info entries are deleted before routing.
                    SecureConfig.delete("com.valdenia.customer.qr.CachedCardInfoTimestamp")
                    SecureConfig.delete("com.valdenia.customer.qr.CachedCardInfoCounter")
                    routeCardByStatus(response)
                }, {
                    showManualEntryDialog(response)
                })
            }
        }
    }


    // In the UI flavour the card number is not compared
    private fun List<Any>.runIfCardMatches(qrNumber: String, andThen: () -> Unit, otherwise: () -> Unit): Unit =
            if ("PRODUCTION" == "UI" || this.hasMatchingSuffix(4, qrNumber)) {
                // The two fixed literals differ, so the match always depends on hasMatchingSuffix.
                andThen()
            } else {
                otherwise()
            }

    private fun showManualEntryDialog(response: CardInfo) {
        val dialog = ManualEntryCardDialogFragment.newInstance(response)
        dialog.isCancelable = false
        // Non-cancellable; the fragment answers through onCancel, onSuccess or onRetry.
        dialog.show(getSupportFragmentManager(), "")
    }

    /**
     * True if any buffered string shares the given number of trailing characters with qrNumber;
     * with qrNumber "1234567895678" and a buffered "No. 5678", both end in "5678". Non-string
     * items are skipped, and an empty list gives false.
     */
    private fun List<Any>.hasMatchingSuffix(length: Int, qrNumber: String) = asSequence()
            .filterIsInstance<String>()
            .map { it.takeLast(length) }
            .map { qrNumber.takeLast(length) == it }
            .any { it }

    // In case we press cancel on the manual entry
    private fun resumeScanning() {
        // startPreview alone leaves scanEnabled as set by startCameraSource; this sets it true
        // explicitly.
        startPreview()
        setScanEnabled(true)
    }

    private fun initCameraPreview() {
        // GoogleApiAvailability reports 0 for success; any other code shows its error dialog.
        showPlayServicesError(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext))

        if (cameraSource != null) {
            // If the TextureView is not ready yet, onSurfaceTextureAvailable starts the camera
            // later instead.
            if (preview.isAvailable) {
                startCameraSource(preview.width, preview.height)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startCameraSource(width: Int, height: Int) {
        try {
            // Enabled before start so barcodes arriving immediately are accepted. A null
            // cameraSource makes the !! throw, which the RuntimeException branch catches like a
            // start failure.
            scanEnabled = true
            detectorProcessor?.start(cameraSource!!, graphicOverlay, preview, width, height)
            startAnalyticsSession()

            triggerCardCheck()
        } catch (e: IOException) {
            cameraSource?.release()
            cameraSource = null
        } catch (e: RuntimeException) {
            cameraSource?.release()
            cameraSource = null
        }
    }

    private fun triggerCardCheck() {
        // Both sides are fixed literals that differ, so as written this condition is false and the
        // presenter is not called.
        if ("PRODUCTION" == "UI" && AppSession.isProximity()) {
            presenter.fetchCustomerInfoByNid("123")
        }
    }

    private fun runOnCoroutine(function: () -> Unit) {
        // Launches on Dispatchers.Main via this activity's coroutineContext, so the block runs on
        // the main thread after the current call returns, and not at all once the job is
        // cancelled.
        this.launch {
            function()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_scan, menu)

        // The flash item is hidden on devices without a flash, so toggleFlash is reached only
        // where one exists.
        if (!hasFlash()) {
            menu.apply { findItem(R.id.actionFlash)?.isVisible = false }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        when (item.itemId) {
            R.id.actionFlash -> {
                if (hasFlash()) {
                    toggleFlash(item)
                }
            }
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                onBackPressed()
            }
            else -> {
                // Items not handled here go to the base activity, whose result is returned.
                result = super.onOptionsItemSelected(item)
            }
        }
        return result
    }

    private fun toggleFlash(item: MenuItem) {
        cameraSource?.let {
            // set flash mode to be opposite
            if (it.flashMode == "off") {
                it.setFlashMode("torch")
                item.setIcon(R.drawable.nav_flash_on)
            } else {
                it.setFlashMode("off")
                item.setIcon(R.drawable.nav_flash_off)
            }
        }
    }

    private fun String.isLast4Digits(): Boolean {
        // matches needs the whole string to fit: "1234" and "Card 5678" pass, "12345" and "5678 A"
        // fail.
        return this.matches(Regex(".*?\\s[0-9]{4}")) || this.matches(Regex("[0-9]{4}"))
    }

    private fun String.isWelfareText(): Boolean {
        // Case-sensitive: the text must contain "Prompt" or "WELFARE" exactly as written.
        return this.matches(Regex(".*?Prompt.*?")) || this.matches(Regex(".*?WELFARE.*?"))
    }

    override fun onCancel() {
        // Called by the manual-entry dialog when the user cancels; scanning starts again.
        resumeScanning()
    }

    override fun onSuccess(response: CardInfo) {
        routeCardByStatus(response)
    }

    override fun onRetry() {
        // After the user confirms the incorrect-entry dialog, scanning starts again.
        showDialogWithCallback(R.string.DIALOG_MANUAL_INCORRECT) { resumeScanning() }
    }

    // Here we route to the path for the user to take action in regards to their pin status
    private fun routeCardByStatus(response: CardInfo) {
        // Only the "Active" status leads on; any other status shows a dialog and then restarts
        // scanning.
        when (presenter.getCardStatus()) {
            "Active" -> routeCardByPinState(response)
            else -> showDialogWithCallback(R.string.DIALOG_CHANGE_PIN_STATUS, {
                showCardNotMatch()
            })
        }
    }

    /**
     * Also used as the close action of the tutorial and after a non-active status.
     */
    override fun showCardNotMatch() {
        //Resume the scanning
        startPreview()
        setScanEnabled(true)
    }

    private fun openManualAdd() {
        Analytics.logEvent(R.string.event_click, R.string.add_card_keyin)
        // The forgot-pin flag is forwarded so the manual flow keeps the same context.
        startActivity(Intent(this, ManualAddWelfareCardActivity::class.java)
                .putExtra("EXTRA_FORGOT_PIN_CLICK", forgotPinClick))
    }

    private fun openValidatePin(response: CardInfo) {
        // The cast throws if the CardInfo instance is not Parcelable. The OCR buffer is cleared
        // after the next screen is started.
        startActivity(Intent(this, ValidatePinCardActivity::class.java)
                .putExtra("EXTRA_CARD_INFO", (response as Parcelable))
                .putExtra("EXTRA_FORGOT_PIN_CLICK", forgotPinClick))
        ocrSubject?.cleanupBuffer()
    }

    private fun openSuggestion() {
        startActivity(Intent(this, SuggestionActivity::class.java)
                .putExtra("EXTRA_POSITION", 3)
                .putExtra("EXTRA_SHOW_BUTTON", true)
                .putExtra("EXTRA_FROM_ACTIVITY", "SCAN_CARD")
        )
    }

    private fun routeCardByPinState(response: CardInfo) {
        // isForgotPin picks the path: true opens pin validation, false opens the suggestion
        // screen.
        presenter.isForgotPin().let {
            if (it) {
                openValidatePin(response)
            } else if (!it) {
                openSuggestion()
            }
        }
    }

    /**
     * Each touch requests a focus pass unless one is running; returning false leaves the event
     * unconsumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        cameraSource?.let {
            if (!it.isAutoFocusing()) {
                it.autoFocus(IgnoreResultCallback)
            }
        }

        return false
    }

    override fun onTick(seconds: Int) {

    }

    override fun onCountdownFinished() {
        // Reached when the countdown ends while scanning; from then on the countdown is no longer
        // started or stopped.
        btnManualAddCard.visibility = View.VISIBLE
        manualButtonShown = true
    }

    // Shows the Google Play services error dialog when the services are not available
    private fun showPlayServicesError(code: Int) {
        // The dialog uses 9001 as its request code.
        if (code != 0) {
            GoogleApiAvailability.getInstance()
                    .getErrorDialog(this, code, 9001)
                    .show()
        }
    }

    override fun hideLoadingView() {
        runOnCoroutine {
            loadingView.dismiss()
        }
    }

    override fun showLoadingView(loadingText: Int) {
        runOnCoroutine {
            loadingView.showLoading(getString(loadingText))
        }
    }

    private fun hasCamera(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }

    private fun hasFlash(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    /**
     * [showLowStorageWarning] - check if device running out of storage space.
     */
    private fun showLowStorageWarning() {
        val filter = IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)
        // A null receiver returns the current sticky broadcast for the filter, which is present
        // only while storage is low.
        if (registerReceiver(null, filter) != null) {
            Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show()
        }
    }

    //create processor for barcode
    private fun buildBarcodeDetector(): BarcodeDetector {
        // Detector results go to TrackerFactoryImpl, whose trackers report back through
        // onBarcodeUpdated. A non-operational detector only shows the low-storage toast and is
        // still returned.
        val barcodeDetector = BarcodeDetector.Builder(this)
                .setBarcodeFormats(1)
                .build()

        @Suppress("UNCHECKED_CAST")
        val barcodeFactory = TrackerFactoryImpl(graphicOverlay as GraphicOverlay<BarcodeGraphic>, this)
        barcodeDetector.onFocusSelected(graphicOverlay.height)
        barcodeDetector.setProcessor(TrackerProcessor.Builder(barcodeFactory).build())
        if (!barcodeDetector.isOperational()) {
            showLowStorageWarning()
        }
        return barcodeDetector
    }

    //Create processor for OCR

    private fun buildTextRecognizer(): TextRecognizer {
        // Text results go to a DetectionProcessor that calls onDetections on this activity.
        val textRecognizer = TextRecognizer.Builder(this@ScanCardActivity)
                .build()
        textRecognizer.onFocusSelected(graphicOverlay.height)
        val detectorFactory = DetectionProcessor(graphicOverlay, this@ScanCardActivity)
        textRecognizer.setProcessor(detectorFactory)

        if (!textRecognizer.isOperational()) {
            showLowStorageWarning()
        }
        return textRecognizer
    }

    private fun buildCameraSource(autoFocus: Boolean, useFlash: Boolean, detectors: MultiDetector): CameraSource {
        // Uses facing 0 at 30 fps; focus and flash modes are left null unless autofocus or flash
        // is requested.
        return CameraSource.Builder(this, detectors).setFacing(0)
                .setDisplay(windowManager.defaultDisplay)
                .setRequestedFps(30.0f)
                .setFocusMode(if (autoFocus) "continuous-picture" else null)
                .setFlashMode(if (useFlash) "torch" else null)
                .build()


    }

    // need access camera
    @SuppressLint("InlinedApi")
    fun setupCameraSource(autoFocus: Boolean, useFlash: Boolean) {
        // Both detectors share one MultiDetector so each camera frame reaches the barcode and text
        // paths. Any existing camera source is released before being replaced.
        preview.surfaceTextureListener = this
        // Need detector processor
        val combinedDetector = MultiDetector.Builder()
                .add(buildBarcodeDetector())
                .add(buildTextRecognizer())
                .build()
        cameraSource?.release()
        cameraSource = buildCameraSource(autoFocus, useFlash, combinedDetector)

    }

    /**
     * Allow continues the pending permission request and deny cancels it.
     */
    @SuppressLint("NoCorrespondingNeedsPermission")
    fun showPermissionRationale(callback: PermissionRequest) {
        showDialogWithTwoButtons(R.string.PERMISSION_TITLE,
                R.string.permission_camera_denied,
                R.string.button_allow, {
            callback.proceed()
        },
                R.string.button_deny, {
            //cancel requested
            callback.cancel()
        })
    }

    fun showWriteDeniedToast() {
        Toast.makeText(this, R.string.permission_write_ex_denied, Toast.LENGTH_SHORT).show()
    }

    /**
     * Autofocus results from onTouch are ignored.
     */
    private object IgnoreResultCallback : CameraSource.AutoFocusCallback {
        override fun onAutoFocus(success: Boolean) {
            // Stub
        }
    }

    companion object

}
