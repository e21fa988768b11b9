/*
 * Names the settings screen's view type, adding nothing beyond AppView's members.
 */
package android.app

interface SettingView : AppView
