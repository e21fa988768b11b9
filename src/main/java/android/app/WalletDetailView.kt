/*
 * Declares what WalletDetailPresenter drives: the detail and config after a load, and one balance
 * line per home type (account, card, tourism) with a string resource id. It also declares the
 * per-home image and username toggles used on error.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface WalletDetailView : BaseView {
    fun showWalletDetail(data: SourceOfFundData)

    fun setGWalletHomeConfig(config: GetGWalletHomeConfigResponseModel)

    fun setHasAccount(hasAccount: Boolean)

    fun displayImageAndUsernameNetbank(enable: Boolean = false)

    fun displayImageAndUsernameEmoney(enable: Boolean = false)

    fun displayImageAndUsernameTourism(enable: Boolean = false)

    fun showMoneyInAccount(accountNo: String, moneyIn: String, messZH: Int)

    fun showMoneyInCard(cardNo: String, moneyIn: String, cardType: String?, messZH: Int)

    fun showMoneyInTourism(cardNo: String, moneyIn: String, messZH: Int)

    fun showError(e: ServiceException)
}
