package android.app

/**
 * Because this is deprecated at ERROR level, code using it does not compile unless the deprecation
 * is suppressed.
 */
@Deprecated(level = DeprecationLevel.ERROR, message = "This is internal API and may be removed in the future releases")
public interface ChildHandle : ChildHandleBase {

    /**
     * Notifies the parent job that the child was cancelled with the given [cause].
     */
    public fun childCancelled(cause: Throwable): Boolean
}
