package com.valdenia.customer.qr.views.activities.welfare.manual.dopa

import android.app.dal
import android.app.dav
import android.app.dax
import android.app.dui
import android.app.dxs
import android.app.ecg
import android.app.edk
import android.app.eqk
import android.app.eqn
import android.app.eqo
import android.app.eqs
import android.app.erc
import android.app.erd
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.pin.forgot.PinForgotActivity
import com.valdenia.customer.qr.views.activities.welfare.manual.dopa.bottom.sheet.DateListDialogFragment

class VerifyManualCardDopaActivity : BaseActivity(), eqo, erd {

    override val titleRes: Int
        get() = headerTitleRes

    override val optionalTitleRes: Int?
        get() = subtitleRes

    private val verifyLaserPresenter: erc by lazy { erc(this) }

    private lateinit var dateListDialogFragment: DateListDialogFragment

    private var customerInfo: dui? = null

    private var headerTitleRes: Int = R.string.header_manual_verify_card
    private var subtitleRes: Int? = R.string.manual_verify_dopa_wf_screen

    var laserInput: String = ""
        private set
    /**
     * Only a default: readIntentExtras replaces it with "" when the extra is missing.
     */
    private var forgotPinFlag = "N"

    /**
     * These placeholders stay in place until each part is picked, and they are submitted unchanged
     * if it never is.
     */
    private var day = "00"
    private var month = "00"
    private var year = "0000"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_manual_card_dopa)

        bindDateFrames()

        readIntentExtras()

        eqk.do__2(this)
        eqk.if__2(this)
        eqk.for__2(this)
    }

    private fun bindDateFrames() {
        findViewById<FrameLayout>(dal.Code.frameDateDay).setOnClickListener {
            openDatePicker(eqn.DAY)
        }
        findViewById<FrameLayout>(dal.Code.frameDateMonth).setOnClickListener {
            openDatePicker(eqn.MONTH)
        }
        findViewById<FrameLayout>(dal.Code.frameDateYear).setOnClickListener {
            openDatePicker(eqn.YEAR)
        }
    }

    private fun openDatePicker(datePart: eqn) {
        // Don't open a second picker while one is showing
        if (::dateListDialogFragment.isInitialized && dateListDialogFragment.isAdded) {
            return
        }
        dateListDialogFragment = DateListDialogFragment.newInstance(datePart)
        // Kept in a field so the next tap can see whether this picker is still added.
        dateListDialogFragment.show(fS(), dateListDialogFragment.tag)
    }

    /**
     * The picked value is stored for submission, and aMI() is only shown in the label.
     */
    override fun do__9(dateModel: eqs, datePart: eqn) {
        dateListDialogFragment.dismiss()
        when (datePart) {
            eqn.DAY -> {
                day = dateModel.value
                findViewById<View>(dal.Code.dateDay).findViewById<TextView>(dal.Code.labelItem).text =
                        dateModel.aMI()
                ecg.cAt.try_(R.string.event_select, R.string.add_card_dopa_day)
            }
            eqn.MONTH -> {
                month = dateModel.value
                findViewById<View>(dal.Code.dateMonth).findViewById<TextView>(dal.Code.labelItem).text =
                        dateModel.aMI()
                ecg.cAt.try_(R.string.event_select, R.string.add_card_dopa_month)
            }
            eqn.YEAR -> {
                year = dateModel.value
                findViewById<View>(dal.Code.dateYear).findViewById<TextView>(dal.Code.labelItem).text =
                        dateModel.aMI()
                ecg.cAt.try_(R.string.event_select, R.string.add_card_dopa_year)
            }
        }
    }

    private fun readIntentExtras() {
        intent?.extras?.getParcelable<dui>("EXTRA_CARD_INFO")?.let {
            customerInfo = it
        }
        forgotPinFlag = getIntent().getStringExtra("EXTRA_FORGOT_PIN_CLICK") ?: ""
        intent?.getStringExtra("EXTRA_LASER_INPUT")?.let {
            laserInput = it
            // Prefills the field, but submitCardInfo reads the field, not laserInput.
            findViewById<AppCompatEditText>(dal.Code.edtLaserId).setText(laserInput)
        }
    }

    override fun aMA() {
        dav.Code.do__2(this, needRewardReload = true)
        edk().short_(this)
    }

    override fun h(err: ServiceException) {
        dax.Code.do__3(verifyLaserPresenter, err)
    }

    override fun aMC() {
        startActivity(Intent(this, PinForgotActivity::class.java))
        edk().const_(this)
    }

    fun submitCardInfo() {
        // Nothing is submitted when no EXTRA_CARD_INFO was passed.
        customerInfo?.let { customerInfo ->
            customerInfo.eo(dxs.protected_(findViewById<AppCompatEditText>(dal.Code.edtFirstName).text.toString()))
            customerInfo.ep(dxs.protected_(findViewById<AppCompatEditText>(dal.Code.edtLastName).text.toString()))
            // Year, month and day are joined in that order with no separator, e.g. "2000", "01",
            // "15" gives "20000115".
            customerInfo.eq("$year$month$day")
            val laserIdInput = dxs.protected_(findViewById<AppCompatEditText>(dal.Code.edtLaserId).text
                    .toString())
            // Dashes are removed before sending, so "A-1-2" becomes "A12".
            verifyLaserPresenter.do__8(laserIdInput.replace(Regex("-"), ""), customerInfo, forgotPinFlag, true)
        }
    }

    override fun aMB() {
    }
}
