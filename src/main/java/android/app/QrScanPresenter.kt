package android.app

import android.content.Intent
import com.google.zxing.ChecksumException
import com.google.zxing.NotFoundException
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

/**
 * Implementation of QrScanContract.Presenter.
 */
class QrScanPresenter(view: QrScanContract.View) : BasePresenter<QrScanContract.View>(
    view
), QrScanContract.Presenter {

    private var disposable: eze? = null

    private val scanQrService: QrQueryUseCase by lazy {
        ServiceFactory.QrScan()
    }

    private val scanBarcodeService: BarcodeQueryUseCase by lazy {
        ServiceFactory.BarcodeScan()
    }

    override fun onActivityResult(resultCode: Int, data: Intent) {
        // Any other result code, such as a cancelled pick, is ignored and no loading view is
        // shown.
        if (resultCode == Activity.RESULT_OK) {
            // Decode the bitmap contained in the intent to get barcode
            disposable = eyn.fromCallable { view.loadBitmap(data.data) }
                .flatMap { QrCodeGenerator.decodeBitmap(view.context, it) }
                .subscribeOn(fji.aSH())
                .observeOn(ezb.aQM())
                .doAfterTerminate { disposable?.dispose() }
                .subscribe(ezo { view.onBarcodeDetected(it) }, ezo { showDecodeError(it) })
        }
    }

    override fun scanQrCode(qrMsg: String) {
        view.showLoadingView()
        // An empty message never reaches the service; the error dialog hides the loading view
        // shown just above.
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

    override fun scanBarcode(barcodeMsg: String) {
        view.showLoadingView()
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
        // Decoding errors from the picked image map to three messages: no code found, checksum
        // failure, and any other error.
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
        AnalyticsHelper.logEvent(R.string.event_error, message)
        Analytics.trackError(view.activity, message)
        // Closing any error dialog restarts the camera preview so scanning can resume; the message
        // id is also sent to both analytics trackers.
        openDialogWithBlock(title, message) { view.startPreview() }
    }

    private fun handleQrResponse(response: ScanQrResponseModel) {
        val qrprompt = response.qrpromptPayScanResp
        if (qrprompt != null) {
            val model = BarcodeQrModel(qrprompt, "QR")
            val billerId = qrprompt.id
            val billerIdType = qrprompt.idType
            // A QR result is shown only when both the biller id and its type are present and
            // non-empty; otherwise the biller-info error is shown.
            if (billerId != null && billerId.isNotEmpty() && billerIdType!= null && billerIdType.isNotEmpty()) {
                view.showResult(model)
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
        // Barcode responses are shown without the field checks that QR responses get.
        val model = BarcodeQrModel(response, "BARCODE")
        view.showResult(model)
    }

    private fun handleScanError(e: ServiceException) {
        view.hideLoadingView()
        showErrorThen(e){ view.startPreview() }
    }

}
