// Stand-in for Google Analytics' internal service-connection controller
// (play-services-analytics-impl); compile-only: it connects to nothing.
package android.app;

public class Controller {

    public void runPending() {
    }

    public void onError() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
