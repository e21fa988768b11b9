package android.app;

import android.net.Uri;

/**
 * Listener for MeasurementPayloads that is associated with a URI.
 */
public interface UriPayloadListener {

  /** Returns the URI of this listener. */
  Uri getUri();

  /** Called with a payload. */
  void onPayload(MeasurementPayload payload);
}
