/*
 * Declares a biller-list view and a presenter that returns grouped products minus excluded codes.
 */
package android.app

import android.content.Context

interface BillerListContract {
    interface View2 : AppView

    interface Presenter : DialogOpener<View2> {
        fun getBillers(context: Context, billerType: TransactionType, vararg excepts: String) : List<GroupingProductInfo>
    }
}
