package android.app

import com.valdenia.customer.qr.service.ServiceException

class PaymentConfirmPresenter(
    view: ShareReceiptContract.ConfirmView
) : BasePresenter2<ShareReceiptContract.ConfirmView>(view),
    ShareReceiptContract.Presenter {

    private var loading: Boolean = false
    private val confirmService: ConfirmCase by lazy { ServiceFactory.getConfirmCase() }

    /**
     * Returns the in-flight flag: true from the start of a confirm request until its success or
     * error callback clears it.
     */
    override fun canShare(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun shareReceipt(
        submitResp: SubmitResponse,
        productInfo: ProductInfo,
        billerType: TransactionType
    ) {
        // Set before the request is sent; both the success and the error callbacks clear it.
        setLoading(true)
        val body = ConfirmBody(submitResp, AppConfig.pracharatCardNumber)
        confirmService.setBody(body)
            .execute(
                view.getEventBus(),
                { result ->
                    buildReceipt(result, submitResp, productInfo, billerType)
                    // Cleared only after buildReceipt returns, so the flag stays true while the
                    // receipt is being built.
                    setLoading(false)
                },
                { error ->
                    setLoading(false)
                    view.hideLoadingView()
                    openErrorDialogWithBlock(error) {
                        view.toHomeActivityDefault(true)
                    }
                }
            )
    }

    private fun buildReceipt(
        result: ConfirmResult,
        submitResp: SubmitResponse,
        productInfo: ProductInfo,
        billerType: TransactionType
    ) {
        val refNo = result.refNo
        val dateTimString = result.dateTimString
        val formattedDate = DateUtils.dateUtil.formatDate(
            "yyyy-MM-dd HH:mm:ss.SSS",
            dateTimString,
            "dd MMM yyyy (HH:mm \u0e19.)"
        )
        // Hidden before the checks so that both the error path and the receipt path leave the
        // loading view closed.
        view.hideLoadingView()
        // Without a reference number or timestamp no receipt is shown; a generic error dialog
        // sends the user home instead.
        if (refNo.isNullOrEmpty() || dateTimString.isNullOrEmpty()) {
            openErrorDialogWithBlock(
                ServiceException("APP_COMMON_ERROR")
            ) {
                view.toHomeActivityDefault(true)
            }
            return
        }
        // The G-Wallet brand masks its wallet id instead of the submitted account number. A null
        // account number is masked as an empty string.
        val maskAccNo: String = if (isGWalletBrand(AppConfig.brandCode())) {
            MaskFormatter.mask(AppConfig.gWalletId)
        } else {
            MaskFormatter.mask(submitResp.accountNumber ?: "")
        }
        val refId = AmountFormatter.instance.maskAccountId(
            submitResp.referenceNumber.toString()
        )
        val promotionApplied = submitResp.categoryId == "38"
        val receipt = ReceiptModel(submitResp, result)
        receipt.billerIcon = AppConfig.billerIcon()
        receipt.accountName = AppConfig.accountName
        receipt.accountNumber = maskAccNo
        receipt.productIcon = ResourceUtils.helper.getIconResOrDefault(
            view.getContext(),
            productInfo.abbreviation.toString()
        )
        receipt.maskedReference = refId
        receipt.refNo = refNo
        receipt.date = formattedDate
        // A missing amount or fee is shown as formatted "0" rather than failing.
        receipt.amount = AmountFormatter.instance.formatRawDecimal(
            result.amount ?: "0"
        )
        receipt.fee = AmountFormatter.instance.formatRawDecimal(
            result.fee ?: "0"
        )
        receipt.category = billerType.category
        receipt.taxDonation = promotionApplied
        receipt.promoEligible = AmountConfig.productCodes.contains(submitResp.productCode)
        view.showReceipt(receipt)
    }
}
