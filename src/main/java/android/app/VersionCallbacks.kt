/*
 * Nested callback contracts: a dialog that confirms an optional amount, and a view given payment
 * receipts.
 */
package android.app

interface VersionCallbacks {
    interface DialogCallback : DialogOpener<WelfareCallback> {
        var processing: Boolean
        fun confirm(amount: Float?)
        fun buildTransferSource(): FromData
    }

    interface WelfareCallback : AppView {
        fun onUpdate(receipt: PaymentReceipt)
    }
}
