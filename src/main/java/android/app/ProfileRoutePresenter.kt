/*
 * Routes a profile to one of four view calls in two chained steps, and accepts only three fixed
 * strings as valid input.
 */
package android.app

class ProfileRoutePresenter(view: ReferenceContract.View2) : BaseDialogPresenter<ReferenceContract.View2>(view), ReferenceContract.Presenter {
    override fun submitInput(profile: BalanceInfo) {
        // The flags are compared to true, so a null isVerified or isPending counts as false.
        if (profile.isVerified == true) {
            view.showError()
        }
        else {
            saveInput(profile)
        }
    }

    override fun saveInput(profile: BalanceInfo) {
        if (profile.isPending == true) {
            view.showProgress()
        }
        else {
            // Reached only when the profile is neither verified nor pending: empty or null
            // amountItems gives hideProgress, and any items give showSuccess.
            if (profile.amountItems.isNullOrEmpty()) {
                view.hideProgress()
            }
            else {
                view.showSuccess()
            }
        }

    }

    override fun validateInput(input: String?): Boolean {
        // The match is exact and case-sensitive, and a null input returns false.
        return when (input) {
            "EDU", "ICL", "55001" -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
