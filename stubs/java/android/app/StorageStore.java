// Stand-in for Play services' measurement client-side store (zzeb: events kept while the service is away); compile-only, nothing is stored.
package android.app;

import java.util.ArrayList;
import java.util.List;

public class StorageStore extends LifecycleComponent {
    StorageStore(AppMeasurementCore owner) {
        super(owner);
    }

    public List<AbstractSafeParcelable> getQueuedItems(int max) {
        return new ArrayList<AbstractSafeParcelable>();
    }

    public boolean storeEvent(EventParcel event) {
        return false;
    }

    public boolean storeConditionalProperty(ConditionalPropertyParcel property) {
        return false;
    }

    public boolean storeUserAttribute(UserAttributeParcel attribute) {
        return false;
    }

    public void clearData() {
    }

    public void resetRouting() {
    }

    public void resetStorage() {
    }
}
