// Stand-in for the Google Analytics internal owner of a scheduled task (play-services-analytics-impl).
package android.app;

public interface TaskOwner {
    void runScheduledTask();
}
