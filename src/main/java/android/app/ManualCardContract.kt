/*
 * Display operations that a manual card-number entry screen exposes to its presenter.
 */
package android.app

interface ManualCardContract {
    interface View {
        fun clearError()

        fun onCancelled()

        fun enableConfirm()

        fun disableConfirm()

        fun showValid()

        fun showInvalid()
    }
}
