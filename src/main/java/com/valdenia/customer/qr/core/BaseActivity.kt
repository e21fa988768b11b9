/*
 * Gives subclasses shared screen behaviour: it logs lifecycle steps, sets the action bar title,
 * sends prefixed screen tracking on create, and checks for root and app signature after each
 * resume. A login timeout is kept by one Handler runnable. validateSession arms it for five
 * minutes, each touch restarts it while logged in, and onPause removes it. Lifecycle states and
 * responses go into two BehaviorSubjects that are combined in one Rx chain. Their last values let
 * the start helpers skip navigation after onStop. Coroutines launched here run on the main
 * dispatcher and are cancelled in onDestroy.
 */
package com.valdenia.customer.qr.core

import android.app.ActivityState
import android.app.ActivityTransitions
import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AppStateModel
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import android.app.CardSofStore
import android.app.ConfirmDialog
import android.app.DialogHolder
import android.app.AppSession
import android.app.KeyboardHelper
import android.app.RootDetector
import android.app.SessionTimer
import android.app.SignatureChecker
import android.app.WelfareMode
import android.app.applyBackButton
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.MotionEvent
import android.view.WindowManager

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.LocalizeActivity
import com.valdenia.customer.qr.views.activities.home.HomeActivity
import com.valdenia.customer.qr.views.activities.login.LoginActivity
import com.valdenia.customer.qr.views.activities.register.RegisterActivity

import kotlin.coroutines.CoroutineContext

import org.jetbrains.anko.internals.AnkoInternals
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import timber.log.Timber

/**
 * A [LocalizeActivity] that provides some of the references including following:
 *
 * 1. [screenName]
 * 2. [clickEventId]
 * 3. [serviceType]
 * 4. [defaultPrefixRes]
 * 5. [titleRes]
 * 6. [optionalTitleRes]
 * 7. [isProductionFlavor]
 */
abstract class BaseActivity : LocalizeActivity(), CoroutineScope {

    // Declare optional click id, that is usually used for tracking purposes.
    protected open var clickEventId: Int? = null

    // Requires the related [titleRes]
    abstract val titleRes: Int

    // Optional title resource used for screen tracking.
    abstract val optionalTitleRes: Int?

    // Service type that decides the screen tracking prefix.
    protected open val serviceType: WelfareMode = WelfareMode.DEFAULT

    // Default prefix resource for screen tracking.
    protected open val defaultPrefixRes: Int = R.string.no_track

    // Coroutine scope of this activity
    private val job: Job = Job()
    /**
     * Every coroutine launched from this activity, such as the tracking in launchPrefixedTracking,
     * runs on the main thread and is tied to job, so cancelling job in onDestroy stops it.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Necessary variables related to paused and session checking
     */

    protected var isPaused = false
        /**
         * Only this class changes it: onResume clears it, onPause sets it, and
         * showSessionTimeoutDialog reads it before showing a dialog.
         */
        private set

    /**
     * Handler() with no argument binds to the creating thread's looper, which is the main thread
     * for an activity, so the timeout runnable runs on the UI thread.
     */
    private val sessionHandler = Handler()

    /**
     * Created once so that postDelayed and removeCallbacks get the same instance; removeCallbacks
     * matches by identity, so a fresh Runnable each time could never be removed.
     */
    private val sessionRunnable by lazy {
        Runnable(::validateSession)
    }

    /**
     * Necessary variables related to the current activity state
     */

    private var appEventSubject = BehaviorSubject.create<ActivityState>()

    /**
     * The latest response; an empty string is treated as no response by hasResponse.
     */
    private var responseSubject = BehaviorSubject.create<Any>()

