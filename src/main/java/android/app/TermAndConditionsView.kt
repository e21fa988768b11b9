/*
 * Screen callbacks for accepted terms, hiding the loader and showing the terms link.
 */
package android.app

interface TermAndConditionsView:AppView {
    fun showTermsAccepted()
    fun hideLoading()
    fun showTermsLink(link:String)
}
