/*
 * Extension functions that configure a PinLockView keypad. applyAttributes reads the XML styling
 * into fields and a CustomizationOptionsBundle, then setupRecycler builds a three-column grid
 * whose PinLockKeypadAdapter receives that bundle and the view's listeners. Later calls replace
 * the adapter's listeners, either with caller lambdas or through attachEditText, which turns key
 * presses into edits of a formatted amount. asDecimalMode and asPinMode switch the view between
 * decimal amount entry and six-digit PIN entry.
 */
package android.app

import android.support.v7.widget.GridLayoutManager
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.customs.IndicatorDots
import com.valdenia.customer.qr.customs.pin.PinLockView
import java.lang.ref.WeakReference

fun PinLockView.applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
    // Each read falls back to a resource or literal default when the attribute is absent. The
    // finally block recycles the TypedArray even if a read throws.
    val a = context.obtainStyledAttributes(attrs, R.styleable.PinLockView)
    try {
        mPinLength = a.getInt(
            16,
            6
        )
        mHorizontalSpacing = a.getDimension(
            10,
            ResourceUtils.getDimensionSize(context, R.dimen.default_horizontal_spacing).toFloat()
        ).toInt()
        mVerticalSpacing = a.getDimension(
            15,
            ResourceUtils.getDimensionSize(context, R.dimen.default_vertical_spacing).toFloat()
        ).toInt()
        mTextColor = a.getColor(
            13,
            ResourceUtils.getAttributeValue(context, R.color.colorWhite)
        )
        mTextSize = a.getDimension(
            14,
            ResourceUtils.getDimensionSize(context, R.dimen.default_text_size).toFloat()
        ).toInt()
        mButtonSize = a.getDimension(
            6,
            ResourceUtils.getDimensionSize(context, R.dimen.default_button_size).toFloat()
        ).toInt()
        mDeleteButtonSize = a.getDimension(
            9,
            ResourceUtils.getDimensionSize(context, R.dimen.default_delete_button_size).toFloat()
        ).toInt()
        mButtonBackgroundDrawable = a.getDrawable(5)
        mDeleteButtonDrawable = a.getDrawable(7)
        mShowDeleteButton =
            a.getBoolean(
                11,
                true
            )
        mDeleteButtonPressedColor = a.getColor(
            8,
            ResourceUtils.getAttributeValue(context, R.color.colorWhite)
        )
        mShowForgotPinButton =
            a.getBoolean(
                12,
                false
            )
    } finally {
        a.recycle()
    }
    // The bundle must be filled before setupRecycler runs, because that call hands it to the
    // adapter.
    mCustomizationOptionsBundle = CustomizationOptionsBundle()
    mCustomizationOptionsBundle.textColor = mTextColor
    mCustomizationOptionsBundle.textSize = mTextSize
    mCustomizationOptionsBundle.buttonSize = mButtonSize
    mCustomizationOptionsBundle.buttonBackgroundDrawable = mButtonBackgroundDrawable
    mCustomizationOptionsBundle.deleteButtonDrawable = mDeleteButtonDrawable
    mCustomizationOptionsBundle.deleteButtonSize = mDeleteButtonSize
    mCustomizationOptionsBundle.isShowDeleteButton = mShowDeleteButton
    mCustomizationOptionsBundle.deleteButtonPressesColor = mDeleteButtonPressedColor
    mCustomizationOptionsBundle.isShowForgotPinButton = mShowForgotPinButton
    setupRecycler()
}

fun PinLockView.setupRecycler() {
    layoutManager = GridLayoutManager(context, 3)
    val adapter = PinLockKeypadAdapter(context)
    adapter.setHasStableIds(true)
    this.setHasFixedSize(true)
    this.setItemViewCacheSize(12)
    // The adapter receives whatever these fields hold at this call; the set...Listener functions
    // below replace them later on mAdapter.
    adapter.setNumberListener(mOnNumberClickListener)
    adapter.setForgotPinListener(mOnForgotPinClickListener)
    adapter.setDeleteListener(mOnDeleteClickListener)
    adapter.setButtonConfig(mCustomizationOptionsBundle)
    mAdapter = adapter
    this.adapter = mAdapter
    addItemDecoration(GridSpacingItemDecoration(mHorizontalSpacing, mVerticalSpacing, 3, false))
    overScrollMode = View.OVER_SCROLL_NEVER
}

