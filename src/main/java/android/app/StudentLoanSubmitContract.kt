/*
 * Declares the contract between the student loan submit screen and its presenter: the presenter
 * computes displayed amounts and submits payments, and the view shows the confirmation or error.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface StudentLoanSubmitContract {

  interface View2 : AppView {

    fun showConfirmation(balanceInfo: BalanceInfo,submitResponse: SubmitResponse)

    fun showError(error: ServiceException)

    fun handleError(error: ServiceException) {}
  }

  interface Presenter : DialogOpener<View2> {

    fun getRemainingAmount(studentLoanAccount: StudentLoanAccount): String

    fun getNextDueAmount(studentLoanAccount: StudentLoanAccount): String

    fun loadAccount(balanceInfo: BalanceInfo)


  }
}
