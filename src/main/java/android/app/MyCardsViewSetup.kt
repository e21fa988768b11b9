package android.app

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.valdenia.customer.qr.views.activities.mcc.mycard.MccMyCardsActivity

fun MccMyCardsActivity.setupView() {
    setupRecyclerView(this)
    setupSwipeRefresh(this)
}

private fun setupSwipeRefresh(activity: MccMyCardsActivity) {
    activity.findViewById<SwipeRefreshLayout>(ViewIds.swipeLayout)
        .setOnRefreshListener {
            activity.findViewById<SwipeRefreshLayout>(ViewIds.swipeLayout)
                .takeIf { it.isRefreshing }?.apply {
                    // Cards always load for the configured account, whatever screen state
                    // triggered the refresh.
                    activity.mccMyCardPresenter.loadCards(AppConfig.accountId)
                }
        }
}

private fun setupRecyclerView(activity: MccMyCardsActivity) {
    activity.findViewById<RecyclerView>(ViewIds.recyclerViewMyCards).apply {
        setLayoutManager(LinearLayoutManager(activity))
        oL()
    }
}
