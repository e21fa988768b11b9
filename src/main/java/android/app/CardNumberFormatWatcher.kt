package android.app

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import kotlin.math.min

/**
 * Formats the entered card number as digits separated by spaces
 */
class CardNumberFormatWatcher(private val spaceDigit: Int = 4,
                              private val maxLength: Int = 8) : TextWatcher {

    /**
     * Last text written back by this watcher. Without it, the replace below would reformat its own
     * result forever.
     */
    private var formattedText: String = ""

    override fun afterTextChanged(phoneNumber: Editable) {
        // Skip the change caused by replacing the text below
        if (phoneNumber.toString() != formattedText) {
            formattedText = formatDigits(phoneNumber.toString())
            // Editable.replace applies input filters, so a length filter could cut off the
            // inserted spaces.
            phoneNumber.filters = arrayOfNulls<InputFilter>(0)
            phoneNumber.replace(0, phoneNumber.length, formattedText, 0, formattedText.length)
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Removes all non-digits, keeps at most [maxLength] digits and
     * joins them with a space after every group of [spaceDigit] digits
     */
    private fun formatDigits(s: String): String {
        val numberBuilder = StringBuilder()
        val digits = s.replace("[^\\d]".toRegex(), "")
        // With the defaults, "123456789" becomes "1234 5678", and the ninth digit is dropped.
        for (i in 0 until min(digits.length, maxLength)) {
            // A space goes only between groups, never before the first digit or after the last.
            if (i % spaceDigit == 0 && i > 0) {
                numberBuilder.append(" ")
            }
            numberBuilder.append(digits[i])
        }
        return numberBuilder.toString()
    }
}
