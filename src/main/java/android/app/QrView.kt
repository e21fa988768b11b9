/*
 * Lists the callbacks the presenter uses to drive the QR dialog. Visibility and focus arguments
 * are passed through as raw ints. The two action handlers return whether the editor action was
 * consumed.
 */
package android.app

import android.graphics.drawable.Drawable
import android.net.Uri

interface QrView : AppView {
    fun showQrImage(drawable: Drawable?)

    fun hideSaveProgress()

    fun showGenerateError()
    fun saveQrComplete(uri: android.net.Uri)
    fun saveQrFail(message: String)
    fun shareToSocialFail(message: String)
    fun shareToSocial(uri: Uri)
    fun setLoadingVisibility(visibility: Int)
    fun setQrImageVisibility(visibility: Int)
    fun setAmountFocus(visibility: Int)

    fun handleAmountAction(actionId: Int): Boolean
    fun handleMemoAction(actionId: Int): Boolean
}
