/*
 * Concrete subclass of ActivityUpdatesStub whose binder identifies one activity-updates
 * registration.
 */
package android.app;

final class ActivityUpdatesTransport extends ActivityUpdatesStub
{

    ActivityUpdatesTransport()
    {
    }
}
