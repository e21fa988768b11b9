/*
 * Splash route to login, carrying the possibly null flag value.
 */
package android.app

data class LoginDestination(val sofFlag: String?) : SplashDestination() {
    override fun toString(): String {
        return "ToLoginActivity(sofFlag=$sofFlag)"
    }
}
