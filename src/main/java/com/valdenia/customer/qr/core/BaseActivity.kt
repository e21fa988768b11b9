package com.valdenia.customer.qr.core

import android.app.abu
import android.app.cjn
import android.app.daw
import android.app.dbh
import android.app.do__2
import android.app.do__3
import android.app.dvr
import android.app.dvt
import android.app.dwq
import android.app.dxy
import android.app.ebu
import android.app.ece
import android.app.ecg
import android.app.edd
import android.app.ede
import android.app.edg
import android.app.edj
import android.app.edk
import android.app.etr
import android.app.eyn
import android.app.ezd
import android.app.ezl
import android.app.fjk
import android.app.fkh
import android.app.fkq
import android.app.flb
import android.app.fsy
import android.app.if__2
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.MotionEvent
import android.view.WindowManager

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.LocalizeActivity
import com.valdenia.customer.qr.views.activities.home.HomeActivity
import com.valdenia.customer.qr.views.activities.login.LoginActivity
import com.valdenia.customer.qr.views.activities.register.RegisterActivity

import kotlin.coroutines.CoroutineContext

import org.jetbrains.anko.internals.AnkoInternals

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
abstract class BaseActivity : LocalizeActivity(), fkh {

    // Declare optional click id, that is usually used for tracking purposes.
    protected open var clickEventId: Int? = null

    // Requires the related [titleRes]
    abstract val titleRes: Int

    // Optional title resource used for screen tracking.
    abstract val optionalTitleRes: Int?

    // Service type that decides the screen tracking prefix.
    protected open val serviceType: dvt = dvt.DEFAULT

    // Default prefix resource for screen tracking.
    protected open val defaultPrefixRes: Int = R.string.no_track

    // Coroutine scope of this activity
    private val job: flb = do__3()
    /**
     * Every coroutine launched from this activity shares job, so job.cancel() in onDestroy stops
     * them all together.
     */
    override val coroutineContext: CoroutineContext
        get() = job + fkq.aTr()

    /**
     * Necessary variables related to paused and session checking
     */

    protected var isPaused = false
        private set

    /**
     * Created during activity construction, so the session timeout runnable runs on the main
     * thread.
     */
    private val sessionHandler = Handler()

    /**
     * One shared Runnable instance is needed because removeCallbacks matches by identity; a new
     * Runnable per call would leave earlier timeouts pending.
     */
    private val sessionRunnable by lazy {
        Runnable(::validateSession)
    }

    /**
     * Necessary variables related to the current activity state
     */

    private var appEventSubject = fjk.aSK<dvr>()

    private var responseSubject = fjk.aSK<Any>()

    private val disposables = ezd()

