/*
 * Mutable holder pairing a nullable number with a nullable Long time, both defaulting to zero.
 */
package android.app

data class PhoneInvalid(
    var `number`: Int? = 0,
    var time: Long? = 0L
)
