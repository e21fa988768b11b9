/*
 * Holds one shared, mutable timestamp in a singleton, starting at zero.
 */
package android.app

object TimestampStore {
    var timestamp: Long = 0
}
