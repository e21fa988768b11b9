/*
 * Links each card view type to the layout and holder it creates. MyCardsAdapter reports an ordinal
 * as the view type and maps it back with values()[i], so the order of the constants is part of
 * that contract.
 */
package android.app

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valdenia.customer.qr.R

enum class CardViewType {

    NULL_CARD {
        override fun createHolder(context: Context, group: ViewGroup?): BaseCardViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(context).inflate(R.layout.mcc_item_list_show_detail, group, false)
            return NullCardViewHolder(view)
        }
    },
    HAVE_CARD {
        override fun createHolder(context: Context, group: ViewGroup?): BaseCardViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.mcc_item_list_card, group, false)
            return CardViewHolder(view)
        }
    };

    abstract fun createHolder(context: Context, group: ViewGroup?): BaseCardViewHolder

}
