/*
 * Declares the view and presenter roles of a reference-input screen that saves, validates and
 * submits a BalanceInfo.
 */
package android.app

interface ReferenceContract {
    interface View2 : AppView {
        fun showError()
        fun showProgress()
        fun hideProgress()
        fun showSuccess()
    }

    interface Presenter : DialogOpener<View2> {
        fun saveInput(input: BalanceInfo)
        fun validateInput(input: String?): Boolean
        fun submitInput(input: BalanceInfo)
    }
}
