/*
 * Shows one tab's transaction history for a welfare card in a pull-to-refresh list, delegating
 * loading to a CardDetailPresenter that reports back through the WelfareHistoryView callbacks
 * overridden here. The card model and tab index arrive as arguments in onCreate, and the presenter
 * and the list are wired up in onViewCreated. Swipe-to-refresh and the first load both call
 * clearTransactions, while the retry button calls reloadHistory, which passes the stored card and
 * tab to the presenter. The callbacks swap between the spinner, the history list, an
 * empty-statement label and a network error label with a retry button.
 */
package com.valdenia.customer.qr.views.activities.transaction.history.welfare.viewpager

import android.app.show
import android.app.hide
import android.app.Transaction
import android.app.WelfareTransactionHistoryModel
import android.app.WelfareHistoryView
import android.app.WelfareHistoryAdapter
import android.app.CardDetailPresenter
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseFragment

import kotlinx.android.synthetic.main.fragment_transaction_history.*

import java.util.ArrayList
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.DividerItemDecoration

class WelfareHistoryFragment : BaseFragment(), WelfareHistoryView {
  private var tabPosition = 0
  private var cardInfo: WelfareTransactionHistoryModel? = null
  private lateinit var welfareTransactionHistoryPresenter: CardDetailPresenter
  private var noTrackRes: Int? = R.string.no_track
  private val layoutManager = LinearLayoutManager(activity)
  private val adapter = WelfareHistoryAdapter(ArrayList<Transaction>())
  override fun getScreenNameRes(): Int? = noTrackRes

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments are optional, so without them the fragment keeps tab 0 and a null card, and that
    // null is passed on to requestCardDetail.
    arguments?.run {
      tabPosition = getInt("HISTORY_TAB_POSITION")
      cardInfo = getParcelable("EXTRA_CARD_INFO")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_transaction_history, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The presenter is created here rather than in onCreate, so any callback it makes already
    // finds the synthetic views inflated.
    welfareTransactionHistoryPresenter = CardDetailPresenter(this)
    swipeLayout.setOnRefreshListener { welfareTransactionHistoryPresenter.clearTransactions() }
    btnRetryHistory.setOnClickListener { reloadHistory() }
    setupRecyclerView()
    // The first load uses the same call as swipe-to-refresh, and showLoading then hides the
    // switcher and starts the spinner until dismissProgress.
    welfareTransactionHistoryPresenter.clearTransactions()
    showLoading()
  }

  private fun setupRecyclerView() {
    // Orientation 1 is the vertical constant of DividerItemDecoration, so a line is drawn between
    // the rows.
    val divider = DividerItemDecoration(activity, 1)
    // Index 0 puts the divider first in the decoration order.
    recyclerViewTransactionHistory.addItemDecoration(divider, 0)
    // Declares that changes to the adapter's contents do not change the RecyclerView's own size.
    recyclerViewTransactionHistory.setHasFixedSize(true)
    recyclerViewTransactionHistory.setLayoutManager(layoutManager)
    recyclerViewTransactionHistory.itemAnimator = DefaultItemAnimator()
    recyclerViewTransactionHistory.adapter = adapter
  }

  override fun showTransactions(transactionListItem: ArrayList<Transaction>) {
    adapter.updateTransactions(transactionListItem)
  }

  fun showLoading() {
    historySwitcher.hide()
    // Turns the spinner on only when it is off, so a refresh the user started by swiping is left
    // running.
    if (!swipeLayout.isRefreshing) {
      swipeLayout.setRefreshing(true)
    }
  }

  override fun dismissProgress() {
    if (swipeLayout.isRefreshing) {
      swipeLayout.setRefreshing(false)
    }
    historySwitcher.show()
  }

  override fun showNoStatementLabel() {
    tvHistoryLabel.text = getString(R.string.no_statement_label)
    btnRetryHistory.hide()
  }

  override fun setSwipeEnabled(enabled: Boolean) {
    swipeLayout.isEnabled = enabled
  }

  override fun reloadHistory() {
    welfareTransactionHistoryPresenter.requestCardDetail(cardInfo, tabPosition)
  }

  override fun showTabPosition(position: Int) {
    // The position selects the child view by index, so 0 shows the switcher's first child.
    historySwitcher.displayedChild = position
  }

  override fun showNetworkError() {
    tvHistoryLabel.text = getString(R.string.loading_error)
    btnRetryHistory.show()
  }

  companion object {
    /**
     * The bundle keys must match the ones read in onCreate, otherwise the fragment falls back to
     * tab 0 and a null card.
     */
    fun newInstance(welfareHistoryModel: WelfareTransactionHistoryModel, tabPosition: Int): WelfareHistoryFragment {
      val fragment = WelfareHistoryFragment()
      val bundle = Bundle()
      bundle.putInt("HISTORY_TAB_POSITION", tabPosition)
      bundle.putParcelable("EXTRA_CARD_INFO", welfareHistoryModel)
      fragment.arguments = bundle
      return fragment
    }
  }
}
