/*
 * Lists the twelve keypad cells in display order, and each constant builds its own view holder.
 * The ten digit constants inflate the number layout, EXTRA inflates the forgot-PIN layout and DEL
 * inflates the delete layout. The create helpers pass the calling constant to the holder, so each
 * holder knows its type. KeypadAdapter maps ordinals to positions, so reordering the constants
 * moves the buttons. displayValue holds the digit text and is empty for the two cells that are not
 * digits.
 */
package android.app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valdenia.customer.qr.R

internal enum class KeypadButtonType constructor(val displayValue: CharSequence) {
    ONE("1") {
        override fun createHolder(parent: ViewGroup): ButtonHolder {
            return createNumberHolder(parent, this)
        }
    },

    TWO("2") {
        override fun createHolder(parent: ViewGroup): ButtonHolder {
            return createNumberHolder(parent, this)
        }
    },

    THREE("3") {
        override fun createHolder(parent: ViewGroup): ButtonHolder {
            return createNumberHolder(parent, this)
        }
    },

    FOUR("4") {
        override fun createHolder(parent: ViewGroup): ButtonHolder {
            return createNumberHolder(parent, this)
        }
    },

    FIVE("5") {
        override fun createHolder(parent: ViewGroup): ButtonHolder {
            return createNumberHolder(parent, this)
        }
    },

    SIX("6") {
        override fun createHolder(parent: ViewGroup): ButtonHolder {
            return createNumberHolder(parent, this)
        }
    },

    SEVEN("7") {
        override fun createHolder(parent: ViewGroup): ButtonHolder {
            return createNumberHolder(parent, this)
        }
    },

    EIGHT("8") {
        override fun createHolder(parent: ViewGroup): ButtonHolder {
            return createNumberHolder(parent, this)
        }
    },

    NINE("9") {
        override fun createHolder(parent: ViewGroup): ButtonHolder {
            return createNumberHolder(parent, this)
        }
    },

    /**
     * Ordinal 9 sits between NINE and ZERO, so the forgot-PIN cell lands at position 9, just left
     * of zero.
     */
    EXTRA("") {
        override fun createHolder(parent: ViewGroup): ButtonHolder {
            return createForgotPinHolder(parent, this)
        }
    },

    ZERO("0") {
        override fun createHolder(parent: ViewGroup): ButtonHolder {
            return createNumberHolder(parent, this)
        }
    },

    /**
     * As the last constant, DEL takes position 11, right of ZERO.
     */
    DEL("") {
        override fun createHolder(parent: ViewGroup): ButtonHolder {
            return createDeleteHolder(parent, this)
        }
    };

    // Fallback: an empty placeholder view that binds nothing
    open fun createHolder(parent: ViewGroup): ButtonHolder {
        return object : ButtonHolder(View(parent.context), KeypadButtonType.EXTRA) {
            override fun bind(accentColor: Int) {

            }
        }
    }

    /**
     * These helpers are enum members that every constant body can call; buttonType is the constant
     * that called them.
     */
    fun createNumberHolder(parent: ViewGroup, buttonType: KeypadButtonType): ButtonHolder {
        // Passing parent with attachToRoot false gives the view its layout params, while
        // RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_number_item, parent, false)
        return NumberHolder(view, buttonType)
    }

    fun createDeleteHolder(parent: ViewGroup, buttonType: KeypadButtonType): ButtonHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_delete_item, parent, false)
        return DeleteIconHolder(view, buttonType)
    }

    fun createForgotPinHolder(parent: ViewGroup, buttonType: KeypadButtonType): ButtonHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_forgotpin_item, parent, false)
        return ForgotPinHolder(view, buttonType)
    }
}
