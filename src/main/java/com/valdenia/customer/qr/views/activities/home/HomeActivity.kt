/*
 * Runs the home screen: a fragment container plus a bottom bar of three buttons (history, scan,
 * switch account), with a tutorial image that can cover both. onCreate caches the user id, builds
 * the wallet and cardless presenters and starts loadWalletInfo. The presenters built with `this`
 * then call back into the view contracts below, which swap in NetBankFragment or
 * AppAccountFragment, enable bar buttons, or start other activities. The student-loan and tourism
 * flows keep their progress in shared fields (citizenId, studentInfo, dateOfBirth, sofFlag), so
 * their callbacks depend on earlier steps having set those fields. The tourism permission requests
 * go through Dexter before any tourism presenter call is made.
 */
package com.valdenia.customer.qr.views.activities.home

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AnalyticsHelper
import android.app.Analytics
import android.app.AppSession
import android.app.ButtonCorners
import android.app.CaptureScanAlertDialog
import android.app.CardSofStore
import android.app.CardlessInfoContract
import android.app.CardlessInfoPresenter
import android.app.CardlessInfoResponseModel
import android.app.CardlessNavigation
import android.app.CitizenVerifyContract
import android.app.CitizenVerifyPresenter
import android.app.ChainedDeviceIdProvider
import android.app.GetStudentLoanInfoResponseModel
import android.app.HomeView
import android.app.PaotangAccountModel
import android.app.PermissionListeners
import android.app.PermissionRequester
import android.app.PinFlow
import android.app.QrContracts
import android.app.StringListener
import android.app.StudentLoanContract
import android.app.StudentLoanInfo
import android.app.StudentLoanPresenter
import android.app.TermConditionResponseModel
import android.app.ThaiDateConfig
import android.app.TourismRegisterPresenter
import android.app.TransactionType
import com.jakewharton.rxbinding2.view.RxView
import android.app.ViewUtils
import android.app.WalletFinishListener
import android.app.WalletPresenter
import android.app.WalletView
import android.app.AccountClickListener
import android.app.createShortcutApp
import android.app.deleteShortcutApp
import android.app.onHomePermissionsResult
import android.app.replaceFragment
import android.app.showToastResId
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.support.v4.app.Fragment
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.BackPressActivity
import com.valdenia.customer.qr.service.ServiceException
import com.valdenia.customer.qr.views.activities.cardless.info.CardlessInfoActivity
import com.valdenia.customer.qr.views.activities.home.account.AppAccountFragment
import com.valdenia.customer.qr.views.activities.home.netbank.NetBankFragment
import com.valdenia.customer.qr.views.activities.home.paotang.account.AccountDialogFragment
import com.valdenia.customer.qr.views.activities.sof.SourceOfFundActivity
import com.valdenia.customer.qr.views.activities.splashscreen.SplashActivity
import com.valdenia.customer.qr.views.activities.student.loan.info.StudentLoanInfoActivity
import com.valdenia.customer.qr.views.activities.student.loan.term.StudentLoanTermConditionActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.scancid.ScanCitizenIdActivity
import com.valdenia.customer.qr.views.activities.tourism.campaign.term.TourismTermsActivity
import com.valdenia.customer.qr.views.activities.welfare.scancard.ScanCardActivity
import com.valdenia.customer.qr.broadcastreceivers.NotificationBroadcastReceiver

import io.reactivex.observers.DisposableObserver
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import timber.log.Timber

/**
 * Each presenter built with `this` reports back here, so what a callback does is set by its body
 * rather than its name: showLoading, for example, logs and shows an already-registered dialog, and
 * hideLoading builds a face-scan failure dialog.
 */
