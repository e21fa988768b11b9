/*
 * Swaps the default activity animation for an app slide paired with a platform fade. Each call
 * affects the transition just started or finished by that activity, and a null activity makes it a
 * no-op.
 */
package android.app

import com.valdenia.customer.qr.R

class ActivityTransitions {

    fun slideInRight(activity: Activity?) {
        activity?.overridePendingTransition(R.anim.anim_slide_in_right, android.R.anim.fade_out)
    }

    fun slideInBottom(activity: Activity?) {
        activity?.overridePendingTransition(R.anim.anim_slide_in_bottom, android.R.anim.fade_out)
    }

    fun slideOutBottom(activity: Activity?) {
        // Here the leaving screen slides out to the bottom while the one underneath fades in.
        activity?.overridePendingTransition(android.R.anim.fade_in, R.anim.anim_slide_out_bottom)
    }

    fun fadeTransition(activity: Activity?) {
        activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
