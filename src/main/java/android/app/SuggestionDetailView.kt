/*
 * Adds no methods to AppView; it only types the suggestion detail presenter.
 */
package android.app

interface SuggestionDetailView : AppView
