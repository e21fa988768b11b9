/*
 * Holds a nullable type string with no behavior. It is not a data class, so equality is by
 * reference.
 */
package android.app

class TypeHolder(val type: String?)
