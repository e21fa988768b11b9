/*
 * Callbacks QrBase64Presenter uses for the permission request and save confirmation.
 */
package android.app

interface QrBase64View : AppView {

    fun showStoragePermissionRequest()
    fun showSavedMessage(idCardNumber: String?)
}
