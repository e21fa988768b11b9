/*
 * Binds one keypad button in a RecyclerView grid and forwards its taps. The click listener passes
 * the button's tag, not its text, to onPinSubmitted. After each bind, the button's touch area is
 * widened around it.
 */
package android.app

import com.valdenia.customer.qr.R
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.TouchDelegate
import android.view.View
import android.widget.Button

class NumberViewHolder(
    view: View,
    private val listener: PinSubmitListener?
) : RecyclerView.ViewHolder(view) {

    init {
        view.findViewById<Button>(R.id.numberButton).setOnClickListener { view ->
            listener?.onPinSubmitted(view.tag.toString())
        }
    }

    fun bindNumber(number: Int, showDecimal: Boolean) {
        val btnNumber = itemView.findViewById<Button>(R.id.numberButton)
        // A value of -1 marks the decimal key; when decimals are off, the key is hidden and its
        // tag is an empty string.
        if (number == -1) {
            btnNumber.visibility = if (showDecimal) View.VISIBLE else View.GONE
            btnNumber.text = "."
            btnNumber.tag = if (showDecimal) "." else ""
        } else {
            btnNumber.enable()
            btnNumber.text = number.toString()
            btnNumber.tag = number
        }

        expandTouchArea(btnNumber)
    }

    private fun expandTouchArea(button: Button) {
        val parent = button.parent as View
        // The work is posted so the hit rectangle is read after layout. It grows 10 pixels on each
        // side, so a button spanning 0..100 answers touches from -10..110.
        parent.post(object : Runnable {
            override fun run() {
                val delegateArea = Rect()
                button.getHitRect(delegateArea)
                delegateArea.top -= 10
                delegateArea.bottom += 10
                delegateArea.left -= 10
                delegateArea.right += 10
                parent.setTouchDelegate(TouchDelegate(delegateArea, button))
            }
        })
    }
}
