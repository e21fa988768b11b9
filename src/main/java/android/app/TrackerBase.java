/*
 * Base tracker that builds measurement payloads from the Callback service provider. createHit
 * copies the template payload, stamps the protocol version and timestamp, and hands it to prepare.
 * populateHit fills the client id and, when enabled, ad info only where they are still empty.
 * setScreenName swaps the template's screen listener for one built for the new screen.
 */
package android.app;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ListIterator;

public class TrackerBase extends MeasurementBase<TrackerBase> {

	private boolean applicationInfoEnabled;
	private final Callback serviceProvider;

	public TrackerBase(Callback serviceProvider) {
		super(serviceProvider.getContext(), serviceProvider.getClock());
		this.serviceProvider = serviceProvider;
	}

	final Callback getServiceProvider() {
		return this.serviceProvider;
	}

	@Override
	public final MeasurementPayload createHit() {
		// Copies the template so per-hit fields never leak back into later hits.
		MeasurementPayload payload = payloadTemplate.copy();
		payload.setProtocolVersion(this.serviceProvider.getVersionProvider().getProtocolVersion());
		payload.setTimestamp(this.serviceProvider.getTimeSource().getTimestamp());
		prepare(payload);
		return payload;
	}

	@Override
	protected final void populateHit(MeasurementPayload payload) {
		ClientData clientData = payload.getOrCreate(ClientData.class);

		if (TextUtils.isEmpty(clientData.getClientId())) {
			// An id already set on the payload is kept; the provider is asked only when the id is
			// empty.
			clientData.setClientId(this.serviceProvider.getClientIdProvider().getClientId());
		}

		// Ad id and the limit-ad-tracking flag are added only after
		// setApplicationInfoEnabled(true), and only if no ad id is present.
		if (this.applicationInfoEnabled && TextUtils.isEmpty(clientData.getAdId())) {
			AdInfo adInfo = this.serviceProvider.getAdInfo();
			clientData.setAdId(adInfo.getId());
			clientData.setAdTrackingLimited(adInfo.isLimitAdTracking());
		}

	}

	public final void setApplicationInfoEnabled(boolean applicationInfoEnabled) {
		this.applicationInfoEnabled = applicationInfoEnabled;
	}

	public final void setScreenName(String screen) {
		// An empty or null name is rejected before any listener is removed.
		Preconditions.checkNotEmpty(screen);
		Uri uri = ScreenUriListener.createUri(screen);
		ListIterator<UriPayloadListener> iterator = payloadTemplate.getListeners().listIterator();

		// Drop any listener already registered for the same URI before adding the new one
		while(iterator.hasNext()) {
			if (uri.equals(iterator.next().getUri())) {
				iterator.remove();
			}
		}

		payloadTemplate.getListeners().add(new ScreenUriListener(this.serviceProvider, screen));
	}

}
