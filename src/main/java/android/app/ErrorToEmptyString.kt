package android.app

/**
 * Turns any error into "" so the stream ends with a value rather than an error.
 */
internal class ErrorToEmptyString : ezp<Throwable, String> {

    override fun apply(t: Throwable): String {
        return ""
    }
}