    /**
     * [AppCompatActivity] lifecycle function
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fsy.for__2("onCreate")
        setupActionBar()
        launchPrefixedTracking()
        // Seeds the response with an empty String so combineLatest can emit once the first app
        // event arrives.
        responseSubject.onNext("")
        subscribeAppEvents()
    }

    override fun onPostResume() {
        super.onPostResume()
        this.run {
            // Warn when the device looks rooted.
            val rootDetector = etr(this)
            // Any single positive check is enough to show the dialog. These checks repeat on every
            // post-resume.
            if (rootDetector.aOC() || rootDetector.aOD() || rootDetector.aOG()
                || rootDetector.aOH() || rootDetector.aOB() || rootDetector.aOI()
            ) {
                ece.do__2(
                    dbh.Code(this)
                        .kX(R.string.DIALOG_DEFAULT_TITLE)
                        .kY(R.string.DIALOG_DEVICE_ROOTED)
                        .do__2(R.string.DIALOG_BTN_OK, ::exitActivity)
                        .aht()
                )
            }
            // Warn when the app signature check fails.
            if (!ede.aL(this)) {
                // This dialog exits the whole application, while the rooted-device dialog exits
                // only this activity.
                ece.do__2(
                    dbh.Code(this)
                        .kX(R.string.DIALOG_DEFAULT_TITLE)
                        .kY(R.string.DIALOG_DESC_APP_SIGNATURE)
                        .do__2(R.string.DIALOG_BTN_OK, ::exitApplication)
                        .aht()
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        fsy.for__2("onStart")
    }

    override fun onResume() {
        super.onResume()
        fsy.for__2("onResume")
        // Cleared before validateSession, because showSessionTimeoutDialog shows nothing while
        // isPaused is true.
        isPaused = false
        validateSession()
        emitAppEvent(dvr.RESUME)
    }

    override fun onPause() {
        super.onPause()
        fsy.for__2("onPause")
        // While paused, the timer is stopped and no timeout dialog can show; onResume re-validates
        // the session.
        isPaused = true
        stopSessionTimer()
        emitAppEvent(dvr.PAUSE)
        ebu.do__3(currentFocus, this)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        fsy.for__2("onSaveInstanceState")
    }

    override fun onStop() {
        super.onStop()
        fsy.for__2("onStop")
        emitAppEvent(dvr.STOP)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        clearSubjects()
        fsy.for__2("onDestroy")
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

    open fun launchPrefixedTracking() {
        optionalTitleRes?.let {
            val prefix = getString(defaultPrefixRes)
            val text = getString(it)
            if (text.isNotBlank()) {
                do__3 {
                    trackWithPrefix(text, prefix)
                }
            }
        }
    }

    private fun trackWithPrefix(text: String, prefix: String) {
        // This when is used as a value, so each dvt value needs a branch. Example: text "Home"
        // with SUPPORT_WELFARE, dxy.for__2() == "WF" and a blank prefix gives "WFHome". DEFAULT
        // ignores the prefix and gives "Home".
        val screenName = when (serviceType) {
            dvt.DEFAULT -> {
                ""
            }
            dvt.SUPPORT_WELFARE -> {
                if (dxy.for__2() == "WF") {
                    if (prefix.isBlank()) "WF" else prefix
                } else {
                    ""
                }
            }
        }.plus(text)
        ecg.if__2(this, screenName)
        edj.ir(screenName)
    }

    fun applyStatusBarColor(color: Int) {
        // statusBarColor exists from API 21. It only takes effect when the window draws system bar
        // backgrounds and the status bar is not translucent.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window ?: return
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = color
        }
    }

    /**
     * Nothing is tracked when clickEventId is null.
     */
    private fun trackClickEvent() {
        clickEventId?.let {
            ecg.try_(R.string.event_click, it)
            edj.package_(screenName, R.string.event_click, it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up button goes through onBackPressed, so it also fires click tracking.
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
                // CLEAR_TOP reuses an existing HomeActivity in the task and removes the activities
                // above it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        )
        // finishAffinity also finishes the activities below this one that share its affinity.
        if (clearTask) finishAffinity() else finish()
    }

    private fun startLoginScreen() {
        // The flag is "Y" or "N" here, while finishActivity always sends "Y".
        val fundFlag = if (edg.ayR()) "Y" else "N"
        AnkoInternals.internalStartActivity(
            this, LoginActivity::class.java,
            arrayOf("TO_ACTIVITY" to "HOME", "SOURCE_OF_FUND_FLAG" to fundFlag)
        )
        finishAffinity()
        edk().final_(this)
    }

    override fun finishActivity() {
        AnkoInternals.internalStartActivity(
            this, LoginActivity::class.java,
            arrayOf("TO_ACTIVITY" to "HOME", "SOURCE_OF_FUND_FLAG" to "Y")
        )
        finishAffinity()
        edk().final_(this)
    }

    override fun logout() {
        AnkoInternals.internalStartActivity(this, RegisterActivity::class.java, emptyArray())
        finishAffinity()
    }

    open fun setupActionBar() {
        supportActionBar?.apply {
            setTitle(titleRes)
            elevation = 0F
            if__2(this)
        }
    }

    /**
     * Returns true only when cjn.aa does not throw. A null exception message falls back to the
     * dialog title string.
     */
    protected fun checkPlayServices(): Boolean {
        try {
            cjn.aa(applicationContext)
            return true
        } catch (e: GooglePlayServicesRepairableException) {
            abu.yf().super_(this, e.connectionStatusCode)
            return false
        } catch (e: GooglePlayServicesNotAvailableException) {
            val message = e.message ?: getString(R.string.DIALOG_TITLE_GOOGLE_PLAY_SERVICE)
            showDialogWithMessage(
                R.string.DIALOG_TITLE_GOOGLE_PLAY_SERVICE,
                message,
                R.string.btn_ok
            ) { finish() }
            return false
        }
    }

    protected fun isProductionFlavor(): Boolean {
        return "PRODUCTION" == "UI"
    }

    /**
     * edd.ayN() runs on every touch. When dxy.ats() holds, each touch restarts the timeout.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        edd.ayN()
        if (dxy.ats()) {
            fsy.for__2("dispatchTouchEvent")
            startSessionTimer()
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setSessionActive(active: Boolean) {
        dxy.bk(active)
    }

    private fun startSessionTimer() {
        // Stopping first keeps at most one timeout pending.
        stopSessionTimer()
        fsy.for__2("startSessionRunnable")
        // 300000 ms is a 5-minute inactivity window.
        sessionHandler.postDelayed(sessionRunnable, 300000L)
    }

    private fun stopSessionTimer() {
        fsy.for__2("stopSessionRunnable")
        sessionHandler.removeCallbacks(sessionRunnable)
    }

    /**
     * Runs from onResume and when the timer fires. A valid session re-arms the timer, so the check
     * repeats every 5 minutes until edd.ayL() fails.
     */
    private fun validateSession() {
        if (dxy.ats()) {
            fsy.for__2("validateSession")
            edd.ayM()
            if (!edd.ayL()) {
                edd.clear()
                dxy.bc(false)
                stopSessionTimer()
                showSessionTimeoutDialog()
            } else {
                startSessionTimer()
            }
        }
    }

    private fun showSessionTimeoutDialog() {
        fsy.for__2("showDialogSessionTimeout")
        if (!isPaused) {
            // Dismisses any dialog already showing, so the timeout dialog is not stacked on top of
            // it.
            if (ece.isShowing()) ece.dismiss()
            ecg.try_(R.string.event_dev_log, "SessionTimeout")
            daw.Code.do__2(this, R.string.DIALOG_DEFAULT_TITLE, R.string.DIALOG_SESSION_TIMEOUT, 0) {
                it.dismiss()
                startLoginScreen()
            }
        }
    }

    /**
     * Basic appEvent handling with rx-supported instance
     */
    private fun subscribeAppEvents() {
        // emitResponse values must be Strings. The combiner casts to String, and a failed cast
        // ends the combined stream through onErrorResumeNext(empty).
        eyn.combineLatest(
            appEventSubject,
            responseSubject,
            ezl { appEvent: dvr, appResponse: Any ->
                dwq(appEvent, appResponse as String, null)
            }
        ).onErrorResumeNext(eyn.empty())
            .subscribe().do__2(disposables)
    }

    protected fun emitAppEvent(appEvent: dvr) {
        // RESUME, PAUSE, STOP and NULL pass through unchanged; any other value becomes NORMAL.
        when (appEvent) {
            dvr.RESUME -> appEventSubject.onNext(dvr.RESUME)
            dvr.PAUSE -> appEventSubject.onNext(dvr.PAUSE)
            dvr.STOP -> appEventSubject.onNext(dvr.STOP)
            dvr.NULL -> appEventSubject.onNext(dvr.NULL)
            else -> appEventSubject.onNext(dvr.NORMAL)
        }
    }

    protected fun emitResponse(response: Any) {
        responseSubject.onNext(response)
    }

    /**
     * Resets to "" and NULL before disposing, so later reads report no response and no STOP.
     */
    private fun clearSubjects() {
        responseSubject.onNext("")
        appEventSubject.onNext(dvr.NULL)
        disposables.clear()
    }

    protected fun getLastResponse(): Any? {
        subscribeAppEvents()
        return responseSubject.value
    }

    protected fun hasResponse(): Boolean {
        return getLastResponse().toString().isNotBlank()
    }

    protected fun getLastAppEvent(): dvr? {
        subscribeAppEvents()
        return appEventSubject.value
    }

    protected fun startActivityThenFinish(intent: Intent) {
        // Once the last event is STOP, the start is dropped rather than deferred.
        if (getLastAppEvent() != dvr.STOP) {
            startActivity(intent)
            finish()
        }
    }

    protected fun startActivityIfActive(intent: Intent) {
        if (getLastAppEvent() != dvr.STOP) {
            startActivity(intent)
        }
    }
}
