/*
 * Runs the confirm step of a transfer to an any-ID target and turns the reply into a receipt for
 * the view. prepareTransfer loads every field of the confirm model into the lazily built use case,
 * and then sendTransfer subscribes to it. submitting is true from that point until a reply or a
 * service error arrives. A null model, a reply without its reference, amount or date, or a service
 * error each end in an error dialog whose follow-up returns to the home screen.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class TransferToAnyIdReceiptPresenter(view: TransferToAnyIdReceiptView) : BaseDialogPresenter<TransferToAnyIdReceiptView>(view) {
    /**
     * Built on first use in prepareTransfer, so constructing the presenter, or passing it a null
     * model, never creates the service.
     */
    private val confirmTransferService: TransferToAnyIdUseCase by lazy { ServiceFactory.createTransferToAnyIdUseCase() }
    var submitting = false

    fun prepareTransfer(transfer: TransferConfirmModel?) {
        if (transfer == null) {
            openErrorDialogWithBlock(ServiceException("REQUEST_PARAM_IS_NULL")) {
                view.toHomeActivity(true)
            }
            return
        }

        // Commas are stripped, so a displayed "1,250.00" is sent as "1250.00". Latitude and
        // longitude go as empty strings, the transfer type is fixed to "PP" and the urgent flag
        // comes from keyInFlag. All of these are set before sendTransfer subscribes.
        confirmTransferService.setAmount(transfer.amount.replace(",", ""))
                .setFromAcctId(transfer.fromAcctId)
                .setFromAcctType(transfer.fromAcctType)
                .setRetrievalRefNo(transfer.retrievalRefNo)
                .setToAcctId(transfer.toAcctId)
                .setToAcctName(transfer.toAcctName)
                .setToBankCd(transfer.toBankCd)
                .setToAnyId(transfer.toAnyId)
                .setToAnyIdType(transfer.toAnyIdType)
                .setToDisplayName(transfer.toDisplayName)
                .setLatitude("")
                .setLongitude("")
                .setTotalFeeAmt(transfer.totalFeeAmt)
                .setTransferType("PP")
                .setCustomerFeeAmt(transfer.customerFeeAmt)
                .setAvailBalAmt(transfer.availBalAmt)
                .setLedgerAmt(transfer.ledgerAmt)
                .setSwitchFeeAmt(transfer.switchFeeAmt)
                .setToBankFeeAmt(transfer.toBankFeeAmt)
                .setSecurityMethod(transfer.securityMethod)
                .setUrgent(transfer.keyInFlag)
                .setComments(transfer.comments)
                .setCard(AppSession.getPracharatCardNumber())
                .setTransactionRef(transfer.transactionRef)
        sendTransfer(transfer)
    }

    private fun sendTransfer(transfer: TransferConfirmModel) {
        submitting = true
        confirmTransferService.subscribeWithLifecycle(view.eventBus, object : ServiceCallback<ConfirmTransferResponseModel>() {
            override fun onNext(response: ConfirmTransferResponseModel) {
                submitting = false
                val financialTxnRef = response.financialTxnRef
                val amount = response.amount
                val datetime = response.transactionDateTime

                // All three fields are required to build the receipt
                if (financialTxnRef == null || financialTxnRef.isEmpty() ||
                    amount == null || amount.isEmpty() ||
                    datetime == null || datetime.isEmpty()) {
                    // The call itself succeeded, but a reply without all three values is reported
                    // as a general error; submitting has already been reset by this point.
                    openErrorDialogWithBlock(ServiceException("APP_COMMON_ERROR")) {
                        view.toHomeActivity(true)
                    }
                    return
                }

                // A reply without verify-slip QR data gets an empty string, which createReceipt
                // places unchanged in the receipt.
                val qrData = response.qrVerifySlip ?: ""
                val receipt = createReceipt(financialTxnRef, amount, datetime, transfer, qrData)
                view.showReceipt(receipt)
            }

            override fun onServiceError(error: ServiceException) {
                submitting = false
                view.hideLoadingView()
                openErrorDialogWithBlock(error) {
                    view.toHomeActivity(true)
                }
            }
        })
    }

    private fun createReceipt(financialTxnRef: String, amount: String, datetime: String, transfer: TransferConfirmModel, qrData: String): PaymentReceipt {
        var fromAcctId = transfer.fromAcctId
        // On the tourism home the receipt shows the session's wallet ID as the source instead of
        // the account in the transfer model.
        if (HomeTypes.isTourismHome(AppSession.getCurrentHome())) {
            fromAcctId = AppSession.getGWalletId()
        }

        val fromRef = AccountIdFormatter.formatAccountId(fromAcctId)
        // The destination ID is masked according to its type for the display reference, while
        // toRef1 keeps the unmasked ID.
        val toRef = AmountFormatter.maskByType(transfer.toAnyId, transfer.toAnyIdType)
        val iconRes = AppSession.getAccountIcon()
        val fromName = AppSession.getAccountName()
        val toRef1 = transfer.toAnyId
        val toName1 = transfer.toDisplayName
        val toName2 = transfer.toAcctName
        // Converts the server timestamp from the first pattern to the display pattern; the
        // characters after the minutes are literal text and are copied as they are.
        val date = LocalizedDateTimeUtils.formatServerDateTime("yyyy-MM-dd HH:mm:ss.SSS", datetime, "dd MMM yyyy (HH:mm น.)")
        val amount1 = AmountFormatter.formatRawDecimal(amount)
        val fee = AmountFormatter.formatRawDecimal(transfer.totalFeeAmt)
        val edonationFlag = transfer.isEdonation

        // The arguments are positional, so each value's place in this list decides which receipt
        // field it fills; the QR data and the destination bank code are near the end.
        return PaymentReceipt(transfer.toAnyIdType, toRef1, toName1, financialTxnRef, date, iconRes, fromName, fromRef, 0, toName2,
                toRef, null, null, amount1, fee, "", null, 0, null, null,
                null, null, null, null, null, null, null, null, edonationFlag, null, null, null, null, null, null, null, null,
                false, false, 0, qrData, transfer.toBankCd, null)
    }
}
