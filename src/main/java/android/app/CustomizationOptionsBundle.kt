/*
 * Gathers text, button and delete-button settings with display flags into one mutable data class.
 * Every default is zero, null or false, except textSize at 28.
 */
package android.app

import android.graphics.drawable.Drawable

data class CustomizationOptionsBundle(
        var textColor: Int = 0,
        var textSize: Int = 28,
        var buttonSize: Int = 0,
        var buttonBackgroundDrawable: Drawable? = null,
        var deleteButtonDrawable: Drawable? = null,
        var deleteButtonSize: Int = 0,
        var isShowDeleteButton: Boolean = false,
        var isShowAsDecimal: Boolean = false,
        var deleteButtonPressesColor: Int = 0,
        var isShowForgotPinButton: Boolean = false
)
