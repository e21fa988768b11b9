// Stand-in for Play services' measurement inactivity runnable of the service client (an anonymous zzy in the library, which the decompiler named UploadTask): disconnects an idle service; compile-only.
package android.app;

final class IdleDisconnectTask extends ServiceTask {
    private final SensorHub owner;

    IdleDisconnectTask(SensorHub owner, ServiceDependencies dependencies) {
        super(dependencies);
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.disconnectIfInactive();
    }
}
