/*
 * Fills the confirmation screen of GWalletPaymentConfirmActivity through extension functions,
 * choosing labels, balances and source details by paymentType. setupView is the entry point and
 * calls the private steps in a fixed order. Each step looks up its widget by id, so the activity's
 * layout must already be set. Only G_WALLET and BENEFIT get type-specific text; any other type
 * leaves the confirm button, title, balance header and source info as the layout defines them.
 */
package android.app

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.AmountAndFeeWidget
import com.valdenia.customer.qr.customs.FromToInfoVerticalView
import com.valdenia.customer.qr.customs.HeaderBalanceView
import com.valdenia.customer.qr.views.activities.tourism.campaign.payment.confirm.GWalletPaymentConfirmActivity
import android.support.v4.content.ContextCompat

/**
 * setupBenefitInfo may hide the benefit banner. setupToBiller and setupAmountFee apply to every
 * payment type.
 */
fun GWalletPaymentConfirmActivity.setupView() {
    setupActionBar()
    setupBalanceHeader()
    setupBenefitInfo()
    setupTransferInfo()
    setupToBiller()
    setupAmountFee()

    // The confirm button text depends on the payment type, and other types keep the layout's text.
    when(paymentType) {
        PaymentType.G_WALLET -> {
            findViewById<Button>(R.id.btnConfirmTransfer).setText(R.string.gwallet_wallet_payment_confirm)
        }
        PaymentType.BENEFIT -> {
            findViewById<Button>(R.id.btnConfirmTransfer).setText(R.string.gwallet_benefit_payment_confirm)
        }
        else -> {}
    }
}

/**
 * The close icon replaces the up indicator. The title is set only for the two known types, and
 * nothing happens when there is no action bar.
 */
private fun GWalletPaymentConfirmActivity.setupActionBar() {
    supportActionBar?.apply {
        setHomeAsUpIndicator(R.drawable.ic_close)
        when(paymentType) {
            PaymentType.G_WALLET -> setTitle(R.string.gwallet_wallet_payment_header)
            PaymentType.BENEFIT -> setTitle(R.string.gwallet_benefit_payment_header)
            else -> {}
        }
    }
}

/**
 * G_WALLET shows the session wallet balance and BENEFIT shows the activity's
 * tourismBenefitBalance, both formatted by AmountFormatter.formatRawDecimal.
 */
private fun GWalletPaymentConfirmActivity.setupBalanceHeader() {
    when(paymentType) {
        PaymentType.G_WALLET -> {
            findViewById<HeaderBalanceView>(R.id.transferBalanceLayout).setBalanceLabel(R.string.gwallet_wallet_balance_label)
            findViewById<HeaderBalanceView>(R.id.transferBalanceLayout).setBalanceAmount(AmountFormatter.formatRawDecimal(AppSession.getBalance()))
        }
        PaymentType.BENEFIT -> {
            findViewById<HeaderBalanceView>(R.id.transferBalanceLayout).setBalanceLabel(R.string.gwallet_benefit_balance_label)
            findViewById<HeaderBalanceView>(R.id.transferBalanceLayout).setBalanceAmount(AmountFormatter.formatRawDecimal(tourismBenefitBalance))
        }
        else -> {}
    }
}

/**
 * The benefit banner is kept only for G_WALLET. Every other type hides it and returns before any
 * styling.
 */
private fun GWalletPaymentConfirmActivity.setupBenefitInfo() {
    if (paymentType != PaymentType.G_WALLET) {
        findViewById<FrameLayout>(R.id.benefitInfo).hide()
        return
    }

    // isPrivilegeMerchant is nullable, and null leaves the banner's background and text as the
    // layout has them.
    when (paymentInfo.isPrivilegeMerchant) {
        true -> {
            findViewById<FrameLayout>(R.id.benefitInfo).background = ContextCompat.getDrawable(this, R.drawable.bg_gwallet_benefit_with_campaign)
            findViewById<TextView>(R.id.tvBenefitInfo).setText(R.string.gwallet_wallet_with_privilege_label)
        }

        false -> {
            findViewById<FrameLayout>(R.id.benefitInfo).background = ContextCompat.getDrawable(this, R.drawable.bg_gwallet_benefit_without_campaign)
            findViewById<TextView>(R.id.tvBenefitInfo).setText(R.string.gwallet_wallet_without_privilege_label)
        }

        null -> {}
    }
}

private fun GWalletPaymentConfirmActivity.setupTransferInfo() {
    when(paymentType) {
        PaymentType.G_WALLET -> {
            // On the tourism home the source reference is the G-Wallet id, otherwise it is the
            // account id. Either one is then formatted by AccountIdFormatter.
            val walletTypeAccountId: String =
                if (AppSession.getCurrentHome().isTourismHome()) AppSession.getGWalletId()
                else AppSession.getAccountId()

            findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).setFromBillerName(AppSession.getAccountName())
            findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).setFromBillerRef1(AccountIdFormatter.formatAccountId(walletTypeAccountId))
            findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).setFromBillerImage(AppSession.getAccountIcon())
        }

        // Benefit payments show a fixed source label and a travel card icon instead of an account
        // reference.
        PaymentType.BENEFIT -> {
            findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).setFromBillerName(AppSession.getAccountName())
            findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).setFromBillerRef1(getString(R.string.gwallet_benefit_source_name))
            findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).setFromBillerImage(R.drawable.ic_tourism_travel_card)
        }
        else -> {}
    }
}

/**
 * The destination side is filled from paymentInfo for every payment type, with toBillerType used
 * as the reference line.
 */
private fun GWalletPaymentConfirmActivity.setupToBiller() {
    findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).setToBillerImage(R.drawable.ic_thungngern_merchant)
    findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).setToBillerName(paymentInfo.toBillerName)
    findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).setToBillerRef1(paymentInfo.toBillerType)
}

/**
 * The fee is always the string 0, and only the amount comes from paymentInfo.
 */
private fun GWalletPaymentConfirmActivity.setupAmountFee() {
    findViewById<AmountAndFeeWidget>(R.id.amountAndFee).setAmountLayoutTransparent()
    findViewById<AmountAndFeeWidget>(R.id.amountAndFee).setAmount(paymentInfo.amount)
    findViewById<AmountAndFeeWidget>(R.id.amountAndFee).setFee("0")
}
