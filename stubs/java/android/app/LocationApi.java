// Stand-in for Play services' deprecated ActivityRecognitionApi-style interface that the decompiled
// LocationApiImpl implements; it declares no members.
package android.app;

@Deprecated
public interface LocationApi {
}
