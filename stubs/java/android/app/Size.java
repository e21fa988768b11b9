// Stand-in for Google Analytics' internal screen-size record (play-services-analytics-impl).
package android.app;

public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
