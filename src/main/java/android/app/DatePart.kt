/*
 * The three parts of a date that a selection dialog can target.
 */
package android.app

enum class DatePart {
    DAY, MONTH, YEAR
}
