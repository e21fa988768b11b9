package android.app

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class GWalletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindAccount(account: PaotangAccountModel) {
        // Name and image are set only when non-null, so a recycled row keeps its old values
        // otherwise.
        account.name?.let { itemView.findViewById<TextView>(ViewIds.accountName).setText(it) }
        account.image?.let { itemView.findViewById<ImageView>(ViewIds.imageAccount).setImageResource(it) }

        // The check mark is reset on every bind, so recycled rows never keep a stale mark.
        if (account.isCheck) {
            itemView.findViewById<ImageView>(ViewIds.imageCheck).show()
        } else {
            itemView.findViewById<ImageView>(ViewIds.imageCheck).hide()
        }
    }
}
