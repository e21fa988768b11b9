/*
 * Callbacks through which LandingPresenter gives the landing screen its rows or an error.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface LandingView : AppView{

    fun showError(throwable: ServiceException)
    fun showCurrencyList(list: ArrayList<LandingItem>)
}
