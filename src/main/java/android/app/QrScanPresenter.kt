/*
 * Turns imported images and scanned QR or barcode text into payment models for the view. A picked
 * image is decoded off the main thread and returned through onBarcodeUpdated. Text values are
 * queried through lazily created services, and a successful query ends in onPaymentResult. Empty
 * input, decode failures, missing fields and service errors each hide the loader and show an error
 * dialog that is given view.startPreview as its callback.
 */
package android.app

import android.content.Intent
import com.google.zxing.ChecksumException
import com.google.zxing.NotFoundException
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Implementation of QrScanContract.Presenter.
 */
class QrScanPresenter(view: BarcodeQrScannerContract.View) : BaseDialogPresenter<BarcodeQrScannerContract.View>(
    view
), BarcodeQrScannerContract.Presenter {

    /**
     * Holds the image decode subscription so it can be disposed once the stream terminates.
     */
    private var disposable: Disposable? = null

    private val scanQrService: QrQueryUseCase by lazy {
        ServiceFactory.QrScan()
    }

    private val scanBarcodeService: BarcodeQueryUseCase by lazy {
        ServiceFactory.BarcodeScan()
    }

    override fun onActivityResult(resultCode: Int, data: Intent) {
        // Any other result code, such as a cancelled picker, is ignored. On success, importing and
        // scanning the image run on the IO scheduler, and the result or error is delivered on the
        // main thread.
        if (resultCode == Activity.RESULT_OK) {
            // Decode the bitmap contained in the intent to get barcode
            disposable = Observable.fromCallable { view.importImage(data.data) }
                .flatMap { ImageLoader.scanImage(view.context, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { disposable?.dispose() }
                .subscribe(Consumer { view.onBarcodeUpdated(it) }, Consumer { showDecodeError(it) })
        }
    }

    override fun handleQrValue(qrMsg: String) {
        view.showLoadingView()
        // An empty string skips the request and shows the scan-failure dialog, and showErrorDialog
        // hides the loading view that was just shown.
        if (qrMsg.isNotEmpty()) {
            scanQrService.setQr(qrMsg).subscribeWithLifecycleCallbacks(
                view.eventBus, { handleQrResponse(it) }, { handleScanError(it) }
            )
        } else {
            showErrorDialog(
                R.string.DIALOG_DEFAULT_TITLE,
                R.string.DIALOG_QR_SCAN_FAIL
            )
        }
    }

    override fun handleBarcodeValue(barcodeMsg: String) {
        view.showLoadingView()
        // Same empty-value rule as handleQrValue, but the barcode query's response goes to
        // handleBarcodeResponse.
        if (barcodeMsg.isNotEmpty()) {
            scanBarcodeService.setBarcode(barcodeMsg).subscribeWithLifecycleCallbacks(
                view.eventBus, { handleBarcodeResponse(it) }, { handleScanError(it) }
            )
        } else {
            showErrorDialog(
                R.string.DIALOG_DEFAULT_TITLE,
                R.string.DIALOG_QR_SCAN_FAIL
            )
        }
    }

    private fun showDecodeError(e: Throwable) {
        view.hideLoadingView()
        // Maps ZXing failures to messages: no code found, a checksum failure, or a generic decode
        // failure for any other error.
        if (e is NotFoundException) {
            showErrorDialog(
                R.string.DIALOG_DEFAULT_TITLE,
                R.string.DIALOG_QR_NOT_FOUND
            )
        } else if (e is ChecksumException) {
            showErrorDialog(
                R.string.DIALOG_DEFAULT_TITLE,
                R.string.DIALOG_QR_ERROR_CORRECTION
            )
        } else {
            showErrorDialog(
                R.string.DIALOG_DEFAULT_TITLE,
                R.string.DIALOG_QR_DECODE_FAIL
            )
        }
    }


    private fun showErrorDialog(title: Int, message: Int) {
        view.hideLoadingView()
        // The message resource id is used both as the analytics event value and as the screen
        // event label.
        Analytics.logEvent(R.string.event_error, message)
        AnalyticsHelper.sendEventByLabelResource(view.screenName, message)
        openErrorDialog(title, message) { view.startPreview() }
    }

    private fun handleQrResponse(response: ScanQrResponseModel) {
        val qrprompt = response.qrpromptPayScanResp
        if (qrprompt != null) {
            val model = BarcodeQrModel(qrprompt, "QR")
            val billerId = qrprompt.getId()
            val billerIdType = qrprompt.getIdType()
            // The biller id and its type must both be non-null and non-empty. For example, an id
            // with an empty type still shows the biller-info error.
            if (billerId != null && billerId.isNotEmpty() && billerIdType!= null && billerIdType.isNotEmpty()) {
                view.onPaymentResult(model)
            }else {
                showErrorDialog(
                    R.string.DIALOG_DEFAULT_TITLE,
                    R.string.DIALOG_QR_BILLER_INFO_IS_NULL
                )
            }
        } else {
            showErrorDialog(
                R.string.DIALOG_DEFAULT_TITLE,
                R.string.DIALOG_RESPONSE_IS_NULL
            )
        }
    }

    private fun handleBarcodeResponse(response: ScanBarcodeResponseModel) {
        // Unlike QR responses, barcode responses get no field checks and go straight to the view.
        val model = BarcodeQrModel(response, "BARCODE")
        view.onPaymentResult(model)
    }

    private fun handleScanError(e: ServiceException) {
        view.hideLoadingView()
        showErrorThen(e){ view.startPreview() }
    }

}
