/*
 * Declares the callbacks a student loan card screen offers for cards, status, QR and error views.
 * It also declares the presenter entry point, which takes a loaded card that may be null.
 */
package android.app

interface StudentLoanCardContract {
    interface View2 : BaseView {
        fun showCards()
        fun hideCards()
        fun showError()
        fun showNotGraduate(showStatus: Boolean)
        fun showGraduateCard(card: StudentLoanAccount)
        fun showNotGraduateCard(card: StudentLoanAccount)
        fun hideStatus()
        fun hideQr()
    }

    interface Presenter {
        fun onCardLoaded(card: StudentLoanAccount?)
    }
}
