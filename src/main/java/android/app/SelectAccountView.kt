/*
 * Contract for screens that list accounts and receive the chosen account's name, number and phone.
 */
package android.app

interface SelectAccountView : AppView {

    fun showAccounts(accounts: ArrayList<AccountModel>, authMethod:String, identityNo: String?, identityType: String?)

    fun onAccountSelected(name: String?, account: String?, phone: String?)

}
