package android.app

import android.widget.FrameLayout
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.AmountAndFeeWidget
import com.valdenia.customer.qr.customs.FromToInfoVerticalView
import com.valdenia.customer.qr.customs.HeaderBalanceView
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.confirm.GWalletPaymentConfirmPinActivity

fun GWalletPaymentConfirmPinActivity.setupView() {
    setupActionBar()
    setupBalanceHeader()
    setupBenefitInfo()
    setupFromBiller()
    setupToBiller()
    setupAmountAndFee()
}

private fun GWalletPaymentConfirmPinActivity.setupActionBar() {
    // Without a support action bar, neither the close icon nor the title is set.
    val actionBar = supportActionBar ?: return
    actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
    // Other payment types keep the default title.
    when (paymentType) {
        PaymentType.G_WALLET -> actionBar.setTitle(R.string.gwallet_wallet_payment_header)
        PaymentType.BENEFIT -> actionBar.setTitle(R.string.gwallet_benefit_payment_header)
        else -> Unit
    }
}

private fun GWalletPaymentConfirmPinActivity.setupBalanceHeader() {
    // Each type reads its own balance: the session balance for G_WALLET and tourismBenefitBalance
    // for BENEFIT. Any other type leaves the header as laid out.
    when (paymentType) {
        PaymentType.G_WALLET -> {
            findViewById<HeaderBalanceView>(ViewIds.Id.transferBalanceLayout).apply {
                setBalanceLabel(R.string.gwallet_wallet_balance_label)
                setBalanceAmount(NumberFormatter.formatRawDecimal(AppSession.balance))
            }
        }
        PaymentType.BENEFIT -> {
            findViewById<HeaderBalanceView>(ViewIds.Id.transferBalanceLayout).apply {
                setBalanceLabel(R.string.gwallet_benefit_balance_label)
                setBalanceAmount(NumberFormatter.formatRawDecimal(tourismBenefitBalance))
            }
        }
        else -> Unit
    }
}

private fun GWalletPaymentConfirmPinActivity.setupBenefitInfo() {
    // Any type other than G_WALLET hides the benefit box and returns before the campaign check, so
    // only wallet payments ever show the privilege label.
    if (paymentType != PaymentType.G_WALLET) {
        val benefitInfo = findViewById<FrameLayout>(ViewIds.Id.benefitInfo)
        ViewUtils.hide(benefitInfo)
        return
    }

    // An unknown campaign state leaves the benefit info untouched
    when (paymentInfo.hasCampaign) {
        true -> {
            findViewById<FrameLayout>(ViewIds.Id.benefitInfo).apply {
                background = DrawableLoader.loadDrawable(this@setupBenefitInfo, R.drawable.bg_gwallet_benefit_with_campaign)
            }
            findViewById<TextView>(ViewIds.Id.tvBenefitInfo)
                .setText(R.string.gwallet_wallet_with_privilege_label)
        }
        false -> {
            findViewById<FrameLayout>(ViewIds.Id.benefitInfo).apply {
                background = DrawableLoader.loadDrawable(this@setupBenefitInfo, R.drawable.bg_gwallet_benefit_without_campaign)
            }
            findViewById<TextView>(ViewIds.Id.tvBenefitInfo)
                .setText(R.string.gwallet_wallet_without_privilege_label)
        }
        else -> Unit
    }
}

private fun GWalletPaymentConfirmPinActivity.setupFromBiller() {
    when (paymentType) {
        PaymentType.G_WALLET -> {
            // Tourism home shows the G-Wallet id instead of the account id
            val displayAccountId = if (HomeTypes.isTourismHome(AppSession.session())) {
                AppSession.gWalletId
            } else {
                AppSession.accountId
            }
            findViewById<FromToInfoVerticalView>(ViewIds.Id.transferInfoLayout).apply {
                setFromBillerName(AppSession.accountName)
                setFromBillerRef1(AccountIdFormatter.formatAccountId(displayAccountId))
                setFromBillerImage(AccountIcons.getAccountIcon(AppSession))
            }
        }
        // Benefit payments show a fixed source name as the reference instead of an account id.
        PaymentType.BENEFIT -> {
            findViewById<FromToInfoVerticalView>(ViewIds.Id.transferInfoLayout).apply {
                setFromBillerName(AppSession.accountName)
                setFromBillerRef1(getString(R.string.gwallet_benefit_source_name))
                setFromBillerImage(R.drawable.ic_tourism_travel_card)
            }
        }
        else -> Unit
    }
}

/**
 * Runs for every payment type, unlike the from side, which stays empty for types other than
 * G_WALLET and BENEFIT.
 */
private fun GWalletPaymentConfirmPinActivity.setupToBiller() {
    findViewById<FromToInfoVerticalView>(ViewIds.Id.transferInfoLayout).apply {
        setToBillerImage(R.drawable.ic_thungngern_merchant)
        setToBillerName(paymentInfo.toBillerName)
        setToBillerRef1(paymentInfo.toBillerRef1)
    }
}

private fun GWalletPaymentConfirmPinActivity.setupAmountAndFee() {
    findViewById<AmountAndFeeWidget>(ViewIds.Id.amountAndFee).apply {
        setAmountLayoutTransparent()
        setAmount(paymentInfo.amount)
        // The fee is always shown as "0", whatever the amount.
        setFee("0")
    }
}
