// Stand-in for Google Analytics' internal measurement base (play-services-analytics-impl): holds
// the hit template that each new hit is copied from.
package android.app;

import android.content.Context;

/**
 * Holds context, clock and a hit template whose handler hands each dispatched payload to that
 * payload's listeners.
 */
public abstract class MeasurementBase<T extends MeasurementBase> {
    protected final MeasurementPayload payloadTemplate;
    private final Context context;
    private final Clock clock;

    protected MeasurementBase(Context context, Clock clock) {
        this.context = context;
        this.clock = clock;
        this.payloadTemplate = new MeasurementPayload(new PayloadHandler() {
            @Override
            public void dispatch(MeasurementPayload payload) {
                for (UriPayloadListener listener : payload.getListeners()) listener.onPayload(payload);
            }
        });
    }

    public abstract MeasurementPayload createHit();

    protected void populateHit(MeasurementPayload payload) {
    }

    protected final void prepare(MeasurementPayload payload) {
        populateHit(payload);
    }

    protected final Context getContext() {
        return context;
    }

    protected final Clock getClock() {
        return clock;
    }
}
