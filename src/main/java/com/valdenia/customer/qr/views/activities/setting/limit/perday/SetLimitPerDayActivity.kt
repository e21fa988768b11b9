/*
 * Lets the user type a new daily limit amount and passes it to ConfigureLimitPerDayPresenter when
 * the keyboard's Done action fires. onCreate builds the presenter, inflates the layout, wires the
 * Done handler and shows the current limit taken from the intent. onPostCreate then installs the
 * input pattern and the formatting watcher on the amount field. The presenter answers through
 * showSuccess, which closes the screen, or showError, which empties the field and reopens the
 * keyboard for another try.
 */
package com.valdenia.customer.qr.views.activities.setting.limit.perday

import android.app.KeyboardHelper
import android.app.FormattingTextWatcher
import android.app.DecimalInputFilter
import android.app.ConfigureLimitPerDayPresenter
import android.app.ConfigureLimitPerDayView
import android.os.Bundle
import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

class SetLimitPerDayActivity : BaseActivity(), ConfigureLimitPerDayView {

    override val titleRes = R.string.menu_setting_limit_per_day

    override val optionalTitleRes: Int? = R.string.daily_limit_screen

    lateinit var presenter: ConfigureLimitPerDayPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ConfigureLimitPerDayPresenter(this)

        setContentView(R.layout.activity_set_limit)


        setupEditorActionListener()

        // A missing extra becomes an empty amount inside the formatted text instead of a crash.
        val amount: String = intent.getStringExtra("EXTRA_LIMIT_PER_DAY") ?: ""
        findViewById<TextView>(R.id.limitAmount).text = resources.getString(R.string.gen_qr_display_amt, amount)

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupAmountFilter()
    }

    override fun onPostResume() {
        super.onPostResume()
        // currentFocus can be null right after resume, so the amount field is the fallback target
        // for the keyboard.
        val view = currentFocus ?: findViewById<EditText>(R.id.etLimitAmount)
        KeyboardHelper.showKeyboard(view)
    }

    override fun showSuccess() {
        this.finish()
    }

    override fun showError() {
        // Clearing first means the user retypes the whole amount after a failed save.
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
                // Only the Done action saves. The loading view goes up before the keyboard is
                // hidden, and the field text as typed is sent to the presenter.
                showLoadingView(R.string.loading)
                KeyboardHelper.hideKeyboard(v)
                presenter.saveLimitAmount(v.text.toString())
                return@setOnEditorActionListener true
            }
            // Returning false leaves every other editor action to the default handling.
            return@setOnEditorActionListener false
        }
    }

}
