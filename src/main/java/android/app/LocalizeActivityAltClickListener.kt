/*
 * Dialog listener that calls the activity's onConfirm for every button, ignoring which one was
 * pressed.
 */
package android.app

import android.content.DialogInterface
import com.valdenia.customer.qr.customs.LocalizeActivity

class LocalizeActivityAltClickListener(val activity: LocalizeActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.onConfirm()
    }

}
