/*
 * Screen callbacks for the OTP steps, reference display, add-account errors and saved accounts.
 */
package android.app

interface AddBankAccountView : AppView {
    fun showOtpScreen()
    fun showOtpError()
    fun showAccountAdded()
    fun showAddAccountError()
    fun showReference(reference: String)
    fun showAccounts(accounts: java.util.ArrayList<SourceOfFundModel>)
}
