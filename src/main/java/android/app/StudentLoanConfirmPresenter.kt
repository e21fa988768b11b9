/*
 * Confirms a student loan payment. load sends the submit response together with the session card
 * number, and on success showResult builds a PaymentReceipt from the reply and session data for
 * the view. hasMore reports true from the start of load until the call succeeds or fails.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class StudentLoanConfirmPresenter(view: StudentLoanConfirmContract.Listener) :
    BaseDialogPresenter<StudentLoanConfirmContract.Listener>(view), StudentLoanConfirmContract.Presenter {
    private var submitting = false
    override val hasMore: Boolean get() = submitting

    fun setSubmitting(isSubmitting: Boolean) {
        submitting = isSubmitting
    }

    private val confirmService: ProfileUpdateUseCase by lazy { ServiceFactory.provideProfileUpdateUseCase() }

    override fun load(submitResp: SubmitResponse, productInfo: ProductInfo, billerType: TransactionType) {
        setSubmitting(true)
        val profileBody = ProfileBody(submitResp, AppSession.getPracharatCardNumber())

        confirmService.setBody(profileBody)
            .subscribeWithLifecycleCallbacks(view.eventBus, { result ->
                showResult(result, submitResp, productInfo, billerType)
                setSubmitting(false)
            }, { serviceException ->
                setSubmitting(false)
                view.hideLoadingView()
                // The error dialog gets a block that sends the user home, and submitting is
                // cleared before the dialog opens.
                openErrorDialogWithBlock(serviceException) { view.toHomeActivity(true) }
            })
    }

    private fun showResult(result: ProfileResult, submitResp: SubmitResponse, productInfo: ProductInfo, billerType: TransactionType) {
        val refNo = result.refNo
        val receiveDate = result.receiveDate
        // A null receiveDate becomes "", which convertDate cannot parse, so it returns "" instead
        // of throwing. The null case is then rejected just below.
        val receiveDateParse = ThaiDateConfig.dateUtil.convertDate("yyyy-MM-dd HH:mm:ss.SSS", receiveDate.orEmpty(), "dd MMM yyyy (HH:mm น.)")
        view.hideLoadingView()

        // With no reference number or receive date, no receipt is built and the generic
        // APP_COMMON_ERROR dialog is shown instead.
        if (refNo.isNullOrEmpty() || receiveDate.isNullOrEmpty()) {
            openErrorDialogWithBlock(ServiceException("APP_COMMON_ERROR")) { view.toHomeActivity(true) }
            return
        }
        // On the tourism home the payer account shown is the session's GWalletId. Otherwise it is
        // the submit response's source account, with null turned into an empty string.
        val accountNumberFormat = if (HomeTypes.isTourismHome(AppSession.getCurrentHome())) {
            AccountIdFormatter.formatAccountId(AppSession.getGWalletId())
        } else {
            AccountIdFormatter.formatAccountId(submitResp.accountNo ?: "")
        }

        val amountFormat3 = AmountFormatter.maskAccountId(submitResp.amount.toString())
        // Category id "38" marks the payment as a donation on the receipt.
        val isDonation = submitResp.categoryId == "38"

        val receipt = PaymentReceipt(submitResp, result)
        receipt.accountIcon = AppSession.getAccountIcon()
        receipt.accountName = AppSession.getAccountName()
        receipt.accountNumber = accountNumberFormat
        receipt.billerIcon = ResourceUtils.helper.getIconResOrDefault(view.context, productInfo.abbreviation.toString())
        receipt.maskedAmount = amountFormat3
        receipt.refNo = refNo
        receipt.date = receiveDateParse
        receipt.amount = AmountFormatter.formatRawDecimal(result.amount ?: "0")
        receipt.fee = AmountFormatter.formatRawDecimal(result.fee ?: "0")
        receipt.category = billerType.getCategory()
        receipt.donation = isDonation
        // recurring is true only when the product code appears in AmountConfig.productCodes.
        receipt.recurring = AmountConfig.productCodes.contains(submitResp.productCode)
        // Label is "<title>: <citizen id>"; the id part is shown formatted on its own line
        val partition = receipt.citizenIdText.split(": ")
        receipt.accountLabel = partition[0] + ":\n" + AnyIdValue(AnyIdType.CITIZEN_ID, partition[1]).formattedId
        receipt.note = result.note ?: ""

        view.onResult(receipt)
    }
}
