package android.app

/**
 * Adds nothing to AppView; the presenter only uses its context.
 */
interface SuggestionView : AppView {}
