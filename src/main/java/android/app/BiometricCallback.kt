package android.app

/**
 * Callbacks for the biometric authentication lifecycle.
 */
interface BiometricCallback {
    /**
     * The no-argument hooks carry no result data. Failure details and codes arrive only through
     * onAuthenticationError and onAuthenticationHelp.
     */
    fun onPrepare()

    fun onReady()

    fun onStarted()

    fun onSucceeded()

    fun onCancelled()

    fun onFinished()

    /**
     * Called when an authentication error occurs.
     *
     * @param errorCode The error code indicating the failure reason.
     * @param errString The error message corresponding to [errorCode].
     */
    fun onAuthenticationError(errorCode: Int, errString: CharSequence)

    /**
     * Called when authentication fails.
     */
    fun onAuthenticationFailed()

    /**
     * Called when an authentication help message is available.
     *
     * @param helpCode The help code.
     * @param helpString The help message.
     */
    fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence)
}
