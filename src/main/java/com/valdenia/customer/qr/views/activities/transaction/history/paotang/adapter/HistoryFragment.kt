/*
 * Shows one tab of an account's statement list, reading the account id and tab position from the
 * arguments that newInstance stores. onViewCreated builds the presenter, wires the swipe and retry
 * actions, sets up the list and starts the first refresh. After that the presenter drives the
 * screen through the AccountStatementView methods: it fills the adapter, switches the label
 * between the empty and error texts, turns load-more on or off, and asks hasMorePages whether the
 * user has scrolled near the end. The presenter is assigned only in onViewCreated, so no view
 * callback or refresh may run before it.
 */
package com.valdenia.customer.qr.views.activities.transaction.history.paotang.adapter

import android.app.AccountStatementPresenter
import android.app.AccountStatementView
import android.support.v7.widget.DividerItemDecoration
import android.app.PinDeleteListener
import android.support.v7.widget.DefaultItemAnimator
import android.app.AccountStatementModel
import android.app.StatementAdapter
import android.app.hide
import android.app.show
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseFragment

import kotlinx.android.synthetic.main.fragment_transaction_history.*

class HistoryFragment: BaseFragment(), AccountStatementView {

    override fun getScreenNameRes(): Int? = R.string.no_track
    // Created in onViewCreated, so using it any earlier throws because the lateinit property is
    // uninitialized.
    lateinit var historyFragmentPresenter: AccountStatementPresenter
    private var tabPosition: Int? = null
    private var accountId: String? = null
    // Kept as a field so hasMorePages can read scroll positions from the same manager the list
    // uses.
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(activity)
    private val adapter: StatementAdapter = StatementAdapter(arrayListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so a fragment created without
            // newInstance behaves as the first tab.
            tabPosition = it.getInt("HISTORY_TAB_POSITION")
            // Stays null if the key is absent, and requestNextPage then does nothing.
            accountId = it.getString("ACCOUNT_ID")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transaction_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        historyFragmentPresenter = AccountStatementPresenter(this)
        swipeLayout.setOnRefreshListener {
            historyFragmentPresenter.refresh()
        }
        // Retry goes through requestNextPage instead of refresh, so it also needs both arguments
        // to be present.
        btnRetryHistory.setOnClickListener {
            requestNextPage()
        }
        setupRecyclerView()

        // The refresh starts before showLoading, so the switcher is hidden and the spinner shown
        // right after the request begins.
        historyFragmentPresenter.refresh()
        showLoading()
    }

    override fun requestNextPage() {
        // Fetches only when both the account id and the tab position are non-null.
        accountId?.let { id ->
            tabPosition?.let { position ->
                historyFragmentPresenter.fetchStatement(id, position)
            }
        }
    }

    private fun setupRecyclerView() {
        // Index 0 puts this divider first among the list's item decorations.
        recyclerViewTransactionHistory.addItemDecoration(DividerItemDecoration(activity, 1), 0)
        recyclerViewTransactionHistory.setHasFixedSize(true)
        recyclerViewTransactionHistory.layoutManager = layoutManager
        recyclerViewTransactionHistory.itemAnimator = DefaultItemAnimator()
        recyclerViewTransactionHistory.adapter = adapter
    }

    override fun showStatements(transactionList: ArrayList<AccountStatementModel>) {
        // Replaces the whole list instead of appending, so the presenter must pass every row it
        // wants shown.
        adapter.replaceAll(transactionList)
        adapter.setAmountVisibility(View.VISIBLE)
    }

    override fun showEmptyView() {
        tvHistoryLabel.text = getString(R.string.no_statement_label)
        btnRetryHistory.hide()
    }

    override fun showErrorView() {
        tvHistoryLabel.text = getString(R.string.loading_error)
        btnRetryHistory.show()
    }

    override fun setPaginated(paginated: Boolean) {
        if (paginated) {
            // While pagination is on, the adapter's callback calls loadMore; the else branch
            // clears it so no further pages are requested.
            adapter.setCallback(object: PinDeleteListener {
                override fun onDeletePressed() {
                    historyFragmentPresenter.loadMore()
                }
            })
        } else {
            adapter.clearCallback()
        }
    }

    // True once the user is within five items of the end. For example, with 10 rows on screen, the
    // first visible at position 40 and 55 items in total, 10 + 40 = 50 >= 55 - 5, so the result is
    // true; with 60 items, 50 >= 55 is false.
    override fun hasMorePages(): Boolean {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
        return visibleItemCount + pastVisibleItems >= totalItemCount - 5
    }

    // Hides the content switcher and starts the refresh spinner; dismissProgress undoes both steps
    // in reverse.
    fun showLoading() {
        historySwitcher.hide()
        if (!swipeLayout.isRefreshing) {
            swipeLayout.isRefreshing = true
        }
    }

    override fun dismissProgress() {
        if (swipeLayout.isRefreshing) {
            swipeLayout.isRefreshing = false
        }
        historySwitcher.show()
    }

    override fun setLoading(loading: Boolean) {
        swipeLayout.isEnabled = loading
    }

    override fun setViewState(state: Int) {
        // The state is used directly as the child index of historySwitcher, so it must be a valid
        // index.
        historySwitcher.displayedChild = state
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Return new instance of HistoryFragment
         */
        fun newInstance(accountId: String, tabPosition: Int): HistoryFragment {
            val mFragment = HistoryFragment()
            val bundle = Bundle()
            bundle.putInt("HISTORY_TAB_POSITION", tabPosition)
            bundle.putString("ACCOUNT_ID", accountId)
            mFragment.arguments = bundle
            return mFragment
        }
    }
}
