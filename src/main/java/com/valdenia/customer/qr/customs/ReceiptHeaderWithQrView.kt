/*
 * Receipt header inflated from receipt_header_with_qr, which adds a QR image set from a drawable.
 * Title, reference number and date are stored only in their text fields, and each getter reads its
 * field back as a string.
 */
package com.valdenia.customer.qr.customs

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.valdenia.customer.qr.R

class ReceiptHeaderWithQrView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) { inflate(context, R.layout.receipt_header_with_qr, this) }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    fun setTitle(title: String) { findViewById<TextView>(R.id.tvReceiptTitle).text = title }

    fun setTitle(title: Int) { findViewById<TextView>(R.id.tvReceiptTitle).setText(title) }

    fun getTitle(): String = findViewById<TextView>(R.id.tvReceiptTitle).text.toString()

    /**
     * The reference number is shown as given, without txt_ref formatting, so getRefNo returns the
     * text exactly as it was set.
     */
    fun setRefNo(refNo: String) { findViewById<TextView>(R.id.tvReceiptRefNo).text = refNo }

    fun getRefNo(): String = findViewById<TextView>(R.id.tvReceiptRefNo).text.toString()

    fun setDate(date: String) { findViewById<TextView>(R.id.tvReceiptDate).text = date }

    fun getDate(): String = findViewById<TextView>(R.id.tvReceiptDate).text.toString()

    fun setImageQr(drawable: Drawable) { findViewById<ImageView>(R.id.imgQr).setImageDrawable(drawable) }

}
