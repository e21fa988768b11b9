/*
 * Shows grouped products in a grid: each group becomes an optional header row followed by one cell
 * per product, all held in one flat list of GroupingProductItem. setItems and addSection append to
 * that list, clicks on product cells go to the ProductSelectionListener, and createLayoutManager
 * builds a grid where header rows span the full width.
 */
package android.app

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import com.valdenia.customer.qr.R

class ProductListAdapter(
    private val context: Context,
    private val itemsPerRow: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: ProductSelectionListener? = null

    private val items = mutableListOf<GroupingProductItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Any view type other than header inflates a product cell.
        val viewHolder = when (viewType) {
            ITEM_TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.product_list_header_item, parent, false)
                TitleViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.product_list_item, parent, false)
                ItemViewHolder(view)
            }
        }
        return viewHolder
    }

    /**
     * Ids equal positions, not product identity.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> {
                // The spacer is hidden only for a header at position 0, so the list does not start
                // with a gap.
                holder.view.findViewById<Space>(R.id.sectionSpace).visibility = if (position == 0) View.GONE else View.VISIBLE
                holder.bindTitle(items[position])
            }
            is ItemViewHolder -> {
                holder.bind(items[position])
                // The listener is read at click time, so one set after binding still works; cells
                // with a null product ignore clicks.
                holder.view.setOnClickListener {
                    holder.product?.also {
                        listener?.onProductSelected(it)
                    }
                }
            }
        }
    }

    fun setItems(items: List<GroupingProductInfo>) {
        // Appends rather than replaces: calling setItems twice shows both lists one after the
        // other.
        this.items.addAll(flattenSections(items))
        notifyDataSetChanged()
    }

    fun addSection(item: GroupingProductInfo) {
        // Adds only product cells, never a header row, whatever the group's type.
        this.items.addAll(toItems(item.productInfo))
        notifyDataSetChanged()
    }

    private fun flattenSections(productGroups: List<GroupingProductInfo>): List<GroupingProductItem> {
        val flattenItems = mutableListOf<GroupingProductItem>()
        productGroups.forEach { group ->
            if (group.type.isNotNullOrEmpty()) {
                // The header title is the localized string looked up by the group's type text.
                flattenItems.add(GroupingProductItem(ITEM_TYPE_HEADER, ResourceUtils.getLocalizedString(context, group.type.toString())))
            }
            flattenItems.addAll(toItems(group.productInfo))
        }
        return flattenItems
    }

    private fun toItems(products: List<ProductInfo>?): List<GroupingProductItem> {
        // A null product list yields an empty list, so the group adds no cells.
        return products?.map {
            GroupingProductItem(
                    itemType = ITEM_TYPE_SUB_ITEM,
                    title = ResourceUtils.getLocalizedString(context, it.abbreviation.toString()),
                    imgSrc = ResourceUtils.getIconResOrDefault(context, it.abbreviation.toString()),
                    product = it
            )
        }
                ?: mutableListOf()
    }

    fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, itemsPerRow).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Example: with itemsPerRow 3 a header takes all 3 spans and each product cell
                // takes 1, so products fill rows of three below it.
                override fun getSpanSize(pos: Int): Int = if (getItemViewType(pos) == ITEM_TYPE_HEADER) itemsPerRow else 1
            }
        }
    }

    fun setListener(listener: ProductSelectionListener) {
        this.listener = listener
    }

    companion object {
        private const val ITEM_TYPE_SUB_ITEM = 2
        private const val ITEM_TYPE_HEADER = 1
    }
}
