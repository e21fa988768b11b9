/*
 * Fills a payment-info layout with a biller's image, a name and up to four reference lines. Each
 * reference setter writes the text and then sets visibility from the same value. A reference
 * hidden by one call can therefore be shown again by a later one. The name can come from a string
 * resource or a CharSequence, and setBillerNameWrapContent lets it wrap over several lines.
 */
package com.valdenia.customer.qr.customs

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valdenia.customer.qr.R

class BillerInfoView : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_payment_info, this)
    }

    fun setBillerImage(@DrawableRes imgId: Int) {
        findViewById<ImageView>(R.id.imgPersonAccount).setImageResource(imgId)
    }

    /**
     * Passing an Int picks this overload and loads the string resource; a CharSequence goes to the
     * overload below.
     */
    fun setBillerName(@StringRes resId: Int) {
        findViewById<TextView>(R.id.tvAccountHeaderName).setText(resId)
    }

    fun setBillerName(name: CharSequence?) {
        findViewById<TextView>(R.id.tvAccountHeaderName).text = name
    }

    fun setRef1(ref1: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No).text = ref1
        // For example, "" hides the line, while null clears the text but keeps the empty view
        // visible and taking up space.
        findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef1No).hideIfEmpty(ref1)
    }

    fun setRef2(ref2: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef2No).text = ref2
        findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef2No).hideIfEmpty(ref2)
    }

    fun setRef3(ref3: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef3No).text = ref3
        findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef3No).hideIfEmpty(ref3)
    }

    fun setRef4(ref4: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef4No).text = ref4
        findViewById<AppCompatTextView>(R.id.tvAccountDescriptionRef4No).hideIfEmpty(ref4)
    }

    /**
     * The name header keeps its layout line settings unless this is called; nothing here restores
     * them.
     */
    fun setBillerNameWrapContent() {
        findViewById<TextView>(R.id.tvAccountHeaderName).maxLines = -1
        findViewById<TextView>(R.id.tvAccountHeaderName).isSingleLine = false
    }

    // Only an empty, non-null reference hides the view; null leaves it visible.
    private fun TextView.hideIfEmpty(ref: CharSequence?) {
        this.visibility = if (ref != null && ref.length == 0) View.GONE else View.VISIBLE
    }
}
