/*
 * Fetches the profile limit and passes it to the view, showing a loading view while the request
 * runs and an error message if it fails.
 */
package android.app

import com.valdenia.customer.qr.R

/**
 * Presenter that loads the profile limit and hands it to the view.
 */
class ProfileLimitPresenter(
    view: ProfileLimitView
) : BaseDialogPresenter<ProfileLimitView>(view) {

    /**
     * Created on first access, so the service is built only when loadProfileLimit first runs.
     */
    private val profileLimitService: FetchDataUseCase by lazy { ServiceFactory.ProfileLimit() }

    fun loadProfileLimit() {
        view.showLoadingView(R.string.loading)
        profileLimitService.subscribeWithLifecycleCallbacks(
            view.eventBus,
            { response: GetProfileLimitResponseModel ->
                view.showProfileLimit(response)
                view.hideLoadingView()
            },
            {
                view.hideLoadingView()
                view.showLimitError()
            }
        )
    }
}
