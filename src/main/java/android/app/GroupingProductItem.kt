/*
 * Describes a Gson-mapped row with an integer item type, a title, and an optional image resource
 * and product.
 */
package android.app

import com.google.gson.annotations.SerializedName

data class GroupingProductItem (
    @SerializedName("itemType")
    val itemType: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("imgSrc")
    val imgSrc: Int? = null,
    @SerializedName("product")
    val product: ProductInfo? = null
)
