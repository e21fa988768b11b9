package android.app

import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds a view's corners: a shape background gets the radius, any other view is clipped to a
 * rounded outline.
 */
object ButtonCorners {

    fun setRadius(view: View?, radius: Float) {
        view ?: return
        val background = view.background?.mutate()
        if (background is GradientDrawable) {
            background.cornerRadius = radius
            return
        }
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        view.clipToOutline = true
    }
}
