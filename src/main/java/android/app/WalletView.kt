/*
 * Declares the screen operations WalletPresenter calls: the has-wallet flag, no-wallet and add
 * screens, error display, and opening each wallet type by citizen id.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface WalletView : AppView {
    fun showNoWallet()
    fun showAddNetbank()
    fun showAddWelfare()
    fun showAddTourism()
    fun showStudentLoan()
    fun showError2(error: ServiceException)
    fun openTourismWallet(citizenId: String)
    fun setHasWallet(hasWallet: String)
    fun openNetbankWallet(citizenId: String)
    fun openWelfareWallet(citizenId: String)
}
