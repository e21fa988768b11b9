/*
 * Splash route to the home screen, carrying the user id.
 */
package android.app

data class HomeDestination(val userId: String) : SplashDestination() {
    override fun toString(): String {
        return "ToHomeActivity(userId=$userId)"
    }
}
