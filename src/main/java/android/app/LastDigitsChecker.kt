/*
 * Checks whether a number's trailing digits match a reference value.
 */
package android.app

interface LastDigitsChecker {

    fun matchesLastDigits(count: Int, checkingNumber: String): Boolean
}
