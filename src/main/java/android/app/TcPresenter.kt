/*
 * Keeps the terms version from the last loaded model and submits it with a citizen ID through the
 * accept use case. onTcModelLoaded must run first for that version to be sent; otherwise "0" goes
 * out. On success the view shows verified, and on failure an error dialog opens.
 */
package android.app

class TcPresenter(
    view: TcContract.View2,
    private val service: SubmitUseCase = ServiceFactory.getAcceptTermStudentLoanUseCase()
) : BaseDialogPresenter<TcContract.View2>(view), TcContract.Presenter {

    private var tcCode = "0"

    override fun onTcModelLoaded(tcModel: TermConditionResponseModel) {
        view.clearTcInfo()
        // A null or empty versionTC falls back to "0".
        tcCode = tcModel.versionTC.takeIf { !it.isNullOrEmpty() } ?: "0"

        // A null contentTC returns early after the clear and the version update, so the view stays
        // empty.
        view.showCitizenId(tcModel.contentTC ?: return)
    }

    override fun loadTcModel(citizenId: String) {
        view.showLoadingView()
        service.setBody(AcceptTermStudentLoanContent(citizenId,tcCode))
            .subscribeWithLifecycleCallbacks(
                provider = view.eventBus,
                onNext = {
                    view.hideLoadingView()
                    view.showVerified()
                },
                onError = {
                    view.hideLoadingView()
                    openErrorDialog(it)
                }
            )
    }
}
