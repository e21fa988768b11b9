/*
 * Receipt header inflated from receipt_header, with title, reference number and date text fields.
 * The title and date getters read back what their fields show.
 */
package com.valdenia.customer.qr.customs

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.TextView
import com.valdenia.customer.qr.R

class ReceiptHeaderView : ConstraintLayout {

    /**
     * Holds the raw reference number. The label shows it formatted through txt_ref, so reading the
     * label back would return the formatted text instead.
     */
    private var refNo: String = ""

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) { inflate(context, R.layout.receipt_header, this) }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    fun setTitle(title: String) { findViewById<TextView>(R.id.tvReceiptTitle).text = title }

    fun setTitle(title: Int) { findViewById<TextView>(R.id.tvReceiptTitle).setText(title) }

    fun getTitle(): String = findViewById<TextView>(R.id.tvReceiptTitle).text.toString()

    fun setRefNo(refNo: String) {
        this.refNo = refNo
        findViewById<TextView>(R.id.tvReceiptRefNo).text = context.getString(R.string.txt_ref, this.refNo)
    }

    fun getRefNo(): String = this.refNo

    fun setDate(date: String) { findViewById<TextView>(R.id.tvReceiptDate).text = date }

    fun getDate(): String = findViewById<TextView>(R.id.tvReceiptDate).text.toString()

}
