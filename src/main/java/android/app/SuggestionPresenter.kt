/*
 * Returns the suggestion list that the repository loads with the view's context.
 */
package android.app

class SuggestionPresenter(private val suggestionView: SuggestionView) : BaseDialogPresenter<SuggestionView>(suggestionView) {

    fun getSuggestions(): List<SuggestionModel> {
        return SuggestionRepository.getSuggestions(view.context)
    }
}
