package com.valdenia.customer.qr.customs

import com.trello.rxlifecycle2.android.ActivityEvent
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AppSession
import android.app.AppView
import android.app.ConfirmDialog
import android.app.DialogHolder
import android.app.ErrorMessageHelper
import com.trello.rxlifecycle2.LifecycleProvider
import android.app.LocaleContextWrapper
import android.app.LoadingDialogHolder
import android.app.isDisplayStateOn
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.support.annotation.IdRes
import android.support.annotation.StringRes
import android.view.View
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * An abstract extension of [RxAppCompatActivity] implementing [AppView].
 *
 * It handles wrapping the [Context] for using a particular language, displaying and dismissing
 * dialogs and displaying and hiding loading views.
 */
abstract class LocalizeActivity() : RxAppCompatActivity(), AppView {
    /**
     * [showDialogWithListener] 的另一種寫法, 使用 [block], 當 Dialog 的按鈕被點擊時會執行.
     *
     * @param title String
     * @param description String
     * @param buttonTextResId Int
     * @param block Function1<DialogInterface, Unit>
     */
    fun showDialogWithBlock(
        title: String, description: String, @StringRes buttonTextResId: Int, block: (DialogInterface) -> Unit
    ): Unit {
        // Every dialog method hides the loading view first, so the spinner is not left over the
        // dialog. The new dialog is shown immediately and then handed to DialogHolder.
        hideLoadingView()
        DialogHolder.setDialog(ConfirmDialog.Builder(this)
                .setTitle(title)
                .setDescription(description)
                .setPositiveButton(buttonTextResId, DialogInterface.OnClickListener { dialog, _ ->
                    block(dialog)
                })
                .show())
    }

    /**[showDialogWithBlock] 的另一種寫法, 使用[DialogInterface.OnClickListener].
     *
     * @param title String
     * @param description String
     * @param buttonTextResId Int
     * @param listener DialogInterface.OnClickListener
     */
    fun showDialogWithListener(
        title: String, description: String, @StringRes buttonTextResId: Int,
        listener: DialogInterface.OnClickListener?
    ): Unit {
        hideLoadingView()
        DialogHolder.setDialog(ConfirmDialog.Builder(this).setTitle(title)
                .setDescription(description)
                .setPositiveButton(buttonTextResId, listener)
                .show())
    }

    /**以字串資源顯示 Dialog, 當按鈕按下時會執行 [block]
     *
     * @param title Int
     * @param description Int
     * @param buttonTextResId Int
     * @param block Function1<DialogInterface, Unit>
     */
    override fun showDialog(@StringRes title: Int, @StringRes description: Int, @StringRes buttonTextResId: Int, block: (DialogInterface) -> Unit): Unit =
            showDialogWithBlock(getString(title), getString(description), buttonTextResId, block)

    /**
     * This works like showDialog, but the description is passed as a literal string rather than a
     * resource id.
     */
    override fun showDialogWithMessage(@StringRes title: Int, description: String, @StringRes buttonTextResId: Int, block: (DialogInterface) -> Unit): Unit =
            showDialogWithBlock(getString(title), description, buttonTextResId, block)

    /** 另外一種寫法, 因為可能有兩個鍵, 所以需要兩個[block] (第一個firstBlock, 第二個secondBlock)
     *
     * @param title Int
     * @param description Int
     * @param buttonPositiveTextResId Int
     * @param firstBlock Function1<DialogInterface, Unit>
     * @param buttonNegativeTextResId Int
     * @param secondBlock Function1<DialogInterface, Unit>
     */
    override fun showDialogWithTwoButtons(
        @StringRes title: Int, @StringRes description: Int, @StringRes buttonPositiveTextResId: Int,
        firstBlock: (DialogInterface) -> Unit, @StringRes buttonNegativeTextResId: Int, secondBlock: (DialogInterface) -> Unit
    ): Unit = showDialogWithTwoBlocks(
        getString(title), getString(description), buttonPositiveTextResId, firstBlock,
        buttonNegativeTextResId, secondBlock)

    override fun showDialogWithMessageTwoButtons(
        @StringRes title: Int, description: String, @StringRes buttonPositiveTextResId: Int,
        firstBlock: (DialogInterface) -> Unit, @StringRes buttonNegativeTextResId: Int, secondBlock: (DialogInterface) -> Unit
    ): Unit =
            showDialogWithTwoBlocks(getString(title), description, buttonPositiveTextResId, firstBlock,
                    buttonNegativeTextResId, secondBlock)

