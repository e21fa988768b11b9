/*
 * Drives a keypad grid with one item per KeypadButtonType constant, in declaration order. Because
 * the view type is the position, onCreateViewHolder builds whatever holder kind that constant
 * picks. onBindViewHolder then gives each holder kind its state: number holders get their
 * position, the delete holder gets its icon, visibility and click callbacks, and the forgot-PIN
 * holder gets the accent color. Each setter changes that state and calls notifyDataSetChanged, so
 * every button rebinds.
 */
package android.app

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.valdenia.customer.qr.R

internal class KeypadAdapter : RecyclerView.Adapter<ButtonHolder>() {

    private var numberClickListener: ((KeypadButtonType) -> Unit)? = null
    private var deleteClickListener: (() -> Unit)? = null
    private var deleteLongClickListener: (() -> Unit)? = null
    private var forgotPinClickListener: ((accentColor: Int) -> Unit)? = null
    private var accentColor: Int = 0

    private var isShowDeleteButton: Boolean = true
    private var deleteIconResId: Int = R.drawable.ic_backspace_login

    /**
     * Built on first use from values(), giving twelve entries: positions 0 to 8 are ONE to NINE,
     * then 9 is EXTRA, 10 is ZERO and 11 is DEL.
     */
    private val buttons: ArrayList<KeypadButtonType> by lazy {
        KeypadButtonType.values().toCollection(ArrayList<KeypadButtonType>())
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a recycled holder is only reused at the same
        // position.
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return buttons.size
    }

    // The view type equals the position, so it selects the button type
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ButtonHolder {
        // If a view type falls outside the list, it falls back to the EXTRA holder instead of
        // failing.
        val buttonType = buttons.getOrNull(position)
        return buttonType?.createHolder(parent) ?: KeypadButtonType.EXTRA.createHolder(parent)
    }

    override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
        when(holder){
            is NumberHolder -> {
                // Gets the adapter position, not the digit; for example ZERO binds with 10.
                holder.bind(position)
                holder.setOnNumberClickListener(numberClickListener)
            }
            is DeleteIconHolder -> {
                holder.bind(deleteIconResId)
                // INVISIBLE keeps the cell's space, so hiding delete does not shift the other
                // buttons.
                holder.setVisibility(if (isShowDeleteButton) View.VISIBLE else View.INVISIBLE)
                holder.setOnDeleteClickListener(deleteClickListener)
                holder.setOnDeleteLongClickListener(deleteLongClickListener)
            }
            is ForgotPinHolder -> {
                holder.bind(accentColor)
                holder.setOnForgotPinClickListener(forgotPinClickListener)
            }
        }
    }

    fun setAccentColor(accentColor: Int) {
        this.accentColor = accentColor
        notifyDataSetChanged()
    }

    fun setShowDeleteButton(isShow: Boolean) {
        this.isShowDeleteButton = isShow
        notifyDataSetChanged()
    }

    /**
     * The numpadStyle attribute of NumPadView (2 unless set); kept for the holders, rebinds all buttons.
     */
    var keypadStyle: Int = 2
        private set

    fun setKeypadStyle(style: Int) {
        keypadStyle = style
        notifyDataSetChanged()
    }
}
