// Stand-in for Firebase's com.google.firebase.events.EventHandler, which the in-tree InstanceIdCallback
// implements to hear of data-collection changes.
package android.app;

public interface ResultCallback2 {
    void onEvent(CallbackPayload payload);
}
