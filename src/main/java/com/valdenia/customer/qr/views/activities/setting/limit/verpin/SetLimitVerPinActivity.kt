package com.valdenia.customer.qr.views.activities.setting.limit.verpin

import android.app.dal
import android.app.ebu
import android.app.eca
import android.app.eco
import android.app.eiu
import android.app.eiv
import android.os.Bundle
import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

class SetLimitVerPinActivity : BaseActivity(), eiv {

    override var titleResId = R.string.menu_setting_limit_ver_pin

    override var screenNameResId: Int? = R.string.pin_limit_screen

    lateinit var presenter: eiu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = eiu(this)

        // Uses the same layout as the per-day screen, so the shared labels are set below.
        setContentView(R.layout.activity_set_limit)

        setupEditorActionListener()

        val amount: String = intent.getStringExtra("EXTRA_LIMIT_VER_PIN") ?: ""
        // Replaces the label text from the shared layout so that it names the PIN limit.
        findViewById<TextView>(dal.Code.limitText).text = resources.getString(R.string.limit_ver_pin)
        findViewById<TextView>(dal.Code.limitAmount).text = resources.getString(R.string.gen_qr_display_amt, amount)
    }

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
                presenter.jO(v.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }
}
