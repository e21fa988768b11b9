// Stand-in for Google Play services' ProviderInstaller (com.google.android.gms:play-services-basement).
// There is no Play services security provider on this host; the platform's providers stay in
// place, so there is nothing to install and nothing to repair.
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.security.Security;

public class ProviderInstaller {
    public static final String PROVIDER_NAME = "GmsCore_OpenSSL";

    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        if (context == null) throw new IllegalArgumentException("Context must not be null");
        if (Security.getProviders().length == 0) throw new GooglePlayServicesNotAvailableException(8);
    }
}
