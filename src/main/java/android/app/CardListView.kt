/*
 * Declares the view callback that receives the chosen card selection and card item.
 */
package android.app

interface CardListView : AppView {
    fun submitConfirmation(alias: CardSelection, card: MyCardItemModel)
}
