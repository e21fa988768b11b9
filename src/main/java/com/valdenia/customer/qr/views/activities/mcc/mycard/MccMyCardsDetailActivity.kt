/*
 * Static card detail screen whose button logs an analytics event and opens a fixed web page in an
 * outside app. After creation it recolours the status bar with the primary colour and sets the
 * action bar title and the inverse back button.
 */
package com.valdenia.customer.qr.views.activities.mcc.mycard

import android.app.Analytics
import android.support.v4.content.ContextCompat
import android.app.applyInverseBackButton
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

class MccMyCardsDetailActivity : BaseActivity() {

    companion object {}

    override val titleRes = R.string.header_mcc_my_card_detail
    override val optionalTitleRes: Int? = R.string.travel_card_detail
    override var clickEventId: Int? = R.string.travel_card_detail_back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_cards_detail)

        findViewById<Button>(R.id.btnTravelCardWebDetail).setOnClickListener {
            Analytics.logEvent(R.string.event_click, R.string.travel_card_detail_website)
            openUrl("https://www.bank.example/th/content/personal/cards/travel-card")
        }
    }

    /**
     * Runs after onCreate has finished, so these status bar and action bar changes are applied on
     * top of the screen set up there.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        //Change Status Bar
        val colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary)
        applyStatusBarColor(colorPrimary)
        //Change Action Bar
        supportActionBar?.run {
            title = getString(R.string.mcc_my_card_detail)
            applyInverseBackButton()
        }
    }

    private fun openUrl(url: String) {
        val urlParse = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, urlParse)

        // When no installed app can handle the VIEW intent, the tap does nothing instead of
        // throwing ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}
