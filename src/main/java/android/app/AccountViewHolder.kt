/*
 * Fills a plain account row from a PaotangAccountModel with its name text, icon and check mark.
 * AccountListAdapter calls bindAccount on every bind, including on recycled views, so each field
 * is written every time.
 */
package android.app

import com.valdenia.customer.qr.R
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

class AccountViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {

    fun bindAccount(account: PaotangAccountModel) {
        // Null name or image clears the recycled row's previous value.
        account.name?.let { itemView.findViewById<TextView>(R.id.accountName).setText(it) }
            ?: itemView.findViewById<TextView>(R.id.accountName).setText("")
        account.image?.let { itemView.findViewById<ImageView>(R.id.imageAccount).setImageResource(it) }
            ?: itemView.findViewById<ImageView>(R.id.imageAccount).setImageDrawable(null)
        // Either show or hide runs on each bind, so the check image follows this account's isCheck
        // and never a recycled row's.
        if (account.isCheck) {
            itemView.findViewById<ImageView>(R.id.imageCheck).show()
        } else {
            itemView.findViewById<ImageView>(R.id.imageCheck).hide()
        }
    }
}
