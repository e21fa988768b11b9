/*
 * Contract for anything that exposes primary, secondary and tertiary text labels.
 */
package android.app

interface LabelProvider {

    fun getPrimaryLabel(): String
    fun getSecondaryLabel(): String
    fun getTertiaryLabel(): String

    companion object
}
