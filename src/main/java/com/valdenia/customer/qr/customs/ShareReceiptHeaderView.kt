/*
 * Share-layout receipt header inflated from share_receipt_header_720, with its own title,
 * reference and date fields. The title can be set but not read back, while the date getter reads
 * its field.
 */
package com.valdenia.customer.qr.customs

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.TextView
import com.valdenia.customer.qr.R

class ShareReceiptHeaderView : ConstraintLayout {

    /**
     * Raw reference number kept apart from the label, which shows it formatted through txt_ref.
     * getRefNo returns this value, which stays empty until setRefNo is called.
     */
    private var refNo: String = ""

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) { inflate(context, R.layout.share_receipt_header_720, this) }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    fun setTitle(title: String) { findViewById<TextView>(R.id.tvShareReceiptTitle).text = title }

    fun setTitle(title: Int) { findViewById<TextView>(R.id.tvShareReceiptTitle).setText(title) }

    fun setRefNo(refNo: String) {
        this.refNo = refNo
        findViewById<TextView>(R.id.tvShareReceiptRefNo).text = context.getString(R.string.txt_ref, this.refNo)
    }

    fun getRefNo() = this.refNo

    fun setDate(date: String) { findViewById<TextView>(R.id.tvShareReceiptDate).text = date }

    fun getDate(): String = findViewById<TextView>(R.id.tvShareReceiptDate).text.toString()

}
