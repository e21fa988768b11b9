package android.app

interface Loading {

    /**
     * LoadingPresenterImpl subscribes to result and reports back through onSuccess or onError.
     */
    interface LoadingView : AppView {
        fun onSuccess()


        fun onError()

        val result: eyn<Int>
    }

    interface Presenter {
        fun loadData()

    }
}
