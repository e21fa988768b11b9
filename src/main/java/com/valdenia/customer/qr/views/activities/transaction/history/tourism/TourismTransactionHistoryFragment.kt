/*
 * Shows one tab of a tourism card's transaction history in a pull-to-refresh list, with a
 * presenter that calls back through the view interface. newInstance packs the card model and tab
 * index into arguments, and onCreate reads them back. onViewCreated builds the presenter, wires
 * the swipe and retry controls and the RecyclerView, then resets the presenter and shows the
 * spinner. The presenter gets the card details through requestNextPage, pushes rows through
 * showTransactions and switches paging through setPaginated, while hasMorePages reads the shared
 * layoutManager to report how near the list end the user is.
 */
package com.valdenia.customer.qr.views.activities.transaction.history.tourism

import android.app.show
import android.app.hide
import android.app.PinDeleteListener
import android.app.TourismTransactionHistoryModel
import android.app.TourismTransactionHistoryPresenter
import android.app.TourismTransactionHistoryView
import android.app.TransactionHistoryAdapter
import android.app.TransactionHistoryModel
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseFragment

import kotlinx.android.synthetic.main.fragment_transaction_history.*
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.DividerItemDecoration

class TourismTransactionHistoryFragment : BaseFragment(), TourismTransactionHistoryView {

    private lateinit var presenter: TourismTransactionHistoryPresenter
    private var tabPosition: Int = 0
    private var cardInfo: TourismTransactionHistoryModel? = null

    companion object {
        /**
         * The argument keys must match the ones read in onCreate; changing only one side leaves
         * tabPosition at 0 and cardInfo null.
         */
        fun newInstance(model: TourismTransactionHistoryModel, tabPosition: Int): TourismTransactionHistoryFragment = TourismTransactionHistoryFragment().apply {
            arguments = Bundle().apply {
                putInt("HISTORY_TAB_POSITION", tabPosition)
                putParcelable("EXTRA_CARD_INFO", model)
            }
        }
    }

    override fun getScreenNameRes(): Int? = R.string.no_track

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, tabPosition stays 0 and cardInfo stays null, so requestNextPage then
        // does nothing.
        arguments?.apply {
            tabPosition = getInt("HISTORY_TAB_POSITION")
            cardInfo = getParcelable("EXTRA_CARD_INFO")
        }
    }

    private val layoutManager: LinearLayoutManager = LinearLayoutManager(activity)
    private val adapter: TransactionHistoryAdapter = TransactionHistoryAdapter(arrayListOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_transaction_history, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is built per view, after onCreate has filled cardInfo, so its first
        // request can use the card details.
        presenter = TourismTransactionHistoryPresenter(this)
        setupUi()
        setupRecyclerView()
        presenter.reset()
        showProgress()


    }

    private fun setupUi() {
        // Pull-to-refresh repeats the startup sequence: reset the presenter, then hide the content
        // and show the spinner.
        swipeLayout.setOnRefreshListener {
            presenter.reset()
            showProgress()
        }

        // Retry requests the next page again with the same card details instead of resetting.
        btnRetryHistory.setOnClickListener {
            requestNextPage()
        }
    }

    private fun setupRecyclerView() {
        recyclerViewTransactionHistory.addItemDecoration(DividerItemDecoration(activity, 1), 0)
        recyclerViewTransactionHistory.setHasFixedSize(true)
        recyclerViewTransactionHistory.layoutManager = layoutManager
        recyclerViewTransactionHistory.itemAnimator = DefaultItemAnimator()
        recyclerViewTransactionHistory.adapter = adapter
    }


    override fun showEmptyView() {
        tvHistoryLabel.text = getString(R.string.no_statement_label)
        btnRetryHistory.hide()
    }

    /**
     * Passes the citizen, account and dropdown ids from the card model, plus this fragment's tab
     * index, to the presenter.
     */
    override fun requestNextPage() {
        cardInfo?.let {
            presenter.loadTransactions(it.citizenId, it.acctId, it.dropdownId, tabPosition)
        }
    }

    override fun setViewState(viewState: Int) {
        // viewState is used directly as the switcher's child index, so it must be a valid child
        // position in the layout.
        historySwitcher.displayedChild = viewState
    }

    override fun showErrorView() {
        btnRetryHistory.show()
    }

    override fun setLoading(isLoading: Boolean) {
        swipeLayout.isEnabled = isLoading
    }

    /**
     * The switcher is hidden in every case, but the indicator is only switched on when it is not
     * already running, for example after the user's own swipe.
     */
    fun showProgress() {
        historySwitcher.hide()
        if (swipeLayout.isRefreshing) return
        swipeLayout.setRefreshing(true)
    }

    override fun dismissProgress() {
        // setRefreshing(false) runs only when jr() is true; historySwitcher.show() runs either way.
        if (swipeLayout.isRefreshing) {
            swipeLayout.setRefreshing(false)
        }
        historySwitcher.show()
    }

    override fun showTransactions(transactionListItem: ArrayList<TransactionHistoryModel>) {
        adapter.updateTransactions(transactionListItem)

    }

    /**
     * With another page available, the adapter gets a callback whose press asks the presenter for
     * more rows; otherwise the callback is cleared so the list cannot trigger further loads.
     */
    override fun setPaginated(hasNextPage: Boolean) {
        if (hasNextPage) {
            adapter.setCallback(object : PinDeleteListener {
                override fun onDeletePressed() {
                    presenter.loadMore()
                }
            })
        } else {
            adapter.clearCallback()
        }
    }

    // True once the visible items reach within five items of the end of the list.
    override fun hasMorePages(): Boolean {
        // Example: 10 visible children, first visible position 25 and 40 items gives 25 + 10 = 35,
        // which is at least 40 − 5, so the result is true.
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val fromBeginningItemCount = layoutManager.findFirstVisibleItemPosition()
        return visibleItemCount + fromBeginningItemCount >= totalItemCount - 5
    }

    override fun getTransactionType(): String = getString(R.string.gwallet_history_item_heading)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
