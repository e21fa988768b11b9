// Stand-in for the Play services base that the in-tree TaskResultAdapter extends: it hands a listener a
// holder and a status code through a Notifier.
package android.app;

public abstract class ResultAdapter<L, R, E> {
    public interface Notifier<L, R, E> {
        void apply(L listener, R result, int statusCode, E extra);
    }
}
