/*
 * Provides shared behaviour for the app's fragments: it reports a screen name to analytics once
 * the host activity exists, builds confirm and error dialogs and registers each one with
 * DialogHolder, and drives a single loading dialog on the UI thread. It also starts the home,
 * login and register activities while finishing the current ones. Coroutines run on the main
 * dispatcher under a job that is cancelled in onDestroy. Lifecycle states pushed into a
 * BehaviorSubject are combined with a name subject until the fragment is destroyed. Found views
 * are cached by id until onDestroyView, and onActivityCreated must run before any loading-view
 * call because that is where the dialog holder is created.
 */
package com.valdenia.customer.qr.core

import android.app.Activity
import android.app.ActivityTransitions
import android.app.AnalyticsHelper
import android.app.AppSession
import android.app.AppStateModel
import android.app.BaseView
import android.app.ConfirmDialog
import android.app.DialogHolder
import android.app.ErrorMessageHelper
import android.app.LoadingDialogHolder
import android.app.Analytics
import android.app.WelfareMode
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.annotation.StringRes
import android.view.View

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.home.HomeActivity
import com.valdenia.customer.qr.views.activities.login.LoginActivity
import com.valdenia.customer.qr.views.activities.register.RegisterActivity
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.support.RxFragment

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import kotlin.coroutines.CoroutineContext
import kotlin.system.exitProcess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.runOnUiThread

abstract class BaseFragment : RxFragment(), BaseView, CoroutineScope {

    /**
     * Parent of every coroutine started with launch here; cancelling it in onDestroy drops screen
     * events that have not run yet.
     */
    private val job = Job()

    /**
     * Work started with launch runs on the main thread and stops when job is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Assigned only in onActivityCreated; the loading methods read it inside runOnUiThread, so a
     * call made earlier fails there.
     */
    private lateinit var loadingView: LoadingDialogHolder

    /**
     * Being a BehaviorSubject, it replays the latest state to observeLifecycle and to any later
     * subscriber.
     */
    private val lifecycleSubject = BehaviorSubject.create<FragmentState>()

    /**
     * combineLatest emits only once both subjects hold a value; in this class the only value
     * pushed here is the empty string in resetLifecycle.
     */
    private val nameSubject: BehaviorSubject<Any> = BehaviorSubject.create<Any>()

    /**
     * The fragment is itself the LifecycleProvider, because RxFragment supplies the FragmentEvent
     * stream.
     */
    override val stateSubject: LifecycleProvider<FragmentEvent>
        get() = this

    /**
     * Cleared rather than disposed in resetLifecycle, so the container can still accept later
     * subscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Subclasses override this with SUPPORT_WELFARE to enable the screen-name prefix in
     * sendScreenEvent.
     */
    protected open val mode: WelfareMode = WelfareMode.DEFAULT

    @StringRes
    protected open val screenNamePrefixRes: Int = R.string.no_track

    /**
     * The loading dialog holder needs the activity, so it is created before anything that might
     * show it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadingView = LoadingDialogHolder(requireActivity())
        logScreenName()
        observeLifecycle()
    }

    /**
     * Returning null turns off analytics logging for the screen.
     */
    abstract fun getScreenNameRes(): Int?

    open fun logScreenName() {
        getScreenNameRes()?.let {
            val screenNamePrefix = getString(screenNamePrefixRes)
            val screenName = getString(it)
            // A blank screen-name string also skips logging, even when a resource id was returned.
            if (!screenName.isBlank()) {
                // The activity is checked again inside the coroutine because the fragment may have
                // detached before the main dispatcher runs it.
                launch {
                    activity?.let { activity ->
                        sendScreenEvent(activity, screenName, screenNamePrefix)
                    }
                }
            }
        }
    }

