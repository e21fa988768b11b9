/*
 * Fills the confirm-PIN payment screen of GWalletPaymentConfirmPinActivity from the activity's
 * paymentType and paymentInfo and from AppSession values. setupView is the only public entry
 * point, and it runs private helpers for the action bar, balance header, benefit banner, source,
 * destination and amount. Each helper looks up its own views by id, so the activity's layout must
 * be set before setupView is called. The source and destination helpers write into the same
 * transferInfoLayout view.
 */
package android.app

import android.support.v4.content.ContextCompat

import android.widget.FrameLayout
import android.widget.TextView
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.AmountAndFeeWidget
import com.valdenia.customer.qr.customs.FromToInfoVerticalView
import com.valdenia.customer.qr.customs.HeaderBalanceView
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.confirm.GWalletPaymentConfirmPinActivity

/**
 * Runs each helper once, and none of them reads what another has set.
 */
fun GWalletPaymentConfirmPinActivity.setupView() {
    setupActionBar()
    setupBalanceHeader()
    setupBenefitInfo()
    setupFromBiller()
    setupToBiller()
    setupAmountAndFee()
}

private fun GWalletPaymentConfirmPinActivity.setupActionBar() {
    // With no action bar, the method returns before setting either the close icon or the title.
    val actionBar = supportActionBar ?: return
    actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
    // Payment types other than these two still get the close icon but keep the default title.
    when (paymentType) {
        PaymentType.G_WALLET -> actionBar.setTitle(R.string.gwallet_wallet_payment_header)
        PaymentType.BENEFIT -> actionBar.setTitle(R.string.gwallet_benefit_payment_header)
        else -> Unit
    }
}

private fun GWalletPaymentConfirmPinActivity.setupBalanceHeader() {
    // G_WALLET shows the session wallet balance and BENEFIT shows the activity's
    // tourismBenefitBalance. Any other type leaves the header as the layout defines it.
    when (paymentType) {
        PaymentType.G_WALLET -> {
            findViewById<HeaderBalanceView>(R.id.transferBalanceLayout).apply {
                setBalanceLabel(R.string.gwallet_wallet_balance_label)
                setBalanceAmount(AmountFormatter.formatRawDecimal(AppSession.getBalance()))
            }
        }
        PaymentType.BENEFIT -> {
            findViewById<HeaderBalanceView>(R.id.transferBalanceLayout).apply {
                setBalanceLabel(R.string.gwallet_benefit_balance_label)
                setBalanceAmount(AmountFormatter.formatRawDecimal(tourismBenefitBalance))
            }
        }
        else -> Unit
    }
}

private fun GWalletPaymentConfirmPinActivity.setupBenefitInfo() {
    // Every type except G_WALLET, BENEFIT included, hides the banner and skips the campaign check.
    if (paymentType != PaymentType.G_WALLET) {
        val benefitInfo = findViewById<FrameLayout>(R.id.benefitInfo)
        ViewUtils.hide(benefitInfo)
        return
    }

    // An unknown campaign state leaves the benefit info untouched
    when (paymentInfo.isPrivilegeMerchant) {
        // Each known state sets a matching pair of background drawable and label text.
        true -> {
            findViewById<FrameLayout>(R.id.benefitInfo).apply {
                background = ContextCompat.getDrawable(this@setupBenefitInfo, R.drawable.bg_gwallet_benefit_with_campaign)
            }
            findViewById<TextView>(R.id.tvBenefitInfo)
                .setText(R.string.gwallet_wallet_with_privilege_label)
        }
        false -> {
            findViewById<FrameLayout>(R.id.benefitInfo).apply {
                background = ContextCompat.getDrawable(this@setupBenefitInfo, R.drawable.bg_gwallet_benefit_without_campaign)
            }
            findViewById<TextView>(R.id.tvBenefitInfo)
                .setText(R.string.gwallet_wallet_without_privilege_label)
        }
        else -> Unit
    }
}

private fun GWalletPaymentConfirmPinActivity.setupFromBiller() {
    when (paymentType) {
        PaymentType.G_WALLET -> {
            // Tourism home shows the G-Wallet id instead of the account id
            val displayAccountId = if (HomeTypes.isTourismHome(AppSession.getCurrentHome())) {
                AppSession.getGWalletId()
            } else {
                AppSession.getAccountId()
            }
            findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).apply {
                setFromBillerName(AppSession.getAccountName())
                setFromBillerRef1(AccountIdFormatter.formatAccountId(displayAccountId))
                setFromBillerImage(AppSession.getAccountIcon())
            }
        }
        // The benefit source shows a fixed label and a travel-card icon instead of a formatted
        // account id.
        PaymentType.BENEFIT -> {
            findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).apply {
                setFromBillerName(AppSession.getAccountName())
                setFromBillerRef1(getString(R.string.gwallet_benefit_source_name))
                setFromBillerImage(R.drawable.ic_tourism_travel_card)
            }
        }
        else -> Unit
    }
}

private fun GWalletPaymentConfirmPinActivity.setupToBiller() {
    // The destination is filled the same way for every payment type, always with the merchant
    // icon.
    findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).apply {
        setToBillerImage(R.drawable.ic_thungngern_merchant)
        setToBillerName(paymentInfo.toBillerName)
        setToBillerRef1(paymentInfo.toBillerType)
    }
}

private fun GWalletPaymentConfirmPinActivity.setupAmountAndFee() {
    findViewById<AmountAndFeeWidget>(R.id.amountAndFee).apply {
        setAmountLayoutTransparent()
        setAmount(paymentInfo.amount)
        // The fee is always shown as "0", whatever the amount or payment type.
        setFee("0")
    }
}
