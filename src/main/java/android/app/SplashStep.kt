/*
 * Splash service call in flight; onRetry repeats it after failure.
 */
package android.app

enum class SplashStep {
    CHECK_VERSION_SERVICE,
    CHECK_PRIVILEGE_SERVICE
}
