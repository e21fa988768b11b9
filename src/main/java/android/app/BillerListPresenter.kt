/*
 * Returns the biller groups of a transaction type, in the session's default language, with
 * excluded product codes removed from each group.
 */
package android.app

import android.content.Context

class BillerListPresenter(view: BillerListContract.View2) : BaseDialogPresenter<BillerListContract.View2>(view), BillerListContract.Presenter {
    override fun getBillers(context: Context, billerType: TransactionType, vararg excepts: String): List<GroupingProductInfo> {
        val list = billerType.getAccountItems(context, AppSession.getDefaultLanguage())
        // Groups with null productInfo are skipped, and groups left empty are still returned.
        list.forEach { group ->
            group.productInfo?.removeAll { product ->
                excepts.contains(product.code)
            }
        }
        return list
    }
}
