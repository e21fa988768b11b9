/*
 * Extension setup for the cards screen: gives the card RecyclerView a vertical LinearLayoutManager
 * and makes a swipe-to-refresh reload cards for the session account through the activity's
 * presenter.
 */
package android.app

import com.valdenia.customer.qr.R
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.valdenia.customer.qr.views.activities.mcc.mycard.MccMyCardsActivity

fun MccMyCardsActivity.setupView() {
    setupRecyclerView(this)
    setupSwipeRefresh(this)
}

private fun setupSwipeRefresh(activity: MccMyCardsActivity) {
    activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        .setOnRefreshListener {
            // The layout is looked up again inside the listener, and cards reload only while it
            // reports that it is refreshing.
            activity.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
                .takeIf { it.isRefreshing }?.apply {
                    activity.mccMyCardPresenter.loadCards(AppSession.getAccountId())
                }
        }
}

private fun setupRecyclerView(activity: MccMyCardsActivity) {
    activity.findViewById<RecyclerView>(R.id.recyclerViewMyCards).apply {
        setLayoutManager(LinearLayoutManager(activity))
        invalidateItemDecorations()
    }
}
