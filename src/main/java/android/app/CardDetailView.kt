/*
 * Interface for a screen that shows a benefit list, with loading and empty states.
 */
package android.app

import java.util.ArrayList

interface CardDetailView : AppView {
    fun showLoading()
    fun hideLoading()
    fun showEmpty()
    fun showDetail(benefits: ArrayList<BenefitModel>, infoDate: String)
}
