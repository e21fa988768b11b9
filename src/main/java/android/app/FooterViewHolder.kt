/*
 * Binds the list footer, which ignores its item and position: it sets the terms-and-conditions
 * text and underlines it.
 */
package android.app

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.valdenia.customer.qr.R

class FooterViewHolder(itemView: View) : LandingViewHolder(itemView) {

    override fun bind(item: LandingItem, position: Int) {
        itemView.findViewById<TextView>(R.id.tvTermAndCondition).setText(R.string.header_term)
        // OR-ing in the underline flag keeps every paint flag the view already had.
        itemView.findViewById<TextView>(R.id.tvTermAndCondition).paintFlags = itemView.findViewById<TextView>(R.id.tvTermAndCondition)
            .paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
