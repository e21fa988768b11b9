/*
 * Declares the view and presenter pair for checking a citizen ID and showing either a verified
 * state or a terms result.
 */
package android.app

interface CitizenVerifyContract {
    interface View2 : AppView {
        fun showVerified()
        fun showResult(response: TermConditionResponseModel, citizenId: String)
    }

    interface Presenter : DialogOpener<View2> {
        fun verifyCitizenId(citizenId: String)
    }
}
