/*
 * Extension functions fill the transfer confirmation screen of TransferConfirmActivity and wire
 * its confirm button. getContentFromIntent reads the model, the internal submit info and two flags
 * from the intent. It has to run before setupView, because the binding and the button check read
 * those fields. setupView binds the amount, fee and both account parties from whichever of
 * transferModel or internalSubmitInfo is present, attaches the click handler and starts the
 * countdown bar. On click, isFeeConfirmed chooses between the canceling presenter and the PIN
 * confirmation.
 */
package android.app

import android.view.View

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.AmountAndFeeWidget
import com.valdenia.customer.qr.customs.FromToInfoVerticalView
import com.valdenia.customer.qr.views.activities.transfer.confirm.TransferConfirmActivity

/**
 * Returns true when confirmFlag is false or transferModel is null, and also when the model's
 * securityMethod is "P" or "F". Only a present model with another method gives false: for example,
 * confirmFlag true with securityMethod "X" yields false.
 */
private fun isFeeConfirmed(activity: TransferConfirmActivity): Boolean =
    if (activity.confirmFlag == false) true
    else activity.transferModel?.let { model ->
        when (model.securityMethod) {
            "P", "F" -> true
            else -> false
        }
    } ?: true

fun TransferConfirmActivity.setupView() {
    bindTransferInfo(this)
    bindConfirmButton(this)
    setupCountdownBar()
}

fun TransferConfirmActivity.getContentFromIntent() {
    transferModel = intent.getParcelableExtra("EXTRA_MODEL")
    internalSubmitInfo = intent.getParcelableExtra("EXTRA_TRANSFER_INTERNAL_SUBMIT_INFO")
    // A missing extra defaults to true, so the click handler then checks the model's security
    // method.
    confirmFlag = intent.getBooleanExtra("EXTRA_IS_BARCODE_SCAN", true)
    isPromptPay = intent.getBooleanExtra("EXTRA_IS_PROMPT_PAY", false)
}

private fun bindTransferInfo(activity: TransferConfirmActivity) {
    activity.transferModel?.let { model ->
        activity.findViewById<AmountAndFeeWidget>(R.id.amountAndFee).apply {
            setAmountLayoutTransparent()
            setAmount(model.amount)
            setFee(model.totalFeeAmt)
        }
        activity.findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).apply {
            setFromBillerImage(AppSession.getAccountIcon())
            setFromBillerName(model.fromAcctName)
            // On a tourism home the masked wallet id is shown instead of the model's source
            // account number.
            setFromBillerRef1(
                if (HomeTypes.isTourismHome(AppSession.getCurrentHome()))
                    AmountFormatter.maskAccountNo(AppSession.getGWalletId())
                else
                    AmountFormatter.maskAccountNo(model.fromAcctId)
            )
            setToBillerImage(ResourceUtils.getBillerLogoId(activity, model.toBankCd))
            setToBillerName(model.toDisplayName)
            val ref1 = AmountFormatter.maskByType(model.toAnyId, model.toAnyIdType)
            // For a card-type id, the masked value is wrapped in the promptpay_ref string; any
            // other id type shows the masked value alone.
            setToBillerRef1(
                if (CardCalculator.isValidCardType(model.toAnyIdType))
                    activity.getString(R.string.promptpay_ref, ref1)
                else ref1
            )
        }
    }

    // If both extras were supplied, this block runs after the model block and overwrites the same
    // two widgets.
    activity.internalSubmitInfo?.let { info ->
        activity.findViewById<AmountAndFeeWidget>(R.id.amountAndFee).apply {
            setAmountLayoutTransparent()
            // A null amount or fee is shown as "0" rather than left blank.
            setAmount(info.amount?.toString() ?: "0")
            setFee(info.feeAmt?.toString() ?: "0")
        }
        activity.findViewById<FromToInfoVerticalView>(R.id.transferInfoLayout).apply {
            val from = info.accountFromInfo
            val to = info.accountToInfo
            setFromBillerImage(AppSession.getAccountIcon())
            setFromBillerName(AppSession.getAccountName())
            setFromBillerRef1(
                if (HomeTypes.isTourismHome(AppSession.getCurrentHome()))
                    AmountFormatter.maskAccountNo(AppSession.getGWalletId())
                else AmountFormatter.maskAccountNo(from?.acctNo ?: "")
            )
            setToBillerImage(ResourceUtils.getIconResOrDefault(activity, info.accountToInfo?.abv.toString()))
            setToBillerName(to?.displayName ?: to?.acctName)
            setToBillerRef1(AccountIdFormatter.formatAccountId(to?.acctNo ?: ""))
        }
    }
}

private fun bindConfirmButton(activity: TransferConfirmActivity) {
    activity.findViewById<View>(R.id.btnConfirmTransfer)
        .setOnClickListener {
            val valid = isFeeConfirmed(activity)
            // A false check calls cancelingPresenter.loadData(); a true one goes on to
            // startPinConfirm().
            if (!valid) activity.cancelingPresenter.loadData()
            else activity.startPinConfirm()
        }
}
