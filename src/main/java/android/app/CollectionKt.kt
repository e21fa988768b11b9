/*
 * Copies any collection into a new mutable ArrayList, keeping its iteration order.
 */
package android.app

fun <T> Collection<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}
