package android.app

interface ShareReceiptContract {
    interface ConfirmView: BaseView2 {
        fun showReceipt(receipt: ReceiptModel)
    }

    interface Presenter: AlertDialogs<ConfirmView> {
        /**
         * Builds a receipt from a submit result and product for showReceipt.
         */
        fun shareReceipt(submitResp: SubmitResponse, product: ProductInfo, transactionType: TransactionType)
        fun canShare(): Boolean
    }
}
