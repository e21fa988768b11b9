/*
 * Runs a camera and gallery scanner that reads a barcode or QR code and routes its value through a
 * chain of presenters toward top-up, payment, transfer or slip-verification screens. A camera
 * detection or a gallery image goes to the scanner presenter, and its result comes back in
 * onPaymentResult. That method picks the next presenter, and each presenter reports back through
 * the view methods here, either opening a follow-up activity or calling restartScanning on
 * failure. The scanLocked flag is shared by every path: it is set when a code is taken so that
 * later frames are ignored, and it is cleared when the preview restarts or a result arrives. The
 * camera source in qrProcessor is released by stopPreview and created again on demand by
 * initCamera.
 */
package com.valdenia.customer.qr.views.activities.scanner

import android.annotation.SuppressLint
import android.app.Barcode
import android.app.BalanceInfo
import android.app.SubmitResponse
import android.app.TransactionType
import android.app.is2DFormat
import android.app.BarcodeQrModel
import android.app.TransferConfirmModel
import android.app.CustomerAccountInfo
import android.app.AppSession
import android.app.AmountChecks
import android.app.Analytics
import android.app.ImageLoader
import android.app.AnalyticsHelper
import android.app.createCameraSourceWithPermissionCheck
import android.app.pickImageWithPermissionCheck
import android.app.addCameraPreview
import android.app.createDefaultTopUpPaymentIntent
import android.app.startCameraSource
import android.app.stopCameraAndFlash
import android.app.toTopUpPaymentAmountActivity
import android.app.toTopUpPaymentReferenceActivity
import android.app.toTransferSubmitActivity
import android.app.toVerifyQrSlipActivity
import android.app.toggleFlash
import android.app.getDataIntent
import android.app.setupView
import android.app.BarcodeQrScannerContract
import android.app.QrScanPresenter
import android.app.ConfirmPaymentPresenter
import android.app.PaymentProfileContract
import android.app.PaymentProfilePresenter
import android.app.SubmitContract
import android.app.SubmitPresenter
import android.app.ReceiverProfilePresenter
import android.app.ReceiverProfileView
import android.app.TransferSubmitPresenter
import android.app.TransferSubmitView
import android.app.VerifySlipContract
import android.app.VerifySlipPresenterImpl
import android.app.PresenterContract
import android.app.BarcodeCameraFactory
import android.app.CameraSource
import android.app.CameraSourcePreview
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.TextureView
import android.widget.Toast

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmActivity
import com.valdenia.customer.qr.vision.barcode.BarcodeQrGraphicOverlay

import java.io.FileNotFoundException

import org.jetbrains.anko.intentFor
import permissions.dispatcher.PermissionRequest

