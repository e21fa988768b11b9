package android.app

import com.valdenia.customer.qr.service.ServiceException

class StudentLoanPresenter(view: StudentLoanContract.View) : BaseDialogPresenter<StudentLoanContract.View>(view) {
    /**
     * The service is created on first use.
     */
    private val stdInfoService by lazy { ServiceFactory.createStdInfoService() }

    fun loadStudentLoanInfo(stdLoanInfo: StudentLoanInfo) {
        fetchStudentProfile(GetStudentLoanInfoRequestModel(stdLoanInfo.citizenId, stdLoanInfo.compCode))
    }

    private fun fetchStudentProfile(requestModel: GetStudentLoanInfoRequestModel) {
        // The failure path hides this loading view, and so does success for a non-borrower; a
        // borrower goes on to CitizenVerifyPresenter.verifyCitizenId, which hides it.
        view.showLoadingView()

        // Results arrive through callbacks subscribed with the view's eventBus.
        stdInfoService.setRequestModel(requestModel)
                .subscribeWithLifecycleCallbacks(view.eventBus, this::onResponseStudentProfileSuccess, this::onResponseStudentProfileFailed)
    }

    private fun onResponseStudentProfileSuccess(response: GetStudentLoanInfoResponseModel) {
        if (!response.isBorrower) view.hideLoadingView()
        view.showProfile(response)
    }

    private fun onResponseStudentProfileFailed(e: ServiceException) {
        view.hideLoadingView()
        view.showError(e)
    }
}
