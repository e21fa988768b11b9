package android.app

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

class AccountViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {

    fun bindAccount(account: PaotangAccountModel) {
        // Null name or image leaves the recycled row's previous value in place.
        account.name?.let { itemView.findViewById<TextView>(ViewIds.accountName).setText(it) }
        account.image?.let { itemView.findViewById<ImageView>(ViewIds.imageAccount).setImageResource(it) }
        // The check is shown or hidden on every bind to follow isCheck.
        if (account.isCheck) {
            itemView.findViewById<ImageView>(ViewIds.imageCheck).show()
        } else {
            itemView.findViewById<ImageView>(ViewIds.imageCheck).hide()
        }
    }
}
