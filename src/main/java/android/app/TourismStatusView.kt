/*
 * Adds nothing to AppView; any AppView implementation satisfies it.
 */
package android.app

interface TourismStatusView : AppView
