/*
 * Picks one of three profile screens: verified wins, otherwise pending, otherwise missing
 * documents. Null flags count as false because each one is compared to true.
 */
package android.app

class ProfileStatusPresenter(view: ProfileContract.ProfileView) : BaseDialogPresenter<ProfileContract.ProfileView>(view), ProfileContract.Presenter {
    override fun routeProfile(profile: BalanceInfo) {
        if (profile.isVerified == true) {
            view.showAlreadyVerified()
        }
        else {
            routeByStatus(profile)
        }
    }

    override fun routeByStatus(profile: BalanceInfo) {
        if (profile.isPending == true) {
            view.showPendingProfile()
        }
        else {
            view.showMissingDocuments()
        }
    }


}
