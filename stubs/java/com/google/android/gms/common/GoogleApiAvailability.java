// Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms:play-services-base).
// This host has no Play services app: the stand-in services are part of the app, so they are
// always available.
package com.google.android.gms.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class GoogleApiAvailability extends android.app.Availability {
    public static final int SUCCESS = 0;
    private static final int NOTIFICATION_ID = 39789;
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    protected GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return SUCCESS;
    }

    /** Posts a notification telling the user that Play services needs attention. */
    public void showErrorNotification(Context context, int errorCode) {
        if (errorCode == SUCCESS) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("Google Play services")
                .setContentText("Google Play services error " + errorCode)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    /** A dialog telling the user that Play services needs attention (null for SUCCESS). */
    public android.app.Dialog getErrorDialog(android.app.Activity activity, int errorCode, int requestCode) {
        if (errorCode == SUCCESS) return null;
        return new android.app.AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
