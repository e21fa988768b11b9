// Stand-in for Play services' measurement upload alarm (zzjf: schedules the next upload by AlarmManager/JobScheduler); compile-only, nothing is scheduled with the system.
package android.app;

public class UploadScheduler extends UploadComponent {
    private long scheduledDelay = -1;

    UploadScheduler(UploadController uploader) {
        super(uploader);
    }

    @Override
    protected boolean performInitialize() {
        return false;
    }

    public void schedule(long delayMillis) {
        checkInitialized();
        scheduledDelay = delayMillis;
        getLogger().getVerboseLogger().logPlain("Scheduling upload");
    }

    public void cancel() {
        checkInitialized();
        scheduledDelay = -1;
        getLogger().getVerboseLogger().logPlain("Unscheduling upload");
    }
}
