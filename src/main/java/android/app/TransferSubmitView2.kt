package android.app

interface TransferSubmitView2 : BaseView2 {
    /**
     * The model's abv comes from the submit response.
     */
    fun showTransferResult(model: TransferBankConfirmResponseModel)
}
