/*
 * Feeds a RecyclerView with account rows, or with a single placeholder row when the list is empty,
 * and reports a tapped account to SelectAccountView. getItemCount and getItemViewType both test
 * whether acctList is empty, so an empty list yields one position of the empty type, which
 * onBindViewHolder leaves unbound. The adapter holds acctList itself, and updateAccounts replaces
 * its contents in place and then refreshes every row.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdenia.customer.qr.R

class SelectAccountAdapter(private val acctList: ArrayList<AccountModel>, private val view: SelectAccountView): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val emptyViewType = 0
    private val itemViewType = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == emptyViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.select_account_detail, parent, false)
            EmptyViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.select_account_detail, parent, false)
            SelectAccountViewHolder(view)
        }
    }

    /**
     * The type depends only on whether the list is empty, never on the position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (acctList.isEmpty()) {
            emptyViewType
        } else {
            itemViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SelectAccountViewHolder){
            val account = acctList[position]
            holder.bindAccount(account)
            holder.itemView.setOnClickListener {
                // Each value falls back on its own: accountName, else the language-specific
                // display name; accountNoDisplay, else acctNo.
                val acctName = account.accountName?:localizedAccountName(account)
                val acctNum = account.accountNoDisplay?:account.acctNo
                view.onAccountSelected(acctName, acctNum, account.mobileNo)
            }
        }
    }


    /**
     * An empty list reports 1 rather than 0, so that the placeholder row is laid out.
     */
    override fun getItemCount(): Int {
        return if (acctList.isEmpty())
            1
        else
            acctList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun updateAccounts(newList: ArrayList<AccountModel>) {
        acctList.clear()
        acctList.addAll(newList)
        notifyDataSetChanged()
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)


    /**
     * "th" picks acctDisplayTH, and any other language value picks acctDisplayEN.
     */
    private fun localizedAccountName(acct: AccountModel?): String? {
        return when(AppSession.getDefaultLanguage()){
            "th" -> acct?.acctDisplayTH
            else -> acct?.acctDisplayEN
        }
    }

}
