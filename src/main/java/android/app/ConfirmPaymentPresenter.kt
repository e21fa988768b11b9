/*
 * Routes the payment-confirm step to a follow-up screen: subscribe hides the loading view, chooses
 * the target from the profile's category and payment type, and hands both objects to
 * view.register.
 */
package android.app

import com.valdenia.customer.qr.views.activities.tax.deduction.TaxDeductionConsentActivity
import com.valdenia.customer.qr.views.activities.topup.payment.confirm.TopUpPaymentConfirmActivity

class ConfirmPaymentPresenter(view: PresenterContract.PresenterView) : BaseDialogPresenter<PresenterContract.PresenterView>(view), PresenterContract.Presenter{
    
    override fun subscribe(profile: BalanceInfo, submitResp: SubmitResponse) {
        navigateTo(TaxDeductionConsentActivity::class.java, profile, submitResp)
    }

    private fun <T> navigateTo(c: Class<T>, profile: BalanceInfo, submitResp: SubmitResponse) {
        view.hideLoadingView()
        // Category "38" gets the screen passed in (tax-deduction consent); any other profile gets
        // the top-up confirm screen, whether or not its payment type is "ICON".
        if(profile.categoryId == "38") {
            view.register(c, profile, submitResp)
        }else if (profile.paymentType == "ICON") {
            view.register(TopUpPaymentConfirmActivity::class.java, profile, submitResp)
        }else {
            view.register(TopUpPaymentConfirmActivity::class.java, profile, submitResp)
        }
    }
}
