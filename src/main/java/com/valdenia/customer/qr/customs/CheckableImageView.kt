/*
 * An image view that flips a checked flag on each click and exposes it as the checked drawable
 * state, so a state-list drawable can switch images. Changes go to an optional listener.
 */
package com.valdenia.customer.qr.customs

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton

class CheckableImageView : AppCompatImageView, View.OnClickListener, Checkable {

    private var checked: Boolean = false

    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The view listens to its own clicks; calling setOnClickListener from outside replaces
        // this and stops the toggling on click.
        setOnClickListener(this)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_checked))
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Setting the current value returns early, so there is no redraw and no listener callback.
        if (this.checked == checked) return

        this.checked = checked
        refreshDrawableState()
        // The listener gets null as its button, since this view is not a CompoundButton.
        checkedChangeListener?.onCheckedChanged(null, checked)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onClick(v: View) {
        toggle()
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }
}
