package android.app

/**
 * Adds nothing to BaseView2; the presenter only uses its context.
 */
interface SuggestionView : BaseView2 {}
