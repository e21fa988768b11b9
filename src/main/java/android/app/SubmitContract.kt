/*
 * Pairs a submit screen with its presenter: the presenter takes an amount or a profile and reports
 * back through the view's message, error and onSubmit callbacks.
 */
package android.app

import com.valdenia.customer.qr.service.ServiceException

interface SubmitContract {

    interface View : AppView {

        /**
         * The empty default lets a view ignore submit errors.
         */
        fun showSubmitError(error: ServiceException) {}

        fun showMessage(msg: Int)

        fun onError(error: ServiceException) {
            /*default Implementation*/
        }

        fun onSubmit(model: BalanceInfo, result: SubmitResponse)
    }

    interface Presenter : DialogOpener<View> {

        fun submitAmount(amount: String, profile: BalanceInfo)

        fun submit(profile: BalanceInfo)

    }
}