    /**Show Dialog 有兩個鍵
     *
     * @param title String
     * @param description String
     * @param buttonPositiveTextResId Int
     * @param firstBlock Function1<DialogInterface, Unit>
     * @param buttonNegativeTextResId Int
     * @param secondBlock Function1<DialogInterface, Unit>
     */
    fun showDialogWithTwoBlocks(
        title: String, description: String, @StringRes buttonPositiveTextResId: Int,
        firstBlock: (DialogInterface) -> Unit, @StringRes buttonNegativeTextResId: Int, secondBlock: (DialogInterface) -> Unit
    ) {
        hideLoadingView()
        DialogHolder.setDialog(ConfirmDialog.Builder(this).setTitle(title)
                .setDescription(description)
                .setPositiveButton(buttonPositiveTextResId, DialogInterface.OnClickListener { dialog, _ ->
                    firstBlock(dialog)
                })
                .setNegativeButton(buttonNegativeTextResId, DialogInterface.OnClickListener { dialog, _ ->
                    secondBlock(dialog)
                })
                .show())
    }

    /**
     * Builds the message for the given [ServiceException] and reports it as an error event
     * of the current screen.
     *
     * @param error The [ServiceException] to build a message for.
     * @return The error message.
     */
    protected fun getErrorMessage(error: ServiceException): String {
        // Several codes share one helper. Any code not listed, including one that differs only in
        // case, falls through to the default message.
        val message = when (error.errorCode) {
            "MOBILE_NUMBER_IS_ZERO" -> ErrorMessageHelper.getErrorMessage(this, error)
            "0602" -> ErrorMessageHelper.getErrorMessageWithCode(this, error)
            "23184" -> ErrorMessageHelper.getErrorMessageWithCode(this, error)
            "NO_INTERNET_CONNECTION" -> ErrorMessageHelper.getErrorText(this, error)
            "MISSING_REQUIRE" -> ErrorMessageHelper.getErrorText(this, error)
            "APP_COMMON_ERROR" -> ErrorMessageHelper.getErrorText(this, error)
            else -> ErrorMessageHelper.getErrorMessageWithCodeSuffix(this, error)
        }
        // Every call logs an analytics event and a screen error under screenName, so each
        // error dialog reports once. Calling getErrorMessage on its own reports again.
        Analytics.logEvent(R.string.event_error, message)
        AnalyticsHelper.sendErrorEvent(screenName, message)
        return message
    }

    /**
     * Shows an error dialog to the user based on the provided [ServiceException].
     *
     * @param error The [ServiceException] to display an error message for.
     * @param block A block of code to be performed when the dialog is confirmed.
     */
    override fun showErrorDialogMapped(error: ServiceException, block: (DialogInterface) -> Unit) {
        // The caller's block is wrapped as a click listener, and the button text is fixed to the
        // OK string.
        showErrorDialog(error, R.string.DIALOG_BTN_OK, DialogInterface.OnClickListener { dialog, _ ->

            block(dialog)
        })
    }

    /**
     * Shows an error dialog to the user based on the provided [ServiceException].
     *
     * @param error The [ServiceException] to display an error message for.
     * @param messageResId Int
     * @param listener The [DialogInterface.OnClickListener] which specifies what action to
     * perform when the dialog is confirmed.
     */
    open fun showErrorDialog(error: ServiceException, messageResId: Int, listener: DialogInterface.OnClickListener?): Unit {
        // This body is identical to showErrorDialogWithListener, but the two are open separately.
        // showErrorDialogMapped and the block form of showErrorDialog go through this one, while
        // showErrorDialogWithCode goes through the other, so an override affects only its own
        // path.
        hideLoadingView()
        DialogHolder.setDialog(ConfirmDialog.Builder(this)
                .setTitle(ErrorMessageHelper.getDialogTitle(this, error.errorCode))
                .setDescription(getErrorMessage(error))
                .setPositiveButton(messageResId, listener)
                .show())
    }

    /**
     * Shows an error dialog to the user based on the provided [ServiceException]
     *
     * @param error The [ServiceException] to display an error message for.
     * @param messageResId The message resource Id of the button to display with the dialog.
     * @param block The behavior to execute when the button is clicked.
     */
    override fun showErrorDialog(error: ServiceException, @StringRes messageResId: Int, block: (DialogInterface) -> Unit) {
        showErrorDialog(error, messageResId, DialogInterface.OnClickListener { dialog, _ ->
            block(dialog)
        })
    }

    /**
     * Shows an error dialog to the user based on the provided [ServiceException]
     *
     * @param error The [ServiceException] to display an error message for.
     * @param messageResId The message resource Id of the button to display with the dialog.
     * @param listener The [DialogInterface.OnClickListener] which specifies what action to
     * perform when the dialog is confirmed.
     */
    open fun showErrorDialogWithListener(
        error: ServiceException, @StringRes messageResId: Int,
        listener: DialogInterface.OnClickListener?
    ) {
        hideLoadingView()
        DialogHolder.setDialog(ConfirmDialog.Builder(this)
                .setTitle(ErrorMessageHelper.getDialogTitle(this, error.errorCode))
                .setDescription(getErrorMessage(error))
                .setPositiveButton(messageResId, listener)
                .show())
    }

    /**Show Error Code Dialog
     *
     * @param error ServiceException
     * @param messageResId Int
     * @param block Function1<DialogInterface, Unit>
     */
    override fun showErrorDialogWithCode(
        error: ServiceException, @StringRes messageResId: Int,
        block: (DialogInterface) -> Unit
    ) {
        showErrorDialogWithListener(error, messageResId, DialogInterface.OnClickListener { dialog, _ ->
            block(dialog)
        })
    }

