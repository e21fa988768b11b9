/*
 * Share-layout header with a QR image, inflated from share_receipt_header_with_qr_720. It only
 * writes to its views: title, reference number and date go straight into their text fields, the QR
 * is set from a drawable, and nothing is read back.
 */
package com.valdenia.customer.qr.customs

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.valdenia.customer.qr.R

class ShareReceiptHeaderWithQrView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) { inflate(context, R.layout.share_receipt_header_with_qr_720, this) }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    fun setTitle(title: String) { findViewById<TextView>(R.id.tvShareReceiptTitle).text = title }

    fun setTitle(title: Int) { findViewById<TextView>(R.id.tvShareReceiptTitle).setText(title) }

    /**
     * The reference number is shown as given, without the txt_ref formatting used by the share
     * header without a QR.
     */
    fun setRefNo(refNo: String) { findViewById<TextView>(R.id.tvShareReceiptRefNo).text = refNo }

    fun setDate(date: String) { findViewById<TextView>(R.id.tvShareReceiptDate).text = date }

    fun setImageQr(drawable: Drawable) { findViewById<ImageView>(R.id.imgQr).setImageDrawable(drawable) }

}
