/*
 * Confirms a submitted standard transfer and turns the reply into either a receipt or an error
 * path. onTransferSubmitted maps the submit model into a confirm request and sends it, and the
 * reply goes to onTransferConfirmResponse or onTransferConfirmError, both of which clear the
 * submitted flag. A complete reply becomes a PaymentReceipt shown on the view. An incomplete reply
 * or a service error opens a dialog whose block sends the user home, except error code "5656",
 * which shows the exchange-rate dialog and reloads the rate.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class TransferConfirmPresenter(
    view: TransferConfirmView,
    service: StandardTransferConfirmTask? = null
) : BaseDialogPresenter<TransferConfirmView>(view) {
    /**
     * Built on first use, from the injected task or from a new one wrapping
     * StandardTransferConfirmService.
     */
    private val standardTransferConfirmService: StandardTransferConfirmTask by lazy {
        service ?: StandardTransferConfirmTask(StandardTransferConfirmService())
    }
    /**
     * True from submission until either a reply or an error arrives; only this class can change
     * it.
     */
    var submitted: Boolean = false
        private set

    fun onTransferSubmitted(standardTransferSubmitRes: StandardTransferSubmitModel) {
        submitted = true
        view.showLoadingView()
        // Null fields become empty strings, except amount and fee, which default to "0", and
        // securityMethod, which defaults to "F".
        val
                requestModel: StandardTransferConfirmRequestModel = StandardTransferConfirmRequestModel(fromAccountNumber= standardTransferSubmitRes.getFromAccount()?:"", fromAccountCurrencyCode= standardTransferSubmitRes.getFromAccountCurrencyCode()?:"", fromAccountType= standardTransferSubmitRes.getFromAccountType()?:"", toAccountNumber= standardTransferSubmitRes.getToAccount()?:"", toAccountCurrencyCode= standardTransferSubmitRes.getToAccountCurrencyCode()?:"", toAccountType= standardTransferSubmitRes.getToAccountType()?:"", amount= standardTransferSubmitRes.getAmount()?:"0", fee= standardTransferSubmitRes.getFee()?:"0", mccAmount= standardTransferSubmitRes.getMccAmount()?:"", transferType= standardTransferSubmitRes.getTransferType()?:"", retrievalReference= standardTransferSubmitRes.getRetrivalRefNo()?:"", exchangeRate= standardTransferSubmitRes.getExchangeRate()?:"", securityMethod= standardTransferSubmitRes.getSecurityMethod()?:"F", toCardNumber= standardTransferSubmitRes.getToCardNo()?:"", toCardType= standardTransferSubmitRes.getToCardType()?:"", langId= AppSession.getDefaultLanguage())
        confirmTransfer(requestModel)
    }

    private fun confirmTransfer(standardTransferConfirmRequestModel: StandardTransferConfirmRequestModel) {
        standardTransferConfirmService.setRequest(standardTransferConfirmRequestModel)
            .subscribeWithCallbacksInline(
                view.eventBus, ::onTransferConfirmResponse, ::onTransferConfirmError)
    }

    private fun onTransferConfirmResponse(standardTransferConfirmResponse: StandardTransferConfirmResponseModel) {
        submitted = false
        // Stays null unless the receipt is shown, because the run block yields the Unit returned
        // by showTransferInfo; a null value then opens the generic error dialog.
        var transferDetail: Unit? = null
        // The receipt is shown only when reference number, amount and date are all present
        if(standardTransferConfirmResponse.transactionRefNo?.length?:0>0&&(standardTransferConfirmResponse.amount?.length?:0>0)&&(standardTransferConfirmResponse.transactionDate?.length?:0>0)){transferDetail=run{val paymentReceipt=toTransferDetail(standardTransferConfirmResponse);view.showTransferInfo(paymentReceipt)}}
        if (transferDetail == null) {openErrorDialogWithBlock(ServiceException("APP_COMMON_ERROR"),{this.view.toHomeActivity(true)})}
    }

    private fun onTransferConfirmError(e: ServiceException) {
        submitted = false
        view.hideLoadingView()
        if (e.errorCode=="5656") {
            openErrorDialog(message=R.string.DIALOG_EXCHANGE_RATE_IS_CHANGE,block={this.view.reloadExchangeRate()})
        } else {
            showErrorThen(e, {
            this.view.toHomeActivity(true)
        })
        }
    }

    private fun toTransferDetail(std: StandardTransferConfirmResponseModel): PaymentReceipt {
        // The rate is always quoted against THB: from "THB" to "USD" with rate 35.5 gives "1 USD =
        // 35.5 THB", while a "JPY" source account quotes JPY instead.
        val currency = when(std.fromAccountCurrencyCode) {"THB"->std.toAccountCurrencyCode
        else->std.fromAccountCurrencyCode}
        return PaymentReceipt(refNo= std.transactionRefNo?:"", date = ThaiDateConfig.formatServerDateTime("dd/MM/yyyy HH:mm:ss", std.transactionDate?:"", "dd MMM yyyy (HH:mm \u0e19.)"), amount= std.amount?:"0", fee= std.fee?:"0", memo= "", fromName= std.fromAccountCurrencyCode?:"", toName= std.toAccountCurrencyCode?:"", exchangeRate= "1 $currency = ${std.exchangeRate} THB", toAmount= std.mccAmount?:"0")
    }
}
