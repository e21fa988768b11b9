package android.app

/**
 * Lets the scanner settings screen store the flash preference in the app session.
 */
class ScannerSettingsPresenter(view: ScannerSettingsView) : BaseDialogPresenter<ScannerSettingsView>(view) {
    fun setFlashEnabled(enabled: Boolean) {
        AppSession.setFlashEnabled(enabled)
    }
}
