/*
 * Shows a QR code for receiving money, built from the wallet detail passed in the launching
 * intent, with an optional amount and memo, and lets the user save or share it. The activity
 * builds a list of SourceOfFund from the entered fields and hands it to QrPresenter.generateQr. It
 * implements QrView, whose overrides drive the switchers, the image and the toasts. qrDrawable is
 * shared state: once an image is shown, onResume stops regenerating, and the drawable goes into
 * the QrScreenshot used for save and share. If walletDetail is still null by onPostResume, an
 * error dialog closes the screen.
 */
package com.valdenia.customer.qr.views.activities.qr.generate

import android.annotation.SuppressLint
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AnyIdValue
import android.app.AppSession
import android.app.DecimalInputFilter
import android.app.FormattingTextWatcher
import android.app.KeyboardHelper
import android.app.MyWalletDetail
import android.app.AmountFormatter
import permissions.dispatcher.PermissionRequest
import android.app.QrPresenter
import android.app.QrScreenshot
import android.app.QrView
import android.app.SourceOfFund
import android.app.applyInverseBackButton
import android.app.createShareImageIntent
import android.app.hide
import android.app.onRequestPermissionsResult
import android.app.removeComma
import android.app.saveQrWithPermissionCheck
import android.app.showToastResId
import android.app.showToastWithImageResId
import android.app.show
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.ExtendedEditText

import kotlinx.android.synthetic.main.activity_generate_qr.*

class GenerateQrActivity : BaseActivity(), QrView {

    // Created in onCreate, so any use before that throws; it also serves as the amount and memo
    // fields' focus and editor-action listener.
    lateinit var presenter: QrPresenter
    private var walletDetail: MyWalletDetail? = null
    // Last image passed to showQrImage; null means no QR has been shown yet, which makes onResume
    // regenerate.
    private var qrDrawable: Drawable? = null

    private val headerTitleRes: Int = R.string.header_my_qr
    // Evaluated once when the activity is constructed: a current home of "TC" picks the gwallet
    // screen name, and any other value, including null, picks the netbank one.
    private val screenTitleRes: Int? = when (AppSession.getCurrentHome()) {
        "TC" -> R.string.gwallet_myqr_screen
        else -> R.string.qr_netbank_screen
    }

    override val titleRes: Int get() = headerTitleRes
    override val optionalTitleRes: Int? get() = screenTitleRes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = QrPresenter(this)
        setContentView(R.layout.activity_generate_qr)
        setupToolbar()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // onRestoreInstanceState runs before onPostCreate, so this intent read replaces any value
        // restored there.
        walletDetail = intent.getParcelableExtra("WALLET_DETAIL")

        walletDetail?.anyIdList?.let { anyId ->
            tvGenQrNameTh.text = anyId.displayName
        }

        // Sets null text when there is no anyIdList; a missing id type falls back to "00" before
        // formatting, the same as in buildQrRequest.
        tvGenQrAccount.text = walletDetail?.anyIdList?.let { id ->
            getString(R.string.gen_qr_promptpay_id, AnyIdValue(id.anyId.orEmpty(), id.anyIdType ?: "00").formattedId)
        }
        // The presenter listens for focus and IME actions, while the decimal filter and formatting
        // watcher shape what the user types.
        etGenQrAmount.filters = arrayOf(DecimalInputFilter())
        etGenQrAmount.onFocusChangeListener = presenter
        etGenQrAmount.setOnEditorActionListener(presenter)
        etGenQrAmount.addTextChangedListener(FormattingTextWatcher())
        etMemo.setOnEditorActionListener(presenter)

        btnSaveGenQr.setOnClickListener {
            AnalyticsHelper.sendEvent("MyQR", "Click", "MyQR_SaveImg")
            Analytics.logEvent(R.string.event_click, R.string.myqr_saveimg)
            // Goes through the storage-permission wrapper before saveQr runs; onPermissionRequest,
            // showWriteDenied and showStorageAlwaysDenied are its rationale and denial hooks.
            saveQrWithPermissionCheck() }

        btnShareGenQr.setOnClickListener {
            AnalyticsHelper.sendEvent("MyQR", "Click", "MyQR_Share")
            Analytics.logEvent(R.string.event_click, R.string.myqr_share)
            shareQrImage() }

