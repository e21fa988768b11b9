/*
 * Drives the GWallet balance screen and QR generation for a GWalletView. loadBalance and
 * generateQrCode each show a loading view and subscribe a use case through the view's event bus,
 * and their callbacks hide it again. A balance result fills in percents and an update time;
 * buildTierState then turns the tiers into a RebateState card, or a common error dialog opens if
 * it cannot. Any service error is shown and then followed by navigation back.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

/**
 * Both use cases default to ServiceFactory instances, so callers may pass their own.
 */
class GWalletQrPresenter(
    view: GWalletView,
    private val getGWalletBalanceService: FetchListUseCase = ServiceFactory.provideFetchListUseCase(),
    private val genGWalletQRService: ScanQrPaymentUseCase = ServiceFactory.provideScanQrPaymentUseCase()
) : BaseDialogPresenter<GWalletView>(view) {

    fun loadBalance() {
        view.showLoadingView()
        getGWalletBalanceService.subscribeWithLifecycleCallbacks(
            view.eventBus,
            ::onGetGWalletBalanceSuccess,
            ::onGetGWalletBalanceError
        )
    }

    private fun onGetGWalletBalanceSuccess(balance: GetGWalletBalanceResponseModel) {
        view.hideLoadingView()
        view.showBalance(balance.minPercent, balance.maxPercent)

        // endDate is used when it is not null or empty; otherwise the time comes from
        // ThaiDateConfig.dateUtil in the "dd MMMM yyyy" pattern.
        val updateDate =
            balance.endDate.takeIf { it.isNotNullOrEmpty() }
                ?: ThaiDateConfig.dateUtil.formatDate("yyyy-MM-dd HH:mm:ss.SSS", "", "dd MMMM yyyy")

        view.showUpdatedTime(updateDate)

        val rebateState = buildTierState(balance)
        // Balance and time are already displayed when the tiers cannot be mapped, so the error
        // dialog follows a partly filled screen and showCard is skipped.
        if (rebateState == null) {
            openErrorDialog(ServiceException("APP_COMMON_ERROR"))
            return
        }
        view.showCard(rebateState)
    }

    private fun onGetGWalletBalanceError(e: ServiceException) {
        view.hideLoadingView()
        // After the error is shown, the lambda navigates back, so a failed balance load leaves the
        // screen.
        showErrorThen(e) { view.goBack() }
    }

    fun generateQrCode(payerDeviceId: String, validAmount: Double?, enteredAmount: Double?) {
        view.showLoadingView()
        // Device id and both amounts are set on the use case before subscribing, and every call
        // sets all three again.
        genGWalletQRService
            .setPayerDeviceId(payerDeviceId)
            .setAmounts(validAmount, enteredAmount)
            .subscribeWithLifecycleCallbacks(
                view.eventBus,
                { showQrCode(it, validAmount, enteredAmount) },
                ::onGetGWalletThungNgernQrCodeError
            )
    }

    /**
     * The amounts pass through unchanged alongside the QR response; for example, validAmount 100.0
     * with enteredAmount null reaches showQrCode as given.
     */
    private fun showQrCode(qr: GenGWalletQRResponseModel, validAmount: Double?, enteredAmount: Double?) {
        view.hideLoadingView()
        view.showQrCode(qr, validAmount, enteredAmount)
    }

    private fun onGetGWalletThungNgernQrCodeError(e: ServiceException) {
        view.hideLoadingView()
        showErrorThen(e) { view.goBack() }
    }

    /**
     * ## buildTierState
     * จับคู่ tier จาก API response แล้วสร้าง [RebateState]
     *
     * mapping:
     * | API tier state | RebateState       |
     * |----------------|-------------------|
     * | AVAILABLE      | NotEligible       |
     * | UNAVAILABLE    | Unavailable       |
     * | ENROLLED       | Enrolled          |
     *
     * logic:
     * 1. กรอง tier ที่ name == "TIER_1" และ "TIER_2" ออกมา
     * 2. ตรวจ tier2.state เพื่อเลือก RebateState
     *
     * @param balance response จาก balance API
     * @return [RebateState] ที่ map แล้ว; null ถ้าไม่พบ tier หรือ state ไม่ตรงกับที่รองรับ
     */
    private fun buildTierState(balance: GetGWalletBalanceResponseModel): RebateState? {
        // firstOrNull takes only the first tier with each exact, case-sensitive name, so any
        // duplicates are ignored.
        val tier1 = balance.tiers.firstOrNull { it.name == "TIER_1" }
        val tier2 = balance.tiers.firstOrNull { it.name == "TIER_2" }

        // All three mapped states read tier1 values, so a missing TIER_1 rejects even a recognised
        // TIER_2 state.
        if (tier1 == null || tier2 == null) return null

        // For example, tier2.state "ENROLLED" yields RebateState.Code with benefitRebateAmount =
        // tier2.cashbackAmt, while any other string, such as "enrolled", falls to else and returns
        // null.
        return when (tier2.state) {
            "AVAILABLE" -> RebateState.NotEligible(
                totalSpending = balance.totalAccumAmt,
                totalRebate = balance.totalCashbackAmt,
                benefitCashbackAmount = tier1.cashbackAmt,
                benefitCashbackPercent = tier1.percent,
                benefitCashbackMaxSpendAmount = tier1.maxAccumAmt,
                benefitRebatePercent = tier2.percent,
                benefitRebateMinAmount = tier2.minAccumAmt,
                benefitRebateMaxAmount = tier2.maxAccumAmt,
                benefitRebateEnrolled = tier2.currentEnrolledCount ?: 0,
                benefitRebateMaxEnrolledDisplay = tier2.maxEnrolledCountDisplay ?: ""
            )

            "UNAVAILABLE" -> RebateState.Unavailable(
                totalSpending = balance.totalAccumAmt,
                totalRebate = balance.totalCashbackAmt,
                benefitCashbackAmount = tier1.cashbackAmt,
                benefitCashbackPercent = tier1.percent,
                benefitCashbackMaxSpendAmount = tier1.maxAccumAmt,
                benefitRebatePercent = tier2.percent,
                benefitRebateMaxEnrolledDisplay = tier2.maxEnrolledCountDisplay ?: ""
            )

            "ENROLLED" -> RebateState.Code(
                totalSpending = balance.totalAccumAmt,
                totalRebate = balance.totalCashbackAmt,
                benefitCashbackAmount = tier1.cashbackAmt,
                benefitCashbackPercent = tier1.percent,
                benefitCashbackMaxSpendAmount = tier1.maxAccumAmt,
                benefitRebatePercent = tier2.percent,
                benefitRebateMinAmount = tier2.minAccumAmt,
                benefitRebateMaxAmount = tier2.maxAccumAmt,
                benefitRebateAmount = tier2.cashbackAmt
            )

            else -> null
        }
    }
}
