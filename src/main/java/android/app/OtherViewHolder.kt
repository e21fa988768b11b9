/*
 * Fills an OTHER row with an account's icon and name. The adapter uses this row for every position
 * when its list type is OTHER. Unlike the other two holders it never touches a check image, so its
 * layout needs only imageAccount and accountName.
 */
package android.app

import com.valdenia.customer.qr.R
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class OtherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * There is no check mark. Null fields clear a recycled row's previous content.
     */
    fun bindAccount(account: PaotangAccountModel) {

        account.image?.let { itemView.findViewById<ImageView>(R.id.imageAccount).setImageResource(it) }
            ?: itemView.findViewById<ImageView>(R.id.imageAccount).setImageDrawable(null)
        account.name?.let { itemView.findViewById<TextView>(R.id.accountName).setText(it) }
            ?: itemView.findViewById<TextView>(R.id.accountName).setText("")
    }
}
