// Stand-in for Play services' fused-client callback (zzq) that the decompiled FusedLocationProviderClient builds in
// createCallback: it completes the Boolean task it holds with the service's answer.
package android.app;

final class FusedLocationBooleanTaskCallback extends FusedLocationBooleanCallback {
    private final FusedLocationProviderClient client;
    private final TaskCompletionSource<Boolean> source;

    FusedLocationBooleanTaskCallback(FusedLocationProviderClient client, TaskCompletionSource<Boolean> source) {
        this.client = client;
        this.source = source;
    }

    @Override
    public void onResult(boolean success) {
        source.trySetResult(success);
    }
}
