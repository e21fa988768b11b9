/*
 * Declares a single keyed lookup that returns the stored value as an Object.
 */
package android.app;

abstract interface FlagStore
{
   Object getValue(String key);
}
