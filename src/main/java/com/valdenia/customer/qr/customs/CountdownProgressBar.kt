/*
 * A countdown view that inflates a layout holding a counter text, a circular progress view and a
 * cancel button. It reads a maximum count from XML, shows that count with full progress, and then
 * passes itself to ViewUtils.hide. createTicker drives the countdown. It ticks every millisecond
 * off the main thread and updates the progress on the main thread for each tick. The text changes
 * every 1000 ticks, and a value is emitted only when the count reaches maxCount.
 */
package com.valdenia.customer.qr.customs

import android.app.ViewUtils
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.github.guilhe.views.CircularProgressView
import com.valdenia.customer.qr.R
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CountdownProgressBar : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_canceling_bar, this)
        setupAttrSet(attrs)
    }

    @Suppress("UNNECESSARY_SAFE_CALL")
    private fun setupAttrSet(attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.CountdownProgressBar)
            try {
                // Reads the styleable attribute at index 0 and defaults to 2000. Assigning through
                // the setter also redraws the counter. The finally block recycles the TypedArray
                // even if reading throws.
                maxCount = a.getInt(0, 2000)
            } finally {
                a.recycle()
            }
        }
        setCountNumber(maxCount)
        ViewUtils.hide(this)
    }

    var maxCount : Int = 2000
    set(value) {
        field = value
        setCountNumber(value)
    }

    fun setCountNumber(number : Int){
        // Setup counter text
        findViewById<TextView>(R.id.tvCancelingCounter).text = number.toString()

        // Setup progress bar
        (findViewById<CircularProgressView>(R.id.cancelingProgressView)).let {
            it.setMax(number)
            it.setProgress(number)
        }
    }

    /**
     * With maxCount 2000, ticks 0 to 2000 pass takeWhile and set the progress to 2000 minus the
     * tick. Ticks 0, 1000 and 2000 set the text to 2, 1 and 0. Only 2000 passes isTimeout, and
     * then the stream completes. Values reach isTimeout only at multiples of 1000, so an emission
     * needs maxCount to be such a multiple.
     */
    fun createTicker() : Observable<Int> {
        return Observable.interval(1, TimeUnit.MILLISECONDS)
                .takeWhile { count: Long -> count <= maxCount }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toInt() } // Implicilty start at 0
                .map { updateCounter(it) }
                .filter { it % 1000 == 0 }
                .map{ updateNumber(it) }
                .filter { isTimeout(it) }
    }

    private fun isTimeout(i: Int) = i==maxCount

    private fun updateCounter(i: Int) : Int{
        findViewById<CircularProgressView>(R.id.cancelingProgressView).setProgress(maxCount - i)
        return i
    }

    private fun updateNumber(i: Int): Int {
        val delta = (maxCount - i) / 1000
        findViewById<TextView>(R.id.tvCancelingCounter).text = delta.toString()
        return i
    }

    /**
     * Clicks go to the cancel button instead of this container, so a listener set on this view
     * reacts only to that button.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        findViewById<Button>(R.id.btnCancelCanceling).setOnClickListener(l)
    }

    fun disableCancel(){
        findViewById<Button>(R.id.btnCancelCanceling).isEnabled = false
    }

    fun enableCancel(){
        findViewById<Button>(R.id.btnCancelCanceling).isEnabled = true
    }


}
