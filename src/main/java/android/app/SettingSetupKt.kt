/*
 * Extension functions on SettingActivity that set up the screen and assemble its ordered list of
 * setting rows from availability checks.
 */
package android.app

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.views.activities.setting.SettingActivity
import kotlinx.android.synthetic.main.activity_setting.*

fun SettingActivity.setupView() {
    loadSourceOfFundFlag()
    setupLogoutButton()
    setupRecyclerView()
}

/**
 * Builds the rows in a fixed order: account rows, the optional fingerprint row, the shared limit
 * rows, then each product section. Example: with only the Wf section available, fingerprint ready
 * and a home other than tourism, the list has 11 rows, from VERSION through
 * DELETE_ACCOUNT_WELFARE. With no section available, only the 3 or 4 leading rows remain.
 */
fun SettingActivity.getListSetting(): ArrayList<SettingMenuItem> {
    return ArrayList<SettingMenuItem>().apply {
        addAll(buildAccountItems())
        // When fingerprint is not ready the item is null, and it is dropped rather than added.
        buildFingerprintItem()?.let(::add)

        val kt = buildKrungThaiItems()
        val wf = buildPracharathItems()
        val tc = buildTourismItems()

        // limit and account-number settings only appear when at least one product section is present
        if (kt.isNotEmpty() || wf.isNotEmpty() || tc.isNotEmpty()) {
            addAll(buildLimitItems())
            buildShowAccountNumberItem()?.let(::add)
        }

        addAll(kt)
        addAll(wf)
        addAll(tc)
    }
}

private fun SettingActivity.setupLogoutButton() {
    logoutBtn.setOnClickListener { showLogoutDialog() }
}

private fun SettingActivity.setupRecyclerView() {
    recyclerViewSetting.layoutManager = LinearLayoutManager(this)
    // Invalidating first makes the list lay out its decorations again. Each call to this function
    // adds one more DividerItemDecoration.
    recyclerViewSetting.invalidateItemDecorations()
    val divider = DividerItemDecoration(this, LinearLayoutManager.VERTICAL, false, true)
    recyclerViewSetting.addItemDecoration(divider)
}

private fun SettingActivity.loadSourceOfFundFlag() {
    // A missing extra defaults to "N", so setSourceOfFundFlag never receives null.
    val isSofFlagEnable = intent.getStringExtra("SOURCE_OF_FUND_FLAG") ?: "N"
    setSourceOfFundFlag(isSofFlagEnable)
}

private fun SettingActivity.buildAccountItems() = arrayListOf(
        SettingMenuItem(SettingItemType.VERSION, getPresenterText()),
        SettingMenuItem(SettingItemType.TERMS_AND_CONDOTION, ""),
        SettingMenuItem(SettingItemType.CHANGE_PIN, "")
)

private fun SettingActivity.buildFingerprintItem() =
        if (BiometricSupport.isFingerprintReady(this))
            SettingMenuItem(SettingItemType.FINGERPRINT, "")
        else null

private fun buildLimitItems() = arrayListOf(
        SettingMenuItem(SettingItemType.SET_LIMIT_PER_DAY, ""),
        SettingMenuItem(SettingItemType.SET_LIMIT_VER_PIN, ""),
        SettingMenuItem(SettingItemType.PROXIMITY, "")
)

/**
 * Returns null only for the tourism home, so that home never shows the account-number switch.
 */
private fun buildShowAccountNumberItem() =
        if (AppSession.getCurrentHome().isTourismHome())
            null
        else
            SettingMenuItem(SettingItemType.SHOW_ACCOUNT_NUMBER, "")

/**
 * Each section builder returns an empty list when its CardSofStore check fails. getListSetting
 * tests for that empty list to decide whether the limit rows appear.
 */
private fun SettingActivity.buildKrungThaiItems() =
        arrayListOf<SettingMenuItem>().apply {
            if (CardSofStore.instance.isAcAvailable()) {
                // getDrawable may return null; the header row is added with whatever it returns.
                val icKtbWallet = ContextCompat.getDrawable(this@buildKrungThaiItems, R.drawable.ic_menu_netbank)
                add(SettingMenuItem(SettingItemType.KRUNG_THAI_HEADER, "", icKtbWallet))
                add(SettingMenuItem(SettingItemType.DELETE_ACCOUNT, ""))
            }
        }

private fun SettingActivity.buildPracharathItems() =
        arrayListOf<SettingMenuItem>().apply {
            if (CardSofStore.instance.isWfAvailable()) {
                val icWelfare = ContextCompat.getDrawable(this@buildPracharathItems, R.drawable.ic_menu_welfare)
                add(SettingMenuItem(SettingItemType.PRACHARATH_HEADER, "", icWelfare))
                add(SettingMenuItem(SettingItemType.SUGGESTION, ""))
                add(SettingMenuItem(SettingItemType.DELETE_ACCOUNT_WELFARE, ""))
            }
        }

private fun SettingActivity.buildTourismItems() =
        arrayListOf<SettingMenuItem>().apply {
            if (CardSofStore.instance.isTcAvailable()) {
                val icTourism = ContextCompat.getDrawable(this@buildTourismItems, R.drawable.ic_menu_g_wallet)
                add(SettingMenuItem(SettingItemType.TOURISM_HEADER, "", icTourism))
                add(SettingMenuItem(SettingItemType.DELETE_ACCOUNT_TOURISM, ""))
            }
        }
