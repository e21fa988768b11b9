/*
 * Lists the user's cards, choosing a holder through the CardViewType ordinals. An empty list still
 * yields one NULL_CARD row, bound with a blank model. Clicks go to the listener that setListener
 * stores.
 */
package android.app

import android.view.ViewGroup
import android.support.v7.widget.RecyclerView
import com.valdenia.customer.qr.views.activities.mcc.mycard.MccMyCardsActivity

class MyCardsAdapter(private val itemList: ArrayList<MyCardItemModel>) : RecyclerView.Adapter<BaseCardViewHolder>() {

    private var listener: OnCardClickListener? = null

    override fun onBindViewHolder(holder: BaseCardViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder {
        return createHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty, so every row in a non-empty list is
        // HAVE_CARD.
        return if (itemList.isEmpty()) CardViewType.NULL_CARD.ordinal else CardViewType.HAVE_CARD.ordinal
    }

    // A single placeholder row is shown when there are no cards
    override fun getItemCount() = if(itemList.isEmpty()) 1 else itemList.size

    override fun getItemId(position: Int) = position.toLong()

    fun createHolder(parent: ViewGroup, i: Int) = CardViewType.values()[i].createHolder(parent.context, parent)

    fun bindItem(holder: BaseCardViewHolder, position: Int) {
        val card = getCardAt(position)
        holder.bind(card, position)
        // The placeholder row is clickable too and reports the blank model at position 0.
        holder.itemView.setOnClickListener { listener?.onItemClick(card, position) }
    }

    /**
     * With an empty list, the single placeholder row at position 0 gets a blank MyCardItemModel.
     */
    private fun getCardAt(i: Int) = itemList.getOrNull(i) ?: MyCardItemModel()

    /**
     * The activity is stored as an OnCardClickListener, so MccMyCardsActivity must implement that
     * interface.
     */
    fun setListener(listener: MccMyCardsActivity) {
        this.listener = listener
    }

    /**
     * Replaces the whole list and redraws every row, so an empty result switches the adapter to
     * the placeholder row.
     */
    fun setCards(cardList: List<MyCardItemModel>) {
        itemList.clear()
        itemList.addAll(cardList)
        notifyDataSetChanged()
    }

    interface OnCardClickListener {
        fun onItemClick(card: MyCardItemModel, position: Int)
    }

}
