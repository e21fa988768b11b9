/*
 * Sets up app-wide services once, when the process starts. Timber logs go to a Crashlytics tree,
 * crash reporting is enabled through Fabric, and analytics opt-out is switched off. A tracker
 * transaction is then handed to the helper, and the service locator gets the base URL with a
 * production environment.
 */
package com.valdenia.customer.qr

import android.app.Analytics
import android.app.AnalyticsHelper
import android.app.AnalyticsTracker
import android.app.ServiceLocator
import android.app.CrashlyticsTree
import android.app.Fabric
import android.support.multidex.MultiDexApplication
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import timber.log.Timber

class PaoTangApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        // Planting the logger first lets Timber calls made during the later setup steps reach the
        // tree.
        initLogger()
        initCrashlytics()
        initAnalytics()
        initAnalyticsHelper()
        setBaseUrl("https://api.example/")
    }

    private fun initCrashlytics() {
        val crashlyticsKit = Crashlytics.Builder()
                .core(CrashlyticsCore.Builder().disabled(false).build())
                .build()
        Fabric.with(this, crashlyticsKit)
    }

    private fun initLogger() {
        Timber.plant(CrashlyticsTree())
    }

    private fun initAnalytics() {
        val analytics = AnalyticsTracker.getInstance(this)
        analytics.setOptOut(false)
        AnalyticsHelper.initTracker(analytics.createTransaction("UA-XXXXXXXXX-X"))
    }

    private fun initAnalyticsHelper() {
        Analytics.initialize(this)
    }

    /**
     * Each call passes the given URL to the locator, always with PRODUCTION.
     */
    fun setBaseUrl(baseUrl: String) {
        ServiceLocator.configure(baseUrl, "PRODUCTION")
    }
}
