/*
 * Declares an object with no members or state; it has one instance.
 */
package android.app

object Singleton
