package android.app

class LoadingPresenterImpl(private val view: Loading.LoadingView) : Loading.Presenter {

    private val disposables = ezd()
    override fun loadData() {
        // loadData may run repeatedly. The container is cleared before each new subscription and
        // again once the stream terminates, on success or error.
        disposables.clear()
        val disposable = view.result
                .doAfterTerminate { disposables.clear() }
                .subscribe({
                    view.onSuccess()
                }, {
                    view.onError()
                })

        disposables.byte_(disposable)
    }
}
