package com.valdenia.customer.qr.views.activities.setting.limit.perday

import android.app.dal
import android.app.ebu
import android.app.eca
import android.app.eco
import android.app.eis
import android.app.eit
import android.os.Bundle
import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

class SetLimitPerDayActivity : BaseActivity(), eit {

    override var titleResId = R.string.menu_setting_limit_per_day

    override var screenNameResId: Int? = R.string.daily_limit_screen

    lateinit var presenter: eis

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = eis(this)

        setContentView(R.layout.activity_set_limit)


        setupEditorActionListener()

        // A missing extra becomes an empty string, so the label still formats, just without an
        // amount.
        val amount: String = intent.getStringExtra("EXTRA_LIMIT_PER_DAY") ?: ""
        findViewById<TextView>(dal.Code.limitAmount).text = resources.getString(R.string.gen_qr_display_amt, amount)

    }

    /**
     * Runs after onCreate, so the layout from setContentView is already inflated when the filter
     * is attached.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupAmountFilter()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Keeps whichever view already has focus and falls back to the amount field only when
        // nothing is focused.
        val view = currentFocus ?: findViewById<EditText>(dal.Code.etLimitAmount)
        ebu.cg(view)
    }

    override fun aFm() {
        this.finish()
    }

    override fun aFn() {
        // Empties the field and then passes it back to ebu.cg, so the user can enter a new amount.
        findViewById<EditText>(dal.Code.etLimitAmount).text.clear()
        findViewById<EditText>(dal.Code.etLimitAmount).apply {
            ebu.cg(this)
        }
    }

    private fun setupAmountFilter() {
        findViewById<EditText>(dal.Code.etLimitAmount).apply {
            // Up to 8 integer digits without a leading zero, and at most 2 decimals
            filters = arrayOf<InputFilter>(eco("^(0|([1-9]{1}[0-9]{0,7}))(\\.\\d{0,2})?$"))
        }
        findViewById<EditText>(dal.Code.etLimitAmount).addTextChangedListener(eca())
    }

    private fun setupEditorActionListener() {
        findViewById<EditText>(dal.Code.etLimitAmount).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                showLoadingView(R.string.loading)
                ebu.`do`(v)
                // Sends the field text exactly as typed, so the value is limited only by the
                // filter set in setupAmountFilter.
                presenter.jN(v.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

}
