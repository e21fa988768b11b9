/*
 * Shows a wallet's receive-money QR screen: the wallet detail comes from the launching intent, the
 * presenter fetches a wallet ID, and then a QR is requested for one source of funds built from the
 * amount and memo inputs. The presenter also listens to focus and editor events and answers
 * through the GenerateQrView callbacks below. Loading usually starts in showWalletId, which stores
 * the ID before calling loadSources. The amount area switches between display (state 0) and input
 * (state 1). Save and share both build a QrScreenshot from the current fields and the drawable
 * last given to showLogo.
 */
package com.valdenia.customer.qr.views.activities.tourism.campaign.receiveqr

import android.annotation.SuppressLint
import android.app.DecimalInputFilter
import android.app.FormattingTextWatcher
import android.app.GenerateQrPresenter
import android.app.GenerateQrView
import android.app.HomeRouter
import android.app.KeyboardHelper
import android.app.MyWalletDetail
import android.app.AmountFormatter
import android.app.QrScreenshot
import android.app.SourceOfFund
import android.app.onRequestPermissionsResult
import android.app.saveQrWithPermissionCheck
import android.app.applyInverseBackButton
import android.app.createShareImageIntent
import android.app.showToastWithImageResId
import android.app.showToastResId
import android.app.removeComma
import android.app.show
import android.app.hide
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.customs.ExtendedEditText
import kotlinx.android.synthetic.main.activity_generate_gwallet_qr.*
import android.support.v4.content.ContextCompat
import android.support.v4.text.HtmlCompat
import permissions.dispatcher.PermissionRequest

class GWalletReceiveQrActivity : BaseActivity(), GenerateQrView {

    override val titleRes = R.string.gwallet_receive_qr_title
    override val optionalTitleRes: Int? = R.string.gwallet_myqr_screen

    /**
     * Created on first use with this activity as its view; setupListeners also registers it as the
     * focus and editor-action listener.
     */
    private val presenter by lazy { GenerateQrPresenter(this) }
    /**
     * Read from the intent in onPostCreate and saved and restored under the same key; if it is
     * still null, onPostResume shows an error dialog that finishes the screen.
     */
    private var walletDetail: MyWalletDetail? = null
    /**
     * Holds the image last passed to showLogo; while it is null, every onResume fetches the wallet
     * ID again, which reloads the QR.
     */
    private var logoDrawable: Drawable? = null
    /**
     * Raw, unmasked ID from showWalletId; until it arrives, the copy button does nothing and
     * buildSourceOfFunds sends null as sourceOfFund.
     */
    private var walletId: String? = null

