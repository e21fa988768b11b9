/*
 * Declares the view that shows a student-loan info response or a service error.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface StudentLoanContract {
    interface View : AppView {
        fun showProfile(response: GetStudentLoanInfoResponseModel)

        fun showError(e: ServiceException)
    }

}
