/*
 * Shows the user's accounts as candidate sources of funds and passes the chosen one on to OTP
 * validation. onCreate builds the presenter, inflates the layout, sets up the action bar and list,
 * then reads the intent extras and asks the presenter for accounts by one of two lookups. The view
 * callback showAccounts copies each returned account with the mobile number attached, keeps the
 * source-of-fund type and bank code, and hands the list to the adapter. When the adapter reports a
 * pick through onAccountSelected, the activity starts ValidateOTPActivity with that account plus
 * the stored type and bank code.
 */
package com.valdenia.customer.qr.views.activities.sof.selectacct

import android.support.v7.widget.DefaultItemAnimator
import android.app.AccountLookupPresenter
import android.app.AccountModel
import android.app.SelectAccountAdapter
import android.app.SelectAccountView
import android.app.applyBackButton
import android.app.applyBackgroundColor
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.otp.validate.ValidateOTPActivity

import kotlinx.android.synthetic.main.activity_sof_selectacct.*

import org.jetbrains.anko.startActivity

class SourceOfFundSelectAcctActivity : BaseActivity(), SelectAccountView {
    // region Activity Lifecycle
    lateinit var presenter: AccountLookupPresenter
    /**
     * Set only in showAccounts and null until it runs, so onAccountSelected forwards whatever
     * value these two hold at that moment.
     */
    private var sourceOfFundType: String? = null
    private var sourceOfFundBankCode: String? = null
    private val titleResId = R.string.app_name
    override val titleRes: Int
        get() = titleResId
    private val subtitleResId = R.string.sof_select_acct_screen
    override val optionalTitleRes: Int?
        get() = subtitleResId

    /**
     * Starts with an empty list and this activity as its callback; as a property initializer it
     * exists before onCreate, so setupRecyclerView can attach it.
     */
    private val itemAdapter = SelectAccountAdapter(ArrayList(), this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before loadSelectionFromIntent, which calls into it.
        presenter = AccountLookupPresenter(this)
        setContentView(R.layout.activity_sof_selectacct)
        setupActionBar3()
        setupRecyclerView()
        // Runs last, after the adapter is attached, so accounts delivered to showAccounts go to a
        // list already on screen.
        loadSelectionFromIntent()
    }
    // endregion Activity Lifecycle

    // SELECT_TYPE 1 looks accounts up by net bank user, 2 by card number
    private fun loadSelectionFromIntent() {
        // With no extras, no loading view is shown and nothing is requested; missing strings
        // become empty strings and a missing SELECT_TYPE reads as 0.
        intent.extras?.let {
            showLoadingView(R.string.loading_text_validate)
            val selectType = it.getInt("SELECT_TYPE")
            val userName = it.getString("USERNAME") ?: ""
            val custCif = it.getString("CUST_CIF") ?: ""
            val mobileNo = it.getString("MOBILE_NO") ?: ""
            val accountCard = it.getString("ACCOUNT_CARD") ?: ""
            // A type other than 1 or 2 matches no branch, so the loading view shown above is left
            // up and no request is made.
            when (selectType) {
                1 -> presenter.getAccountsByNetBank(userName, custCif, mobileNo)
                2 -> presenter.getAccountsByCard(accountCard, mobileNo)
            }
        }
    }

    private fun setupActionBar3() {
        supportActionBar?.apply {
            applyBackButton()
            applyBackgroundColor(this@SourceOfFundSelectAcctActivity, R.color.colorBackgroundGray)
            setDisplayShowTitleEnabled(false)
        }
    }


    // region ViewCallback from Adapter
    override fun showAccounts(itemList: ArrayList<AccountModel>, mobileNo: String, sourceOfFundType: String?, sourceOfFundBankCode: String?) {
        // Each item is rebuilt field by field so every copy carries the mobileNo given here as its
        // last argument; three accounts give three new models with the same mobile number.
        val items: ArrayList<AccountModel> = arrayListOf()
        // The result of map is discarded; it is used only to add to items.
        itemList.map { item ->
            items.add(AccountModel(
                    item.ledgerBalAmt,
                    item.accountName,
                    item.accountGroup,
                    item.accountGroupDesc,
                    item.availBal,
                    item.branchName,
                    item.overDraftLimit,
                    item.availBalDisplay,
                    item.accountNo,
                    item.branchNo,
                    item.ledgerBalAmtDisplay,
                    item.accountNoDisplay,
                    item.acctBranch,
                    item.acctNo,
                    item.acctType,
                    item.acctCategory,
                    item.acctBalance,
                    item.acctDisplayTH,
                    item.acctDisplayEN,
                    mobileNo
            ))
        }

        this.sourceOfFundType = sourceOfFundType
        this.sourceOfFundBankCode = sourceOfFundBankCode

        itemAdapter.updateAccounts(items)
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(applicationContext)

        recyclerViewSelectAcct.setHasFixedSize(true)
        with(recyclerViewSelectAcct) {
            this.layoutManager = layoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = itemAdapter
        }
    }

    override fun onAccountSelected(accountName: String?, accountNo: String?, mobileNo: String?) {
        // The type and bank code come from the last showAccounts call, while name, number and
        // mobile come from the adapter's arguments.
        startActivity<ValidateOTPActivity>(
                "ACCOUNT_NAME" to accountName,
                "ACCOUNT_NO" to accountNo,
                "MOBILE_NO" to mobileNo,
                "SOURCE_OF_FUND_TYPE" to sourceOfFundType,
                "SOURCE_OF_FUND_BANK_CODE" to sourceOfFundBankCode
        )
    }
    // endregion ViewCallback from Adapter

    companion object
}
