/*
 * Shows a read-only summary of a cardless withdrawal (amount, fee, source account and destination)
 * taken from the intent's model. Tapping confirm logs an event and hands the same model,
 * unchanged, to CardlessConfirmPinActivity. That screen performs the authorization, so this one
 * ignores receipts.
 */
package com.valdenia.customer.qr.views.activities.cardless.confirm

import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AppSession
import android.app.VersionCallbacks
import android.app.CardlessConfirmPresenter
import android.app.CardlessSubmitResponseModel
import android.app.PaymentReceipt
import android.app.ResourceUtils
import android.app.WelfareMode
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

import kotlinx.android.synthetic.main.activity_cardless_confirmation_info.*

import org.jetbrains.anko.intentFor

class CardlessConfirmationInfoActivity : BaseActivity(), VersionCallbacks.WelfareCallback {

    override val titleRes: Int = R.string.header_cardless
    override val optionalTitleRes: Int? = R.string.cardless_atm_confirm_screen
    override val serviceType = WelfareMode.SUPPORT_WELFARE
    /**
     * Here the presenter is used only to build the source account details shown on screen.
     */
    private val presenter by lazy { CardlessConfirmPresenter(this) }
    private var cardlessInfo: CardlessSubmitResponseModel? = null

    /**
     * Left empty because this summary screen takes no action on a receipt.
     */
    override fun onUpdate(receiptModel: PaymentReceipt) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cardless_confirmation_info)
        // Stays null if the extra is missing, in which case bindCardlessInfo leaves the layouts
        // untouched.
        cardlessInfo = intent.getParcelableExtra("EXTRA_CARDLESS_INFO_MODEL")
        bindCardlessInfo()
        setupConfirmButton()
    }

    private fun bindCardlessInfo() {
        cardlessInfo?.let { info ->
            amountAndFee.setAmountLayoutTransparent()
            amountAndFee.setAmount(info.amount.toString())
            amountAndFee.setFee(info.fee.toString())

            // tempPin supplies the account type resource, account number and mobile number for the
            // source rows.
            val tempPin = presenter.buildTransferSource()

            paymentFromInfoLayout.setBillerImage(R.drawable.ic_bank_ktb)
            paymentFromInfoLayout.setBillerName(AppSession.getAccountName())
            paymentFromInfoLayout.setRef1(getString(tempPin.fromType))
            paymentFromInfoLayout.setRef2(tempPin.accountNo)
            paymentFromInfoLayout.setRef3(getString(R.string.temp_mobile_number, tempPin.mobileNo))

            // ic_atm is used when toAccountIcon gives no icon.
            paymentToInfoLayout.setBillerImage(ResourceUtils.getIconResOrDefault(this, info.toAccountIcon, R.drawable.ic_atm))
            paymentToInfoLayout.setBillerName(info.toAccountName)
        }
    }

    private fun setupConfirmButton() {
        btnConfirm.setOnClickListener {
            Analytics.logEvent(R.string.event_click, R.string.cardless_confirm_confirm)
            // Forwards cardlessInfo under the same key the PIN screen reads, even if it is null.
            startActivity(intentFor<CardlessConfirmPinActivity>(
                    "EXTRA_CARDLESS_INFO_MODEL" to cardlessInfo)
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.logEvent(R.string.event_click, R.string.cardless_confirm_back)
    }
}
