/*
 * ResultAdapter for ResultHolder callbacks. Its static notifier passes each result and integer
 * code to the callback's deliver method and ignores the Void argument.
 */
package android.app;

public class TaskResultAdapter extends ResultAdapter<ResultHolder.Callback, ResultHolder,
        Void> {

    private static final ResultAdapter.Notifier<ResultHolder.Callback,
            ResultHolder, Void> NOTIFIER =
            new ResultAdapter.Notifier<ResultHolder.Callback, ResultHolder, Void>() {
                @Override
                public void apply(ResultHolder.Callback c, ResultHolder r, int code, Void unused) {
                    c.deliver(r, code);
                }
            };

}
