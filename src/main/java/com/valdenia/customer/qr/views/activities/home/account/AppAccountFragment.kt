/*
 * Shows a screen of add-account choices and sends each tap either to the host activity or to a new
 * activity. newInstance stores the source-of-fund flag in the arguments. onViewCreated copies it
 * into sofFlag before setupButtons wires the clicks, so the settings button forwards the flag from
 * the arguments. The tourism card calls back to the host captured in onAttach. The other three
 * controls log the click to Analytics and AnalyticsHelper first, then start an activity.
 */
package com.valdenia.customer.qr.views.activities.home.account

import android.app.requireView
import android.app.WalletFinishListener
import android.app.AppSession
import android.app.Analytics
import android.app.AnalyticsHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseFragment
import com.valdenia.customer.qr.views.activities.setting.SettingActivity
import com.valdenia.customer.qr.views.activities.sof.SourceOfFundActivity
import com.valdenia.customer.qr.views.activities.welfare.scancard.ScanCardActivity

class AppAccountFragment : BaseFragment() {
    /**
     * The same resource is passed first to every AnalyticsHelper call in setupButtons.
     */
    override fun getScreenNameRes(): Int? {
        return R.string.add_account_select_screen
    }

    private var listener: WalletFinishListener? = null
    // Source of fund flag taken from the fragment arguments
    private var sofFlag: String = "N"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener stays null unless the host implements WalletFinishListener. In that case the tourism button
        // click does nothing.
        if (context is WalletFinishListener)
            listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned value is discarded; the call runs on every view creation, before the layout
        // is inflated.
        AppSession.getSessionOrCreate()
        val view = inflater.inflate(R.layout.fragment_app_account, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the key that newInstance writes. Missing arguments or a missing key give "N", so a
        // fragment built with the plain constructor still forwards "N" to settings.
        sofFlag = arguments?.getString("SOF_FLAG") ?: "N"
        // Every lookup in setupButtons goes through requireView(), so the buttons are wired only
        // here, once the view exists.
        setupButtons()
    }

    private fun setupButtons() {
        val registerTourismBtn = requireView().findViewById<CardView>(R.id.registerTourismBtn)
        registerTourismBtn.setOnClickListener {
            listener?.onWalletFinished()
        }

        val registerSOFBtn = requireView().findViewById<CardView>(R.id.registerSOFBtn)
        registerSOFBtn.setOnClickListener {
            // Each click is reported twice: once as event plus label, and once with the screen
            // resource from getScreenNameRes added in front.
            Analytics.logEvent(R.string.event_click, R.string.home_add_ac)
            AnalyticsHelper.sendEventFromResources(
                R.string.add_account_select_screen,
                R.string.event_click,
                R.string.home_add_ac
            )
            val intent = Intent(context, SourceOfFundActivity::class.java)
            startActivity(intent)
        }

        val registerWelfareBtn = requireView().findViewById<CardView>(R.id.registerWelfareBtn)
        registerWelfareBtn.setOnClickListener {
            Analytics.logEvent(R.string.event_click, R.string.home_add_wf)
            AnalyticsHelper.sendEventFromResources(
                R.string.add_account_select_screen,
                R.string.event_click,
                R.string.home_add_wf
            )
            val intent = Intent(context, ScanCardActivity::class.java)
            startActivity(intent)
        }

        val btnSetting = requireView().findViewById<ImageButton>(R.id.btnSetting)
        btnSetting.setOnClickListener {
            Analytics.logEvent(R.string.event_click, R.string.home_setting)
            AnalyticsHelper.sendEventFromResources(
                R.string.add_account_select_screen,
                R.string.event_click,
                R.string.home_setting
            )
            // Start SettingActivity with sofFlag
            val settingIntent = Intent(context, SettingActivity::class.java)
            // The extra key differs from the argument key "SOF_FLAG", so a receiver must read
            // "SOURCE_OF_FUND_FLAG".
            settingIntent.putExtra("SOURCE_OF_FUND_FLAG", sofFlag)
            startActivity(settingIntent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Keeping the flag in arguments rather than a constructor parameter lets Android restore
         * it when it recreates the fragment.
         */
        fun newInstance(sofFlag: String): AppAccountFragment {
            return AppAccountFragment().apply {
                arguments = Bundle().apply {
                    putString("SOF_FLAG", sofFlag)
                }
            }
        }
    }
}
