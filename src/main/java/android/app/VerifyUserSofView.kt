/*
 * Callbacks the presenter uses to report the verification outcome to the screen.
 */
package android.app

interface VerifyUserSofView : AppView {

    fun showVerifySuccess()

    fun showVerifyFailure()

}
