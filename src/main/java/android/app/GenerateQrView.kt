/*
 * Lists the callbacks GenerateQrPresenter uses to update the QR screen. These cover loading and
 * logo states, the wallet id, save and share results given as a Uri or error text, and editor
 * actions on the amount and memo fields.
 */
package android.app

import android.graphics.drawable.Drawable
import android.net.Uri

interface GenerateQrView : AppView {
    fun onAmountEditorAction(actionId: Int): Boolean

    fun onMemoEditorAction(actionId: Int): Boolean

    fun clearAmountFocus(color: Int)

    fun showWalletId(walletId: String)

    fun setLogoVisibility(state: Int)

    fun showLogoError()

    fun setLoadingState(state: Int)

    fun showLogo(drawable: Drawable?)

    fun saveQrComplete(uri: Uri)

    fun saveQrFail(error: String)

    fun shareToSocial(uri: Uri)

    fun shareToSocialFail(error: String)

    fun showMemoSaved()
}
