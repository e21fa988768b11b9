/*
 * Adapter that shows a list of account menu entries as three kinds of row. getItemViewType picks
 * the kind for each row, and onCreateViewHolder turns that kind into a layout and a matching
 * holder. onBindViewHolder fills the holder from the same position and forwards row taps to the
 * AccountClickListener given at construction. The adapter keeps the passed ArrayList itself, so
 * any later change to that list needs the adapter notified.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdenia.customer.qr.R

/**
 * type applies to the whole list. OTHER forces every row to the OTHER kind, and any other value
 * lets each account choose between NORMAL and G_WALLET.
 */
class AccountListAdapter(private val accounts: ArrayList<PaotangAccountModel>, private val listener: AccountClickListener, private val type: AccountListType = AccountListType.NORMAL) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        if (type == AccountListType.OTHER) {
            return AccountListType.OTHER.ordinal
        } else {
            val account = accounts[position]
            // A TO_TOURISM account, such as the tourism entry built by NetbankMenuBuilder, gets
            // the G_WALLET row, and every other destination gets NORMAL.
            return if (account.type == AccountMenuDestination.TO_TOURISM) {
                AccountListType.G_WALLET.ordinal
            } else {
                AccountListType.NORMAL.ordinal
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            AccountListType.G_WALLET.ordinal -> {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.fragment_account_list_dialog_g_wallet_item, parent, false)
                GWalletViewHolder(itemView)
            }

            AccountListType.OTHER.ordinal -> {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.fragment_account_other_list_dialog_item, parent, false)
                OtherViewHolder(itemView)
            }

            else -> {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.fragment_account_list_dialog_item, parent, false)
                AccountViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder kind is bound the same way. The click lambda captures this bind's account,
        // so a recycled view reports the row it now shows.
        val account = accounts[position]

        if (holder is AccountViewHolder) {
            holder.bindAccount(account)
            holder.itemView.setOnClickListener { listener.onAccountClick(account) }
        } else if (holder is GWalletViewHolder) {
            holder.bindAccount(account)
            holder.itemView.setOnClickListener { listener.onAccountClick(account) }
        } else if (holder is OtherViewHolder) {
            holder.bindAccount(account)
            holder.itemView.setOnClickListener { listener.onAccountClick(account) }
        }
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    /**
     * Ids are only positions, so an account's id changes whenever the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
