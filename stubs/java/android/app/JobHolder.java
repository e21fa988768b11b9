// Stand-in for Google Analytics' internal job holder (play-services-analytics-impl); its service
// takes the work handed to it and sends nothing anywhere.
package android.app;

public class JobHolder {
    public final Service service = new Service();

    public static class Service {

        public void flush() {
        }

        public void handleError(ThrowableHandler errorHandler) {
        }

        public void handleTag(String tag) {
        }

        public void processTask(Task<?> task) {
        }
    }
}
