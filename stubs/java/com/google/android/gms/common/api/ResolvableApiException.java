// Stand-in for Play services' com.google.android.gms.common.api.ResolvableApiException: an ApiException
// whose Status carries a resolution the user can start.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status status) {
        super(status);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        mStatus.startResolutionForResult(activity, requestCode);
    }

    public PendingIntent getResolution() {
        return mStatus.getResolution();
    }
}
