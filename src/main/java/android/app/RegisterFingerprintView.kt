package android.app

/**
 * Screen contract for the fingerprint opt-in shown after a PIN is set.
 */
interface RegisterFingerprintView : AppView
