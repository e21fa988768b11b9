/*
 * Splash route to terms, carrying the response to show.
 */
package android.app

data class TermsDestination(val data: WalletTermConditionResponseModel) : SplashDestination() {
    override fun toString(): String {
        return "ToTermsAndConditionActivity(data=$data)"
    }
}
