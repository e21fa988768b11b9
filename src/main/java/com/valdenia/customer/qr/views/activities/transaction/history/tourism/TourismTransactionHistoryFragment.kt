package com.valdenia.customer.qr.views.activities.transaction.history.tourism

import android.app.cd
import android.app.cf
import android.app.dbu
import android.app.eoa
import android.app.eob
import android.app.eoc
import android.app.eod
import android.app.eog
import android.app.pe
import android.app.pf
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseFragment

import kotlinx.android.synthetic.main.fragment_transaction_history.*

class TourismTransactionHistoryFragment : BaseFragment(), eoc {

    private lateinit var presenter: eob
    private var tabPosition: Int = 0
    private var cardInfo: eoa? = null

    companion object {
        /**
         * Both keys must match the ones read back in onCreate, or the tab position and card info
         * come back as defaults.
         */
        fun newInstance(model: eoa, tabPosition: Int): TourismTransactionHistoryFragment = TourismTransactionHistoryFragment().apply {
            arguments = Bundle().apply {
                putInt("HISTORY_TAB_POSITION", tabPosition)
                putParcelable("EXTRA_CARD_INFO", model)
            }
        }
    }

    override val screenNameRes: Int? = R.string.no_track

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, tabPosition stays 0 and cardInfo stays null, so aLm never calls the
        // presenter.
        arguments?.apply {
            tabPosition = getInt("HISTORY_TAB_POSITION")
            cardInfo = getParcelable("EXTRA_CARD_INFO")
        }
    }

    // This same manager is read by aLf, so the scroll check sees the list's real scroll state.
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(activity)
    private val adapter: eod = eod(arrayListOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_transaction_history, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // presenter must be assigned before setupUi, since the swipe listener calls it.
        presenter = eob(this)
        setupUi()
        setupRecyclerView()
        presenter.aLp()
        aBa()


    }

    private fun setupUi() {
        swipeLayout.setOnRefreshListener {
            presenter.aLp()
            aBa()
        }

        btnRetryHistory.setOnClickListener {
            aLm()
        }
    }

    private fun setupRecyclerView() {
        recyclerViewTransactionHistory.do__4(pf(activity, 1), 0)
        recyclerViewTransactionHistory.setHasFixedSize(true)
        recyclerViewTransactionHistory.layoutManager = layoutManager
        recyclerViewTransactionHistory.itemAnimator = pe()
        recyclerViewTransactionHistory.adapter = adapter
    }


    override fun aLd() {
        tvHistoryLabel.text = getString(R.string.no_statement_label)
        btnRetryHistory.cf()
    }

    override fun aLm() {
        // Does nothing when cardInfo is null.
        cardInfo?.let {
            presenter.if__2(it.ani(), it.amQ(), it.aLo(), tabPosition)
        }
    }

    override fun mb(viewState: Int) {
        historySwitcher.displayedChild = viewState
    }

    override fun aLe() {
        btnRetryHistory.cd()
    }

    override fun bS(isLoading: Boolean) {
        swipeLayout.isEnabled = isLoading
    }

    fun aBa() {
        historySwitcher.cf()
        // Returns early when jr() is true, so setRefreshing(true) is not applied twice.
        if (swipeLayout.jr()) return
        swipeLayout.setRefreshing(true)
    }

    override fun aBb() {
        // setRefreshing(false) runs only when jr() is true; historySwitcher.cd() runs either way.
        if (swipeLayout.jr()) {
            swipeLayout.setRefreshing(false)
        }
        historySwitcher.cd()
    }

    override fun case_(transactionListItem: ArrayList<eog>) {
        adapter.break__2(transactionListItem)

    }

    override fun bR(hasNextPage: Boolean) {
        if (hasNextPage) {
            // While more pages exist, the adapter's aii callback asks the presenter for the next
            // one through aLi.
            adapter.do__6(object : dbu {
                override fun aii() {
                    presenter.aLi()
                }
            })
        } else {
            adapter.zs()
        }
    }

    // True once the visible items reach within five items of the end of the list.
    override fun aLf(): Boolean {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val fromBeginningItemCount = layoutManager.on()
        // Example: 10 visible, fromBeginningItemCount 86, 100 total gives 96 >= 95, so true. With
        // fewer than five items the right side is negative, so an empty list also returns true.
        return visibleItemCount + fromBeginningItemCount >= totalItemCount - 5
    }

    override fun aLn(): String = getString(R.string.gwallet_history_item_heading)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
