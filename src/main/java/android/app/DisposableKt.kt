package android.app

/** Adds this disposable to [compositeDisposable] and returns it. **/
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable =
        apply { compositeDisposable.add(this) }
