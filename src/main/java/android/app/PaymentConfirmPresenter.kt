/*
 * Confirms a payment with a service call and turns the reply into a receipt for the view.
 * shareReceipt sets the loading flag and sends a ProfileBody built from the submit response and
 * the session card number. It passes the reply to buildReceipt, which merges it with the submit
 * response, session data and product info into a PaymentReceipt. A failed call, or a reply without
 * a reference or date, ends in an error dialog that sends the user home.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

class PaymentConfirmPresenter(
    view: ShareReceiptContract.ConfirmView
) : BaseDialogPresenter<ShareReceiptContract.ConfirmView>(view),
    ShareReceiptContract.Presenter {

    private var loading: Boolean = false
    private val confirmService: ProfileUpdateUseCase by lazy { ServiceFactory.createProfileUpdateUseCase() }

    override fun canShare(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun shareReceipt(
        submitResp: SubmitResponse,
        productInfo: ProductInfo,
        billerType: TransactionType
    ) {
        setLoading(true)
        val body = ProfileBody(submitResp, AppSession.getPracharatCardNumber())
        confirmService.setBody(body)
            .subscribeWithLifecycleCallbacks(
                view.eventBus,
                { result ->
                    buildReceipt(result, submitResp, productInfo, billerType)
                    // The flag is cleared only after buildReceipt returns, including when
                    // buildReceipt took its own error branch.
                    setLoading(false)
                },
                { error ->
                    setLoading(false)
                    // The error path hides the loading view itself because buildReceipt, which
                    // does so on the success path, is never reached.
                    view.hideLoadingView()
                    openErrorDialogWithBlock(error) {
                        view.toHomeActivity(true)
                    }
                }
            )
    }

    private fun buildReceipt(
        result: ProfileResult,
        submitResp: SubmitResponse,
        productInfo: ProductInfo,
        billerType: TransactionType
    ) {
        val refNo = result.refNo
        val dateTimString = result.dateTimString
        // Formatting runs before the null check, so a missing date is passed in as empty; that
        // result is then never used because the check below returns early.
        val formattedDate = LocalizedDateTimeUtils.formatServerDateTime(
            "yyyy-MM-dd HH:mm:ss.SSS",
            dateTimString.orEmpty(),
            "dd MMM yyyy (HH:mm \u0e19.)"
        )
        // Hidden before the check so that both the error dialog and the receipt appear without the
        // loading view.
        view.hideLoadingView()
        if (refNo.isNullOrEmpty() || dateTimString.isNullOrEmpty()) {
            openErrorDialogWithBlock(
                ServiceException("APP_COMMON_ERROR")
            ) {
                view.toHomeActivity(true)
            }
            return
        }
        // In the tourism home the masked number comes from the session wallet id; elsewhere it
        // comes from the submit response, and an absent number is masked as an empty string.
        val maskAccNo: String = if (HomeTypes.isTourismHome(AppSession.getCurrentHome())) {
            AmountFormatter.maskAccountNo(AppSession.getGWalletId())
        } else {
            AmountFormatter.maskAccountNo(submitResp.accountNumber ?: "")
        }
        val refId = AmountFormatter.maskAccountId(
            submitResp.referenceNumber.toString()
        )
        val promotionApplied = submitResp.categoryId == "38"
        val receipt = PaymentReceipt(submitResp, result)
        receipt.billerIcon = AppSession.getAccountIcon()
        receipt.accountName = AppSession.getAccountName()
        receipt.accountNumber = maskAccNo
        receipt.productIcon = ResourceUtils.helper.getIconResOrDefault(
            view.context,
            productInfo.abbreviation.toString()
        )
        receipt.maskedReference = refId
        receipt.refNo = refNo
        receipt.date = formattedDate
        receipt.amount = AmountFormatter.formatRawDecimal(
            result.amount ?: "0"
        )
        receipt.fee = AmountFormatter.formatRawDecimal(
            result.fee ?: "0"
        )
        receipt.category = billerType.getCategory()
        receipt.taxDonation = promotionApplied
        receipt.promoEligible = AmountConfig.productCodes.contains(submitResp.productCode)
        view.showReceipt(receipt)
    }
}
