/*
 * Shows the cardless withdrawal options passed in through the intent and lets the user pick a
 * preset amount or open manual entry. onCreate creates the presenter, then reads the model, binds
 * it, sets up the three-column grid and finally the Next button. That order matters because
 * binding and the button handler both use the lateinit model. The selected position is kept both
 * here and in the adapter, updated through adapter callbacks and saved across recreation. Next
 * sends the chosen amount and the per-time limit to the presenter, which answers through
 * onSubmitSuccess.
 */
package com.valdenia.customer.qr.views.activities.cardless.info

import android.app.AmountChecks
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.CardlessAmountModel
import android.app.CardlessInfoResponseModel
import android.app.CardlessSubmitContract
import android.app.CardlessSubmitPresenter
import android.app.CardlessSubmitResponseModel
import android.app.SelectAmountAdapter
import android.app.WelfareMode
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.AdapterView

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.cardless.amount.CardlessInputAmountActivity
import com.valdenia.customer.qr.views.activities.cardless.confirm.CardlessConfirmationInfoActivity

import kotlinx.android.synthetic.main.activity_cardless_info.*
import org.jetbrains.anko.startActivity

class CardlessInfoActivity :
        BaseActivity(),
        SelectAmountAdapter.Listener,
        CardlessSubmitContract.View2 {

    /**
     * Set only by readCardlessInfoModel, so any access before that call in onCreate throws because
     * the property is lateinit.
     */
    private lateinit var cardless: CardlessInfoResponseModel

    override val titleRes: Int = R.string.header_cardless

    override val optionalTitleRes: Int? = R.string.cardless_atm_info_screen

    override val serviceType: WelfareMode
        get() = WelfareMode.SUPPORT_WELFARE

    /**
     * Mirrors the adapter's selection; NO_POSITION (-1) means nothing is picked, and
     * onPositionChanged disables Next for it.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private lateinit var submitPresenter: CardlessSubmitPresenter
    private val adapter = SelectAmountAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cardless_info)
        submitPresenter = CardlessSubmitPresenter(this)
        readCardlessInfoModel()
        bindCardlessInfo()
        setupRecyclerView()
        setupNextButton()
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so a recreated screen can highlight the same amount again in
        // onRestoreInstanceState.
        outState?.putInt("POSITION_SELECTED", selectedPosition)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // Both defaults are -1, so a missing key or a null bundle restores the no-selection state.
        selectedPosition =
                savedInstanceState?.getInt(
                        "POSITION_SELECTED",
                        AdapterView.INVALID_POSITION
                )
                        ?: RecyclerView.NO_POSITION
        // Restore runs after onCreate has already bound the list, so the adapter has to be given
        // the restored position again here.
        adapter.selectedPosition = selectedPosition
    }

    private fun readCardlessInfoModel() {
        cardless =
                intent.getParcelableExtra<CardlessInfoResponseModel>(
                        "EXTRA_CARDLESS_INFO_MODEL"
                )
    }

    private fun bindCardlessInfo() {
        // Amounts above the limit are marked inactive; the manual entry item goes last
        val amountList =
                cardless.amountWithdraws?.map {
                    // Mutates each item in place and returns the same object; for example, an
                    // amount above the limit ends up with active = false. If amountWithdraws is
                    // null, the whole list is null and no manual entry item is added.
                    it.active = !AmountChecks.isGreaterThanLimit(it.amount)
                    it
                }
                        ?.plus(CardlessAmountModel("MANUAL"))
        adapter.submitList(amountList)
        // Reapplies the stored selection to the newly submitted list.
        adapter.selectedPosition = selectedPosition

        this.lblLimitInfo.text = cardless.information1
        this.tvCashAcceptMethod.text = cardless.paymentChannel

        showExpireTime(cardless.expireMinute?.toInt().toString())
    }

    private fun setupRecyclerView() {
        adapter.hasActiveItem = true
        adapter.setListener(this)

        this.rvCardlessAmount.apply {
            setHasFixedSize(true)
            // Keeps nine item views cached, which is three full rows of the three-column grid.
            setItemViewCacheSize(9)
            layoutManager = GridLayoutManager(
                    this@CardlessInfoActivity,
                    3
            )
            adapter = this@CardlessInfoActivity.adapter
        }
    }

    private fun setupNextButton() {
        btnNext.setOnClickListener {
            val selectedItem = adapter.getSelectedItem()
            Analytics.logEvent(R.string.event_click, R.string.cardless_info_button_next)
            // With nothing selected the amount sent is an empty string, and the presenter
            // validates it against limitPerTimes.
            submitPresenter.validateAndSubmit(selectedItem?.amount ?: "", cardless.limitPerTimes)
        }
    }

    fun showExpireTime(minute: String){

        this.tvExpireTime.text =  getString(R.string.temp_time_minutes, minute)

    }


    //region SelectAmountAdapter.Listener and CardlessSubmitContract.View2 implementation

    override fun onCustomAmountClick() {
        Analytics.logEvent(R.string.event_click, R.string.cardless_info_keyin)
        // The manual entry screen receives the same info model under the same extra key that
        // started this screen.
        startActivity<CardlessInputAmountActivity>(
                "EXTRA_CARDLESS_INFO_MODEL" to cardless
        )
    }

    override fun onPositionChanged(position: Int) {
        selectedPosition = position
        // Next is enabled only while some item is selected.
        btnNext.isEnabled = position != RecyclerView.NO_POSITION
    }

    override fun onAmountSelected(amount: String) {
        Analytics.logEvent(
                R.string.event_click,
                getString(
                        R.string.cardless_info_amt,
                        amount
                )
        )
    }

    override fun onSubmitSuccess(cardless: CardlessSubmitResponseModel) {
        // This reuses the info-model extra key, but the value passed is the submit response.
        startActivity<CardlessConfirmationInfoActivity>(
                "EXTRA_CARDLESS_INFO_MODEL" to cardless
        )
    }

    override fun onSubmitRejected() {
        //Ignored
    }

    override fun formatOverLimitMessage(amount: String, id: Int): String {
        // id is a string resource that takes the amount as its format argument.
        return this.getString(id, amount)
    }

    //endregion

    companion object
}
