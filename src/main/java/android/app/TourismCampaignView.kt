/*
 * Screen callbacks, beyond the base AppView, that the tourism campaign OTP presenter calls.
 */
package android.app

interface TourismCampaignView : AppView {

    fun clearOtpFields()

    fun showVerifySuccess()

    fun navigateToRegister()

    fun showReferenceNo(refNo : String)

}
