/*
 * Turns a transfer confirmation response into a PaymentReceipt, fills in sender and recipient
 * details when they are present, and passes it to the view.
 */
package android.app

internal class ReceiptPresenter(view: ReceiptView) : BaseDialogPresenter<ReceiptView>(view) {

    private val receiptView: ReceiptView = view

    fun buildReceipt(response: TransferBankConfirmResponseModel) {
        // A null amount becomes "0", and a null time becomes an empty string before formatting.
        val amountText = response.amount?.toString() ?: "0"
        val transactionDate = response.transactionDateTime ?: ""
        val formattedDate =  LocalizedDateTimeUtils.formatServerDateTime(
                "yyyy-MM-dd HH:mm:ss.SSS",
                transactionDate,
                "dd MMM yyyy (HH:mm น.)")

        // The fee is always formatted from "0", whatever the response holds.
        val receipt = PaymentReceipt(
                financialTxnReferenceNumber = response.financialTxnRef ?: ""
                , transactionDateTime = formattedDate
                , amount = AmountFormatter.formatRawDecimal(amountText)
                , feeAmt = AmountFormatter.formatRawDecimal("0"), receiptType = ReceiptType.TRANSFER,
                qrVerifySlip = response.qrVerifySlip ?: ""
        )

        response.accountFromInfo?.let {
            // On a tourism home, the masked id comes from the GWallet id, not from the account
            // number.
            val maskedAccount =
                    if (HomeTypes.isTourismHome(AppSession.getCurrentHome())) {
                        AmountFormatter.maskAccountId(AppSession.getGWalletId())
                    } else {
                        AmountFormatter.maskAccountId(it.acctNo.orEmpty())
                    }

            // Sender icon and name come from the session, not from the response.
            receipt.icon = AppSession.getAccountIcon()
            receipt.fromName = AppSession.getAccountName()
            receipt.fromAccountId = maskedAccount
        }

        response.accountToInfo?.let {
            receipt.logo = ResourceUtils.getIconResOrDefault(receiptView.context, it.abv.orEmpty())
            // displayName is used when set; otherwise acctName is used, or an empty string.
            receipt.displayName = if (it.displayName == null) it.acctName.orEmpty() else it.displayName.orEmpty()
            receipt.toAccountId = AccountIdFormatter.formatAccountId(it.acctNo.orEmpty(), true)
        }

        receiptView.showReceipt(receipt)
    }
}