    /**
     * Shows the loading view in the current [Activity], or updates its text when it is already shown.
     *
     * @param loadingText The string resource id of the text to display.
     */
    override fun showLoadingView(@StringRes loadingText: Int) {
        // Posting to the UI thread lets this be called from background threads. If the loading
        // view is already showing, only its text changes, so a second loading dialog is never
        // stacked.
        runOnUiThread {
            if (!loadingView.isShowing) { // not show
                loadingView.showLoading(resources.getString(loadingText))
            } else { // show
                showLoadingText(loadingText)
            }
        }
    }

    fun showDialogWithCallback(msgResId: Int, callback: () -> Unit) {
        // The dialog is dismissed before the callback runs, so the callback can show another
        // dialog without this one still on screen.
        showDialog(R.string.DIALOG_DEFAULT_TITLE, msgResId, R.string.DIALOG_BTN_OK) {
            it.dismiss()
            callback()
        }
    }

    override fun hideLoadingView(): Unit {
        runOnUiThread {
            if (loadingView.isShowing) {
                loadingView.dismiss()
            }
        }
    }

    open fun showLoadingText(@StringRes msgId: Int) {
        runOnUiThread {
            loadingView.setLoadingText(getString(msgId))
        }
    }

    /**
     * The activity itself is returned, and its base context is the locale-wrapped one set in
     * attachBaseContext.
     */
    override val context: Context get() {
        return this@LocalizeActivity
    }

    /**
     * RxAppCompatActivity already provides lifecycle events, so the activity serves as its own
     * LifecycleProvider.
     */
    override val eventBus: LifecycleProvider<ActivityEvent> get() {
        return this
    }

    override fun goToUpdate() {
        // If no installed app can handle ACTION_VIEW for this URI, startActivity throws
        // ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valdenia.customer.qr&hl=th"))
        startActivity(intent)
    }

    /**Opens the application details settings
     *
     */
    open fun openAppSettings() {
        // This opens the system app-details screen for this package. FLAG_ACTIVITY_NEW_TASK starts
        // that screen in a task of its own.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri = Uri.parse("package:com.valdenia.customer.qr")
        intent.data = uri
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.startActivity(intent)
    }

    // One OK button that closes the dialog.
    fun showDialogDefault(@StringRes title: Int, @StringRes body: Int) = showDialog(title, body, R.string.DIALOG_BTN_OK) { it.dismiss() }

    fun showErrorDialogMappedDefault(error: ServiceException) = showErrorDialogMapped(error) { it.dismiss() }

    fun showSettingsDialog(@StringRes titleResId: Int, msgResId: Int) {
        showDialogWithTwoButtons(
            titleResId, msgResId, R.string.DIALOG_BTN_OK,
            { this.openAppSettings() }, R.string.DIALOG_BTN_DISMISS)
    }

    /**Stop App
     *
     */
    override fun onConfirm(): Unit {
        // System.exit ends the whole process at once, without running the remaining activity
        // lifecycle callbacks.
        System.exit(0)
    }

    /**Check Screen On Off
     *
     * @return Boolean
     */
    override fun isScreenOn(): Boolean {
       return this.isDisplayStateOn()
    }

    /**
     * Returns the resource id of the screen name used when reporting errors.
     *
     * @return The resource id of the screen name.
     */
    @get:StringRes
    abstract val screenName: Int

    /**
     * [View] lazy cache.
     *
     * Its structure is a [HashMap] of resource id to [View].
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The loading view in for the [Activity].
     */
    internal val loadingView: LoadingDialogHolder by lazy { LoadingDialogHolder(this) }

    /**
     * [View] lazy initializer.
     *
     * Handles when to call findViewById() and when to use a cached version.
     */
    fun findViewCached(@IdRes id: Int): View? {
        // The map is created on first use, and the field stays null until then.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        // A null result counts as a miss, so an id not yet present in the layout is looked up
        // again on the next call instead of being cached as absent.
        if (view == null) {
            view = findViewById<View>(id)
            cache[id] = view
        }
        return view
    }

    /**
     * Wraps the [Context] for using a language assigned to [AppSession.getDefaultLanguage()].
     *
     * @param newBase The new base [Context] of the [Context] wrapper.
     * @see LocaleContextWrapper
     */
    override fun attachBaseContext(newBase: Context) {
        // The language is read once, when the base context is attached, so a later change to
        // AppSession.getDefaultLanguage() affects only activities created after that change.
        val language = AppSession.getDefaultLanguage()
        super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase, language))
    }

    /**
     * Clears the instance of the [DialogHolder].
     */
    override fun onDestroy() {
        // DialogHolder is reached statically. Clearing it here keeps the dialog it holds, which
        // was built with this activity, from being used after the activity is destroyed.
        super.onDestroy()

        DialogHolder.clear()
    }
}
