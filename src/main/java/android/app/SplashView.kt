/*
 * Screen contract the splash presenter drives: progress, errors and which screen opens next.
 */
package android.app

interface SplashView : AppView {

    fun navigateToNext()

    fun hideProgress()

    fun hideError()

    fun showTermsAndConditions(data: WalletTermConditionResponseModel)

    fun openHome(userId: String)

    fun openLogin(sofFlag: String?)

    fun showProgress(messageId: Int)
}
