// Stand-in for Firebase's com.google.firebase.events.Event: what an event handler (ResultCallback2) is
// given; no payload is read here.
package android.app;

public class CallbackPayload {
}
