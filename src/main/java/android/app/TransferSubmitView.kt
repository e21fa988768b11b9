/*
 * Receives either a confirmed transfer result or a failed submission.
 */
package android.app

interface TransferSubmitView : AppView {

    fun showSubmitError()

    fun showTransferSuccess(result: TransferConfirmModel)

}
