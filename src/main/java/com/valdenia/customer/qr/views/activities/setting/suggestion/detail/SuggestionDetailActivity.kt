package com.valdenia.customer.qr.views.activities.setting.suggestion.detail

import android.app.Analytics
import android.app.PageChangeListener
import android.app.SuggestionDetailPagerAdapter
import android.app.SuggestionDetailPresenter
import android.app.SuggestionDetailView
import android.app.SuggestionRepository
import android.app.SuggestionStep
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.rd.animation.type.AnimationType
import com.rd.draw.data.Orientation
import kotlinx.android.synthetic.main.activity_suggestion_detail.*

class SuggestionDetailActivity : BaseActivity(), SuggestionDetailView,
    PageChangeListener {
    // Looked up again on every access, so it always reflects the repository at the current
    // position; an out-of-range position throws here.
    private val currentItem get() = SuggestionRepository.getSuggestions(this)[position]
    override val titleRes get() = headerTitleRes
    override val optionalTitleRes get() = trackResId
    private lateinit var detailPresenter: SuggestionDetailPresenter
    private lateinit var adapter: SuggestionDetailPagerAdapter
    private var showButton: Boolean = false
    private var steps: List<SuggestionStep>? = null
    private var position: Int = 0
    private var headerTitleRes = R.string.header_suggestion
    private var trackResId: Int? = R.string.no_track
    private val initialPage: Int = 0
    companion object {
        const val EXTRA_POSITION: String = "EXTRA_POSITION"
        const val EXTRA_SHOW_BUTTON: String = "EXTRA_SHOW_BUTTON"
        const val EXTRA_FROM_ACTIVITY: String = "EXTRA_FROM_ACTIVITY"
    }

    private var fromActivity = "SETTING"


    /**
     * Activity Callback Executions starts here, [onCreate]
     * and followings
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggestion_detail)
        detailPresenter = SuggestionDetailPresenter(this)
        // Must run before setupViewPager, because the pager is built from currentItem, which
        // depends on position.
        readIntentExtras()
        setupViewPager()
        setupHomeButton()
    }

    /**
     * Reads the extra elements from the [intent] object. The expected element,
     * for example be represented by the [EXTRA_POSITION] string.
     *
     * Extra elements are not mandatory. Therefore you need to cover the
     * fail safe
     */
    private fun readIntentExtras() {
        // Missing extras keep the defaults: position 0, no home button, and fromActivity stays
        // "SETTING".
        intent?.extras?.let { position = it.getInt(EXTRA_POSITION, 0) }
        intent?.extras?.let { showButton = it.getBoolean(EXTRA_SHOW_BUTTON, false) }
        intent?.extras?.let { it.getString(EXTRA_FROM_ACTIVITY)?.let { fromActivity = it } }
        // Steps come from the same item as the fragments, so page index n matches steps[n].
        steps = currentItem.steps
    }

    /**
     * The [adapter] is built from the fragments that [createFragments]
     * of the [detailPresenter] creates for the current item.
     */
    private fun setupViewPager() {
        detailPresenter.createFragments(currentItem).run {
            adapter = SuggestionDetailPagerAdapter(this, this@SuggestionDetailActivity.supportFragmentManager)
        }
        viewPager.adapter = adapter
        viewPageIndicator.apply {
            count = detailPresenter.getFragmentCount()
            setSelected(initialPage)
            setAnimationType(AnimationType.WORM)
            setOrientation(Orientation.HORIZONTAL)
        }
        viewPager.addOnPageChangeListener(this@SuggestionDetailActivity)
    }

    private fun setupHomeButton() {
        btnToHome.setOnClickListener {
            toHomeActivity(false)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Called repeatedly while a swipe is in progress, so the same screen may be reported many
        // times for one page change.
        steps?.get(position)?.let {
            // The step's firebase value is a string resource name, resolved at runtime.
            val screenId = resources.getIdentifier(it.firebase, "string", packageName)
            Analytics.setCurrentScreen(this, getString(screenId))
        }
    }

    /**
     * Shows the home button only on the last page, when [showButton] is set.
     */
    override fun onPageSelected(position: Int) {
        // With 4 fragments, the button appears only at position 3, and only if the caller passed
        // EXTRA_SHOW_BUTTON.
        if (position == detailPresenter.getFragmentCount() - 1 && showButton) {
            btnToHome.visibility = View.VISIBLE
        } else {
            btnToHome.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // "SETTING" is also the default, so the activity just finishes when no origin was passed.
        if(fromActivity == "SETTING") {
            finish()
        } else {
            toHomeActivity()
        }
    }

    /**
     * reaction on item selections. The home item goes back,
     * all others are handled by the super class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
