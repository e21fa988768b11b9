package android.app

interface TransferSubmitView2 : AppView {
    /**
     * The model's abv comes from the submit response.
     */
    fun showTransferResult(model: TransferBankConfirmResponseModel)
}
