/*
 * Fills a G_WALLET row from a PaotangAccountModel with its name, icon and check mark; the adapter
 * uses this row for TO_TOURISM accounts. The logic matches AccountViewHolder and only the inflated
 * layout differs, so that layout must contain the same view ids.
 */
package android.app

import com.valdenia.customer.qr.R
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class GWalletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindAccount(account: PaotangAccountModel) {
        // Name and image are cleared when null, so a recycled row never keeps its old values.
        account.name?.let { itemView.findViewById<TextView>(R.id.accountName).setText(it) }
            ?: itemView.findViewById<TextView>(R.id.accountName).setText("")
        account.image?.let { itemView.findViewById<ImageView>(R.id.imageAccount).setImageResource(it) }
            ?: itemView.findViewById<ImageView>(R.id.imageAccount).setImageDrawable(null)

        // Either show or hide runs on each bind, so the check image follows the isCheck of the
        // account now shown.
        if (account.isCheck) {
            itemView.findViewById<ImageView>(R.id.imageCheck).show()
        } else {
            itemView.findViewById<ImageView>(R.id.imageCheck).hide()
        }
    }
}
