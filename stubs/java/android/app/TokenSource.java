// Stand-in for Firebase's com.google.firebase.iid.InstanceIdResult as the in-tree TokenHolder implements
// it: the token of an instance id.
package android.app;

public interface TokenSource {
    String getToken();
}
