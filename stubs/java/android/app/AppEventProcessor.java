// Stand-in for Play services' measurement audience/event filter processor (zzn); compile-only.
package android.app;

import java.util.ArrayList;
import java.util.List;

public class AppEventProcessor extends UploadComponent {
    AppEventProcessor(UploadController uploader) {
        super(uploader);
    }

    @Override
    protected boolean performInitialize() {
        return false;
    }

    // Audience filter results of a bundle; no audiences are configured here.
    public List<Object> evaluateFilters(String appId, List<MeasurementProto.ProtoEvent> events,
            List<MeasurementProto.ProtoUserProperty> userProperties) {
        return new ArrayList<Object>();
    }
}
