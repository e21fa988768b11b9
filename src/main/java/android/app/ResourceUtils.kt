/*
 * Looks up colours, dimensions, strings and drawables in the app's package by resource id or by
 * name, turning misses into defaults.
 */
package android.app

import android.content.Context

import com.valdenia.customer.qr.R

import java.util.Locale

class ResourceUtils {
    companion object Code {
        // Callers reach the helpers as ResourceUtils.helper.x as well as ResourceUtils.x
        val helper: Code get() = this

        /**
         * Resolves attrRes as a colour resource and returns the colour int.
         */
        fun getAttributeValue(context: Context, attrRes: Int) =
            android.support.v4.content.ContextCompat.getColor(context, attrRes)

        fun getDimensionSize(context: Context, dimensionId: Int) =
            context.resources.getDimension(dimensionId)

        /**
         * The key is suffixed and lowercased before lookup, so "Foo" becomes foo_name and a null
         * key becomes null_name; a missing string yields an empty result.
         */
        fun getLocalizedString(context: Context, key: String?): String =
            "${key}_name"
                .lowercase(Locale.getDefault())
                .let { qualifiedName -> getStringByIdentifier(context, qualifiedName) }

        fun getIconResOrDefault(
            context: Context,
            name: String?,
            deafaultIconRes: Int = R.drawable.ic_default_biller
        ): Int {
            val primaryId = findDrawableId(context, name)
            return if (primaryId == 0) deafaultIconRes else primaryId
        }

        fun getWalletIcon(context: Context, name: String?): Int {
            val viaName = findDrawableId(context, name)
            return if (viaName == 0) R.drawable.ic_wallet else viaName
        }

        /**
         * getIdentifier returns 0 when no drawable named ic_ plus the lowercased name exists,
         * which both callers replace with their own default icon.
         */
        private fun findDrawableId(context: Context, name: String?) =
            context.resources.getIdentifier(
                "ic_$name".lowercase(Locale.getDefault()),
                "drawable",
                context.packageName
            )

        fun getStringByIdentifier(context: Context, identifier: String): String {
            val resId = context.resources.getIdentifier(identifier, "string", context.packageName)
            return if (resId != 0) {
                context.resources.getString(resId)
            } else ""
        }

        /**
         * Maps a biller code to a product through ProductInfoLoader and uses its abbreviation as
         * the icon name, falling back to the default biller icon.
         */
        fun getBillerLogoId(context: Context, code: String): Int {
            val product = lookupBiller(context, code)
            return getIconResOrDefault(context, product.abbreviation.toString())
        }

        private fun lookupBiller(context: Context, code: String): ProductInfo {
            return ProductInfoLoader.findProductByCode(context, code)
        }
    }
}
