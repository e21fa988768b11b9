/*
 * Shows a student loan payment for confirmation, using a countdown bar whose outcome decides
 * whether the payment is sent. getResult returns the bar's ticker; each subscription shows the
 * bar, slides it in and re-arms confirmEnabled. onSuccess hides the bar and, only while armed,
 * shows loading and asks the confirm presenter to load the submit model, receipt details and share
 * source. onError disarms it, slides the bar out and then enables its cancel action. A receipt
 * from onResult, or one already stored when the screen resumes, is saved and opens the receipt
 * screen.
 */
package com.valdenia.customer.qr.views.activities.topup.payment.studentloan.confirm

import android.app.AppSession
import android.app.StudentLoanConfirmPresenter
import android.app.Loading
import android.app.LoadingPresenterImpl
import android.app.PaymentReceipt
import android.app.StudentLoanConfirmSetup
import android.app.StudentLoanConfirmContract
import android.app.SubmitResponse
import android.app.WelfareMode
import android.app.hide
import android.app.animationSlideFadeOutBottom
import android.app.show
import android.app.animationSlideFadeInBottom
import android.os.Bundle
import android.view.animation.Animation
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.topup.payment.TopUpPaymentBaseActivity
import com.valdenia.customer.qr.views.activities.topup.payment.studentloan.receipt.StudentLoanReceiptActivity
import kotlinx.android.synthetic.main.activity_student_loan_confirm.*
import io.reactivex.Observable

/**
 * Student Loan confirmation screen
 */
class StudentLoanConfirmActivity : TopUpPaymentBaseActivity(),
	Loading.LoadingView,
	StudentLoanConfirmContract.Listener {

	/**
	 * Must be assigned before onSuccess or openPinScreen reads it; reading it unset throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var submitModel: SubmitResponse

	override var appNameResId: Int = R.string.app_name
	override val paymentType: WelfareMode = WelfareMode.SUPPORT_WELFARE

	override val screenTitleResId: Int? = if (AppSession.getCurrentHome() == "TC") R.string.gwallet_billcfrm_screen else R.string.biller_confirm_screen
	override var backButtonResId: Int? = if (AppSession.getCurrentHome() == "TC") R.string.gwallet_billcfrm_back else R.string.bill_confirm_back

	internal val cancelingPresenter: Loading.Presenter by lazy { LoadingPresenterImpl(this) }
	private val confirmPresenter: StudentLoanConfirmContract.Presenter by lazy { StudentLoanConfirmPresenter(this) }
	// Whether the payment is confirmed once the countdown finishes
	private var confirmEnabled: Boolean = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_student_loan_confirm)
		StudentLoanConfirmSetup.setupView(this)
	}

	override fun onPause() {
		super.onPause()
		// Hides the bar whenever the screen leaves the foreground.
		hideCountdown()
	}

	override fun onResume() {
		super.onResume()
		if (hasReceipt()) {
			// The stored model is cast to PaymentReceipt, so a model of any other type throws
			// ClassCastException here.
			onResult(screenshotModel() as PaymentReceipt)
		}
	}

	override fun onResult(receiptModel: PaymentReceipt) {
		saveReceipt(receiptModel)
		val intent = createIntent(StudentLoanReceiptActivity::class.java)
		intent.putExtra("EXTRA_MODEL", receiptModel)
		openScreen(intent)
	}

	/**
	 * doOnSubscribe runs on every subscription, so re-subscribing after an error re-arms
	 * confirmation.
	 */
	override fun getResult(): Observable<Int> = countdownBar.createTicker().doOnSubscribe {
		countdownBar.show()
		countdownBar.animationSlideFadeInBottom()
		confirmEnabled = true
	}

	override fun onSuccess() {
		hideCountdown()
		// Skips the confirm call if onError cleared the flag after the last subscription.
		if (confirmEnabled) {
			showLoadingView(R.string.loading_text_validate)
			confirmPresenter.load(submitModel, receiptDetails(), shareSource())
		}
	}

	override fun onError() {
		confirmEnabled = false
		countdownBar.animationSlideFadeOutBottom(object : Animation.AnimationListener {
			override fun onAnimationStart(animation: Animation?) = Unit
			override fun onAnimationRepeat(animation: Animation?) = Unit
			// Hiding the bar and enabling cancel wait until the fade-out ends, so the animation is
			// not cut short.
			override fun onAnimationEnd(animation: Animation?) {
				hideCountdown()
				countdownBar.enableCancel()
			}
		})
	}

	fun hideCountdown() = countdownBar.hide()

	fun openPinScreen() {
		val intent = createIntent(StudentLoanConfirmPinActivity::class.java)
		// The PIN screen receives the same two extras as the other screens, under the same keys.
		intent.putExtra("EXTRA_BILLER_PROFILE", billerProfile())
		intent.putExtra("EXTRA_MODEL", submitModel)
		startActivity(intent)
	}
}
