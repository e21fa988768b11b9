package com.valdenia.customer.qr.views.activities.topup.payment.confirm

import android.app.AppSession
import android.app.Loading
import android.app.ConfirmScreenHelper
import android.app.LoadingPresenterImpl
import android.app.PaymentConfirmPresenter
import android.app.PaymentReceipt
import android.app.SubmitResponse
import android.app.ShareReceiptContract
import android.app.WelfareMode
import android.app.hide
import android.app.show
import android.app.animationSlideFadeInBottom
import android.app.animationSlideFadeOutBottom
import android.os.Bundle
import android.view.animation.Animation

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.CountdownProgressBar
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.receipt.TopUpPaymentReceiptActivity
import io.reactivex.Observable

class TopUpPaymentConfirmActivity : TopUpPaymentBaseActivity(),
        Loading.LoadingView,
        ShareReceiptContract.ConfirmView {
    /**
     * Presenter that handles canceling the payment.
     * */
    internal val cancelingPresenter: Loading.Presenter by lazy {
        LoadingPresenterImpl(this)
    }

    /**
     * Presenter that handles payment confirmation.
     * */
    private val confirmPresenter: ShareReceiptContract.Presenter by lazy {
        PaymentConfirmPresenter(this)
    }

    /**
     * Model of the payment to submit.
     * */
    lateinit var submitModel: SubmitResponse

    override var titleResId: Int = R.string.app_name

    /**
     * Evaluated once when the activity is constructed. Product code "TC" gets the gwallet strings,
     * and every other code gets the biller strings.
     */
    override val screenTitleResId: Int? = when(AppSession.getCurrentHome()) {
        "TC" -> R.string.gwallet_billcfrm_screen
        else -> R.string.biller_confirm_screen
    }

    override var backButtonResId: Int? = when(AppSession.getCurrentHome()) {
        "TC" -> R.string.gwallet_billcfrm_back
        else -> R.string.bill_confirm_back
    }

    override val welfareMode: WelfareMode = WelfareMode.SUPPORT_WELFARE

    /**
     * Returns true if user has not canceled the payment process, false otherwise.
     * */
    private var notCanceling: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topup_confirm)
        ConfirmScreenHelper.setup(this)
    }

    override fun onPause() {
        super.onPause()
        // This only hides the bar. The countdown subscription is left running, so onSuccess or
        // onError can still arrive while paused.
        hideCountdownBar()
    }

    override fun onResume() {
        super.onResume()

        /**
         * If a receipt is already available, open the receipt screen.
         * */
        if(hasReceipt()) {
            // The cast throws if screenshotModel() returns anything other than a
            // ReceiptScreenshotModel, null included.
            showReceipt(screenshotModel() as PaymentReceipt)
        }
    }

    /**
     * Saves the receipt and opens the receipt screen.
     * */
    override fun showReceipt(receiptModel: PaymentReceipt) {
        saveReceipt(receiptModel)

        openScreen(
                createIntent(TopUpPaymentReceiptActivity::class.java)
                        .apply {
                            putExtra("EXTRA_MODEL", receiptModel)
                        })
    }

    /**
     * Starts the countdown of the countdown bar.
     * */
    override fun getResult(): Observable<Int> {
        // doOnSubscribe runs when the returned stream is subscribed, not when getResult() is
        // called. The bar therefore appears only once someone subscribes.
        return findViewById<CountdownProgressBar>(R.id.countdownBar)
                .createTicker()
                .doOnSubscribe {
                    /**
                     * Display the count-down bar when subscribed, and mark that the payment
                     * is not being canceled.
                     * */
                    val countDownBar = findViewById<CountdownProgressBar>(R.id.countdownBar)

                    countDownBar.show()
                    countDownBar.animationSlideFadeInBottom()

                    // Reset on every subscription so that a cancel from an earlier countdown,
                    // which set this to false in onError, does not block a new attempt.
                    notCanceling = true
                }
    }

    /**
     * Hides the countdown bar and confirms the payment unless it was canceled.
     * */
    override fun onSuccess() {
        /**
         * Hide the payment countdown bar.
         * */
        hideCountdownBar()

        /**
         * If user has not canceled the payment process, then confirm the payment.
         * */
        if(notCanceling) {
            // Skipped after onError, so a success that arrives after the user canceled never
            // submits. submitModel must be set by now, or access throws
            // UninitializedPropertyAccessException.
            showLoadingView(R.string.loading_text_validate)
            confirmPresenter.shareReceipt(
                    submitModel,
                    receiptDetails(),
                    shareSource()
            )
        }
    }

    /**
     * Notifies that the payment has been canceled.
     * */
    override fun onError() {
        // Set before the fade-out starts, so an onSuccess arriving during the animation already
        // sees the cancel.
        notCanceling = false

        findViewById<CountdownProgressBar>(R.id.countdownBar)
                .animationSlideFadeOutBottom(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // Hiding and re-enabling cancel wait for the fade-out to end, so the bar
                        // stays visible while it animates out.
                        hideCountdownBar()
                        findViewById<CountdownProgressBar>(R.id.countdownBar).enableCancel()
                    }
                })
    }

    /**
     * Hides the countdown bar.
     * */
    fun hideCountdownBar() {
        findViewById<CountdownProgressBar>(R.id.countdownBar).hide()
    }

    /**
     * Opens the PIN confirmation screen.
     * */
    fun openPinConfirmScreen() {
        // submitModel must already be initialized here, or building the intent throws.
        startActivity(
                createIntent(TopUpPaymentConfirmPinActivity::class.java)
                        .apply {
                            putExtra("EXTRA_BILLER_PROFILE", billerProfile())
                            putExtra("EXTRA_MODEL", submitModel)
                        })


    }
}
