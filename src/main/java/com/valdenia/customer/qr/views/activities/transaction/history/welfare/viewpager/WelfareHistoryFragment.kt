package com.valdenia.customer.qr.views.activities.transaction.history.welfare.viewpager

import android.app.cd
import android.app.cf
import android.app.duw
import android.app.dux
import android.app.eoi
import android.app.eok
import android.app.eon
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

import java.util.ArrayList

class WelfareHistoryFragment : BaseFragment(), eoi {
  private var tabPosition = 0
  private var cardInfo: dux? = null
  private lateinit var welfareTransactionHistoryPresenter: eon
  private var noTrackRes: Int? = R.string.no_track
  private val layoutManager = LinearLayoutManager(activity)
  private val adapter = eok(ArrayList<duw>())
  override fun getScreenNameRes(): Int? = noTrackRes

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without arguments (not built through newInstance) tabPosition stays 0 and cardInfo stays
    // null.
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
    // Must be assigned before the refresh listener fires or the first load runs; reading a
    // lateinit property before assignment throws.
    welfareTransactionHistoryPresenter = eon(this)
    swipeLayout.setOnRefreshListener { welfareTransactionHistoryPresenter.aLp() }
    btnRetryHistory.setOnClickListener { aLm() }
    setupRecyclerView()
    welfareTransactionHistoryPresenter.aLp()
    // The first load starts in the view-created step, so the loading state shows on first display
    // without a swipe.
    showLoading()
  }

  private fun setupRecyclerView() {
    val divider = pf(activity, 1)
    recyclerViewTransactionHistory.addItemDecoration(divider, 0)
    recyclerViewTransactionHistory.setHasFixedSize(true)
    recyclerViewTransactionHistory.setLayoutManager(layoutManager)
    recyclerViewTransactionHistory.itemAnimator = pe()
    recyclerViewTransactionHistory.adapter = adapter
  }

  override fun case_(transactionListItem: ArrayList<duw>) {
    adapter.break__2(transactionListItem)
  }

  fun showLoading() {
    historySwitcher.cf()
    if (!swipeLayout.jr()) {
      swipeLayout.setRefreshing(true)
    }
  }

  override fun aBb() {
    if (swipeLayout.jr()) {
      swipeLayout.setRefreshing(false)
    }
    historySwitcher.cd()
  }

  override fun aLd() {
    tvHistoryLabel.text = getString(R.string.no_statement_label)
    btnRetryHistory.cf()
  }

  override fun bS(enabled: Boolean) {
    swipeLayout.isEnabled = enabled
  }

  /**
   * Reloads with the card and tab read from the arguments; cardInfo may be null here.
   */
  override fun aLm() {
    welfareTransactionHistoryPresenter.if__2(cardInfo, tabPosition)
  }

  override fun mb(position: Int) {
    historySwitcher.displayedChild = position
  }

  override fun aLe() {
    tvHistoryLabel.text = getString(R.string.loading_error)
    btnRetryHistory.cd()
  }

  companion object {
    /**
     * Keys must match those read in onCreate, or the fragment falls back to tab 0 and no card.
     */
    fun newInstance(welfareHistoryModel: dux, tabPosition: Int): WelfareHistoryFragment {
      val fragment = WelfareHistoryFragment()
      val bundle = Bundle()
      bundle.putInt("HISTORY_TAB_POSITION", tabPosition)
      bundle.putParcelable("EXTRA_CARD_INFO", welfareHistoryModel)
      fragment.arguments = bundle
      return fragment
    }
  }
}
