/*
 * Long-click listener that marks every long press as handled.
 */
package com.valdenia.customer.qr.views.activities.student.loan.term

import android.view.View

internal object ConsumeLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return true // Consume long click here
    }
}
