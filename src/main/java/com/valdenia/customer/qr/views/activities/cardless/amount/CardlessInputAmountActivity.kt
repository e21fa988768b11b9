/*
 * Screen for entering an amount. It reads a CardlessInfoResponseModel from the intent, shows its
 * information2 text, and attaches a numpad to the amount field. The confirm button hands the
 * comma-processed amount and limitPerTimes to CardlessSubmitPresenter, which answers through
 * onSubmitSuccess, onSubmitRejected or formatOverLimitMessage. On success, the response model goes
 * to CardlessConfirmationInfoActivity under the same extra key.
 */
package com.valdenia.customer.qr.views.activities.cardless.amount

import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.CardlessInfoResponseModel
import android.app.CardlessSubmitContract
import android.app.CardlessSubmitPresenter
import android.app.CardlessSubmitResponseModel
import android.app.DecimalInputFilter
import android.app.WelfareMode
import android.app.asDecimalMode
import android.app.attachEditText
import android.app.removeComma
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.cardless.confirm.CardlessConfirmationInfoActivity

import kotlinx.android.synthetic.main.activity_cardless_input_amount.*
import org.jetbrains.anko.intentFor

class CardlessInputAmountActivity : BaseActivity(), CardlessSubmitContract.View2 {
    /**
     * The BaseActivity title, subtitle and service type are read from the private vars below each
     * time they are accessed.
     */
    override val titleRes get() = headerTitleRes
    override val optionalTitleRes: Int? get() = subtitleRes
    override val serviceType: WelfareMode get() = supportType
    private var headerTitleRes = R.string.header_cardless
    private var subtitleRes: Int? = R.string.cardless_atm_input_amt_screen
    private var supportType = WelfareMode.SUPPORT_WELFARE
    private lateinit var presenter: CardlessSubmitPresenter
    private lateinit var cardless: CardlessInfoResponseModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cardless_input_amount)
        presenter = CardlessSubmitPresenter(this)
        // This must run before bindLimitationInfo and any confirm click, because both read the
        // lateinit cardless field and would throw if it were unset.
        loadCardlessInfo()
        bindLimitationInfo()
        setupNumpad()
        setupAmountInput()
        setupConfirmButton()
    }

    private fun loadCardlessInfo() {
        cardless = intent.getParcelableExtra<CardlessInfoResponseModel>("EXTRA_CARDLESS_INFO_MODEL")
    }

    private fun bindLimitationInfo() {
        lblLimitationInfo.text = cardless.information2
    }

    private fun setupNumpad() {
        cardlessNumpadView.asDecimalMode().attachEditText(etTransferInput)
        cardlessNumpadView.setShowAsDecimal(false)
    }

    private fun setupAmountInput() {
        etTransferInput.apply {
            filters = arrayOf(DecimalInputFilter())
            // Keep the scroll view from taking over touches on the amount field
            setOnTouchListener { _, _ ->
                transferScrollView.requestDisallowInterceptTouchEvent(true)
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself.
                false
            }
        }
    }

    private fun setupConfirmButton() {
        btnTransferConfirm.setOnClickListener {
            Analytics.logEvent(R.string.event_click, R.string.cardless_input_amt_confirm)
            showLoadingView(R.string.loading_text_validate)
            val amount = etTransferInput.text.toString()
            // The field text goes through removeComma before the presenter checks it against
            // cardless.limitPerTimes. The loading view shown just above is not hidden in this
            // file.
            presenter.validateAndSubmit(amount.removeComma(), cardless.limitPerTimes)
        }
    }

    override fun onSubmitSuccess(cardless: CardlessSubmitResponseModel) {
        startActivity(intentFor<CardlessConfirmationInfoActivity>("EXTRA_CARDLESS_INFO_MODEL" to cardless))
    }

    override fun onSubmitRejected() {
        // A rejected amount is wiped, so the user has to enter it again.
        etTransferInput.text.clear()
    }

    override fun formatOverLimitMessage(amount: String, id: Int): String {
        // Fills the presenter's string resource with the amount as its format argument; for
        // example, a "Limit %s" template with "5,000" gives "Limit 5,000".
        return getString(id, amount)
    }

    override fun onBackPressed() {
        // The back-click event is logged after super.onBackPressed, which normally finishes the
        // activity, and the logging call still runs afterwards.
        super.onBackPressed()
        Analytics.logEvent(R.string.event_click, R.string.cardless_input_amt_back)
    }
}
