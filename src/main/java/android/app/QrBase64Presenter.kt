/*
 * Stores a base64 image as the citizen ID card in customer prefs and confirms the save. On a save
 * request it sends logged-in users home and asks everyone else for storage permission.
 */
package android.app

class QrBase64Presenter(view: QrBase64View,
                        private val prefs: CustomerPrefs = AppSession.getSessionOrCreate())
    : BaseDialogPresenter<QrBase64View>(view) {

    fun saveBase64Image(base64image: String, idCardNumber: String? = null) {
        prefs.saveCitizenIdCard(base64image)
        view.showSavedMessage(idCardNumber)
    }

    fun onSaveRequested() {
        if (prefs.isLoggedIn()) {
            view.toHomeActivity(true)
        } else {
            view.showStoragePermissionRequest()
        }
    }
}