        btnInputAmountGenQr.setOnClickListener { onAmountButtonClick() }

        btnGenQrRetry.setOnClickListener {
            AnalyticsHelper.sendEvent("MyQR", "Click", "MyQR_Retry")
            Analytics.logEvent(R.string.event_click, R.string.myqr_retry)
            refreshQrList() }
    }

    override fun onResume() {
        super.onResume()
        // Collapses the amount editor and re-syncs the amount display on every resume.
        setAmountFocus(0)
        // Regenerates only when no image exists, so returning from the share chooser keeps the
        // current QR.
        if (qrDrawable == null) refreshQrList()
        // Re-registered on each resume so the back key in the amount field still triggers
        // regeneration.
        setupBackListener()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsHelper.sendEvent("MyQR", "Click", "MyQR_Back")
        Analytics.logEvent(R.string.event_click, R.string.myqr_back)
    }

    override fun onPostResume() {
        super.onPostResume()
        // Checked after resume so the dialog can be shown; its OK button finishes the activity.
        if (walletDetail == null) {
            showDialog(
                    R.string.DIALOG_DEFAULT_TITLE,
                    R.string.DIALOG_APP_COMMON_ERROR,
                    R.string.DIALOG_BTN_OK) {
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Uses the same key as the intent extra, which onRestoreInstanceState reads back.
        outState?.putParcelable("WALLET_DETAIL", walletDetail)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.run {
            walletDetail = getParcelable("WALLET_DETAIL")
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the permission extension, which picks the matching granted or denied
        // path; the SuppressLint above silences the lint rule that expects this delegation.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    // Reports the memo save as successful and clears focus from the amount field.
    override fun hideSaveProgress() {
        showToastWithImageResId(R.string.save_memo_success, R.drawable.ic_check_white)
        etGenQrAmount.clearFocus()
    }

    override fun saveQrComplete(uri: Uri) {
        showToastWithImageResId(R.string.save_qr_success, R.drawable.ic_check_white)
    }

    override fun shareToSocial(uri: Uri) {
        startActivity(Intent.createChooser(createShareImageIntent(uri), getText(R.string.share_to)))
    }

    override fun shareToSocialFail(message: String) {
        // The message is ignored; the user always sees the generic error toast.
        showToastResId(R.string.DIALOG_APP_COMMON_ERROR, 0)
    }

    override fun saveQrFail(message: String) {
        showToastResId(R.string.DIALOG_APP_COMMON_ERROR, 0)
    }

    // Only IME_ACTION_DONE is consumed: it collapses the editor and regenerates with the new
    // amount. Returning false leaves other actions to the default handling.
    override fun handleAmountAction(actionId: Int): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            setAmountFocus(0)
            refreshQrList()
            true
        } else false
    }

    // Done on the memo shows loading and resets the presenter's save state before the keyboard is
    // hidden.
    override fun handleMemoAction(actionId: Int): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            showLoadingView(R.string.loading)
            presenter.resetSaveState()
            KeyboardHelper.hideKeyboard(etMemo)
            true
        } else false
    }

    private fun setupToolbar() {
        applyStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        supportActionBar?.run {
            title = "QR เพื่อรับเงิน"
            applyInverseBackButton()
        }
    }

    // focus is the ViewSwitcher child index: 0 shows the amount display and re-syncs it, 1 opens
    // the editor with the keyboard. Any other value only sets the child.
    override fun setAmountFocus(focus: Int) {
        viewSwitcherGenQrAmount.displayedChild = focus
        when (focus) {
            0 -> updateAmountDisplay()
            1 -> {
                tvGenQrNameTh.gravity = Gravity.START
                viewSwitcherGenQrAmount.show()
                KeyboardHelper.showKeyboard(etGenQrAmount)
            }
        }
    }

    // value indexes genQrStateSwitcher's children; showGenerateError uses 1.
    override fun setLoadingVisibility(value: Int) {
        genQrStateSwitcher.displayedChild = value
    }

    override fun setQrImageVisibility(value: Int) {
        genQrImageSwitcher.displayedChild = value
    }

    override fun showQrImage(drawable: Drawable?) {
        // Stored before display so save, share and onResume see the current image.
        qrDrawable = drawable
        ivGenQrImage.setImageDrawable(drawable)
        setQrImageVisibility(1)
    }

    override fun showGenerateError() {
        setLoadingVisibility(1)
    }

    private fun updateAmountDisplay() {
        KeyboardHelper.hideKeyboard(etGenQrAmount)
        val amount = AmountFormatter.formatNonZeroDecimal(etGenQrAmount.text.toString())
        // Blank or "0" counts as no amount: the name is centred, the amount view is hidden, and
        // the field is emptied so the amount button reverts to its input label.
        val amountZero = amount.isBlank() || amount == "0"

        if (amountZero) {
            tvGenQrNameTh.gravity = Gravity.CENTER_HORIZONTAL
            viewSwitcherGenQrAmount.hide()
            tvGenQrAmount.text = ""
            etGenQrAmount.setText("")
        } else {
            tvGenQrNameTh.gravity = Gravity.START
            viewSwitcherGenQrAmount.show()
            tvGenQrAmount.text = getString(R.string.gen_qr_display_amt, amount)
        }

        // The label tracks the state that onAmountButtonClick reads back from whether the field is
        // empty.
        btnInputAmountGenQr.text =
                getString(if (amountZero) R.string.gen_qr_input_amt else R.string.gen_qr_clear_amt)
    }

    // An empty field opens the editor; otherwise the amount is cleared, the display reset and a QR
    // without an amount is requested.
    private fun onAmountButtonClick() {
        val amountText = etGenQrAmount.text
        if (amountText.isNullOrEmpty()) {
            AnalyticsHelper.sendEvent("MyQR", "Click", "MyQR_EditAmt")
            Analytics.logEvent(R.string.event_click, R.string.myqr_editamt)
            setAmountFocus(1)
        } else {
            AnalyticsHelper.sendEvent("MyQR", "Click", "MyQR_ClearAmt")
            Analytics.logEvent(R.string.event_click, R.string.myqr_clearamt)
            etGenQrAmount.setText("")
            updateAmountDisplay()
            refreshQrList()
        }
    }

    private fun refreshQrList() = presenter.generateQr(buildQrItems())

    // Yields one item when anyIdList is present and an empty list otherwise; an empty amount is
    // sent as "0" with removeComma applied, and the memo is passed as typed.
    private fun buildQrItems(): List<SourceOfFund> = mutableListOf<SourceOfFund>().also { list ->
        val amount = etGenQrAmount.text.toString().ifEmpty { "0" }

        walletDetail?.anyIdList?.let {
            list.add(SourceOfFund(it.anyId, it.anyIdType, amount.removeComma(), etMemo.text.toString()))
        }
    }

    // Snapshot for save and share; unlike buildQrItems, the amount keeps its formatting, and
    // qrDrawable is null if no image has been shown yet.
    private fun buildQrRequest(): QrScreenshot {
        val anyId = walletDetail?.anyIdList
        val nameTh = anyId?.displayName ?: ""
        val amount = etGenQrAmount.text.toString().ifEmpty { "0" }
        val memo = etMemo.text.toString()
        val account = anyId
                ?.run { AnyIdValue(anyId.anyId.orEmpty(), anyId.anyIdType ?: "00") }
                ?.formattedId.orEmpty()
        return QrScreenshot(nameTh, account, amount, qrDrawable, memo)
    }

    private fun shareQrImage() = presenter.shareQr(this, buildQrRequest())

    fun saveQr() = presenter.saveQr(this, buildQrRequest())

    // Continues the permission request straight away without showing a rationale.
    fun onPermissionRequest(request: PermissionRequest) = request.proceed()

    fun showWriteDenied() = showToastResId(R.string.permission_write_ex_denied, 0)

    fun showStorageAlwaysDenied() =
            showSettingsDialog(
                    R.string.permission_always_denied_title,
                    R.string.permission_storage_always_denied_message)

    // Back pressed inside the amount field regenerates the QR with whatever amount is currently
    // typed.
    private fun setupBackListener() = etGenQrAmount.setBackEventListener(object : ExtendedEditText.BackEventListener {
        override fun onBackEvent(v: View, event: KeyEvent) {
            refreshQrList()
        }
    })

}
