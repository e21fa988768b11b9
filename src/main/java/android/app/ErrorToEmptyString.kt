/*
 * Turns any error into an empty string so an Rx stream can recover with a blank value.
 */
package android.app

import io.reactivex.functions.Function

internal class ErrorToEmptyString : Function<Throwable, String> {

    override fun apply(t: Throwable): String {
        return ""
    }
}
