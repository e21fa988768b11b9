/*
 * Runnable that hands its tag to the JobHolder service's handleTag and then, if a follow-up
 * Runnable was given, runs it afterwards on the same thread.
 */
package android.app;

final class TagCallbackRunnable implements Runnable {
    private final JobHolder jobHolder;

    private final String tag;

    private final Runnable callback;

    TagCallbackRunnable(JobHolder jobHolder, String str, Runnable runnable) {
        this.jobHolder = jobHolder;
        this.tag = str;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        this.jobHolder.service.handleTag(this.tag);
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