    companion object {
        private const val INSTRUCTIONS_URL =
            "https://www2.\u0e0a\u0e34\u0e21\u0e0a\u0e49\u0e2d\u0e1b\u0e43\u0e0a\u0e49.com/howto-topup-gwallet"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_gwallet_qr)
        setupQrActionBar()
    }

    /**
     * onRestoreInstanceState runs before onPostCreate, so the intent extra read here replaces any
     * wallet detail restored from a saved state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        bindWalletDetail()
        setupListeners()
    }

    /**
     * Opens the home screen through HomeRouter instead of the default back behaviour of finishing
     * this activity.
     */
    override fun onBackPressed() {
        HomeRouter.open(this, true)
    }

    private fun bindWalletDetail() {
        walletDetail = intent.getParcelableExtra("WALLET_DETAIL")
        tvGenQrNameTh.text = walletDetail?.displayName
    }

    private fun setupListeners() {
        showHeader()
        // The pattern accepts "0" or a whole part of one to five digits with no leading zero, plus
        // an optional dot and up to two decimals: "12345.67" matches, "123456" and "01" do not.
        etGenQrAmount.filters = arrayOf(DecimalInputFilter("^(0|([1-9]{1}[0-9]{0,4}))(\\.\\d{0,2})?$"))
        // The presenter handles focus changes and IME actions of both inputs
        etGenQrAmount.onFocusChangeListener = presenter
        etGenQrAmount.setOnEditorActionListener(presenter)
        etGenQrAmount.addTextChangedListener(FormattingTextWatcher())

        etMemo.setOnEditorActionListener(presenter)
        // Saving goes through the permission-check helper instead of calling saveQr directly;
        // showRationale, onWriteDenied and onPermissionDenied belong to that permission flow.
        btnSaveGenQr.setOnClickListener {
            saveQrWithPermissionCheck()
        }
        btnShareGenQr.setOnClickListener {
            shareQr()
        }
        btnInputAmountGenQr.setOnClickListener {
            handleAmountButton()
        }
        btnGenQrRetry.setOnClickListener {
            loadSources()
        }
        // Copies the raw ID, while tvGWalletId shows only the masked form.
        btnSaveGWalletID.setOnClickListener {
            walletId?.let {
                copyToClipboard("G-Wallet ID", it)
            }
        }
    }

    /**
     * Parses the header string as HTML and swaps its link for a callback span, so a tap runs
     * onHeaderLinkClick instead of following the href in the string.
     */
    private fun showHeader() {
        val html = getString(R.string.gwallet_receive_qr_header)
        val spanned: Spanned = HtmlCompat.fromHtml(html, 0)
        val clickableHtml = SpannableStringBuilder(spanned)

        clickableHtml.getSpans(0, spanned.length, URLSpan::class.java)
            .also {
                // Only the first link is replaced; any later links keep their URLSpan behaviour.
                it[0]?.let { span ->
                    setLinkSpan(clickableHtml, span, ::onHeaderLinkClick)
                }
            }

        tvHeaderText.text = clickableHtml
        // Without LinkMovementMethod, the TextView would not pass touches to the clickable span.
        tvHeaderText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The new span gets the same start, end and flags, so it covers exactly the same text; the
     * original is then removed so only one span handles the tap.
     */
    private fun setLinkSpan(
        builder: SpannableStringBuilder,
        span: URLSpan,
        callback: () -> Unit
    ) {
        builder.setSpan(
            ClickCallbackSpan(callback),
            builder.getSpanStart(span),
            builder.getSpanEnd(span),
            builder.getSpanFlags(span)
        )
        builder.removeSpan(span)
    }

    /**
     * Each resume puts the amount area back into display mode, refetches the ID while no image is
     * held, and reattaches the back-key listener.
     */
    override fun onResume() {
        super.onResume()
        clearAmountFocus(0)
        if (null == logoDrawable) {
            presenter.fetchWalletId()
        }
        setupBackListener()
    }

    override fun onPostResume() {
        super.onPostResume()
        if (null == walletDetail) {
            showDialog(
                R.string.DIALOG_DEFAULT_TITLE,
                R.string.DIALOG_APP_COMMON_ERROR,
                R.string.DIALOG_BTN_OK
            ) { finish() }
        }
    }

    /**
     * Stores the detail under the same key that bindWalletDetail reads from the intent.
     */
    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState?.run {
            putParcelable("WALLET_DETAIL", walletDetail)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState?.run {
            walletDetail = getParcelable("WALLET_DETAIL")
        }
    }

    /**
     * Shows the masked ID and reveals its container, then calls loadSources; this is the step that
     * requests the QR once the fetch succeeds.
     */
    override fun showWalletId(walletId: String) {
        this.walletId = walletId
        val maskedWalletId = AmountFormatter.maskGWalletId(walletId)
        tvGWalletId.text = maskedWalletId
        containerGWalletId.show()
        loadSources()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Hands the result on to the imported two-argument onRequestPermissionsResult, which takes
        // no permissions array.
        onRequestPermissionsResult(
            requestCode,
            grantResults
        )

    }

    override fun showMemoSaved() {
        showToastWithImageResId(R.string.save_memo_success, R.drawable.ic_check_white)
        etGenQrAmount.clearFocus()
    }

    override fun saveQrComplete(uri: Uri) {
        showToastWithImageResId(R.string.save_qr_success, R.drawable.ic_check_white)
    }

    override fun shareToSocial(uri: Uri) {
        startActivity(Intent.createChooser(createShareImageIntent(uri), getText(R.string.share_to)))
    }

    override fun shareToSocialFail(error: String) {
        // The error text is discarded; the user sees only the common error message.
        showToastResId(R.string.DIALOG_APP_COMMON_ERROR, 0)
    }

    override fun saveQrFail(error: String) {
        showToastResId(R.string.DIALOG_APP_COMMON_ERROR, 0)
    }

    /**
     * Done leaves input mode and reloads the QR with the new amount; any other action returns
     * false so the default handling still runs.
     */
    override fun onAmountEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            clearAmountFocus(0)
            loadSources()
            return true
        }
        return false
    }

    /**
     * Done on the memo shows the loading view, calls presenter.onRetryClicked and hides the
     * keyboard; other actions return false.
     */
    override fun onMemoEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            showLoadingView(R.string.loading)
            presenter.onRetryClicked()
            KeyboardHelper.hideKeyboard(etMemo)
            return true
        }
        return false
    }

    /**
     * displayedChild is set first for any value; only 0 and 1 then have extra steps, and other
     * values change nothing else.
     */
    override fun clearAmountFocus(state: Int) {
        viewSwitcherGenQrAmount.displayedChild = state
        when (state) {
            0 -> {
                updateAmountUi()
            }
            // Input mode left-aligns the name, shows the amount switcher and opens the keyboard on
            // the amount field.
            1 -> {
                tvGenQrNameTh.gravity = Gravity.START
                viewSwitcherGenQrAmount.show()
                KeyboardHelper.showKeyboard(etGenQrAmount)
            }
        }
    }

    override fun setLogoVisibility(state: Int) {
        genQrStateSwitcher.displayedChild = state
    }

    override fun setLoadingState(state: Int) {
        genQrImageSwitcher.displayedChild = state
    }

    /**
     * Storing the drawable lets later resumes skip the ID fetch and lets save and share put it in
     * the payload; the switcher then moves to child 1.
     */
    override fun showLogo(logo: Drawable?) {
        logoDrawable = logo
        ivGenQrImage.setImageDrawable(logoDrawable)
        setLoadingState(1)
    }

    override fun showLogoError() {
        setLogoVisibility(1)
    }

    private fun setupQrActionBar() {
        applyStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        supportActionBar?.applyInverseBackButton()
    }

    /**
     * The formatted amount counts as unset when it is blank or exactly "0". In that case the field
     * is emptied, the amount is hidden and the name is centred. Otherwise the amount is shown
     * through gen_qr_display_amt. The button text switches between the input and clear labels.
     */
    private fun updateAmountUi() {
        KeyboardHelper.hideKeyboard(etGenQrAmount)
        val amount = AmountFormatter.formatRawDecimal(etGenQrAmount.text.toString())
        val hasText = amount.isNotBlank() && amount != "0"
        if (!hasText) {
            tvGenQrNameTh.gravity = Gravity.CENTER_HORIZONTAL
            viewSwitcherGenQrAmount.hide()
            tvGenQrAmount.text = ""
            etGenQrAmount.setText("")
        } else {
            tvGenQrNameTh.gravity = Gravity.START
            viewSwitcherGenQrAmount.show()
            tvGenQrAmount.text = getString(R.string.gen_qr_display_amt, amount)
        }
        btnInputAmountGenQr.text =
            getString(if (!hasText) R.string.gen_qr_input_amt else R.string.gen_qr_clear_amt)
    }

    /**
     * With an empty field, the button opens input mode; otherwise it clears the amount and
     * reloads, so the new source carries "0".
     */
    private fun handleAmountButton() {
        if (etGenQrAmount.text.isNullOrEmpty()) {
            clearAmountFocus(1)
        } else {
            etGenQrAmount.setText("")
            updateAmountUi()
            loadSources()
        }
    }

    private fun loadSources() {
        val sources = buildSourceOfFunds()
        presenter.loadSourcesOfFunds(sources)
    }

    private fun copyToClipboard(label: String, text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        showToastWithImageResId(R.string.gwallet_copy_alert, R.drawable.ic_check_white)
    }

    /**
     * Always one entry. An empty amount becomes "0", the amount passes through removeComma, and
     * the memo is sent as typed.
     */
    private fun buildSourceOfFunds(): List<SourceOfFund> {
        val amount = etGenQrAmount.text.toString().ifEmpty { "0" }
        return listOf(
            SourceOfFund(
                sourceOfFund = walletId,
                sourceId = "03",
                amount = amount.removeComma(),
                note = etMemo.text.toString()
            )
        )
    }

    /**
     * Unlike buildSourceOfFunds, the amount here is not passed through removeComma, and the ID is
     * masked as it is on screen.
     */
    private fun buildQrPayload() = QrScreenshot(
        name = walletDetail?.displayName.orEmpty(),
        anyId = AmountFormatter.maskGWalletId(walletId.orEmpty()),
        amount = etGenQrAmount.text.toString().ifEmpty { "0" },
        qrImage = logoDrawable,
        memo = etMemo.text.toString()
    )

    private fun shareQr() {
        presenter.shareQrImage(this, buildQrPayload())
    }

    private fun onHeaderLinkClick() {
        val url = INSTRUCTIONS_URL
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The resolveActivity check means nothing happens when no app can open the link, instead
        // of startActivity throwing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    fun saveQr() {
        presenter.saveQrImage(this, buildQrPayload())
    }

    /**
     * Continues the permission request at once without showing any rationale.
     */
    fun showRationale(request: PermissionRequest) {
        request.proceed()
    }

    fun onWriteDenied() {
        showToastResId(R.string.permission_write_ex_denied, 0)
    }

    /**
     * Unlike onWriteDenied's toast, this shows a dialog built by showSettingsDialog.
     */
    fun onPermissionDenied() {
        showSettingsDialog(
            R.string.permission_always_denied_title,
            R.string.permission_storage_always_denied_message
        )
    }

    private fun setupBackListener() {
        // Pressing back while in the amount field reloads the QR with whatever amount is typed;
        // the listener is attached again on every resume.
        etGenQrAmount.setBackEventListener(object : ExtendedEditText.BackEventListener {
            override fun onBackEvent(view: View, event: KeyEvent) {
                loadSources()
            }
        })
    }

}
