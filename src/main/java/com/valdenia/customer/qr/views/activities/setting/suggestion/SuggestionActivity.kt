/*
 * Shows a list of suggestions supplied by SuggestionPresenter and opens SuggestionDetailActivity
 * for a chosen position. A tap in the list opens the detail with showButton false. Extras on the
 * launching intent instead open the detail at once with the position and flag they carry. Every
 * detail launch forwards EXTRA_FROM_ACTIVITY from this screen's own intent. readIntentExtras runs
 * before the presenter is created, which works because openDetail never uses it.
 */
package com.valdenia.customer.qr.views.activities.setting.suggestion

import android.app.SuggestionPresenter
import android.app.SuggestionView
import android.app.SuggestionDetailAdapter
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity
import com.valdenia.customer.qr.views.activities.setting.suggestion.detail.SuggestionDetailActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.DividerItemDecoration

class SuggestionActivity : BaseActivity(), SuggestionView, SuggestionDetailAdapter.OnItemClickListener {

    companion object {
        /**
         * These keys are read from the incoming intent and written to the detail intent, so both
         * screens share the same names.
         */
        private const val LOCAL_EXTRA_POSITION = "EXTRA_POSITION"
        private const val LOCAL_EXTRA_SHOW_BUTTON = "EXTRA_SHOW_BUTTON"
    }

    override val titleRes = R.string.header_suggestion
    override val optionalTitleRes: Int? = R.string.suggest_detail_screen

    private lateinit var presenter: SuggestionPresenter
    private lateinit var suggestionAdapter: SuggestionDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggestion)

        // On first creation, if the intent carries any extras, the detail screen opens at once, with the
        // position defaulting to 0. The list below is still built behind it.
        if (savedInstanceState == null) readIntentExtras()
        presenter = SuggestionPresenter(this)
        setupList()
    }

    private fun readIntentExtras() {
        intent?.extras?.apply {
            // getInt yields 0 when the key is missing.
            val position = getInt(LOCAL_EXTRA_POSITION)
            // getBoolean with a default never returns null, so this block runs whenever any extras
            // are present.
            intent?.extras?.getBoolean(LOCAL_EXTRA_SHOW_BUTTON, false)?.let { showButton ->
                openDetail(position, showButton )
            }
        }
    }

    private fun setupList() {
        val items = presenter.getSuggestions()
        suggestionAdapter = SuggestionDetailAdapter(items)
        suggestionAdapter.setItemClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // 1 selects the vertical orientation, matching the default vertical LinearLayoutManager
        // below.
        val dividerItemDecoration = DividerItemDecoration(this, 1)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.layoutManager = linearLayoutManager
        // Declares that content changes in the adapter do not resize the RecyclerView itself,
        // which lets it skip a full relayout.
        recyclerView.setHasFixedSize(true)
        val feedItemAnimator = DefaultItemAnimator()
        recyclerView.itemAnimator = feedItemAnimator
        recyclerView.adapter = suggestionAdapter
    }

    private fun openDetail(position: Int, showButton: Boolean ) {
        val intent = Intent(this, SuggestionDetailActivity::class.java)
                .putExtra(LOCAL_EXTRA_POSITION, position)
                .putExtra(LOCAL_EXTRA_SHOW_BUTTON, showButton)
        // getIntent() is called by name because the local val intent shadows the property. If the
        // extra is missing, null is forwarded and the detail screen finds no value.
        val extra = getIntent()?.extras?.getString("EXTRA_FROM_ACTIVITY")
        startActivity(intent.putExtra("EXTRA_FROM_ACTIVITY", extra))
    }

    override fun onItemClick(view: View, position: Int) {
        // List taps never ask for the button.
        openDetail(position, false)
    }

}
