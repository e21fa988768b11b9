/*
 * Rationale callback: proceed requests storage permission with the shared request code, and cancel
 * shows the write-denied message.
 */
package android.app

import android.support.v4.app.ActivityCompat
import com.valdenia.customer.qr.views.activities.cardless.receipt.CardlessReceiptActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

/**
 * Proceeds with or cancels the storage permission request for saving the receipt
 */
internal class SaveReceiptPermissionRequest(target: CardlessReceiptActivity) : PermissionRequest {

    /**
     * A weak reference means the activity is not kept alive, and both actions do nothing once it
     * is collected.
     */
    private val weakRef = WeakReference<CardlessReceiptActivity?>(target)

    override fun proceed() {
        weakRef.get()?.apply {
            ActivityCompat.requestPermissions(this, SAVE_RECEIPT_PERMISSIONS, REQUEST_CODE_SAVE)
        }
    }

    override fun cancel() {
        weakRef.get()?.apply {
            showWriteDeniedMessage()
        }
    }
}
