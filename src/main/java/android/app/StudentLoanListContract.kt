/*
 * Declares the statement list screen contract. The view shows a title, statements, paired status
 * toggles and an error, and the presenter reacts to a selected card.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface StudentLoanListContract {
    interface View2 : BaseView {
        fun showTitle(titleStringResId: Int)
        fun showStatements(statements: ArrayList<LoanAcctStatement>)
        fun hideGraduateStatus()
        fun showGraduateStatus()
        fun hideNotGraduateStatus()
        fun showNotGraduateStatus()
        /**
         * The default null lets callers show the error without passing an exception.
         */
        fun showError(exception: ServiceException? = null)
    }

    interface Presenter {
        fun onCardSelected(card: StudentLoanAccount?)
    }
}
