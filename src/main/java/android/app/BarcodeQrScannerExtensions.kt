/*
 * Extension functions on the scanner activity that drive its camera and flash and route scan
 * results to other screens. Camera start goes through startCameraSource, which checks Play
 * Services and then calls addCameraPreview only when a processor exists and the preview surface is
 * ready. A failed start releases the processor and nulls it, so later flash and preview-start
 * calls skip their camera work. The navigation helpers hide the loading view and pack model fields
 * into intent extras.
 */
package android.app

import android.annotation.SuppressLint
import android.content.Intent
import android.hardware.Camera
import android.os.Parcelable
import android.view.MenuItem

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.pin.validate.ValidatePinActivity
import com.valdenia.customer.qr.views.activities.scanner.BarcodeQrScannerActivity
import com.valdenia.customer.qr.views.activities.topup.payment.reference.TopUpPaymentReferenceActivity
import com.valdenia.customer.qr.views.activities.topup.payment.select.TopUpPaymentSelectAmountActivity
import com.valdenia.customer.qr.views.activities.topup.payment.submit.TopUpPaymentSubmitActivity
import com.valdenia.customer.qr.views.activities.transfer.anyid.TransferActivity
import com.valdenia.customer.qr.views.activities.verify.slip.VerifyQrSlipActivity
import com.valdenia.customer.qr.vision.camera.GraphicOverlay

import kotlinx.android.synthetic.main.activity_barcode_qr_scanner.*
import org.jetbrains.anko.startActivity
import timber.log.Timber

fun BarcodeQrScannerActivity.toggleFlash(item: MenuItem) {
    // Without a processor there is no camera to switch, so the menu icon is left unchanged.
    val processor = qrProcessor ?: return

    // Only OFF switches to torch; any other mode is treated as on and turned off.
    if (processor.flashMode == Camera.Parameters.FLASH_MODE_OFF) {
        processor.flashMode = Camera.Parameters.FLASH_MODE_TORCH
        item.setIcon(R.drawable.nav_flash_on)
    } else {
        processor.flashMode = Camera.Parameters.FLASH_MODE_OFF
        item.setIcon(R.drawable.nav_flash_off)
    }
}

fun BarcodeQrScannerActivity.startCameraSource() {
    val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext)

    // Zero means Play Services is available; any other code shows the error dialog, but the
    // preview start below still runs.
    if (code != 0) {
        // 9001 is the request code of the Play Services error dialog
        val dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001)
        dialog.show()
    }

    if (qrProcessor != null && preview.isAvailable) {
        addCameraPreview(preview.width, preview.height)
    }
}

@SuppressLint("MissingPermission")
fun BarcodeQrScannerActivity.addCameraPreview(width: Int, height: Int) {
    if (!preview.isAvailable)
        return
    val processor = qrProcessor ?: return

    try {
        cameraSource?.let {
            it.start(processor, graphicOverlay as GraphicOverlay<BarcodeGraphic>, preview, width, height)
        }
    } catch (e: Exception) {
        Timber.e(e, "Unable to start camera source.")
        // Releasing and clearing the processor makes later flash and preview calls skip camera
        // work.
        processor.release()
        qrProcessor = null
    }
}

fun BarcodeQrScannerActivity.stopCameraAndFlash() {
    turnOffFlash()
    stopPreview()
}

fun BarcodeQrScannerActivity.turnOffFlash() {
    // Devices without a flash keep the current mode, and the options menu is invalidated in both
    // cases.
    if (BarcodeCameraFactory.hasFlashFeature(this)) {
        qrProcessor?.flashMode = Camera.Parameters.FLASH_MODE_OFF
    }
    invalidateOptionsMenu()
}

fun BarcodeQrScannerActivity.toTransferSubmitActivity(barcodeQrModel: BarcodeQrModel) {
    hideLoadingView()
    Intent(this, TransferActivity::class.java).apply {
        putExtra("AMOUNT", barcodeQrModel.amount)
        putExtra("ANYID", barcodeQrModel.anyId)
        putExtra("ANYID_TYPE", barcodeQrModel.anyIdType)
        startActivity(this)
    }
}

fun BarcodeQrScannerActivity.toTopUpPaymentReferenceActivity(profile: BalanceInfo) {
    hideLoadingView()
    startActivity(createDefaultTopUpPaymentIntent(TopUpPaymentReferenceActivity::class.java, profile))
}

fun BarcodeQrScannerActivity.toTopUpPaymentAmountActivity(profile: BalanceInfo) {
    hideLoadingView()

    // A profile with any preset amounts opens the amount picker; a null or empty list goes
    // straight to the submit screen.
    if (profile.amountItems.orEmpty().isNotEmpty())
        startActivity(createDefaultTopUpPaymentIntent(TopUpPaymentSelectAmountActivity::class.java, profile))
    else
        startActivity(createDefaultTopUpPaymentIntent(TopUpPaymentSubmitActivity::class.java, profile))
}

/**
 * Looks up the product by the profile's product code and builds an intent for the given screen
 * carrying the profile, that product and the transaction type's ordinal.
 */
fun <T> BarcodeQrScannerActivity.createDefaultTopUpPaymentIntent(
        clazz: Class<T>,
        profile: BalanceInfo
) = ProductInfoLoader.findProductByCode(
        this@createDefaultTopUpPaymentIntent, profile.productCode
).let { product ->
    Intent(this, clazz).apply {
        putExtra("EXTRA_BILLER_PROFILE", profile as Parcelable)
        putExtra("EXTRA_PRODUCT_INFO", product as Parcelable)
        putExtra("EXTRA_BILL_TYPE", transactionType.ordinal)
    }
}

/**
 * Passes the scanned card number and the welfare source of fund, tagging the request with the
 * welfare QR target and the Y flag.
 */
fun BarcodeQrScannerActivity.toValidatePin() = startActivity<ValidatePinActivity>(
        "EXTRA_CARD_NUMBER" to qrValue,
        "EXTRA_SOF_WELFARE" to CardSofStore.getWfSof(),
        "TO_ACTIVITY" to "TO_GENERATE_WELFARE_QR",
        "SOURCE_OF_FUND_FLAG" to "Y"
)

fun BarcodeQrScannerActivity.toVerifyQrSlipActivity(verifySlipInfo: CustomerAccountInfo) {
    startActivity<VerifyQrSlipActivity>(
            "EXTRA_VERIFY_QR_SLIP" to verifySlipInfo
    )
    // Finishing the scanner keeps it from being returned to from the slip screen.
    finish()
}
