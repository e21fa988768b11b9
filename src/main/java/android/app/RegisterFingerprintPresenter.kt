package android.app

/**
 * Keeps the user's answer to the fingerprint opt-in; later PIN screens offer the fingerprint
 * prompt only when it was enabled.
 */
class RegisterFingerprintPresenter(view: RegisterFingerprintView) : BaseDialogPresenter<RegisterFingerprintView>(view) {

    fun saveFingerprintChoice(enabled: Boolean) {
        AppSession.setUsedFingerprint(enabled)
    }
}
