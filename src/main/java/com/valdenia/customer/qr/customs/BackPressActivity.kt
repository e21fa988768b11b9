/*
 * Makes leaving the screen take two back presses. The first press only shows a toast and arms a
 * flag, and a delayed task disarms it. The base class handles back only on a press made while the
 * flag is armed.
 */
package com.valdenia.customer.qr.customs

import android.os.Handler
import android.widget.Toast
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.core.BaseActivity

abstract class BackPressActivity : BaseActivity() {

    private var backPressArmed = false

    // A second back press within two seconds is needed to leave.
    override fun onBackPressed() {
        if (backPressArmed) {
            super.onBackPressed()
        } else {
            backPressArmed = true
            Toast.makeText(
                this@BackPressActivity,
                R.string.toast_back_again_to_exit,
                Toast.LENGTH_SHORT
            )
                .show()
            // Handler() posts to the calling thread's looper, and while the flag is armed no
            // further task is posted.
            Handler().postDelayed({ backPressArmed = false }, 2000)
        }
    }
}