class BarcodeQrScannerActivity : BaseActivity(), BarcodeQrScannerContract.View, PaymentProfileContract.PaymentProfileView, SubmitContract.View, ReceiverProfileView, TransferSubmitView, VerifySlipContract.VerifySlipView, PresenterContract.PresenterView,
        TextureView.SurfaceTextureListener {

    /**
     * Each presenter is created on first use and receives this activity as its view, so callbacks
     * from all seven presenters land on the methods below.
     */
    private val barcodeQrScannerPresenter: BarcodeQrScannerContract.Presenter by lazy { QrScanPresenter(this) }
    private val topUpPaymentProfilePresenter: PaymentProfileContract.Presenter by lazy { PaymentProfilePresenter(this) }
    private val topUpPaymentSubmitPresenter: SubmitContract.Presenter by lazy { SubmitPresenter(this) }
    private val categoryIdPresenter: PresenterContract.Presenter by lazy { ConfirmPaymentPresenter(this) }
    private val verifyQrSlipPresenter: VerifySlipContract.Presenter by lazy { VerifySlipPresenterImpl(this) }
    private val transferProfilePresenter: ReceiverProfilePresenter by lazy { ReceiverProfilePresenter(this) }
    private val transferSubmitPresenter: TransferSubmitPresenter by lazy { TransferSubmitPresenter(this) }

    private var titleResId: Int = R.string.app_name
    /**
     * The title depends on the value from AppSession.getCurrentHome(); "TC" selects the gwallet screen title.
     */
    private var screenTitleResId: Int? = when (AppSession.getCurrentHome()) {
        "TC" -> R.string.gwallet_scan_screen
        else -> R.string.scan_screen
    }
    private var prefixResId: Int = R.string.prefix_card

    /**
     * True while a scanned code is being handled; onBarcodeUpdated ignores detections and onResume
     * skips restarting the camera while it is set.
     */
    private var scanLocked = false
    /**
     * Replaced with a new preview on each onResume that runs while unlocked, and stopped in
     * onDestroy.
     */
    var cameraSource: CameraSourcePreview? = null
        private set
    /**
     * Built only when null in initCamera and set back to null by stopPreview, so each restart
     * after a stop builds a fresh source.
     */
    var qrProcessor: CameraSource? = null
    var transactionType = TransactionType.TOP_UP
        private set
    var pendingResult = false
    var qrValue: String? = null

    companion object {}

    override val titleRes: Int get() = titleResId

    override val optionalTitleRes: Int? get() = screenTitleResId

    override val defaultPrefixRes: Int get() = prefixResId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_barcode)
        getDataIntent()
        setupView()
    }

    override fun startPreview() {
        // The lock is cleared only after the camera source has been started. Without a camera, the
        // dialog's OK button dismisses it and goes back, which leaves the scanner.
        if (hasCamera()) {
            createCameraSourceWithPermissionCheck(true, false)
            startCameraSource()
            scanLocked = false
        } else {
            val title = getString(R.string.DIALOG_DEFAULT_TITLE)
            val content = getString(R.string.camera_is_not_support)
            val okRes = R.string.btn_ok
            val listener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                onBackPressed()
            }
            showDialogWithListener(title, content, okRes, listener)
        }
    }

    override fun stopPreview() {
        // Release and reset happen together on the UI thread; clearing the reference is what lets
        // initCamera build a new source on the next start.
        runOnUiThread {
            qrProcessor?.release()
            qrProcessor = null
        }
    }

    override fun onResume() {
        super.onResume()
        // While a scan result is still being processed, returning to the activity keeps the camera
        // off instead of restarting it.
        if (!scanLocked) {
            cameraSource = CameraSourcePreview(this)
            startPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        // ehw.int_ is called on pause.
        stopCameraAndFlash()
    }

    /**
     * Stops the camera.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraSource?.stop()
    }

    override fun setScanLocked(locked: Boolean) {
        scanLocked = locked
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With image data, this shows loading, stops the camera and passes the result code and
        // intent to the presenter; when data is null, for example after the picker is cancelled,
        // scanning restarts instead.
        fun handleData(data: Intent?) {
            data?.let {
                showLoadingView(R.string.loading)
                stopPreview()
                barcodeQrScannerPresenter.onActivityResult(resultCode, it)
            } ?: restartScanning()
        }
        when (requestCode) {
            // Request code of the image picker started in openGalleryPicker.
            838 -> {
                handleData(data)
            }
        }
    }

    /**
     * Handles a detected code unless scanning is locked.
     * @param barcode detected code.
     */
    override fun onBarcodeUpdated(barcode: Barcode) {
        if (!scanLocked) {
            // Carriage returns become newlines before any routing, so "A\r\nB" becomes "A\n\nB".
            val value = barcode.rawValue.replace("\r", "\n")
            // The lock is set before the preview stops, so any further frame that reaches this
            // method in between is ignored.
            scanLocked = true
            stopPreview()
            // 2D codes whose raw value ImageLoader.isValidPayload rejects take the QR path. 2D
            // codes it accepts, and all other formats, take the barcode path with every whitespace
            // character turned into a newline, so "12 34\t5" becomes "12\n34\n5".
            // handleBarcodeValue repeats that replacement, which leaves already converted text
            // unchanged.
            if (barcode.is2DFormat) {
                if (!ImageLoader.isValidPayload(barcode.rawValue)) {
                    handleQrValue(value)
                } else {
                    handleBarcodeValue(Regex("\\s").replace(value, "\n"))
                }
            } else {
                handleBarcodeValue(Regex("\\s").replace(value, "\n"))
            }
        }
    }

    /**
     * Unlocks and takes the first matching case. Verify QR goes to slip verification. An amount
     * over the limit shows an error. A non-dynamic QR goes to the payment profile. A dynamic QR
     * with a positive amount loads the receiver profile. Any other dynamic QR opens the transfer
     * submit screen directly. The limit check comes before the payment and transfer branches but
     * after verification.
     */
    override fun onPaymentResult(result: BarcodeQrModel) {
        scanLocked = false
        when {
            result.isVerifyQr -> verifyQrSlipPresenter.verifySlip(result)
            AmountChecks.isGreaterThanLimit(result.amount) -> showMessage(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)
            !result.isDynamicQr -> topUpPaymentProfilePresenter.confirmBarcodeQr(result)
            AmountChecks.isPositive(result.amount) -> transferProfilePresenter.loadFromQrResponse(result)
            else -> toTransferSubmitActivity(result)
        }
    }

    @Throws(FileNotFoundException::class)
    override fun importImage(uri: Uri?): Bitmap? {
        // Returns null when uri is null or the resolver yields no stream; use closes the stream
        // after decoding, and a FileNotFoundException from openInputStream reaches the caller.
        return uri?.let { contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
    }

    override fun showReceiverProfile(anyId: String, displayName: String, amount: String, anyIdType: String,
                            bankCd: String) {
        // Of the profile values, only anyId, anyIdType and amount are passed on; the sending
        // account comes from AppSession.
        transferSubmitPresenter.submitTransfer("PP", anyId, anyIdType, AppSession.getAccountId(), amount, false, "", false)
    }

    override fun showProfileError() {
        restartScanning()
    }

    override fun showTransferSuccess(confirmModel: TransferConfirmModel) {
        startActivity(intentFor<TransferConfirmActivity>(
                "EXTRA_MODEL" to confirmModel
        ))
    }

    override fun showSubmitError() = restartScanning()

    override fun showMessage(message: Int) {
        // Hides the loading view before showing the dialog and logs the message resource to both
        // analytics services. Dismissing the dialog does not restart the preview.
        hideLoadingView()
        AnalyticsHelper.sendEventByLabelResource(screenName, message)
        Analytics.logEvent(R.string.event_error, message)
        showDialog(R.string.DIALOG_DEFAULT_TITLE, message, R.string.DIALOG_BTN_OK) { it.dismiss() }
    }

    override fun showProfile(resp: BalanceInfo) {
        // Category "38" is checked first, so a donation category takes precedence over a TOPUP
        // type.
        transactionType = when {
            resp.categoryId == "38" -> TransactionType.E_DONATION
            resp.type == "TOPUP" -> TransactionType.TOP_UP
            else -> TransactionType.PAYMENT
        }

        when {
            // Only the first matching step runs; when none matches, nothing further happens here.
            resp.needsReference() -> toTopUpPaymentReferenceActivity(resp)
            resp.needsAmount() -> toTopUpPaymentAmountActivity(resp)
            AmountChecks.isGreaterThanLimit(resp.amount) -> showMessage(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)
            resp.readyToSubmit() -> topUpPaymentSubmitPresenter.submit(resp)
        }
    }

    override fun onError(error: ServiceException) = restartScanning()

    override fun onSubmit(profile: BalanceInfo, resp: SubmitResponse) {
        // After a successful submit, the profile and response go to categoryIdPresenter, which
        // reports back through register.
        categoryIdPresenter.subscribe(profile, resp)
    }

    override fun showSubmitError(error: ServiceException) = restartScanning()

    /**
     * startPreview already clears the lock when a camera exists; this reset also covers the
     * no-camera path, where only a dialog is shown.
     */
    private fun restartScanning() {
        startPreview()
        scanLocked = false
    }

    override fun <T> register(clazz: Class<T>, profile: BalanceInfo, submitResp: SubmitResponse) {
        // The submit response is stored under "EXTRA_MODEL", the same key that showTransferSuccess
        // uses for its model.
        val intent = createDefaultTopUpPaymentIntent(clazz, profile)
        intent.putExtra("EXTRA_MODEL", submitResp)
        startActivity(intent)
    }

    override fun showSlip(verifySlipInfo: CustomerAccountInfo) {
        toVerifyQrSlipActivity(verifySlipInfo)
    }

    override fun showError(error: ServiceException) {
        // restartScanning runs only when the mapped error dialog invokes this lambda.
        showErrorDialogMapped(error) {
            restartScanning()
        }
    }

    /**
     * Inflates the options menu and hides the flash item when the device has no flash.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_qr, menu)
        // Without flash hardware the flash action is hidden, so toggleFlash is reachable only on
        // devices that report a camera flash.
        if (!hasFlash()) {
            val flashMenuItem: MenuItem? = menu?.findItem(R.id.actionFlash)
            flashMenuItem?.isVisible = false
        }
        return true
    }

    /**
     * Handles the flash and gallery actions of the options menu.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.actionFlash -> {
            toggleFlash(item)
            true
        }
        R.id.actionGallery -> {
            pickImageWithPermissionCheck()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsHelper.sendEvent("Scan", "Click", "Scan_Back")
        Analytics.logEvent(R.string.event_click, R.string.scan_back)
    }

    /**
     * Checks if the device has camera.
     *
     * @return true if it does, false otherwise
     */
    private fun hasCamera(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)

    /**
     * Checks if the device has flash light
     *
     * @return true if it does, false otherwise
     */
    private fun hasFlash(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    override fun onSurfaceTextureAvailable(surfaceView: SurfaceTexture?, widht: Int, height: Int) {
        // The preview is attached only once the TextureView has a surface, using that surface's
        // size.
        addCameraPreview(widht, height)
    }

    override fun onSurfaceTextureSizeChanged(surfaceView: SurfaceTexture?, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surfaceView: SurfaceTexture?): Boolean {
        // Returning true tells Android to release the SurfaceTexture once this callback returns.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceView: SurfaceTexture?) {
    }

    /**
     * The listener is registered on every call, but a source is built only when none exists, so
     * autoFocus and useFlash take effect only on the first build after a release.
     */
    fun initCamera(autoFocus: Boolean, useFlash: Boolean) {
        val preview = findViewById<TextureView>(R.id.preview)
        preview.setSurfaceTextureListener(this)
        if (qrProcessor == null) {
            val graphicOverlay = findViewById<BarcodeQrGraphicOverlay>(R.id.barcodeOverlay)
            qrProcessor = BarcodeCameraFactory.createCameraSourceFromActivity(this, graphicOverlay, autoFocus, useFlash)
        }
    }

    fun openGalleryPicker() {
        AnalyticsHelper.sendEvent("Scan", "Click", "Scan_SelectImg")
        Analytics.logEvent(R.string.event_click, R.string.scan_select_img)
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        // The request code must match the branch in onActivityResult, or the picked image is never
        // handled.
        startActivityForResult(intent, 838)
    }

    @SuppressLint("NoCorrespondingNeedsPermission")
    fun proceedCameraPermission(request: PermissionRequest) {
        request.proceed()
    }

    fun onWritePermissionDenied() {
        Toast.makeText(this@BarcodeQrScannerActivity,
                R.string.permission_write_ex_denied,
                Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("NoCorrespondingNeedsPermission")
    fun requestCameraPermission(request: PermissionRequest) {
        // Allow proceeds with the pending permission request and deny cancels it.
        showDialogWithTwoButtons(
                R.string.PERMISSION_TITLE, R.string.permission_camera_rationale,
                R.string.button_allow, { request.proceed() },
                R.string.button_deny, { request.cancel() })
    }

    fun onCameraPermissionDenied() {
        Toast.makeText(this@BarcodeQrScannerActivity,
                R.string.permission_camera_denied,
                Toast.LENGTH_SHORT).show()
    }

    fun handleQrValue(qrValue: String) {
        barcodeQrScannerPresenter.handleQrValue(qrValue)
    }

    fun handleBarcodeValue(barcodeValue: String) {
        // Every whitespace character becomes a newline before the presenter sees the value, so "AB
        // 12" arrives as "AB\n12".
        val value = Regex("\\s").replace(barcodeValue, "\n")
        barcodeQrScannerPresenter.handleBarcodeValue(value)
    }
}
