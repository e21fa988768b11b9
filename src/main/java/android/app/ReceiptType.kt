/*
 * Receipt kinds, each carrying a title string resource, that can also fill a share-receipt view.
 * Each bind method picks a layout for the same ViewStub, inflates it, then copies sender,
 * recipient and reference fields from a PaymentReceipt into it. The horizontal layout uses fixed
 * icons and hides the account line when a first reference exists. The vertical layout uses the
 * receipt's own icons and lets certain reference codes wrap to two lines.
 */
package android.app

import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.valdenia.customer.qr.R

enum class ReceiptType(val titleResId: Int) {
    TRANSFER(R.string.receipt_transfer_title),
    PAYMENT(R.string.receipt_payment_title),
    E_DONATION(R.string.receipt_e_donation_title),
    TOP_UP(R.string.receipt_topup_title),
    /**
     * The three wallet kinds share one title, so the title alone cannot tell them apart.
     */
    G_WALLET_NO_CASHBACK(R.string.receipt_gwallet_title),
    G_WALLET_CASHBACK(R.string.receipt_gwallet_title),
    G_WALLET_BENEFIT(R.string.receipt_gwallet_title);

    /**
     * The property and the function both return titleResId unchanged.
     */
    val title: Int get() = titleResId

    fun title(): Int = titleResId

    fun bindHorizontalReceipt(receiptView: View, receiptModel: PaymentReceipt) {
        // The layout must be set before inflate. A ViewStub inflates only once and then leaves the
        // hierarchy, so each receiptView can be bound a single time, by either method.
        receiptView.findViewById<ViewStub>(R.id.shareReceiptInfoStub)
                .setLayoutResource(R.layout.share_receipt_horizontal_item)

        val horizontalLayout = receiptView.findViewById<ViewStub>(R.id.shareReceiptInfoStub).inflate()

        horizontalLayout.findViewById<ImageView>(R.id.shareImageReceiptFrom)
                .setImageResource(R.drawable.ic_user_default)
        horizontalLayout.findViewById<TextView>(R.id.tvShareReceiptFromName).text = receiptModel.fromName
        horizontalLayout.findViewById<AppCompatTextView>(R.id.tvShareReceiptFromAccount).text = receiptModel.fromAccount

        horizontalLayout.findViewById<ImageView>(R.id.shareImageReceiptTo)
                .setImageResource(R.drawable.ic_phone)
        horizontalLayout.findViewById<TextView>(R.id.tvShareReceiptToName).text = receiptModel.toName
        horizontalLayout.findViewById<AppCompatTextView>(R.id.tvShareReceiptToAccount).text = receiptModel.toAccount

        // Empty references leave the views as the layout defines them. A non-empty first reference
        // has show called on its view and hide called on the account view.
        receiptModel.refNo1.takeIf { it.isNotEmpty() }?.let {
            horizontalLayout.findViewById<AppCompatTextView>(R.id.tvShareReceiptToRefNo).text = it
            horizontalLayout.findViewById<AppCompatTextView>(R.id.tvShareReceiptToRefNo).show()
            horizontalLayout.findViewById<AppCompatTextView>(R.id.tvShareReceiptToAccount).hide()
        }

        receiptModel.refNo2.takeIf { it.isNotEmpty() }?.let {
            horizontalLayout.findViewById<AppCompatTextView>(R.id.tvShareReceiptToRefNo2).text = it
            horizontalLayout.findViewById<AppCompatTextView>(R.id.tvShareReceiptToRefNo2).show()
        }
    }

    fun bindVerticalReceipt(receiptView: View, receiptModel: PaymentReceipt) {
        receiptView.findViewById<ViewStub>(R.id.shareReceiptInfoStub)
                .setLayoutResource(R.layout.share_receipt_vertical_item_720)

        val verticalLayout = receiptView.findViewById<ViewStub>(R.id.shareReceiptInfoStub).inflate()

        verticalLayout.findViewById<ImageView>(R.id.shareImageReceiptFromVt)
                .setImageResource(receiptModel.fromImageResId)
        verticalLayout.findViewById<TextView>(R.id.tvShareReceiptFromNameVt).text = receiptModel.fromName
        verticalLayout.findViewById<AppCompatTextView>(R.id.tvShareReceiptFromAccountVt).text = receiptModel.fromAccount

        verticalLayout.findViewById<ImageView>(R.id.shareImageReceiptToVt)
                .setImageResource(receiptModel.toImageResId)
        // No recipient account is written in this layout, so the recipient appears only by name,
        // icon and references.
        verticalLayout.findViewById<TextView>(R.id.tvShareReceiptToNameVt).text = receiptModel.toName

        receiptModel.refNo1.takeIf { it.isNotEmpty() }?.let {
            // For example, referenceCode EDU with a long refNo1 gets two lines, while other codes
            // keep the layout's own limit.
            if (isSpecialReference(receiptModel.referenceCode)) {
                verticalLayout.findViewById<AppCompatTextView>(R.id.tvToRefNo1Vt).maxLines = 2
            }

            verticalLayout.findViewById<AppCompatTextView>(R.id.tvToRefNo1Vt).text = it

        }

        receiptModel.refNo2.takeIf { it.isNotEmpty() }?.let {
            verticalLayout.findViewById<AppCompatTextView>(R.id.tvToRefNo2Vt).text = it
        }
    }

    // Reference types whose first reference number may take up two lines
    private fun isSpecialReference(reference: String?): Boolean {
        // This is an exact, case-sensitive match, and a null code matches none of the values.
        return (reference == "EDU" ||
                reference == "ICL" ||
                reference == "55001")
    }

}
