/*
 * Navigation actions; presenter error handling calls logout on session expiry.
 */
package android.app

interface HomeNavigator {
    fun logout()
    fun goToUpdate()
    fun finishActivity()
    fun toHomeActivity(clearTask: Boolean = false, clearTop: Boolean = false, finishCurrent: Boolean = false)
}