    private fun sendScreenEvent(activity: Activity, screenName: String, screenNamePrefix: String) {
        // The prefix is only applied to welfare screens of "WF" sessions
        var prefix = ""
        // Example: with SUPPORT_WELFARE, a current home of "WF" and a blank prefix resource, a
        // screen name "Home" becomes "WFHome"; with DEFAULT it stays "Home".
        when (mode) {
            WelfareMode.DEFAULT -> Unit
            WelfareMode.SUPPORT_WELFARE ->
                if (AppSession.getCurrentHome() == "WF") {
                    prefix = if (screenNamePrefix.isBlank()) "WF" else screenNamePrefix
                }
        }
        // The same title goes to both analytics calls, so the two reports always match.
        val screenTitle = prefix + screenName
        Analytics.setCurrentScreen(activity, screenTitle)
        AnalyticsHelper.sendPageName(screenTitle)
    }

    /**
     * Both buttons pass the clicked dialog to their block, which decides whether to dismiss it;
     * nothing is shown while the fragment has no context.
     */
    fun showConfirmDialog(title: String, description: String, @StringRes firstButtonRes: Int, firstBlock: (dialog: DialogInterface) -> Unit, @StringRes secondButtonRes: Int, secondBlock: (dialog: DialogInterface) -> Unit) {
        context?.let {
            val dialog = ConfirmDialog.Builder(it)
                    .setTitle(title)
                    .setDescription(description)
                    .setPositiveButton(firstButtonRes, DialogInterface.OnClickListener { dialog, _ -> firstBlock(dialog) })
                    .setNegativeButton(secondButtonRes, DialogInterface.OnClickListener { dialog, _ -> secondBlock(dialog) })
                    .show()
            // Each shown dialog is handed to DialogHolder.
            DialogHolder.setDialog(dialog)
        }
    }

    fun showDialog(title: String, description: String, @StringRes buttonRes: Int, block: (dialog: DialogInterface) -> Unit) {
        context?.let {
            val dialog = ConfirmDialog.Builder(it)
                    .setTitle(title)
                    .setDescription(description)
                    .setPositiveButton(buttonRes, DialogInterface.OnClickListener { dialog, _ -> block(dialog) })
                    .show()
            DialogHolder.setDialog(dialog)
        }
    }

    /**
     * Picks the message form by error code: plain for the two generic codes, the code-included
     * form for "0602" and "23184", and the suffixed form for every other code.
     */
    protected fun getErrorMessage(error: ServiceException): String {
        var errorMessage: String? = ""
        context?.let {
            errorMessage = when (error.errorCode) {
                "MISSING_REQUIRE",
                "APP_COMMON_ERROR" -> ErrorMessageHelper.getErrorMessage(it, error)
                "0602",
                "23184" ->
                    ErrorMessageHelper.getErrorMessageWithCode(it, error)
                else -> ErrorMessageHelper.getErrorMessageWithCodeSuffix(it, error)
            }
        }
        // Yields an empty string when the fragment is detached or the helper returns null.
        return errorMessage ?: ""
    }

    /**
     * getString needs an attached fragment and throws if there is none, even though showDialog
     * itself tolerates a missing context.
     */
    override fun showDialog(@StringRes titleRes: Int, @StringRes descriptionRes: Int, @StringRes buttonRes: Int, block: (dialog: DialogInterface) -> Unit) {
        val title = getString(titleRes)
        val description = getString(descriptionRes)
        showDialog(title, description, buttonRes, block)
    }

    override fun showDialogWithMessage(@StringRes titleRes: Int, description: String, @StringRes buttonRes: Int, block: (dialog: DialogInterface) -> Unit) {
        val title = getString(titleRes)
        showDialog(title, description, buttonRes, block)
    }

    override fun showDialogWithTwoButtons(@StringRes titleRes: Int, @StringRes descriptionRes: Int, @StringRes firstButtonRes: Int, firstBlock: (dialog: DialogInterface) -> Unit, @StringRes secondButtonRes: Int, secondBlock: (dialog: DialogInterface) -> Unit) {
        val title = getString(titleRes)
        val description = getString(descriptionRes)
        showConfirmDialog(title, description, firstButtonRes, firstBlock, secondButtonRes, secondBlock)
    }

