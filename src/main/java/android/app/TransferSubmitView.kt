package android.app

interface TransferSubmitView : BaseView2 {

    fun showSubmitError()

    /**
     * Called after loading is hidden, with both flags already applied to result.
     */
    fun showTransferSuccess(result: TransferResult2)

}
