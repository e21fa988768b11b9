package com.valdenia.customer.qr.customs

import android.app.cd
import android.app.cf
import android.app.dal
import android.app.dbj
import android.app.`do`
import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.View
import com.valdenia.customer.qr.R
import java.util.Locale

class HomeCardView : CardView {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int)
            : super(context, attr, defStyleAttr) {
        // setUp binds every menu's click handler before hide(), so a menu already has its handler
        // when it is later revealed.
        View.inflate(context, R.layout.item_card_at_home, this)
        setUp()
        hide()
    }

    /**
     * Only the four menu views follow this state; the welfare unauthorized layout keeps its own.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<HomeCardMenuView>(dal.Code.welfareLayout).setEnabled(enabled)
        findViewById<HomeCardMenuView>(dal.Code.cardlessLayout).setEnabled(enabled)
        findViewById<HomeCardMenuView>(dal.Code.travelCardLayout).setEnabled(enabled)
        findViewById<HomeCardMenuView>(dal.Code.thungngernLayout).setEnabled(enabled)
    }

    /**
     * Until this is called, every menu click finds a null listener and does nothing.
     */
    fun setListener(listener: dbj) {
        this.listener = listener
    }

    fun reset() {
    }

    /**
     * Welfare is not touched here; only cardless, travel card and Thungngern are covered.
     */
    fun hide() {
        hideCardless()
        hideTravelCard()
        hideThungngern()
    }

    /**
     * show welfare active = "ACTIVE"
     * show welfare inactive for any other status
     */
    fun setStatus(s: String?) {
        // Cardless is revealed on every call, whatever the status, including null.
        showCardless()
        // Case-insensitive, so "active" and "Active" match; null or any other value takes the
        // inactive branch.
        when(s?.uppercase(Locale.getDefault())) {
            "ACTIVE" -> showWelfareActive()
            else -> showWelfareInactive()
        }
    }

    /**
     * The click lambdas read this when a click happens, not when they are bound, so a later
     * setListener still takes effect.
     */
    private var listener: dbj? = null

    private fun setUp() {
        bindWelfareClick()
        bindCardlessClick()
        bindTravelCardClick()
        bindThungngernClick()
    }

    /**
     * Show welfare inactive (unauthorized layout)
     */
    private fun showWelfareInactive() {
        // This makes the opposite cd/cf calls from showWelfareActive on the same two views.
        findViewById<HomeCardMenuView>(dal.Code.welfareLayout).cf()
        findViewById<View>(dal.Code.welfareUnauthorizedLayout).cd()
    }

    /**
     * Show welfare active "ACTIVE"
     */
    private fun showWelfareActive() {
        findViewById<HomeCardMenuView>(dal.Code.welfareLayout).cd()
        findViewById<View>(dal.Code.welfareUnauthorizedLayout).cf()
    }

    fun showThungngern() {
        showThungngernLayout()
    }

    private fun showThungngernLayout(){
        findViewById<View>(dal.Code.thungngernDivider).cf()
        findViewById<HomeCardMenuView>(dal.Code.thungngernLayout).cd()
        findViewById<HomeCardMenuView>(dal.Code.thungngernLayout).`do` {
            listener?.ahM()
        }
    }

    private fun hideThungngern() {
        findViewById<View>(dal.Code.thungngernDivider).cf()
        findViewById<HomeCardMenuView>(dal.Code.thungngernLayout).cf()
    }

    private fun hideCardless() {
        findViewById<View>(dal.Code.cardlessDivider).cf()
        findViewById<HomeCardMenuView>(dal.Code.cardlessLayout).cf()
    }

    private fun showCardless() {
        findViewById<View>(dal.Code.cardlessDivider).cd()
        findViewById<HomeCardMenuView>(dal.Code.cardlessLayout).cd()
    }

    private fun hideTravelCard() {
        findViewById<View>(dal.Code.travelCardDivider).cf()
        findViewById<HomeCardMenuView>(dal.Code.travelCardLayout).cf()
    }

    private fun bindWelfareClick(){
        findViewById<HomeCardMenuView>(dal.Code.welfareLayout).`do` {
            listener?.ahJ()
        }
    }

    private fun bindCardlessClick(){
        findViewById<HomeCardMenuView>(dal.Code.cardlessLayout).`do` {
            listener?.ahK()
        }
    }

    private fun bindTravelCardClick(){
        findViewById<HomeCardMenuView>(dal.Code.travelCardLayout).`do` {
            listener?.ahL()
        }
    }

    private fun bindThungngernClick(){
        findViewById<HomeCardMenuView>(dal.Code.thungngernLayout).`do` {
            listener?.ahM()
        }
    }
}
