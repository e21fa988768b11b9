/*
 * View extensions that load the bottom slide-fade animations, give them an accelerating
 * interpolator, attach a listener and start them on the receiver view. Each call loads a new
 * Animation instance. The fade-in listener defaults to null, while the fade-out one must be passed
 * explicitly, though null is allowed.
 */
package android.app

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.valdenia.customer.qr.R

fun View.animationSlideFadeInBottom(listener: Animation.AnimationListener? = null) {
    AnimationUtils.loadAnimation(context, R.anim.anim_slide_fade_in_bottom).let {
        // Replaces any interpolator declared in the animation resource.
        it.interpolator = AccelerateInterpolator()
        it.setAnimationListener(listener)
        startAnimation(it)
    }
}

fun View.animationSlideFadeOutBottom(listener: Animation.AnimationListener?) {
    AnimationUtils.loadAnimation(context, R.anim.anim_slide_fade_out_bottom).let {
        it.interpolator = AccelerateInterpolator()
        it.setAnimationListener(listener)
        startAnimation(it)
    }
}
