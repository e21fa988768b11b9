/*
 * Single-method callback that receives a non-null String value.
 */
package android.app

interface StringListener{
    fun onValue(subject : String)
}
