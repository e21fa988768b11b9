/*
 * Adds transfer submission to card list views, for a card alone or a card with a selection.
 */
package android.app

interface TransferView : CardListView {
    fun submitTransfer(card: MyCardItemModel)
    fun submitTransferWithModel(card: MyCardItemModel, alias: CardSelection)
}
