/*
 * Card on the home screen that groups menu entries for welfare, cardless, travel card and
 * thungngern, and reports each click to a HomeCardListener. Construction inflates the layout,
 * binds click handlers that read the listener at click time, and then hides the cardless, travel
 * card and thungngern sections. Later, setStatus reveals cardless and switches welfare between its
 * active and unauthorized layouts, and showThungngern reveals the thungngern section. Setting the
 * listener after construction is enough, because no handler captures it early.
 */
package com.valdenia.customer.qr.customs

import android.app.show
import android.app.hide
import android.app.HomeCardListener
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
        // Inflation has to come before setUp and hide, since both look up the inflated child views
        // by id.
        View.inflate(context, R.layout.item_card_at_home, this)
        setUp()
        hide()
    }

    /**
     * The enabled state is passed down to the four menu entries only; the welfare unauthorized
     * layout and the dividers keep their own state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<HomeCardMenuView>(R.id.welfareLayout).setEnabled(enabled)
        findViewById<HomeCardMenuView>(R.id.cardlessLayout).setEnabled(enabled)
        findViewById<HomeCardMenuView>(R.id.travelCardLayout).setEnabled(enabled)
        findViewById<HomeCardMenuView>(R.id.thungngernLayout).setEnabled(enabled)
    }

    fun setListener(listener: HomeCardListener) {
        this.listener = listener
    }

    fun reset() {
    }

    /**
     * Welfare is not touched here, so its visibility stays as the layout or the last setStatus
     * call left it.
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
        showCardless()
        // The comparison ignores case: "active" becomes "ACTIVE" and shows the active layout,
        // while null, an empty string or any other word falls to the inactive one. Locale.ROOT
        // keeps the upper-casing independent of the device language.
        when(s?.uppercase(Locale.ROOT)) {
            "ACTIVE" -> showWelfareActive()
            else -> showWelfareInactive()
        }
    }

    /**
     * Null until setListener is called; until then every click handler does nothing.
     */
    private var listener: HomeCardListener? = null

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
        findViewById<HomeCardMenuView>(R.id.welfareLayout).hide()
        findViewById<View>(R.id.welfareUnauthorizedLayout).show()
    }

    /**
     * Show welfare active "ACTIVE"
     */
    private fun showWelfareActive() {
        findViewById<HomeCardMenuView>(R.id.welfareLayout).show()
        findViewById<View>(R.id.welfareUnauthorizedLayout).hide()
    }

    fun showThungngern() {
        showThungngernLayout()
    }

    private fun showThungngernLayout(){
        findViewById<View>(R.id.thungngernDivider).show()
        findViewById<HomeCardMenuView>(R.id.thungngernLayout).show()
        findViewById<HomeCardMenuView>(R.id.thungngernLayout).setOnClickListener {
            listener?.onThungngernClick()
        }
    }

    private fun hideThungngern() {
        findViewById<View>(R.id.thungngernDivider).hide()
        findViewById<HomeCardMenuView>(R.id.thungngernLayout).hide()
    }

    private fun hideCardless() {
        findViewById<View>(R.id.cardlessDivider).hide()
        findViewById<HomeCardMenuView>(R.id.cardlessLayout).hide()
    }

    private fun showCardless() {
        findViewById<View>(R.id.cardlessDivider).show()
        findViewById<HomeCardMenuView>(R.id.cardlessLayout).show()
    }

    private fun hideTravelCard() {
        findViewById<View>(R.id.travelCardDivider).hide()
        findViewById<HomeCardMenuView>(R.id.travelCardLayout).hide()
    }

    private fun bindWelfareClick(){
        findViewById<HomeCardMenuView>(R.id.welfareLayout).setOnClickListener {
            listener?.onWelfareClick()
        }
    }

    private fun bindCardlessClick(){
        findViewById<HomeCardMenuView>(R.id.cardlessLayout).setOnClickListener {
            listener?.onCardlessClick()
        }
    }

    private fun bindTravelCardClick(){
        findViewById<HomeCardMenuView>(R.id.travelCardLayout).setOnClickListener {
            listener?.onTravelCardClick()
        }
    }

    private fun bindThungngernClick(){
        findViewById<HomeCardMenuView>(R.id.thungngernLayout).setOnClickListener {
            listener?.onThungngernClick()
        }
    }
}
