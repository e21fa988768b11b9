/*
 * Callback that AccountListAdapter uses to report which account entry was tapped.
 */
package android.app

interface AccountClickListener {

    fun onAccountClick(account: PaotangAccountModel)
}