    override fun showDialogWithMessageTwoButtons(@StringRes titleRes: Int, description: String, @StringRes firstButtonRes: Int, firstBlock: (dialog: DialogInterface) -> Unit, @StringRes secondButtonRes: Int, secondBlock: (dialog: DialogInterface) -> Unit) {
        val title = getString(titleRes)
        showConfirmDialog(title, description, firstButtonRes, firstBlock, secondButtonRes, secondBlock)
    }

    /**
     * The title comes from the error code and the body from getErrorMessage, so the code-specific
     * formatting applies here.
     */
    open fun showErrorDialog(error: ServiceException, @StringRes buttonRes: Int, listener: DialogInterface.OnClickListener?) {
        context?.let {
            val dialog = ConfirmDialog.Builder(it)
                    .setTitle(ErrorMessageHelper.getDialogTitle(it, error.errorCode))
                    .setDescription(getErrorMessage(error))
                    .setPositiveButton(buttonRes, listener)
                    .show()
            DialogHolder.setDialog(dialog)
        }
    }

    override fun showErrorDialog(error: ServiceException, @StringRes buttonRes: Int, block: (DialogInterface) -> Unit) {
        showErrorDialog(error, buttonRes, DialogInterface.OnClickListener { dialogInterface, _ -> block(dialogInterface) })
    }

    /**
     * Unlike showErrorDialog, this always uses the code-suffix message, whatever the error code.
     */
    open fun showErrorDialogWithListener(error: ServiceException, @StringRes buttonRes: Int, listener: DialogInterface.OnClickListener?) {
        context?.let {
            val dialog = ConfirmDialog.Builder(it)
                    .setTitle(ErrorMessageHelper.getDialogTitle(it, error.errorCode))
                    .setDescription(ErrorMessageHelper.getErrorMessageWithCodeSuffix(it, error))
                    .setPositiveButton(buttonRes, listener)
                    .show()
            DialogHolder.setDialog(dialog)
        }
    }

    override fun showErrorDialogWithCode(error: ServiceException, @StringRes buttonRes: Int, block: (DialogInterface) -> Unit) {
        showErrorDialogWithListener(error, buttonRes, DialogInterface.OnClickListener { dialogInterface, _ -> block(dialogInterface) })
    }

    /**
     * Same as showErrorDialog, with the OK button label fixed.
     */
    override fun showErrorDialogMapped(error: ServiceException, block: (DialogInterface) -> Unit) {
        showErrorDialog(error, R.string.DIALOG_BTN_OK, DialogInterface.OnClickListener { dialogInterface, _ -> block(dialogInterface) })
    }

    /**
     * Does nothing when detached, because context is null and runOnUiThread is never reached.
     */
    override fun showLoadingView(@StringRes loadingText: Int) {
        context?.runOnUiThread {
            // An already visible loading view only gets its text updated
            when (!loadingView.isShowing) {
                true -> loadingView.showLoading(resources.getString(loadingText))
                else -> showLoadingMessage(loadingText)
            }
        }
    }

    override fun hideLoadingView() {
        context?.runOnUiThread {
            // The check makes repeated hide calls harmless.
            if (loadingView.isShowing) {
                loadingView.dismiss()
            }
        }
    }

    open fun showLoadingMessage(@StringRes msgId: Int) {
        context?.runOnUiThread {
            loadingView.setLoadingText(getString(msgId))
        }
    }

