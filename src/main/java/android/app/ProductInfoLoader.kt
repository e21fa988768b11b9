/*
 * Loads product groupings and suggestions from JSON files in the app's assets and parses each one
 * with Gson against a type captured by a TypeToken. Every public getter reads and parses its file
 * again on each call; nothing is cached. findProductByCode merges the topup, payment and account
 * groupings and searches their flattened product lists. The welfare and tourism files are not part
 * of that search.
 */
package android.app

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object ProductInfoLoader {
    fun getGroupingAccount(context: Context): GroupingProductInfo = loadJson(context, "grouping_account.json", PRODUCT_INFO_TYPE)
    /**
     * Wraps the single account grouping in a one-element list.
     */
    fun getBankGroups(context: Context): List<GroupingProductInfo> = listOf(getGroupingAccount(context))
    fun getTopupProducts(context: Context): List<GroupingProductInfo> = loadJson(context, "grouping_topup.json", PRODUCT_INFO_LIST_TYPE)
    fun getPaymentProducts(context: Context): List<GroupingProductInfo> = loadJson(context, "grouping_payment.json", PRODUCT_INFO_LIST_TYPE)

    fun getWelfareTopupProducts(context: Context): List<GroupingProductInfo> = loadJson(context, "grouping_topup_welfare.json", PRODUCT_INFO_LIST_TYPE)
    fun getTourismTopupProducts(context: Context): List<GroupingProductInfo> = loadJson(context, "grouping_topup_tourism.json", PRODUCT_INFO_LIST_TYPE)
    fun getWelfarePaymentProducts(context: Context): List<GroupingProductInfo> = loadJson(context, "grouping_payment_welfare.json", PRODUCT_INFO_LIST_TYPE)
    fun getTourismPaymentProducts(context: Context): List<GroupingProductInfo> = loadJson(context, "grouping_payment_tourism.json", PRODUCT_INFO_LIST_TYPE)

    fun getSuggestions(context: Context): List<SuggestionModel> = loadJson(context, "suggestion.json", SUGGESTION_LIST_TYPE)

    fun findProductByCode(context: Context, code: String?): ProductInfo {
        // union returns a set, so groupings equal to each other across the two lists appear once;
        // groupings whose productInfo is null add no products.
        val products = (getTopupProducts(context).union(getPaymentProducts(context)) + getGroupingAccount(context))
            .flatMap { it.productInfo ?: arrayListOf() }

        // Returns the first product whose code equals code, so a null code matches a product with
        // a null code; if nothing matches, a fresh ProductInfo() is returned instead of null.
        return products.find { it.code == code } ?: ProductInfo()
    }

    /**
     * T is unchecked and must agree with type at the call site; a missing asset makes assets.open
     * throw an IOException.
     */
    private fun <T> loadJson(context: Context, fileName: String, type: Type): T {
        val json = readAssetText(context, fileName)
        return Gson().fromJson(json, type)
    }

    private fun readAssetText(context: Context, fileName: String): String {
        // use closes the reader even when readText throws.
        return context.assets.open(fileName)
            .bufferedReader()
            .use { it.readText() }
    }

    /**
     * Anonymous TypeToken subclasses keep the generic arguments at runtime, which erasure would
     * otherwise drop before Gson sees them.
     */
    private val PRODUCT_INFO_TYPE = object : TypeToken<GroupingProductInfo>() {}.type
    private val PRODUCT_INFO_LIST_TYPE = object : TypeToken<List<GroupingProductInfo>>() {}.type
    private val SUGGESTION_LIST_TYPE = object : TypeToken<List<SuggestionModel>>() {}.type
}