class HomeActivity : BackPressActivity(),
        StringListener,
        CardlessInfoContract.View,
        HomeView,
        WalletView,
        WalletFinishListener,
        AccountClickListener,
        CitizenVerifyContract.View2,
        StudentLoanContract.View,
        QrContracts.QrContractView {
    companion object {

    }

    /**
     * appNameRes is assigned only by its initializer, so the title is always the app name.
     */
    override val titleRes: Int
        get() = appNameRes

    override val optionalTitleRes: Int?
        get() = noTrackRes

    /**
     * Assigned in onCreate before loadWalletInfo runs; onAccountClick and onNewIntent read it, and
     * the lateinit would throw if either ran before onCreate.
     */
    private lateinit var myWalletPresenter: WalletPresenter
    /**
     * Built once in onCreate and reused for every switch-button click; showAccountDialog checks
     * isAdded so the same instance is never shown twice at once.
     */
    private var accountDialog: AccountDialogFragment? = null


    private var appNameRes: Int = R.string.app_name

    private var noTrackRes: Int? = R.string.no_track

    private lateinit var cardlessInfoPresenter: CardlessInfoPresenter

    /**
     * Registered in onResume and unregistered in onPause, so it receives broadcasts only while the
     * screen is in the foreground; these calls must stay paired, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    private val notificationReceiver: NotificationBroadcastReceiver = NotificationBroadcastReceiver(this)

    /**
     * The lazy presenters are only created when their flow first runs, so opening the home screen
     * alone never builds them.
     */
    private val getStudentLoanTermPresenter: CitizenVerifyContract.Presenter by lazy { CitizenVerifyPresenter(this) }

    private val studentLoanInfoPresenter by lazy { StudentLoanPresenter(this) }

    private val tourismRegisterStatePresenter by lazy {
        TourismRegisterPresenter(this)
    }
    /**
     * Holds either "" or "SCAN_QR". It is set from the launch intent, survives recreation through
     * the saved state, and is consumed once in updateBottomNav.
     */
    private var stateShortcut = ""

    /**
     * Starts at "N" until setHasWallet runs; every NetBankFragment and AppAccountFragment built
     * here is given the value current at that moment.
     */
    private var sofFlag: String = "N"

    /**
     * Set only through setDateOfBirth. showVerified and showResult convert it from the yyyyMMdd
     * pattern to ddMMyyyy, and it stays "" when nothing has set it.
     */
    private var dateOfBirth: String = ""

    /**
     * Written by showStudentLoan and read later by showProfile and showVerified, so those
     * callbacks reuse the id from the request that was last sent.
     */
    private var citizenId: String = ""

    /**
     * Stays an empty model until showProfile stores a response; showVerified and showResult
     * forward whatever it holds.
     */
    private var studentInfo = GetStudentLoanInfoResponseModel()

    /**
     * The user id is cached first because showAccountDialog reads it. The dialog is built before
     * bindNavButtons, so the first switch click finds it. Both presenters are assigned before
     * loadWalletInfo, so any callback it triggers finds them initialised.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        storeUserIdFromIntent()
        accountDialog = AccountDialogFragment.newInstance()
        // The elvis fallback keeps the field non-null when the shortcut extra is absent.
        stateShortcut = intent.getStringExtra("EXTRA_STATE_SHORTCUT_SCAN_QR") ?: ""
        myWalletPresenter = WalletPresenter(this)
        cardlessInfoPresenter = CardlessInfoPresenter(this)
        myWalletPresenter.loadWalletInfo()
        bindNavButtons()
        showTourismSuccessDialog()
    }

    /**
     * The history and scan buttons forward to the attached CardlessNavigation fragment; while none
     * is attached, homeFragment is null and these taps do nothing.
     */
    private fun bindNavButtons() {
        val button: Button = findViewById(R.id.btnSwitchHome)
        val btnSwitchHomeBtn: View = button

        // Throttled clicks on the switch button open the account dialog
        val showAccountDialogObserver = object : DisposableObserver<Any>() {
            override fun onComplete() {
            }

            override fun onNext(t: Any) {
                showAccountDialog()
            }

            override fun onError(e: Throwable) {
            }

        }
        // throttleFirst lets the first click through and drops any further clicks within 250 ms:
        // taps at 0, 100 and 300 ms try to open the dialog at 0 and 300 only.
        RxView.clicks(btnSwitchHomeBtn)
                .throttleFirst(250, TimeUnit.MILLISECONDS)
                .doAfterTerminate { showAccountDialogObserver.dispose() }
                .safeSubscribe(showAccountDialogObserver)

        ViewUtils.setOnClick(findViewById<Button>(R.id.btnHistory)) {
            homeFragment?.onConfirm()
        }
        ViewUtils.setOnClick(findViewById<Button>(R.id.btnScanQr)) {
            homeFragment?.onDismiss()
        }
    }

    /**
     * Set in onAttachFragment and holds the most recently attached fragment that implements
     * CardlessNavigation.
     */
    private var homeFragment: CardlessNavigation? = null

    /**
     * While the tutorial image is up, back only closes it and stays on this screen.
     */
    override fun onBackPressed() {
        if (showTutorial) {
            hideTutorial()
        } else {
            super.onBackPressed()
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        Timber.d("onAttachFragment %s", fragment.javaClass.simpleName)
        // Only CardlessNavigation fragments are tracked; any other fragment is logged and ignored.
        when (fragment) {
            is CardlessNavigation -> {
                homeFragment = fragment
            }
        }
    }


    /**
     * The layout is inflated by now. The 2 dp radius becomes pixels for the screen density, e.g. 6
     * px at density 3.0.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        applyButtonRadius()
    }


    override fun onResume() {
        super.onResume()
        registerNotificationReceiver()
    }

    override fun onPause() {
        super.onPause()
        unregisterNotificationReceiver()
    }

    /**
     * These keys must match the ones read in onRestoreInstanceState. citizenId, dateOfBirth,
     * studentInfo and homeFragment are not saved, so they return to their initial values after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState?.run {
            putString("STATE_SHORTCUT", stateShortcut)
            putBoolean("IS_SHOHW_TUTORIAL", showTutorial)
            putString("SOF_FLAG", sofFlag)

        }
    }

    fun setDateOfBirth(dateOfBirth: String) {
        this.dateOfBirth = dateOfBirth
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // The defaults "" and "N" match the field initialisers, and a missing tutorial key reads
        // as false.
        savedInstanceState?.run {
            stateShortcut = getString("STATE_SHORTCUT") ?: ""
            showTutorial = getBoolean("IS_SHOHW_TUTORIAL")
            sofFlag = getString("SOF_FLAG") ?: "N"
        }
    }


    /**
     * Every result is passed on to the fragment in the container, including request code 101 from
     * openContactPicker, which this activity does not handle itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.fragment_container)?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reads only the launch intent; onNewIntent does not call this, so a later intent with the
     * flag shows no dialog.
     */
    private fun showTourismSuccessDialog() {
        if (intent.getBooleanExtra("EXTRA_TOURISM_SHOW_DIALOG_SUCCESS", false)) {
            Analytics.logEvent(R.string.event_error, R.string.DIALOG_DESC_REGISTER_G_WALLET_SUCCESS)
            showDialogDefault(title = R.string.DIALOG_TITLE_REGISTER_G_WALLET_SUCCESS,
                    body = R.string.DIALOG_DESC_REGISTER_G_WALLET_SUCCESS)
        }
    }


    /**
     * Logs the pending-verification event, then shows the message with an empty title and an OK
     * button that just dismisses.
     */
    override fun showEmptyState() {
        Analytics.logEvent(R.string.event_error, R.string.DIALOG_DESC_PENDING_VERIFICATION)
        showDialogWithBlock("", getString(R.string.DIALOG_DESC_PENDING_VERIFICATION),
                R.string.DIALOG_BTN_OK, DismissDialogListener)
    }

    override fun showLoading() {
        Analytics.logEvent(R.string.event_error, R.string.DIALOG_DESC_TOURISM_ALREADY_REGISTER)
        AnalyticsHelper.sendEventByLabelResource(R.string.gwallet_gwhome_screen, R.string.DIALOG_DESC_TOURISM_ALREADY_REGISTER)
        showDialogDefault(title = R.string.DIALOG_DEFAULT_TITLE, body = R.string.DIALOG_DESC_TOURISM_ALREADY_REGISTER)
    }

    /**
     * The dialog is dismissed before the presenter handles the account type; a
     * NullPointerException from dismiss is caught, so handleTransferType still runs.
     */
    override fun onAccountClick(account: PaotangAccountModel) {
        try {
            accountDialog?.dismiss()
        } catch (e: NullPointerException) {
        }
        myWalletPresenter.handleTransferType(account.type)


    }


    private fun showAccountDialog() {
        // Returns early while the dialog is already attached, since showing an added
        // DialogFragment again would throw IllegalStateException.
        if (accountDialog?.isAdded == true) {
            return
        }

        // A cached user id of "TC" picks the alternative label; any other value, including null,
        // uses home_switch_ac. Both analytics calls below log the same label.
        val homeSwitchAc = when (AppSession.getCachedUserId()) {
            "TC" -> R.string.gwallet_gwhome_switchac
            else -> R.string.home_switch_ac
        }

        Analytics.logEvent(R.string.event_click, homeSwitchAc)
        AnalyticsHelper.sendEventFromResources(screenName, R.string.event_click, homeSwitchAc)
        accountDialog?.show(supportFragmentManager, accountDialog?.tag)
    }

    /**
     * A null argument leaves that button unchanged: (true, null, false) enables history, leaves
     * scan as it is and disables switch.
     */
    override fun updateBottomNav(enableHistory: Boolean?, enableScan: Boolean?, enableSwitch: Boolean?) {
        if (enableHistory != null) {
            val button1: Button = findViewById(R.id.btnHistory)
            button1.isEnabled = enableHistory
        }
        if (enableScan != null) {
            val button: Button = findViewById(R.id.btnScanQr)
            button.isEnabled = enableScan
        }
        if (enableSwitch != null) {
            val button2: Button = findViewById(R.id.btnSwitchHome)
            button2.isEnabled = enableSwitch
        }
        // Shortcuts are refreshed on every call on API 25 and up. A pending SCAN_QR auto-clicks
        // scan only when this call explicitly passes enableScan = true, and clearing the field
        // afterwards makes it fire once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            updateShortcuts()
            if (stateShortcut == "SCAN_QR" && enableScan == true) {
                findViewById<Button>(R.id.btnScanQr).performClick()
                stateShortcut = ""
            }
        }
    }

    private fun applyButtonRadius() {
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

        ButtonCorners.setRadius(findViewById(R.id.btnScanQr), radius)
        ButtonCorners.setRadius(findViewById(R.id.btnHistory), radius)
        ButtonCorners.setRadius(findViewById(R.id.btnSwitchHome), radius)
    }

    /**
     * A missing extra keeps whatever user id is already cached instead of clearing it.
     */
    private fun storeUserIdFromIntent() {
        val userId = intent.getStringExtra("USER_ID")
        userId?.let { AppSession.setCachedUserId(userId) }
    }

    override fun getDeviceId_2(): String {
        return ChainedDeviceIdProvider.getDeviceId(this)
    }

    /**
     * Results are passed on to the onHomePermissionsResult extension after the superclass handles
     * them.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.onHomePermissionsResult(requestCode, grantResults)
    }

    override fun onValue(message: String) {

    }


    fun openContactPicker() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        // Request code 101 comes back through onActivityResult, which hands it to the current
        // fragment.
        startActivityForResult(intent, 101)
    }

    fun showContactDenied() {
        showToastResId(R.string.permission_contact_denied, Toast.LENGTH_SHORT)
    }

    fun showContactAlwaysDenied() {
        showSettingsDialog(titleResId = R.string.permission_always_denied_title, msgResId = R.string.permission_contact_always_denied_message)
    }

    /**
     * The scan shortcut exists only while there is a source of funds and the user is logged in and
     * registered; otherwise it is removed by id.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private fun updateShortcuts() {
        if (CardSofStore.hasAnySof() && AppSession.isLoggedIn() && AppSession.isRegistered()) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            // Assigning flags replaces any flags already set, rather than adding to them.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Uses the same extra key and value that onCreate and updateBottomNav check.
            intent.putExtra("EXTRA_STATE_SHORTCUT_SCAN_QR", "SCAN_QR")
            val shortcutInfo = this.createShortcutApp("shortcut_scan_qr", "SCAN QR", "SCAN QR", 0, icon = R.drawable.ic_shortcut_scan_qr,
                    intent = intent)
            // Assigning the list replaces all dynamic shortcuts with this single one.
            getSystemService(ShortcutManager::class.java).dynamicShortcuts = listOf(shortcutInfo)
        } else {
            deleteShortcutApp("shortcut_scan_qr")
        }
    }


    private fun registerNotificationReceiver() {
        // Only broadcasts sent with this exact action string reach the receiver.
        val filter = IntentFilter("com.valdenia.customer.qr.broadcast.NOTIFICATION")
        registerReceiver(notificationReceiver, filter)
    }

    /**
     * All three open* callbacks lead to openNetBankFragment; only the netbank and welfare ones log
     * a click event first.
     */
    override fun openTourismWallet(ctzId: String) {
        openNetBankFragment(ctzId)
    }

    override fun openNetbankWallet(ctzId: String) {
        Analytics.logEvent(R.string.event_click, R.string.home_paotang_krungthai)
        openNetBankFragment(ctzId)
    }


    override fun openWelfareWallet(ctzId: String) {
        Analytics.logEvent(R.string.event_click, R.string.home_paotang_wf)
        openNetBankFragment(ctzId)
    }

    /**
     * The bar is shown here, while showNoWallet hides it, so it is visible whenever a
     * NetBankFragment is opened.
     */
    private fun openNetBankFragment(ctzId: String) {
        ViewUtils.show(findViewById(R.id.navBarHome))
        replaceFragment(NetBankFragment.newInstance(sofFlag, ctzId = ctzId))
    }

    override fun showNoWallet() {
        ViewUtils.hide(findViewById(R.id.navBarHome))
        replaceFragment(AppAccountFragment.newInstance(sofFlag))
    }

    override fun showAddNetbank() {
        startActivity(Intent(this, SourceOfFundActivity::class.java))
    }

    override fun showAddWelfare() {
        startActivity(Intent(this, ScanCardActivity::class.java))
    }

    /**
     * All granted leads to fetchRegisterState and any permanent denial shows the denied dialog; a
     * plain denial without a permanent one does nothing. When a rationale is needed, the token
     * goes to showAlwaysDeniedDialog.
     */
    override fun showAddTourism() {
        Analytics.logEvent(R.string.event_click, R.string.gwallet_addgw)
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dexter = Dexter.withActivity(this)
        val requester = PermissionRequester(dexter)
        val listeners = PermissionListeners()
        listeners.setChecked { report: MultiplePermissionsReport ->
            if (report.areAllPermissionsGranted()) {
                tourismRegisterStatePresenter.fetchRegisterState()
            } else if (report.isAnyPermissionPermanentlyDenied) {
                showPermissionDeniedDialog()
            }
        }
        listeners.setRationaleShouldBeShown { _: List<PermissionRequest>, token: PermissionToken ->
            showAlwaysDeniedDialog(token)
        }
        requester.requestPermissions(permissions.asList(), listeners)
    }

    private fun showPermissionDeniedDialog() {
        Analytics.logEvent(R.string.event_error, R.string.permission_phone_and_write_extranal_denied)
        showDialogWithMessage(R.string.PERMISSION_TITLE,
                getString(R.string.permission_phone_and_write_extranal_denied),
                R.string.btn_ok,
                DismissPermissionDialogListener)
    }

    /**
     * The Dexter request stays paused until the token is continued or cancelled, so each button
     * settles it: allow continues, and deny dismisses the dialog and cancels.
     */
    private fun showAlwaysDeniedDialog(token: PermissionToken) {
        showDialogWithTwoButtons(R.string.permission_always_denied_title,
                R.string.permission_phone_and_write_extranal_denied,
                R.string.button_allow,
                { token.continuePermissionRequest() },
                R.string.button_deny,
                {
                    it.dismiss();
                    token.cancelPermissionRequest()
                })
    }

    /**
     * Starts the chain showStudentLoan, then showProfile, then either the education dialog or
     * citizen-id verification, which leads to showVerified or showResult.
     */
    override fun showStudentLoan() {
        Analytics.logEvent(R.string.event_click, R.string.student_loan_home_icon)
        // With no stored wallet for the current home, citizenId becomes "" and the request is still
        // sent.
        val user = CardSofStore.findByKey(AppSession.getCurrentHome())
        citizenId = user?.citizenId ?: ""
        val requestModel = StudentLoanInfo(citizenId)
        studentLoanInfoPresenter.loadStudentLoanInfo(requestModel)
    }

    override fun showProfile(resp: GetStudentLoanInfoResponseModel) {
        // Stored before branching so that showVerified or showResult can pass it on to the next
        // screen.
        studentInfo = resp
        if (resp.isBorrower) {
            // Verifies the citizenId field saved by showStudentLoan, not an id taken from the
            // response.
            getStudentLoanTermPresenter.verifyCitizenId(citizenId)
        } else {
            showStudentLoanEduDialog()
        }
    }

    /**
     * ServiceException errors reported by the presenters go to the shared dialog mapper.
     */
    override fun showError(error: ServiceException) {
        showErrorDialogMappedDefault(error)
    }

    private fun showStudentLoanEduDialog() {
        showDialogDefault(title = R.string.DIALOG_DEFAULT_TITLE, body = R.string.DIALOG_EDU_DESC)
    }

    /**
     * The bill type is passed as the enum ordinal, an Int, and the date goes through
     * ThaiDateConfig.convertDate with the two pattern strings shown.
     */
    override fun showVerified() {
        startActivity<StudentLoanInfoActivity>("EXTRA_STUDENT_INFO" to studentInfo, "EXTRA_CITIZEN_ID" to citizenId,
                "EXTRA_BILL_TYPE" to TransactionType.STUDENT_LOAN.ordinal,
                "EXTRA_DATE_OF_BIRTH" to ThaiDateConfig.convertDate("yyyyMMdd", dateOfBirth, "ddMMyyyy"))
    }


    /**
     * The citizenId parameter hides the field of the same name, so the extra carries the id that
     * the presenter passed in.
     */
    override fun showResult(data: TermConditionResponseModel, citizenId: String) {
        startActivity<StudentLoanTermConditionActivity>(
                "TERM_CONTENT" to data,
                "EXTRA_CITIZEN_ID" to citizenId,
                "EXTRA_STUDENT_INFO" to studentInfo,
                "EXTRA_DATE_OF_BIRTH" to ThaiDateConfig.convertDate("yyyyMMdd", dateOfBirth, "ddMMyyyy"))
    }

    override fun showCardlessInfo(res: CardlessInfoResponseModel) {
        startActivity(intentFor<CardlessInfoActivity>("EXTRA_CARDLESS_INFO_MODEL" to res))
    }

    /**
     * Logs the cardless click, then asks the presenter to check; the presenter answers through
     * this class's CardlessInfoContract.View methods, such as showCardlessInfo.
     */
    override fun onNavHidden() {
        Analytics.logEvent(R.string.event_click, R.string.home_cardless_atm)
        cardlessInfoPresenter.checkAmountAndProceed()
    }

    /**
     * Instead of showing a dialog, puts the error message into a new NetBankFragment as its qrCode
     * argument and shows the bar.
     */
    override fun showError2(error: ServiceException) {
        ViewUtils.show(findViewById(R.id.navBarHome))
        val message = getErrorMessage(error)
        replaceFragment(NetBankFragment.newInstance(sofFlag, qrCode = message))
    }

    /**
     * After onSaveInstanceState, committing a transaction would throw IllegalStateException, so
     * the replacement is skipped. It is dropped, not queued, so a callback arriving in that window
     * changes nothing.
     */
    private fun replaceFragment(fragment: Fragment) {
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.replaceFragment(R.id.fragment_container, fragment = fragment)
        }
    }

    private fun unregisterNotificationReceiver() {
        unregisterReceiver(notificationReceiver)
    }

    /**
     * setIntent is not called, so getIntent still returns the launch intent. Only the loading flag
     * is read here, and it clears the presenter's services before loading again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("EXTRA_FLAG_SHOW_LOADING_HOME", false) == true) {
            myWalletPresenter.clearServices()
            myWalletPresenter.loadWalletInfo()
        }
    }

    /**
     * Only fragments created after this call receive the new flag.
     */
    override fun setHasWallet(sofFlag: String) {
        this.sofFlag = sofFlag
    }

    override fun showBottomNavButtonView(b: Boolean) {
        if (b) {
            ViewUtils.show(findViewById(R.id.navBarHome))
        } else {
            ViewUtils.hide(findViewById(R.id.navBarHome))
        }
    }

    /**
     * True while the tutorial image covers the container and bar; it is saved and restored, and
     * onBackPressed reads it.
     */
    private var showTutorial = false
    /**
     * Hides the container and bar, shows the image for resId, and makes a tap on it close the
     * tutorial, just as back does.
     */
    override fun selectBottomNavItem(resId: Int) {
        showTutorial = true
        ViewUtils.hide(findViewById(R.id.fragment_container))
        ViewUtils.hide(findViewById(R.id.navBarHome))
        findViewById<ImageView>(R.id.imgTutorial)
                .apply {
                    setImageResource(resId)
                }
                .let {
                    val temp = it as View
                    ViewUtils.show(temp)
                    ViewUtils.setOnClick(temp) {
                        hideTutorial()
                    }
                }

    }

    /**
     * Undoes selectBottomNavItem by showing the container and bar again, hiding the image and
     * clearing the flag.
     */
    private fun hideTutorial() {
        showTutorial = false
        ViewUtils.show(findViewById(R.id.fragment_container))
        ViewUtils.show(findViewById(R.id.navBarHome))
        ViewUtils.hide(findViewById(R.id.imgTutorial))
    }

    /**
     * Used by showPermissionDeniedDialog; it only dismisses the dialog.
     */
    private object DismissPermissionDialogListener : Function1<DialogInterface, Unit> {
        override fun invoke(p1: DialogInterface) {
            p1.dismiss()
        }
    }

    /**
     * Used by showEmptyState's OK button; it only dismisses the dialog.
     */
    private object DismissDialogListener : Function1<DialogInterface, Unit> {
        override fun invoke(p1: DialogInterface) {
            p1.dismiss()
        }
    }

    /**
     * Primary button listener for the dialog in hideLoading; a null dialog is skipped.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }

    }


    /**
     * Finishing the wallet starts the tourism permission flow again through showAddTourism.
     */
    override fun onWalletFinished() {
        showAddTourism()
    }

    override fun showDialog(contentTC: String, tcVersion: String) {
        startActivity(intentFor<TourismTermsActivity>("TERM_CONTENT" to contentTC,
                "EXTRA_TOURISM_TERMS_VERSION" to tcVersion))
    }

    /**
     * Starts the citizen-id scan with the REGISTRATION purpose; tcVersion may be null and is
     * forwarded as is.
     */
    override fun showDeviceError(tcVersion: String?) {
        startActivity(intentFor<ScanCitizenIdActivity>("EXTRA_TOURISM_VERIFICATION_PURPOSE" to PinFlow.REGISTRATION,
                "EXTRA_TOURISM_TERMS_VERSION" to tcVersion))

    }

    /**
     * Requests the same permissions with the same handling as showAddTourism, but calls
     * registerDevice once everything is granted.
     */
    override fun onNavShown() {
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dexter = Dexter.withActivity(this)
        val requester = PermissionRequester(dexter)
        val listeners = PermissionListeners()
        listeners.setChecked { report: MultiplePermissionsReport ->
            if (report.areAllPermissionsGranted()) {
                tourismRegisterStatePresenter.registerDevice()
            } else if (report.isAnyPermissionPermanentlyDenied) {
                showPermissionDeniedDialog()
            }
        }
        listeners.setRationaleShouldBeShown { _: List<PermissionRequest>, token: PermissionToken ->
            showAlwaysDeniedDialog(token)
        }
        requester.requestPermissions(permissions.asList(), listeners)
    }

    /**
     * The primary button dismisses the dialog and the secondary does nothing; the boolean passed
     * with each button is set to false and true respectively.
     */
    override fun hideLoading() {
        CaptureScanAlertDialog.Builder(this)
                .setTitle(R.string.DIALOG_TITLE_FACE_SCAN_FLAG_FAILURE)
                .setDescription(R.string.DIALOG_DESC_FACE_SCAN_FLAG_FAILURE)
                .setImage(show = true, resourceId = R.drawable.ic_capture_face_suggestion)
                .setPrimaryButton(R.string.face_scan_error_primary_btn_label, DismissClickListener, false)
                .setSecondaryButton(R.string.face_scan_error_secondary_btn_label, NoOpClickListener, true)
                .create()
    }

    /**
     * Secondary button listener for the dialog in hideLoading; it has no effect.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // do nothing
        }
    }
}
