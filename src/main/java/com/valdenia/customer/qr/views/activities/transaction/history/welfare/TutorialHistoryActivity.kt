/*
 * Shows a tutorial image for the welfare history screen, then forwards to
 * WelfareTransactionHistoryActivity with the benefit, card, account and benefit list extras it
 * received. Tapping the image and pressing back both start that activity and finish this one, so
 * the tutorial does not stay on the back stack.
 */
package com.valdenia.customer.qr.views.activities.transaction.history.welfare

import android.app.BenefitModel
import android.os.Bundle

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

import kotlinx.android.synthetic.main.activity_tutorial_history.*
import org.jetbrains.anko.startActivity

class TutorialHistoryActivity : BaseActivity() {

    private var benefitList: List<BenefitModel>? = null
    override val titleRes: Int = R.string.app_name
    override val optionalTitleRes: Int? = R.string.no_track
    private var benefitId: String = ""
    private var cardNumber: String = ""
    private var  accountNumber: String  = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial_history)
        this.imgHistoryTutorial.setOnClickListener {
            navigateToWelfareHistory()
        }
        // The extras are read in onCreate, before any click can be handled, so navigation forwards
        // the values this activity was started with.
        this.readIntentExtras()
    }


    private fun readIntentExtras() {
        this.apply {
            benefitId = intent.getStringExtra("EXTRA_BENEFIT_ID")
            cardNumber = intent.getStringExtra("EXTRA_CARD_NUMBER")
            accountNumber = intent.getStringExtra("EXTRA_ACCOUNT_NUMBER")
            benefitList = intent.getParcelableArrayListExtra("EXTRA_BENEFIT_LIST")
        }
    }

    override fun onBackPressed() {
        this.navigateToWelfareHistory()
    }

    /**
     * These extra keys must match the ones read in
     * WelfareTransactionHistoryActivity.readIntentExtras, or the history screen starts with
     * missing values.
     */
    private fun navigateToWelfareHistory() {
        startActivity<WelfareTransactionHistoryActivity>(
                "EXTRA_BENEFIT_ID" to benefitId,
                "EXTRA_CARD_NUMBER" to cardNumber,
                "EXTRA_ACCOUNT_NUMBER" to accountNumber,
                "EXTRA_BENEFIT_LIST" to benefitList)
        this.finish()
    }
}
