/*
 * Builds a "label: value" line for a merchant field. For the known type codes the label comes from
 * string resources, and for any other key the raw key is shown.
 */
package android.app

import android.content.Context
import com.valdenia.customer.qr.R

object MerchantLabelFormatter {
    fun getMerchantLabel(context: Context, key: String?, value: String?): String {

        // Both values go through string templates, so a null key or value prints as "null": key
        // "99" with a null value gives "99: null".
        return when(key) {
            "10000" -> "${context.getString(R.string.gwallet_merchant_type_10000)}: $value"
            "10001" -> "${context.getString(R.string.gwallet_merchant_type_10001)}: $value"
            "10002" -> "${context.getString(R.string.gwallet_merchant_type_10002)}: $value"
            "10003" -> "${context.getString(R.string.gwallet_merchant_type_10003)}: $value"
            "10004" -> "${context.getString(R.string.gwallet_merchant_type_10004)}: $value"
            "10005" -> "${context.getString(R.string.gwallet_merchant_type_10005)}: $value"
            "10006" -> "${context.getString(R.string.gwallet_merchant_type_10006)}: $value"
            "10007" -> "${context.getString(R.string.gwallet_merchant_type_10007)}: $value"
            "20001" -> "${context.getString(R.string.gwallet_merchant_type_20001)}: $value"
            else -> "$key: $value"
        }
    }
}
