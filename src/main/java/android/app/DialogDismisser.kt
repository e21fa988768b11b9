/*
 * Shared function object that dismisses the dialog it is given, used as an OK-button listener.
 */
package android.app

import android.content.DialogInterface

internal class DialogDismisser private constructor() : (DialogInterface) -> Unit {
    companion object {
        val instance = DialogDismisser()
    }

    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
