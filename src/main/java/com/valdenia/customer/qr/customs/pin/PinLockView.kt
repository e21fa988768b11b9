package com.valdenia.customer.qr.customs.pin

import android.app.CustomizationOptionsBundle
import android.app.ForgotPinListener
import android.app.PinLockKeypadAdapter
import android.app.PinEntryListener
import android.app.PinPadListener
import android.app.PinSubmitListener
import android.app.applyAttributes
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.EditText
import com.valdenia.customer.qr.customs.IndicatorDots
import java.lang.ref.WeakReference

/**
 * The PIN pad: a 3-column keypad that collects digits into [mPin], mirrors the count on the
 * attached [IndicatorDots] and hands the PIN to [mPinLockListener] once [mPinLength] digits are in.
 * Attribute reading and mode setup stand as extensions in PinLockViewKt.kt.
 */
class PinLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var mPin = ""
    var mPinLength = 6
    var mHorizontalSpacing = 0
    var mVerticalSpacing = 0
    var mTextColor = 0
    var mTextSize = 0
    var mButtonSize = 0
    var mDeleteButtonSize = 0
    var mButtonBackgroundDrawable: Drawable? = null
    var mDeleteButtonDrawable: Drawable? = null
    var mShowDeleteButton = true
    var mDeleteButtonPressedColor = 0
    var mShowForgotPinButton = false
    lateinit var mCustomizationOptionsBundle: CustomizationOptionsBundle
    internal lateinit var mAdapter: PinLockKeypadAdapter
    var mIndicatorDots: IndicatorDots? = null
    var mPinLockListener: PinEntryListener? = null
    var edittextRef: WeakReference<EditText>? = null

    val mOnNumberClickListener = object : PinSubmitListener {
        override fun onPinSubmitted(pin: String) {
            // Digits past the length, and the empty tag of a hidden decimal key, are ignored.
            if (pin.isEmpty() || mPin.length >= mPinLength) return
            mPin += pin
            mIndicatorDots?.setFilledCount(mPin.length)
            if (mPin.length == mPinLength) {
                mPinLockListener?.onPinEntered(mPin)
            } else {
                mPinLockListener?.onDigitEntered(mPin.length, mPin)
            }
        }
    }

    val mOnDeleteClickListener = object : PinPadListener {
        // A tap removes the last digit.
        override fun onPinCompleted() {
            if (mPin.isEmpty()) return
            mPin = mPin.dropLast(1)
            mIndicatorDots?.setFilledCount(mPin.length)
            if (mPin.isEmpty()) mPinLockListener?.onPinReset()
            else mPinLockListener?.onDigitEntered(mPin.length, mPin)
        }

        // A long press clears the whole PIN.
        override fun onPinCleared() {
            mPin = ""
            mIndicatorDots?.setFilledCount(0)
            mPinLockListener?.onPinReset()
        }
    }

    var mOnForgotPinClickListener: ForgotPinListener? = null

    init {
        applyAttributes(attrs, defStyleAttr)
    }

    fun setPinLength(pinLength: Int) {
        mPinLength = pinLength
    }

    fun setShowAsDecimal(showAsDecimal: Boolean) {
        mCustomizationOptionsBundle.isShowAsDecimal = showAsDecimal
        mAdapter.notifyDataSetChanged()
    }

    fun setShowDeleteButton(showDeleteButton: Boolean) {
        mShowDeleteButton = showDeleteButton
        mCustomizationOptionsBundle.isShowDeleteButton = showDeleteButton
        rebuildKeys()
    }

    fun setShowForgotPinButton(showForgotPinButton: Boolean) {
        mShowForgotPinButton = showForgotPinButton
        mCustomizationOptionsBundle.isShowForgotPinButton = showForgotPinButton
        rebuildKeys()
    }

    // Holders read the flags when they are created, so they are built again.
    private fun rebuildKeys() {
        adapter = null
        adapter = mAdapter
    }
}
