/*
 * Pairs a presenter that subscribes with balance and submit data with a view that registers a
 * class using that data.
 */
package android.app

interface PresenterContract {

    interface Presenter : DialogOpener<PresenterView> {

        fun subscribe(balanceInfo: BalanceInfo, submitResponse: SubmitResponse)

    }

    interface PresenterView : AppView {

        fun <T> register(clazz: Class<T>, balanceInfo: BalanceInfo, submitResponse: SubmitResponse)

    }

}