    /**
     * Opens the app's store listing in whatever app handles ACTION_VIEW for that URL.
     */
    override fun goToUpdate() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.valdenia.customer.qr&hl=th"))
        startActivity(intent)
    }

    /**
     * Opens this package's system details page; NEW_TASK starts it in its own task.
     */
    open fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:com.valdenia.customer.qr")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun showOpenSettingsDialog(@StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        // Only the OK button has a block; it opens the settings page.
        showDialogWithTwoButtons(titleRes, descriptionRes, R.string.DIALOG_BTN_OK, {
            openAppSettings()
        }, R.string.DIALOG_BTN_DISMISS)
    }

    /**
     * Ends the whole process with status 0, not just the activity.
     */
    override fun onDismissRequested() {
        exitProcess(0)
    }

    /**
     * CLEAR_TOP brings an existing HomeActivity forward; finishAll then decides whether every
     * activity in the task affinity is closed or only the current one.
     */
    override fun toHomeActivity(isShowLoading: Boolean, finishAll: Boolean, showDialog: Boolean) {
        val intent = requireActivity().intentFor<HomeActivity>(
                "EXTRA_FLAG_SHOW_LOADING_HOME" to isShowLoading,
                "EXTRA_TOURISM_SHOW_DIALOG_SUCCESS" to showDialog
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        if (finishAll) {
            requireActivity().finishAffinity()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Sends the user to LoginActivity with extras asking it to go home afterwards, closes all
     * affine activities, and then applies the slide-in transition.
     */
    override fun finishActivity() {
        val intent = Intent(requireContext(), LoginActivity::class.java)
        intent.putExtra("TO_ACTIVITY", "HOME")
        intent.putExtra("SOURCE_OF_FUND_FLAG", "Y")
        startActivity(intent)
        requireActivity().finishAffinity()
        ActivityTransitions().slideInBottom(requireActivity())
    }

    /**
     * Clears the task back to RegisterActivity.
     */
    override fun logout() {
        startActivity(Intent(requireContext(), RegisterActivity::class.java))
        requireActivity().finishAffinity()
    }

    /**
     * Cancels coroutines first, then resets the subjects and clears subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        resetLifecycle()
    }

    /**
     * The pause, resume and stop callbacks each forward their state after the framework call.
     */
    override fun onPause() {
        super.onPause()
        emitLifecycleEvent(FragmentState.PAUSE)
    }

    override fun onResume() {
        super.onResume()
        emitLifecycleEvent(FragmentState.RESUME)
    }

    override fun onStop() {
        super.onStop()
        emitLifecycleEvent(FragmentState.STOP)
    }

    // Combines the latest lifecycle event with the latest name into an app state
    private fun observeLifecycle() {
        // Each pair of latest state and name builds an AppStateModel; the subscription has no
        // consumer, and any error, such as a failed cast of the name, ends the stream quietly.
        Observables.combineLatest(lifecycleSubject, nameSubject) { t1, t2 ->
            AppStateModel(null, t2 as String, t1)
        }
                .onErrorResumeNext(Observable.empty())
                .subscribe()
                .addTo(disposables)
    }

    /**
     * The four listed states are forwarded unchanged; any other state becomes NORMAL.
     */
    protected fun emitLifecycleEvent(appEvent: FragmentState) {
        when (appEvent) {
            FragmentState.RESUME -> lifecycleSubject.onNext(FragmentState.RESUME)
            FragmentState.PAUSE -> lifecycleSubject.onNext(FragmentState.PAUSE)
            FragmentState.STOP -> lifecycleSubject.onNext(FragmentState.STOP)
            FragmentState.NULL -> lifecycleSubject.onNext(FragmentState.NULL)
            else -> lifecycleSubject.onNext(FragmentState.NORMAL)
        }
    }

    /**
     * Pushes a blank name and the NULL state before clearing, so the final combination is built
     * while still subscribed.
     */
    private fun resetLifecycle() {
        nameSubject.onNext("")
        lifecycleSubject.onNext(FragmentState.NULL)
        disposables.clear()
    }

    /**
     * Created lazily on first lookup and emptied when the view is destroyed.
     */
    private var viewCache: HashMap<Int, View?>? = null

    open fun clearViewCache() =
            viewCache?.clear()

    /**
     * Example: the first lookup of an id calls findViewById and stores the result, and later
     * lookups return the stored view; a null result is looked up again next time.
     */
    open fun findViewCached(viewId: Int): View? {
        val viewMap = viewCache ?: run {
            val map = HashMap<Int, View?>()
            viewCache = map
            map
        }

        return viewMap[viewId] ?: run {
            // Returns null without caching when there is no view, before onCreateView or after the
            // view is destroyed.
            view?.run {
                findViewById<View>(viewId).also {
                    viewMap[viewId] = it
                }
            }
        }
    }

    /**
     * Cached views belong to the destroyed hierarchy, so the cache is emptied to force fresh
     * lookups in the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
