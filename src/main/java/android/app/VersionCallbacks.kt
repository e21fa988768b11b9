package android.app

interface VersionCallbacks {
    interface DialogCallback : DialogOpener

    /**
     * Welfare screens receive the payment receipt through onUpdate.
     */
    interface WelfareCallback : AppView {
        fun onUpdate(receipt: PaymentReceipt)
    }
}
