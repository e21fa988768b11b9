// Stand-in for Play services' fused-client callback (zzq) that the decompiled bwz builds in
// createCallback: it completes the Boolean task it holds with the service's answer.
package android.app;

final class bya extends ban {
    private final bwz client;
    private final TaskCompletionSource<Boolean> source;

    bya(bwz client, TaskCompletionSource<Boolean> source) {
        this.client = client;
        this.source = source;
    }

    @Override
    public void onResult(boolean success) {
        source.trySetResult(success);
    }
}
