// Stand-in for Firebase's measurement bundle receiver (holds the one result a measurement call
// hands back); compile-only.
package android.app;

import android.os.Bundle;

public class SavedState extends BundleReceiverStub {
    private Object result;

    public synchronized void setResult(Object result) {
        this.result = result;
        notifyAll();
    }

    public synchronized Object getResult() {
        return result;
    }

    @Override
    public void receiveBundle(Bundle bundle) {
        setResult(bundle);
    }
}
