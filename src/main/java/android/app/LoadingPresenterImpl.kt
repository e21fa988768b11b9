/*
 * Subscribes to the view's result stream, calling onSuccess for each emitted item and onError on
 * failure.
 */
package android.app

import io.reactivex.disposables.CompositeDisposable

class LoadingPresenterImpl(private val view: Loading.LoadingView) : Loading.Presenter {

    private val disposables = CompositeDisposable()
    override fun loadData() {
        // Clearing first disposes any earlier load, so only one subscription stays live.
        disposables.clear()
        val disposable = view.getResult()
                .doAfterTerminate { disposables.clear() }
                .subscribe({
                    view.onSuccess()
                }, {
                    view.onError()
                })

        disposables.add(disposable)
    }
}