    /**
     * Holds the subscriptions made by subscribeAppEvents and is cleared through clearSubjects in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * [AppCompatActivity] lifecycle function
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        setupActionBar()
        // Reads optionalTitleRes, defaultPrefixRes and serviceType during super.onCreate of a
        // subclass, so their overrides must be usable before the subclass's own onCreate body
        // runs.
        launchPrefixedTracking()
        // Seeds the response so combineLatest already has one and the first lifecycle event emits
        // at once; it is a String, matching the cast in subscribeAppEvents.
        responseSubject.onNext("")
        subscribeAppEvents()
    }

    override fun onPostResume() {
        super.onPostResume()
        this.run {
            // Warn when the device looks rooted.
            val rootDetector = RootDetector(this)
            // Any one of the six checks shows the dialog, whose OK button only finishes this
            // activity; these checks run on every resume, not just the first.
            if (rootDetector.isTestKeysBuild() || rootDetector.hasSuBinary() || rootDetector.hasBusyBoxBinary()
                || rootDetector.hasRootManagementApp() || rootDetector.hasRootFiles() || rootDetector.hasRwSystemMount()
            ) {
                DialogHolder.setDialog(
                    ConfirmDialog.Builder(this)
                        .setTitleRes(R.string.DIALOG_DEFAULT_TITLE)
                        .setDescriptionRes(R.string.DIALOG_DEVICE_ROOTED)
                        .setPositiveButton(R.string.DIALOG_BTN_OK, ::exitActivity)
                        .show()
                )
            }
            // Warn when the app signature check fails.
            if (!SignatureChecker.isGenuineInstall(this)) {
                // Checked independently of the root check, so both dialogs can be requested in one
                // resume; OK calls finishAffinity, closing this activity and those below it with
                // the same affinity.
                DialogHolder.setDialog(
                    ConfirmDialog.Builder(this)
                        .setTitleRes(R.string.DIALOG_DEFAULT_TITLE)
                        .setDescriptionRes(R.string.DIALOG_DESC_APP_SIGNATURE)
                        .setPositiveButton(R.string.DIALOG_BTN_OK, ::exitApplication)
                        .show()
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        isPaused = false
        // isPaused is already false here, so a timeout found on resume can show its dialog; the
        // check runs before RESUME is emitted.
        validateSession()
        emitAppEvent(ActivityState.RESUME)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        isPaused = true
        // Removing the runnable keeps the timeout from firing while hidden; onResume checks the
        // session again on return.
        stopSessionTimer()
        emitAppEvent(ActivityState.PAUSE)
        KeyboardHelper.hideKeyboard(currentFocus, this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("onSaveInstanceState")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop")
        emitAppEvent(ActivityState.STOP)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled before clearSubjects so any tracking coroutine still pending is stopped.
        job.cancel()
        // Emits an empty response and NULL state, then disposes the subscriptions.
        clearSubjects()
        Timber.d("onDestroy")
    }

    /**
     * Default [AppCompatActivity] method overrides
     */

    override fun onBackPressed() {
        super.onBackPressed()
        // Track the click event of the back button.
        trackClickEvent()
    }

    /**
     * A custom class method definitions
     */

    override val screenName: Int
        get() = optionalTitleRes ?: R.string.no_track

    /**
     * Does nothing when optionalTitleRes is null or its text is blank; string lookups run on the
     * calling thread and only the tracking is launched as a coroutine.
     */
    open fun launchPrefixedTracking() {
        optionalTitleRes?.let {
            val prefix = getString(defaultPrefixRes)
            val text = getString(it)
            if (text.isNotBlank()) {
                launch {
                    trackWithPrefix(text, prefix)
                }
            }
        }
    }

    private fun trackWithPrefix(text: String, prefix: String) {
        // This when is used as a value, so each WelfareMode value needs a branch. Example: text "Home"
        // with SUPPORT_WELFARE, AppSession.getCurrentHome() == "WF" and a blank prefix gives "WFHome". DEFAULT
        // ignores the prefix and gives "Home".
        val screenName = when (serviceType) {
            WelfareMode.DEFAULT -> {
                ""
            }
            WelfareMode.SUPPORT_WELFARE -> {
                if (AppSession.getCurrentHome() == "WF") {
                    if (prefix.isBlank()) "WF" else prefix
                } else {
                    ""
                }
            }
        }.plus(text)
        // The same combined name goes to both trackers.
        Analytics.setCurrentScreen(this, screenName)
        AnalyticsHelper.sendPageName(screenName)
    }

