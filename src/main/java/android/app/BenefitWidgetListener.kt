package android.app

/**
 * Clicks on the two cards of the benefit widget (BenefitWidget).
 */
interface BenefitWidgetListener {
    fun onBenefitMoneyClick()
    fun onCashbackClick()
}
