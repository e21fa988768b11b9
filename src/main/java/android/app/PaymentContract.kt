package android.app

interface PaymentContract {

    interface Presenter : DialogOpener<PaymentView> {
        /**
         * The amount is passed as text, not as a number.
         */
        fun requestPayment(amount: String, prcId: String, paymentType: TransferType)
    }

    interface PaymentView : AppView {
        fun onPaymentUpdated()
    }
}
