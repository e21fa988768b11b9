/*
 * Lets the user type a new VerPin limit and passes it to ConfigureLimitVerPinPresenter when the
 * keyboard's Done action fires. It reuses the activity_set_limit layout, so onCreate swaps in the
 * VerPin label before showing the current amount from the intent. The input pattern and formatting
 * watcher are attached in onPostCreate. The presenter then calls back either showSuccess, which
 * finishes the activity, or showError, which clears the field and brings the keyboard back.
 */
package com.valdenia.customer.qr.views.activities.setting.limit.verpin

import android.app.KeyboardHelper
import android.app.FormattingTextWatcher
import android.app.DecimalInputFilter
import android.app.ConfigureLimitVerPinPresenter
import android.app.ConfigureLimitVerPinView
import android.os.Bundle
import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

class SetLimitVerPinActivity : BaseActivity(), ConfigureLimitVerPinView {

    override val titleRes = R.string.menu_setting_limit_ver_pin

    override val optionalTitleRes: Int? = R.string.pin_limit_screen

    lateinit var presenter: ConfigureLimitVerPinPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ConfigureLimitVerPinPresenter(this)

        setContentView(R.layout.activity_set_limit)

        setupEditorActionListener()

        // When the extra is absent, an empty string is formatted in, so the screen still opens.
        val amount: String = intent.getStringExtra("EXTRA_LIMIT_VER_PIN") ?: ""
        // Overwrites the label that the shared layout supplies, so this screen reads as the VerPin
        // limit.
        findViewById<TextView>(R.id.limitText).text = resources.getString(R.string.limit_ver_pin)
        findViewById<TextView>(R.id.limitAmount).text = resources.getString(R.string.gen_qr_display_amt, amount)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onCreate has already set the content view by now, so the amount field exists when the
        // filter and watcher are attached.
        setupAmountFilter()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Falls back to the amount field when nothing holds focus yet.
        val view = currentFocus ?: findViewById<EditText>(R.id.etLimitAmount)
        KeyboardHelper.showKeyboard(view)
    }

    override fun showSuccess() {
        this.finish()
    }

    override fun showError() {
        findViewById<EditText>(R.id.etLimitAmount).text.clear()
        findViewById<EditText>(R.id.etLimitAmount).apply {
            KeyboardHelper.showKeyboard(this)
        }
    }

    private fun setupAmountFilter() {
        findViewById<EditText>(R.id.etLimitAmount).apply {
            // Up to 8 integer digits without a leading zero, and at most 2 decimals
            filters = arrayOf<InputFilter>(DecimalInputFilter("^(0|([1-9]{1}[0-9]{0,7}))(\\.\\d{0,2})?$"))
        }
        findViewById<EditText>(R.id.etLimitAmount).addTextChangedListener(FormattingTextWatcher())
    }

    private fun setupEditorActionListener() {
        findViewById<EditText>(R.id.etLimitAmount).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done is the only action that saves. The spinner is shown and the keyboard hidden
                // before the presenter receives the raw text.
                showLoadingView(R.string.loading)
                KeyboardHelper.hideKeyboard(v)
                presenter.saveLimitAmount(v.text.toString())
                return@setOnEditorActionListener true
            }
            // Any other action returns false and keeps its default behaviour.
            return@setOnEditorActionListener false
        }
    }
}
