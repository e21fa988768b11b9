/*
 * Sends the final confirmation of a bank-account transfer. submit copies the fields of the earlier
 * submit response into a confirm request, adds the session's card number, posts the request
 * through the transfer service and passes the reply to the view. isSubmitting is true from the
 * start of submit until either callback runs, so the screen can tell that a request is in flight.
 */
package android.app

import com.valdenia.customer.qr.R

internal class TransferBankActualConfirmPresenter(view: TransferBankConfirmView,
                                        service: PromptPayTransfer? = null) : BaseDialogPresenter<TransferBankConfirmView>(view) {

    var isSubmitting = false
    private val submitView: TransferBankConfirmView = view
    /**
     * A caller may inject the service; otherwise the factory supplies one when the presenter is
     * built.
     */
    private val service: PromptPayTransfer = service ?: ServiceFactory.getPromptPayTransfer()

    fun submit(submitResp: TransferBankAccountSubmitResponseModel) {
        isSubmitting = true

        submitView.showLoadingView(R.string.loading)

        val model = buildTransferModel(submitResp, AppSession.getPracharatCardNumber())
        service!!.setBody(model)
        service.subscribeWithLifecycleCallbacks(
                        submitView.eventBus,
                        { it: TransferBankConfirmResponseModel ->
                            isSubmitting = false
                            submitView.hideLoadingView()
                            // The reply's destination abbreviation is replaced with the one from
                            // the submit response, so the result shows the bank short name the
                            // user confirmed; when the reply has no accountToInfo, nothing is set.
                            it.accountToInfo?.abv = submitResp.accountToInfo?.abv
                            submitView.showTransferResult(it)
                        },
                        {
                            isSubmitting = false
                            submitView.hideLoadingView()
                            // On failure the error is shown through showErrorThen, which is given
                            // the block that returns to the home screen.
                            showErrorThen(it) {
                                view.toHomeActivity(true)
                            }
                        }
                )
    }

    /**
     * Maps the response without touching the service. Reference numbers, both account infos, the
     * amount, the three fee fields, the security method and the transaction reference come
     * straight from the submit response; only card comes from the caller, and a null card stays
     * null.
     */
    fun buildTransferModel(submitResp: TransferBankAccountSubmitResponseModel, cardNumber: String?): TransferBankActualAccountConfirmRequestModel {
        return TransferBankActualAccountConfirmRequestModel().apply {
            promptPayRetrievalRefNo = submitResp.promptPayRetrievalRefNo
            retrievalRefNo = submitResp.retrievalRefNo

            // From account
            accountFromInfo = submitResp.accountFromInfo

            // To account
            accountToInfo = submitResp.accountToInfo

            // Transfer amount
            amount = submitResp.amount

            feeAmt = submitResp.feeAmt
            switchFeeAmt = submitResp.switchFeeAmt
            toBankFeeAmt = submitResp.toBankFeeAmt

            securityMethod = submitResp.securityMethod
            card = cardNumber
            transactionRef = submitResp.transactionRef
        }
    }
}
