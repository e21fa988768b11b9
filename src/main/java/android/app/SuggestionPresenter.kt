package android.app

class SuggestionPresenter(private val suggestionView: SuggestionView) : BasePresenter2<SuggestionView>(suggestionView) {

    /**
     * Reads suggestions synchronously using the view's context.
     */
    fun getSuggestions(): List<Suggestion> {
        return SuggestionRepository.getSuggestions(view.context)
    }
}
