/*
 * Receives a picked date together with the part it belongs to.
 */
package android.app

interface DateSelectListener {
    fun onDateSelected(date: DateModel, datePart: DatePart)
}
