/*
 * Backs a fixed twelve-cell PIN keypad. getItemViewType picks each cell's kind by position.
 * onCreateViewHolder inflates the matching layout and hands the holder its listener and button
 * flag. onBindViewHolder fills only number cells from keys. Listeners and config are read when
 * holders are created, so later setter calls reach only holders created afterwards.
 */
package android.app

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valdenia.customer.qr.R

internal class PinLockKeypadAdapter(private val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Indexed by position: 0 to 8 show 1 to 9, 9 holds FLAG_INT and 10 shows 0; position 11 is
     * delete and has no entry.
     */
    private val keys = intArrayOf(1, 2, 3, 4, 5, 6, 7,
            8, 9, FLAG_INT, 0)
    private var numberListener: PinSubmitListener? = null
    private var forgotPinListener: ForgotPinListener? = null
    private var deleteListener: PinPadListener? = null
    private var buttonConfig: CustomizationOptionsBundle? = null

    fun setButtonConfig(buttonConfig: CustomizationOptionsBundle?) {
        this.buttonConfig = buttonConfig
    }

    fun setNumberListener(numberListener: PinSubmitListener?) {
        this.numberListener = numberListener
    }

    fun setForgotPinListener(forgotPinListener: ForgotPinListener?) {
        this.forgotPinListener = forgotPinListener
    }

    fun setDeleteListener(deleteListener: PinPadListener?) {
        this.deleteListener = deleteListener
    }

    companion object {

        // value of the key left of zero
        private const val FLAG_INT = -1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(context)

        return when(viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.layout_number_item, parent, false)
                NumberViewHolder(view, numberListener)
            }
            1 -> {
                val view = inflater.inflate(R.layout.layout_delete_item, parent, false)
                // With no config, false is passed for the delete flag, and below for the
                // forgot-pin flag.
                val showDeleteButton = buttonConfig?.isShowDeleteButton ?: false
                DeleteViewHolder(view, showDeleteButton, deleteListener)
            }
            else-> {
                val view = inflater.inflate(R.layout.layout_forgotpin_item, parent, false)
                val showForgotPinButton = buttonConfig?.isShowForgotPinButton ?: false
                ForgotPinViewHolder(view, showForgotPinButton, forgotPinListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(holder.itemViewType) {
            0 -> {
                holder as NumberViewHolder

                // Number cells sit at positions 0 to 10, inside the eleven keys; position 9
                // reaches here only when isShowAsDecimal is on.
                val keyValue = keys[position]

                val showAsDecimal = buttonConfig?.isShowAsDecimal ?: false
                holder.bindNumber(keyValue, showAsDecimal)
            }
            // Delete and forgot-pin holders get all their state at creation, so binding only
            // casts.
            1 -> {
                holder as DeleteViewHolder
            }
            2 -> {
                holder as ForgotPinViewHolder
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return 12
    }

    override fun getItemViewType(position: Int): Int {

        // Position 11 gives 1 (delete). Position 9 gives 2 (forgot PIN) when the config is null or
        // isShowAsDecimal is false. All other positions give 0.
        return when {
            position == itemCount -1 -> {
                //put DELETE at the last position
                1
            }
            //forgot pin left of zero unless the decimal key is shown
            (position == itemCount-3) && !(buttonConfig?.isShowAsDecimal ?: false) -> {
                2
            }
            else-> {
                0
            }
        }
    }

}
