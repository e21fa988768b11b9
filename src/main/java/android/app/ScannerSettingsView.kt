package android.app

/**
 * Marker view type for the scanner settings screen, adding nothing to AppView.
 */
interface ScannerSettingsView : AppView
