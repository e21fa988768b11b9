/*
 * Sets up the amount entry screen: it reads currency, account and card status from the intent,
 * formats the amount as the user types, and keeps the converted amount and submit button in step.
 * A text watcher rewrites the field with formatted text, and a flag stops its own setText calls
 * from formatting again. Submit sends the model, raw input and exchange text to the presenter.
 */
package android.app

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.mcc.submit.MccSubmitActivity
import kotlinx.android.synthetic.main.activity_mcc_submit.*

/**
 * Binds the views and listeners of [MccSubmitActivity].
 */
internal fun MccSubmitActivity.setupView() {
    loadIntentExtras()
    setupAmountWatcher()
    setupExchangeButton()
    setupSubmitButton()
    setupAmountClicks()
}

// -------------------------------------------------------------------------
// Helpers
// -------------------------------------------------------------------------

private fun MccSubmitActivity.loadIntentExtras() {
    // read currency, account and card status from the intent
    setExchangeCurrency(intent.getStringExtra("EXTRA_CURRENCY") ?: "")
    setExchangeAccount(intent.getStringExtra("TO_ACCT_ID") ?: "")
    // A missing card status becomes an empty string.
    standardTransferSubmitPresenter.updateStatus(intent.getStringExtra("EXTRA_CARD_STATUS").orEmpty())
}

private fun MccSubmitActivity.setupAmountWatcher() {
    etAmount.addTextChangedListener(object : TextWatcher {
        // lastFormatted is the last accepted text. formatting is true only while the watcher's own
        // setText fires the watcher again.
        private var lastFormatted = ""

        private var formatting = false

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {}

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {}

        override fun afterTextChanged(editable: Editable) {
            val value = editable.toString().removeComma()

            // The nested call from setText finds formatting true and only clears the flag, which
            // stops endless recursion.
            if (value != lastFormatted && !formatting) {
                formatting = true

                // When the text fails the pattern, lastFormatted keeps its old value, so the next
                // setText puts the last accepted text back.
                if (AmountConfig.amountPattern.matches(value)) {
                    lastFormatted = AmountFormatter.formatRawValue(value)
                    updateExchangeAmount(value)
                }

                if (value.isNotEmpty()) {
                    etAmount.setText(lastFormatted)
                } else {
                    lastFormatted = ""
                    etAmount.setText("")
                    tvExchangeAmount.text = "0"
                }

                // setText resets the cursor, so it is moved to the end.
                etAmount.setSelection(etAmount.text.length)

                updateSubmitButtonState()
            } else {
                formatting = false
            }

            // For example, a 15-character exchange amount is drawn at 16sp, and 14 characters or
            // fewer at 22sp.
            if (tvExchangeAmount.length() !in 0..14) {
                tvExchangeAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            } else {
                tvExchangeAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            }
        }
    })
}

private fun MccSubmitActivity.setupExchangeButton() {
    icMccChange.setOnClickListener {
        Analytics.logEvent(R.string.event_click, changeLabelResId)
        refreshExchangeMode()
    }
}

private fun MccSubmitActivity.setupAmountClicks() {
    etAmount.setOnClickListener {
        Analytics.logEvent(R.string.event_type, amountLabelResId)
    }

    // Done only hides the keyboard and does not submit.
    etAmount.setOnEditorActionListener { view, i, _ ->
        if (i == EditorInfo.IME_ACTION_DONE) {
            KeyboardHelper.hideKeyboard(view)
            true
        } else {
            false
        }
    }
}

private fun MccSubmitActivity.setupSubmitButton() {
    btnMccSubmit.setDebouncedClick {
        Analytics.logEvent(R.string.event_click, doneLabelResId)

        val input = getAmountInput()
        val exchange = getExchangeAmountText()
        standardTransferSubmitPresenter.submitAmount(exchangeModel, input, exchange)
    }
}

private fun MccSubmitActivity.updateSubmitButtonState() {
    // The button is enabled only when the field holds text once commas are removed.
    btnMccSubmit.isEnabled = etAmount.text.toString().removeComma().isNotNullOrEmpty()
}
