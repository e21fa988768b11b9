/*
 * Routes a confirmed submission to a confirmation screen chosen from the balance profile.
 * subscribe always offers TaxDeductionConsentActivity as the candidate, and navigateToConfirm
 * hides the loading view before handing the view one target screen.
 */
package android.app

import com.valdenia.customer.qr.views.activities.tax.deduction.TaxDeductionConsentActivity
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.confirm.StudentLoanConfirmActivity

class ConfirmRoutePresenter(view: PresenterContract.PresenterView) :
    BaseDialogPresenter<PresenterContract.PresenterView>(view), PresenterContract.Presenter {
    override fun subscribe(profile: BalanceInfo, submitResp: SubmitResponse) {
        navigateToConfirm(TaxDeductionConsentActivity::class.java, profile, submitResp)
    }

    private fun <T> navigateToConfirm(c: Class<T>, profile: BalanceInfo, submitResp: SubmitResponse) {
        view.hideLoadingView()
        when {
            // Only categoryId "38" uses the class passed in. Every other profile, with or without
            // an "ICON" display type, goes to StudentLoanConfirmActivity.
            profile.categoryId == "38" -> view.register(c, profile, submitResp)
            profile.displayType == "ICON" -> view.register(StudentLoanConfirmActivity::class.java, profile, submitResp)
            else -> view.register(StudentLoanConfirmActivity::class.java, profile, submitResp)
        }
    }
}