    /**
     * Does nothing below API 21 or without a window. Setting the draws-backgrounds flag and
     * clearing the translucent flag are needed for statusBarColor to take effect.
     */
    fun applyStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window ?: return
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = color
        }
    }

    /**
     * screenName falls back to no_track when optionalTitleRes is null, so the click is still sent
     * under that name.
     */
    private fun trackClickEvent() {
        clickEventId?.let {
            Analytics.logEvent(R.string.event_click, it)
            AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's up button goes through onBackPressed, so it also records the click
            // event.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun toHomeActivity(showLoadingHome: Boolean, clearTask: Boolean, showTourismSuccess: Boolean) {
        startActivity(
            AnkoInternals.createIntent(
                this, HomeActivity::class.java, arrayOf(
                    "EXTRA_FLAG_SHOW_LOADING_HOME" to showLoadingHome,
                    "EXTRA_TOURISM_SHOW_DIALOG_SUCCESS" to showTourismSuccess
                )
            ).apply {
                // CLEAR_TOP reuses a HomeActivity already in the task and drops the activities
                // above it; clearTask then chooses between finishing only this activity or its
                // whole affinity group.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // A start from the "Scan QR" shortcut hands its extra on (Splash, login) to home.
                putExtra("EXTRA_STATE_SHORTCUT_SCAN_QR", this@BaseActivity.intent?.getStringExtra("EXTRA_STATE_SHORTCUT_SCAN_QR"))
            }
        )
        if (clearTask) finishAffinity() else finish()
    }

    private fun startLoginScreen() {
        // "Y" when CardSofStore reports any source of fund, otherwise "N"; finishActivity sends
        // "Y" in every case.
        val fundFlag = if (CardSofStore.hasAnySof()) "Y" else "N"
        AnkoInternals.internalStartActivity(
            this, LoginActivity::class.java,
            arrayOf("TO_ACTIVITY" to "HOME", "SOURCE_OF_FUND_FLAG" to fundFlag)
        )
        // Finishes this activity and those below it with the same affinity, leaving the new login
        // screen; the bottom slide animation is applied afterwards.
        finishAffinity()
        ActivityTransitions().slideInBottom(this)
    }

    override fun finishActivity() {
        AnkoInternals.internalStartActivity(
            this, LoginActivity::class.java,
            arrayOf("TO_ACTIVITY" to "HOME", "SOURCE_OF_FUND_FLAG" to "Y")
        )
        finishAffinity()
        ActivityTransitions().slideInBottom(this)
    }

    override fun logout() {
        // Opens registration with no extras and finishes the whole affinity group.
        AnkoInternals.internalStartActivity(this, RegisterActivity::class.java, emptyArray())
        finishAffinity()
    }

    open fun setupActionBar() {
        // When there is no support action bar, nothing is set; subclasses may override this.
        supportActionBar?.apply {
            setTitle(titleRes)
            elevation = 0F
            applyBackButton()
        }
    }

    /**
     * Returns true only when ProviderInstaller.installIfNeeded does not throw. A null exception message falls back to the
     * dialog title string.
     */
    protected fun checkPlayServices(): Boolean {
        try {
            ProviderInstaller.installIfNeeded(applicationContext)
            return true
        } catch (e: GooglePlayServicesRepairableException) {
            // A repairable failure posts a system notification for its error code, and the
            // activity stays open.
            GoogleApiAvailability.getInstance().showErrorNotification(this, e.connectionStatusCode)
            return false
        } catch (e: GooglePlayServicesNotAvailableException) {
            val message = e.message ?: getString(R.string.DIALOG_TITLE_GOOGLE_PLAY_SERVICE)
            // The dialog's button finishes this activity.
            showDialogWithMessage(
                R.string.DIALOG_TITLE_GOOGLE_PLAY_SERVICE,
                message,
                R.string.btn_ok
            ) { finish() }
            return false
        }
    }

    private fun exitActivity(dialog: DialogInterface, which: Int) {
        finish()
    }

    private fun exitApplication(dialog: DialogInterface, which: Int) {
        finishAffinity()
    }

    protected fun isProductionFlavor(): Boolean {
        return "PRODUCTION" == "UI"
    }

    /**
     * SessionTimer.start() runs on every touch. When AppSession.isLoggedIn() holds, each touch restarts the timeout.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        SessionTimer.start()
        if (AppSession.isLoggedIn()) {
            Timber.d("dispatchTouchEvent")
            // startSessionTimer removes any pending run first, so a stream of touches keeps the
            // next check five minutes after the last touch.
            startSessionTimer()
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setSessionActive(active: Boolean) {
        AppSession.setSessionActive(active)
    }

    private fun startSessionTimer() {
        stopSessionTimer()
        Timber.d("startSessionRunnable")
        // 300000 ms is five minutes; when it elapses, validateSession runs on the main thread.
        sessionHandler.postDelayed(sessionRunnable, 300000L)
    }

    private fun stopSessionTimer() {
        Timber.d("stopSessionRunnable")
        sessionHandler.removeCallbacks(sessionRunnable)
    }

    /**
     * Runs from onResume and when the timer fires. A valid session re-arms the timer, so the check
     * repeats every 5 minutes until SessionTimer.isValid() fails.
     */
    private fun validateSession() {
        if (AppSession.isLoggedIn()) {
            Timber.d("validateSession")
            SessionTimer.startIfNotStarted()
            if (!SessionTimer.isValid()) {
                // On expiry the timer is cleared and the session is marked logged out before the
                // dialog, so later touches no longer re-arm the runnable.
                SessionTimer.clear()
                AppSession.setLoggedIn(false)
                stopSessionTimer()
                showSessionTimeoutDialog()
            } else {
                startSessionTimer()
            }
        }
    }

    private fun showSessionTimeoutDialog() {
        Timber.d("showDialogSessionTimeout")
        if (!isPaused) {
            // A dialog already held by DialogHolder is dismissed first so that the timeout dialog
            // is the one on screen; its button leads to startLoginScreen.
            if (DialogHolder.isShowing()) DialogHolder.dismiss()
            Analytics.logEvent(R.string.event_dev_log, "SessionTimeout")
            ConfirmDialog.show(this, R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_SESSION_TIMEOUT, 0) {
                it.dismiss()
                startLoginScreen()
            }
        }
    }

    /**
     * Basic appEvent handling with rx-supported instance
     */
    private fun subscribeAppEvents() {
        // combineLatest emits only once both subjects hold a value; with the seed from onCreate,
        // each app event maps to an AppStateModel. A non-String response makes the cast throw, and
        // onErrorResumeNext then ends the chain without an error.
        Observable.combineLatest(
            appEventSubject,
            responseSubject,
            BiFunction { appEvent: ActivityState, appResponse: Any ->
                AppStateModel(appEvent, appResponse as String, null)
            }
        ).onErrorResumeNext(Observable.empty())
            .subscribe().addTo(disposables)
    }

    protected fun emitAppEvent(appEvent: ActivityState) {
        // Each named state is forwarded as it is; any other ActivityState becomes NORMAL.
        when (appEvent) {
            ActivityState.RESUME -> appEventSubject.onNext(ActivityState.RESUME)
            ActivityState.PAUSE -> appEventSubject.onNext(ActivityState.PAUSE)
            ActivityState.STOP -> appEventSubject.onNext(ActivityState.STOP)
            ActivityState.NULL -> appEventSubject.onNext(ActivityState.NULL)
            else -> appEventSubject.onNext(ActivityState.NORMAL)
        }
    }

    protected fun emitResponse(response: Any) {
        // Any value is accepted, but subscribeAppEvents casts responses to String.
        responseSubject.onNext(response)
    }

    private fun clearSubjects() {
        // The reset values are emitted before disposing, so the live chain still receives them.
        responseSubject.onNext("")
        appEventSubject.onNext(ActivityState.NULL)
        disposables.clear()
    }

    protected fun getLastResponse(): Any? {
        // Subscribes again before reading, adding one more subscription to disposables on each
        // call; returns the last emitted value, which is the empty seed if nothing else was sent.
        subscribeAppEvents()
        return responseSubject.value
    }

    protected fun hasResponse(): Boolean {
        // A null value gives "null" through toString, which is not blank, so only an empty or
        // whitespace response counts as none.
        return getLastResponse().toString().isNotBlank()
    }

    protected fun getLastAppEvent(): ActivityState? {
        // Same pattern as getLastResponse; returns the last lifecycle state emitted.
        subscribeAppEvents()
        return appEventSubject.value
    }

    protected fun startActivityThenFinish(intent: Intent) {
        // Skips navigation only when the last event is STOP; after onDestroy the state is NULL,
        // which does not block it.
        if (getLastAppEvent() != ActivityState.STOP) {
            startActivity(intent)
            finish()
        }
    }

    protected fun startActivityIfActive(intent: Intent) {
        // Same STOP guard as above, but this activity stays open.
        if (getLastAppEvent() != ActivityState.STOP) {
            startActivity(intent)
        }
    }
}
