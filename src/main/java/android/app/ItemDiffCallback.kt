/*
 * Tells DiffUtil how to compare cardless amounts: the amount identifies an item, and its contents
 * change only when the amount or the active flag differs.
 */
package android.app

import android.support.v7.util.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<CardlessAmountModel>() {
    override fun areItemsTheSame(
        oldItem: CardlessAmountModel,
        newItem: CardlessAmountModel
    ): Boolean {
        return oldItem.amount == newItem.amount
    }

    override fun areContentsTheSame(
        oldItem: CardlessAmountModel,
        newItem: CardlessAmountModel
    ): Boolean {
        return oldItem.amount == newItem.amount && oldItem.active == newItem.active
    }
}
