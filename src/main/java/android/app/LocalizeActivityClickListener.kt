/*
 * Dialog click listener that forwards every click, whatever the button, to the activity's
 * onConfirm.
 */
package android.app

import android.content.DialogInterface
import com.valdenia.customer.qr.customs.LocalizeActivity

class LocalizeActivityClickListener(val activity: LocalizeActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.onConfirm()
    }

}
