/*
 * A view supplying a result stream and success or error callbacks, with a loading presenter.
 */
package android.app

import io.reactivex.Observable

interface Loading {

    interface LoadingView : AppView {
        fun onSuccess()


        fun onError()

        fun getResult(): Observable<Int>
    }

    interface Presenter {
        fun loadData()

    }
}
