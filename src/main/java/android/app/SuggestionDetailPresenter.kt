/*
 * Builds one detail fragment per step of a suggestion, giving each the step in a bundle along with
 * the suggestion title, and remembers the list so it can be counted.
 */
package android.app

import android.os.Bundle
import android.support.v4.app.Fragment
import com.valdenia.customer.qr.views.activities.setting.suggestion.detail.SuggestionDetailFragment

class SuggestionDetailPresenter(suggestionDetailView: SuggestionDetailView) : BaseDialogPresenter<SuggestionDetailView>(suggestionDetailView) {
    private val suggestionDetailView: SuggestionDetailView = suggestionDetailView
    /**
     * Only createFragments sets this, so calling getFragmentCount first throws because the
     * lateinit is still unset.
     */
    private lateinit var itemList: MutableList<Fragment>

    fun createFragments(suggestion: SuggestionModel): List<Fragment> {
        itemList = mutableListOf()
        val steps = suggestion.steps
        // Null steps give an empty list rather than an error.
        if (steps != null) {
            for (step in steps) {
                val bundle = Bundle()
                bundle.putParcelable("EXTRA_STEP_LIST", step)
                itemList.add(SuggestionDetailFragment.newInstance(bundle, suggestion.title))
            }
        }
        return itemList
    }

    fun getFragmentCount(): Int {
        return itemList.size
    }
}