fun PinLockView.clearInternalPin() {
    mPin = ""
}

fun PinLockView.attachIndicatorDots(indicatorDots: IndicatorDots) {
    mIndicatorDots = indicatorDots
}

fun PinLockView.attachEditText(editText: EditText) {
    // Holding the EditText through a WeakReference means that once it is collected, key presses
    // and deletes do nothing.
    edittextRef = WeakReference(editText)
    // This replaces the adapter's number listener, so a listener set earlier stops receiving keys.
    setItemClickListener(object : PinSubmitListener {
        override fun onPinSubmitted(keyValue: String) {
            edittextRef?.get()?.let { edittext ->
                val currentValue = edittext.text.toString().removeComma()
                // A lone "0" is replaced by the next digit, but kept before a decimal point
                val newValue = if (currentValue == "0" && keyValue.isNotEmpty() && keyValue != ".") {
                    keyValue
                } else {
                    currentValue + keyValue
                }
                // A value that does not match amountPattern is dropped and the field stays
                // unchanged. For example, raw "12" plus key "3" gives "123", which is formatted
                // only if the pattern accepts it.
                if (AmountConfig.amountPattern.matches(newValue)) {
                    edittext.setText(
                        AmountFormatter.formatRawValue(newValue)
                    )
                }
            }
        }
    })
    setDeleteClickListener(object : PinPadListener {
        override fun onPinCleared() {
            edittextRef?.get()?.let { edittext ->
                edittext.setText("")
            }
        }

        // This handler is registered for the delete key. It removes the last raw character, so
        // "123" becomes "12", and an empty field is left alone.
        override fun onPinCompleted() {
            edittextRef?.get()?.let { edittext ->
                val currentValue = edittext.text.toString().removeComma()
                if (currentValue.isNotEmpty()) {
                    val newValue = currentValue.dropLast(1)
                    edittext.setText(AmountFormatter.formatRawValue(newValue))
                }
            }
        }
    })
}

/**
 * Both modes return the view so calls can be chained. Decimal mode sets the largest Int as the pin
 * length, while PIN mode sets six.
 */
fun PinLockView.asDecimalMode(): PinLockView {
    setPinLength(Int.MAX_VALUE)
    setShowAsDecimal(true)
    setShowDeleteButton(true)
    return this
}

fun PinLockView.asPinMode(): PinLockView {
    setPinLength(6)
    setShowAsDecimal(false)
    setShowDeleteButton(true)
    return this
}

fun PinLockView.setPinLockListener(listener: (String) -> Unit) {
    mPinLockListener = object : PinEntryListener {
        override fun onPinEntered(pin: String) {
            listener(pin)
        }
    }
}

fun PinLockView.resetPinLockView() {
    // The PIN must be cleared first so the dots are set from its new length of 0.
    clearInternalPin()
    mIndicatorDots?.setFilledCount(mPin.length)
}

/**
 * These setters act on the adapter that setupRecycler stores in mAdapter, so they reach the keypad
 * only after that call has run.
 */
fun PinLockView.setItemClickListener(listener: PinSubmitListener) {
    mAdapter.setNumberListener(listener)
}

fun PinLockView.setForgotPinClickListener(listener: () -> Unit) {
    mAdapter.setForgotPinListener(object : ForgotPinListener {
        override fun onForgotPin() {
            listener()
        }
    })
}

fun PinLockView.setDeleteClickListener(listener: PinPadListener) {
    mAdapter.setDeleteListener(listener)
}
