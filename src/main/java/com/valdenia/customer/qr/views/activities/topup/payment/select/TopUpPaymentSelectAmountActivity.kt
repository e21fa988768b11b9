/*
 * Lets the user pick a top-up amount from a selection dialog and passes the result of a submit on
 * to a confirm-payment step. The dialog reports each confirmed pick to this screen, which keeps
 * the item and its index and shows the formatted amount on the button. onResume re-selects the
 * stored index so the dialog matches the last choice. A submit result goes to the confirm-payment
 * presenter; register opens a given screen with both models as extras, and showMessage clears
 * loading, logs an error event and shows a dismissable dialog.
 */
package com.valdenia.customer.qr.views.activities.topup.payment.select

import android.app.AmountItem
import android.app.AmountSelectionDialog
import android.app.Analytics
import android.app.AppSession
import android.app.BalanceInfo
import android.app.ConfirmPaymentPresenter
import android.app.AmountFormatter
import android.app.PresenterContract
import android.app.SubmitContract
import android.app.SubmitPresenter
import android.app.SubmitResponse
import android.app.setupView
import android.app.WelfareMode
import android.os.Bundle
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import kotlinx.android.synthetic.main.activity_topup_select_amount.*

/**
 * Screen for selecting amount
 */
class TopUpPaymentSelectAmountActivity : TopUpPaymentBaseActivity(),
	AmountSelectionDialog.OnSelectionListener,
	SubmitContract.View,
	PresenterContract.PresenterView {

	override val paymentType: WelfareMode = WelfareMode.SUPPORT_WELFARE
	// The "TC" home picks the wallet title and any other home picks the biller title; the choice
	// is made once, when the activity is constructed.
	override val screenTitleResId: Int? = if (AppSession.getCurrentHome() == "TC") R.string.gwallet_billamt_screen else R.string.biller_amt_screen
	override var backButtonResId: Int? = R.string.bill_amt_back

	internal val submitPresenter: SubmitContract.Presenter by lazy { SubmitPresenter(this) }
	private val categoryIdPresenter: PresenterContract.Presenter by lazy { ConfirmPaymentPresenter(this) }
	// Holds an item with amount "0" until the dialog confirms a pick; only this class can reassign
	// it.
	var selectedAmount: AmountItem = AmountItem("0")
		private set
	// Created on first access and registers this activity as its listener, so confirmed picks
	// arrive in onSelectionConfirmed.
	internal val mDialog: AmountSelectionDialog by lazy {
		val dialog: AmountSelectionDialog = AmountSelectionDialog(this).also { it.setOnSelectionListener(this) }
		dialog
	}

	// Index of the last confirmed pick, 0 before any pick; it is reapplied to the dialog on each
	// resume.
	private var selectedIndex: Int = 0

	/**
	 * On Activity created set content view and setup views
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_topup_select_amount)
		setupView();
	}

	override fun onResume() {
		super.onResume()
		// If nothing has used the dialog yet, this call creates it.
		mDialog.selectItem(selectedIndex)
	}

	/**
	 * On amount list item selected
	 * @param item Data model of amount
	 */
	override fun onSelectionConfirmed(item: AmountItem, selectedIndex: Int) {
		this.selectedAmount = item;
		this.selectedIndex = selectedIndex
		val formattedAmount = AmountFormatter.formatRawDecimal(item.amount)
		// The formatted amount fills the baht placeholder, so the button shows the current choice.
		btnSelectTopupAmount.text = getString(R.string.baht_with_amount, formattedAmount)
	}

	override fun onSubmit(
		profile: BalanceInfo,
		resp: SubmitResponse
	) {
		categoryIdPresenter.subscribe(profile, resp)
	}

	override fun <T> register(
		clazz: Class<T>,
		profile: BalanceInfo,
		submitResp: SubmitResponse
	) {
		val intent = createIntent(clazz)
		intent.putExtra("EXTRA_MODEL", submitResp)
		intent.putExtra("EXTRA_BILLER_PROFILE", profile)
		startActivity(intent)
	}

	override fun showMessage(messageRes: Int) {
		hideLoadingView()
		Analytics.logEvent(R.string.event_error, messageRes)
		showDialog(
			R.string.DIALOG_DEFAULT_TITLE,
			messageRes,
			R.string.DIALOG_BTN_OK,
			{ it.dismiss() }
		)
	}
}
