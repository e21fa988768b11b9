// Stand-in for Google Analytics' internal XML config loader base (play-services-analytics-impl):
// fills a record of type T from the app's analytics XML. This app has no analytics XML.
package android.app;

public class ModuleBase<T> {
    private final Callback callback;
    private final DataSource<T> dataSource;

    protected ModuleBase(Callback callback, DataSource<T> dataSource) {
        this.callback = callback;
        this.dataSource = dataSource;
    }

    /** Makes the empty record the loader fills. */
    public interface DataSource<T> {
        T newRecord();
    }
}
