/*
 * Holds one product cell and shows a GroupingProductItem's icon and title in it.
 */
package android.app

import com.valdenia.customer.qr.R
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Set on each bind and read by the adapter's click handler; null when the item has no product.
     */
    var product: ProductInfo? = null
        private set

    fun bind(item: GroupingProductItem) {
        product = item.product
        // The image is set only when imgSrc is non-null.
        item.imgSrc?.also { img ->
            view.findViewById<ImageView>(R.id.imageView).setImageResource(img)
        }
        view.findViewById<TextView>(R.id.textView).apply {
            text = item.title
        }
    }
}
