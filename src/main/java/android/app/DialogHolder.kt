/*
 * Holds one shared ConfirmDialog; clear drops it without dismissing, and isShowing is false when
 * none is held.
 */
package android.app

object DialogHolder {
    var dialog: ConfirmDialog? = null
    fun clear() { dialog = null }
    /**
     * JvmName keeps these functions from clashing with the JVM accessors generated for the dialog
     * property.
     */
    @JvmName("holdDialog") fun setDialog(dialog: ConfirmDialog?) { this.dialog = dialog }
    @JvmName("heldDialog") fun getDialog(): ConfirmDialog? = dialog
    fun isShowing() = dialog?.isShowing() ?: false
    fun dismiss() { dialog?.dismiss() }
}
