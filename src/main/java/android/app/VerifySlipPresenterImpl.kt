/*
 * Verifies a scanned slip by turning its two references into a request body and sending it through
 * a transfer-status service chosen on first use, then routes the reply to the view. The loading
 * view is shown before the call and hidden in both the success and the failure callback. A reply
 * with both a transaction reference and a transaction date becomes a slip with a formatted date.
 * Otherwise a common error dialog is opened, and its block sends the user to the home screen.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class VerifySlipPresenterImpl(
        view: VerifySlipContract.VerifySlipView,
        service: BankTransferStatusRequest? = null
) : BaseDialogPresenter<VerifySlipContract.VerifySlipView>(view),
        VerifySlipContract.Presenter {

    /**
     * A service passed to the constructor is used as given; the factory is called only on first
     * use, and only when none was passed.
     */
    private val verifyQrSlipService: BankTransferStatusRequest by lazy {
        service ?: ServiceFactory.provideVerifyQrSlipService()
    }

    override fun verifySlip(barcodeQrModel: BarcodeQrModel) {
        verifyQrSlip(toVerifyBody(barcodeQrModel))
    }

    fun verifyQrSlip(body: VerifyQrSlipRequestModel) {
        view.showLoadingView()
        verifyQrSlipService
                .setBody(body)
                .subscribeWithLifecycleCallbacks(view.eventBus,
                        ::onGetVerifyQrSlipSuccess,
                        ::onGetVerifyQrSlipFailed
                )
    }

    private fun onGetVerifyQrSlipSuccess(response: VerifyQrSlipResponseModel){
        view.hideLoadingView()
        val transactionRef = response.lookupTransactionRef
        val transactDate = response.transactionDate

        // Both fields must be non-null and non-empty; a reply missing either is handled like an
        // error rather than shown.
        if (transactionRef != null && transactionRef.isNotEmpty() && transactDate != null && transactDate.isNotEmpty() ) {
            val slip = buildSlip(response,transactDate)
            view.showSlip(slip)
        }
        else{
            val serviceError = ServiceException("APP_COMMON_ERROR")
            openErrorDialogWithBlock(serviceError,{ view.toHomeActivity(true)})
        }

    }

    private fun onGetVerifyQrSlipFailed(e: ServiceException) {
        view.hideLoadingView()
        view.showError(e)
    }

    private fun buildSlip(response:VerifyQrSlipResponseModel,transactionDate:String):CustomerAccountInfo{
        val slip = CustomerAccountInfo(response)
        // Parses the server timestamp with milliseconds and rewrites it in a display pattern of
        // day, short month name, year and time.
        slip.date = LocalizedDateTimeUtils.formatServerDateTime("yyyy-MM-dd HH:mm:ss.SSS", transactionDate, "dd MMM yyyy (HH:mm น.)")
        return slip
    }
    fun toVerifyBody(barcodeQrModel: BarcodeQrModel):VerifyQrSlipRequestModel{
        return VerifyQrSlipRequestModel(barcodeQrModel.ref1,barcodeQrModel.ref2)
    }

}
