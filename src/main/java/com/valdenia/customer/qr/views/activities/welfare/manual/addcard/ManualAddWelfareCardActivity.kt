/*
 * Runs a screen where the user types a card number and a citizen ID, and the ID is checked locally
 * before the presenter is asked for card info. The presenter answers through the CardInfoView
 * callback showCardInfo. That callback compares the returned number with the typed one and, on a
 * match, clears two cached SecureConfig entries. It then routes by the presenter's cardStatus and
 * cardVerified to PIN validation or the suggestion screen. The activity watches both fields' text,
 * so the confirm button turns on only when both reach their full masked length.
 */
package com.valdenia.customer.qr.views.activities.welfare.manual.addcard

import android.app.ConfirmDialog
import android.app.SecureConfig
import android.app.CardInfo
import android.app.MaskFormat
import android.app.IdCardValidator
import android.app.Analytics
import android.app.TextMaskWatcher
import android.app.CardInfoPresenter
import android.app.CardInfoView
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.setting.suggestion.SuggestionActivity
import com.valdenia.customer.qr.views.activities.welfare.validate.pin.ValidatePinCardActivity

import kotlinx.android.synthetic.main.activity_manual_add_welfard_card.*

class ManualAddWelfareCardActivity : BaseActivity(), CardInfoView, TextWatcher {

    // Created in onCreate before any listener is wired. The routing helpers read cardStatus and
    // cardVerified from it, so they rely on a query having already answered.
    private lateinit var presenter: CardInfoPresenter

    override val titleRes: Int = R.string.manual_add_welfare_card_action_bar_title

    override val optionalTitleRes: Int? = R.string.manual_add_wf_screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_add_welfard_card)
        presenter = CardInfoPresenter(this)

        setupConfirmButton()
        setupTextWatchers()
    }

    private fun setupConfirmButton() {
        btnConfirm.setOnClickListener {
            Analytics.logEvent(R.string.event_click, R.string.add_card_verify_Cfrm)
            // Dashes are removed so the validator and the presenter get the number without
            // separators.
            val cardNumber = edtIdCardNumber.text.toString().replace("-", "")
            if (IdCardValidator.isValidIdCard(cardNumber)) {
                // The forgot-PIN flag from the launching intent is forwarded as is, or as an empty
                // string when absent.
                presenter.queryCardInfo(cardNumber,
                    intent.getStringExtra("EXTRA_FORGOT_PIN_CLICK") ?: "")
            } else {
                showDialog(
                    R.string.DIALOG_DEFAULT_TITLE,
                    R.string.WELFARE_CARD_NUMBER_NOT_MATCH,
                    R.string.btn_ok
                ) { it.dismiss() }
            }
        }
    }

    override fun showCardInfo(getCardInfoResponse: CardInfo) {
        // Null when the response has no card number. Matching uses contains, so a returned
        // "AB1234" matches a typed "12-34".
        val isMatch = getCardInfoResponse.cardNumber?.contains(edtCardNumber.text.toString().replace("-", ""))
        when (isMatch) {
            true -> {
                // Reset Counter
                SecureConfig.delete("com.valdenia.customer.qr.CachedCardInfoTimestamp")
                SecureConfig.delete("com.valdenia.customer.qr.CachedCardInfoCounter")
                // Runs only after the cached timestamp and counter are deleted.
                checkCardActive(getCardInfoResponse)
            }
            false -> ConfirmDialog.show(this, R.string.DIALOG_DEFAULT_TITLE, R.string.WELFARE_CARD_NUMBER_NOT_MATCH) { it.dismiss() }
            // A response without a card number shows nothing and routes nowhere.
            null -> Unit
        }
    }

    private fun checkCardActive(cardInfo: CardInfo) {
        // Any status other than exactly "Active" shows the dialog and stops here, so only active
        // cards reach routing.
        if (presenter.cardStatus != "Active")
            showDialogWithCallback(R.string.DIALOG_CHANGE_PIN_STATUS) {

            }
        else
            routeAfterCardCheck(cardInfo)
    }

    private fun routeAfterCardCheck(cardInfo: CardInfo) {
        val isVerified = presenter.cardVerified
        when (isVerified) {
            // Verified cards go on to PIN entry, and unverified ones go to the suggestion screen.
            true -> openPinValidation(cardInfo)
            false -> openSuggestion()
        }
    }

    private fun openPinValidation(cardInfo: CardInfo) {
        Analytics.logEvent(R.string.event_click, R.string.add_card_verify_Cfrm)
        val validatePinCardActivity = Intent(this, ValidatePinCardActivity::class.java)
        // The forgot-PIN flag is passed on again, and the cast requires the CardInfo instance to
        // be Parcelable.
        startActivityIfActive(
            validatePinCardActivity.putExtra(
                "EXTRA_FORGOT_PIN_CLICK",
                intent.getStringExtra(
                    "EXTRA_FORGOT_PIN_CLICK"
                )
                    ?: ""
            ).putExtra("EXTRA_CARD_INFO", cardInfo as Parcelable)
        )
    }

    private fun openSuggestion() {
        // The suggestion screen opens at position 3 with its button shown, tagged as coming from
        // "SCAN_CARD".
        startActivity(
            Intent(this, SuggestionActivity::class.java).putExtra("EXTRA_POSITION", 3).putExtra(
                "EXTRA_SHOW_BUTTON"
                , true
            ).putExtra("EXTRA_FROM_ACTIVITY", "SCAN_CARD")
        )
    }

    private fun setupTextWatchers() {
        edtCardNumber.addTextChangedListener(
            TextMaskWatcher(MaskFormat.WELFARE_ID_WITH_DASH)
        )
        // Both fields share this activity as a watcher, so editing either one re-evaluates the
        // button.
        edtCardNumber.addTextChangedListener(this)
        edtCardNumber.setOnClickListener {
            Analytics.logEvent(R.string.event_type, R.string.add_card_verify_wf_card_no)
        }

        edtIdCardNumber.addTextChangedListener(TextMaskWatcher(MaskFormat.CITIZEN_ID))
        edtIdCardNumber.addTextChangedListener(this)
        edtIdCardNumber.setOnClickListener {
            Analytics.logEvent(R.string.event_type, R.string.add_card_verify_cid_no)
        }
    }

    // Only onTextChanged does work; the other two callbacks exist to satisfy TextWatcher.
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Lengths are counted on the displayed, masked text. Any other length, or null text,
        // disables confirm.
        btnConfirm.isEnabled = edtCardNumber.text?.length == 19 && edtIdCardNumber.text?.length == 17
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
