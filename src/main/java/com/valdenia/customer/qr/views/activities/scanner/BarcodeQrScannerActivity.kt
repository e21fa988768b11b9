package com.valdenia.customer.qr.views.activities.scanner

import android.annotation.SuppressLint
import android.app.coi
import android.app.dal
import android.app.dfy
import android.app.dge
import android.app.dvs
import android.app.dwm
import android.app.dwr
import android.app.dxh
import android.app.dxi
import android.app.dxy
import android.app.ebt
import android.app.ecg
import android.app.ecv
import android.app.edj
import android.app.ehu
import android.app.ehw
import android.app.ehx
import android.app.ehy
import android.app.ehz
import android.app.eko
import android.app.ekp
import android.app.ekq
import android.app.emb
import android.app.emc
import android.app.eop
import android.app.eoq
import android.app.eor
import android.app.eos
import android.app.epv
import android.app.epw
import android.app.erk
import android.app.ern
import android.app.err
import android.app.ers
import android.app.fsw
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

class BarcodeQrScannerActivity : BaseActivity(), ehy.V, ekp.V, emb.V, eoq, eos, epv.V, erk.V,
        TextureView.SurfaceTextureListener {

    private val barcodeQrScannerPresenter: ehy.Code by lazy { ehz(this) }
    private val topUpPaymentProfilePresenter: ekp.Code by lazy { ekq(this) }
    private val topUpPaymentSubmitPresenter: emb.Code by lazy { emc(this) }
    private val categoryIdPresenter: erk.Code by lazy { eko(this) }
    private val verifyQrSlipPresenter: epv.Code by lazy { epw(this) }
    private val transferProfilePresenter: eop by lazy { eop(this) }
    private val transferSubmitPresenter: eor by lazy { eor(this) }

    private var titleResId: Int = R.string.app_name
    /**
     * The title depends on the value from dxy.for__2(); "TC" selects the gwallet screen title.
     */
    private var screenTitleResId: Int? = when (dxy.for__2()) {
        "TC" -> R.string.gwallet_scan_screen
        else -> R.string.scan_screen
    }
    private var prefixResId: Int = R.string.prefix_card

    private var scanLocked = false
    var cameraSource: ers? = null
        private set
    var qrProcessor: err? = null
    var transactionType = dvs.TOP_UP
        private set
    var pendingResult = false
    var qrValue: String? = null

    companion object

    override fun getTitleRes(): Int = titleResId

    override fun getOptionalTitleRes(): Int? = screenTitleResId

    override fun getDefaultPrefixRes(): Int = prefixResId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_barcode)
        ehx.case_(this)
        ehx.byte_(this)
    }

    override fun startPreview() {
        if (hasCamera()) {
            ehu.do__2(this, true, false)
            ehw.for__2(this)
            // Unlocks detection once the preview has been started.
            scanLocked = false
        } else {
            val title = getString(R.string.DIALOG_DEFAULT_TITLE)
            val content = getString(R.string.camera_is_not_support)
            val okRes = R.string.btn_ok
            val listener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // Without a camera the screen can't scan, so dismissing the dialog leaves it.
                onBackPressed()
            }
            showDialogWithListener(title, content, okRes, listener)
        }
    }

    override fun stopPreview() {
        // Releasing and clearing qrProcessor runs on the UI thread, where initCamera reads it; on
        // that thread it runs at once.
        runOnUiThread {
            qrProcessor?.release()
            qrProcessor = null
        }
    }

    override fun onResume() {
        super.onResume()
        // While locked, a fresh camera source is not made, so a code already being handled is not
        // followed by another scan.
        if (!scanLocked) {
            cameraSource = ers(this)
            startPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        // ehw.int_ is called on pause only outside the production flavor.
        if (!isProductionFlavor()) {
            ehw.int_(this)
        }
    }

    /**
     * Stops the camera.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraSource?.stop()
    }

    /**
     * Lets presenters lock or unlock detection from outside.
     */
    override fun bN(locked: Boolean) {
        scanLocked = locked
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fun handleData(data: Intent?) {
            // A null result, such as a cancelled picker, only restarts scanning; a loading view is
            // shown only when there is data.
            data?.let {
                showLoadingView(R.string.loading)
                stopPreview()
                barcodeQrScannerPresenter.if__2(resultCode, it)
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
    override fun for__2(barcode: coi) {
        // The lock is checked and set before any work, so further detections of the same frame
        // stream are ignored until something clears it.
        if (!scanLocked) {
            // Carriage returns become newlines, so "A\r\nB" turns into "A\n\nB".
            val value = barcode.bNI.replace("\r", "\n")
            scanLocked = true
            stopPreview()
            if (dwm.do__2(barcode)) {
                // ecv.ii gets the raw text, before the carriage-return change; when it holds, a QR
                // code takes the barcode path instead.
                if (!ecv.ii(barcode.bNI)) {
                    handleQrValue(value)
                } else {
                    // Every whitespace character becomes a newline, so "12 34\t5" turns into
                    // "12\n34\n5".
                    handleBarcodeValue(Regex("\\s").replace(value, "\n"))
                }
            } else {
                handleBarcodeValue(Regex("\\s").replace(value, "\n"))
            }
        }
    }

    override fun do__10(result: dwr) {
        // Branch order matters: the first matching condition wins, so asp() results go to slip
        // verification before the balance check runs.
        scanLocked = false
        when {
            result.asp() -> verifyQrSlipPresenter.int_(result)
            ebt.hH(result.ajs()) -> lP(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)
            !result.aso() -> topUpPaymentProfilePresenter.if__2(result)
            ebt.hJ(result.ajs()) -> transferProfilePresenter.for__3(result)
            else -> ehw.do__4(this, result)
        }
    }

    @Throws(FileNotFoundException::class)
    override fun import__2(uri: Uri?): Bitmap? {
        // A null uri gives null; a uri the resolver can't open throws FileNotFoundException.
        return uri?.let { BitmapFactory.decodeStream(contentResolver.openInputStream(uri)) }
    }

    override fun if__5(anyId: String, displayName: String, amount: String, anyIdType: String,
                            bankCd: String) {
        transferSubmitPresenter.do__6("PP", anyId, anyIdType, dxy.getAccountId(), amount, false, "", false)
    }

    override fun aBC() {
        restartScanning()
    }

    override fun do__9(confirmModel: dxh) {
        startActivity(intentFor<TransferConfirmActivity>(
                "EXTRA_MODEL" to confirmModel
        ))
    }

    override fun aBD() = restartScanning()

    override fun lP(message: Int) {
        // The loading view is hidden first so the error dialog is not left behind it.
        hideLoadingView()
        edj.bW(getScreenName(), message)
        ecg.try_(R.string.event_error, message)
        showDialog(R.string.DIALOG_DEFAULT_TITLE, message, R.string.DIALOG_BTN_OK) { it.dismiss() }
    }

    override fun if__6(resp: dfy) {
        // Category "38" is tested before the type, so it yields E_DONATION even when the type is
        // "TOPUP".
        transactionType = when {
            resp.categoryId == "38" -> dvs.E_DONATION
            resp.type == "TOPUP" -> dvs.TOP_UP
            else -> dvs.PAYMENT
        }

        when {
            resp.akZ() -> ehw.do__5(this, resp)
            resp.akY() -> ehw.if__2(this, resp)
            ebt.hH(resp.ajs()) -> lP(R.string.DIALOG_DESC_AMOUNT_IS_OVER_BALANCE)
            resp.ala() -> topUpPaymentSubmitPresenter.else_(resp)
        }
    }

    override fun double_(error: ServiceException) = restartScanning()

    override fun do__11(profile: dfy, resp: dge) {
        categoryIdPresenter.if__2(profile, resp)
    }

    override fun import_(error: ServiceException) = restartScanning()

    private fun restartScanning() {
        // The lock is also cleared here because startPreview leaves it untouched when there is no
        // camera.
        startPreview()
        scanLocked = false
    }

    override fun <T> do__12(clazz: Class<T>, profile: dfy, submitResp: dge) {
        val intent = ehw.do__6(this, clazz, profile)
        intent.putExtra("EXTRA_MODEL", submitResp)
        startActivity(intent)
    }

    override fun do__13(verifySlipInfo: dxi) {
        ehw.do__7(this, verifySlipInfo)
    }

    override fun native_(error: ServiceException) {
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
            ehw.do__2(this, item)
            true
        }
        R.id.actionGallery -> {
            ehu.if__2(this)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        edj.this_("Scan", "Click", "Scan_Back")
        ecg.try_(R.string.event_click, R.string.scan_back)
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
        ehw.do__3(this, widht, height)
    }

    override fun onSurfaceTextureSizeChanged(surfaceView: SurfaceTexture?, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surfaceView: SurfaceTexture?): Boolean {
        // Returning false tells Android that this listener does not release the SurfaceTexture
        // itself.
        return false
    }

    override fun onSurfaceTextureUpdated(surfaceView: SurfaceTexture?) {
    }

    fun initCamera(autoFocus: Boolean, useFlash: Boolean) {
        val preview = findViewById<TextureView>(dal.Code.preview)
        preview.setSurfaceTextureListener(this)
        // The processor is built once and reused until stopPreview sets it back to null; the
        // listener is set on every call.
        if (qrProcessor == null) {
            val graphicOverlay = findViewById<BarcodeQrGraphicOverlay>(dal.Code.barcodeOverlay)
            qrProcessor = ern.do__3(this, graphicOverlay, autoFocus, useFlash)
        }
    }

    fun openGalleryPicker() {
        edj.this_("Scan", "Click", "Scan_SelectImg")
        ecg.try_(R.string.event_click, R.string.scan_select_img)
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        // The result comes back to onActivityResult under this request code.
        startActivityForResult(intent, 838)
    }

    @SuppressLint("NoCorrespondingNeedsPermission")
    fun proceedCameraPermission(request: fsw) {
        request.proceed()
    }

    fun onWritePermissionDenied() {
        Toast.makeText(this@BarcodeQrScannerActivity,
                R.string.permission_write_ex_denied,
                Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("NoCorrespondingNeedsPermission")
    fun requestCameraPermission(request: fsw) {
        // Allow continues the camera permission request; Deny cancels it.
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
        barcodeQrScannerPresenter.jI(qrValue)
    }

    fun handleBarcodeValue(barcodeValue: String) {
        val value = Regex("\\s").replace(barcodeValue, "\n")
        barcodeQrScannerPresenter.jJ(value)
    }
}
