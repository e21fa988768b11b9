/*
 * Client-side stub of the measurement service interface. Each method writes its arguments, in a
 * fixed order, into a parcel from obtainRequestParcel and sends it with a numeric transaction code
 * through the RemoteProxy base. Methods without a result use transactVoid. Methods with a result
 * use transactAndRead, decode the reply parcel and recycle it before returning. The order of
 * writes and the code of each method form the contract with the receiving side, so both sides must
 * change together.
 */
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class MeasurementServiceProxy extends RemoteProxy implements
        MeasurementService {

    /**
     * MeasurementServiceClient builds this proxy only when the binder has no local implementation.
     */
    MeasurementServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void logEvent(EventParcel eventData, AppInfoKey appMetadata) throws RemoteException {
        // The event goes first and the app metadata second; the reader must take them in that
        // order.
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, eventData);
        ParcelUtils.writeParcelable(parcel, appMetadata);
        // The codes sent here are 1, 2 and 4 through 18; no method sends 3 or 8.
        transactVoid(1, parcel);
    }

    @Override
    public final void setUserAttribute(UserAttributeParcel userMetadata, AppInfoKey appMetadata) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, userMetadata);
        ParcelUtils.writeParcelable(parcel, appMetadata);
        transactVoid(2, parcel);
    }

    @Override
    public final void removeAppData(AppInfoKey appMetadata) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, appMetadata);
        transactVoid(4, parcel);
    }

    @Override
    public final void logEventFromSource(EventParcel conditionalUserProperty, String appIdentifier,
            String firebaseRequestId) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, conditionalUserProperty);
        // The two strings are written as raw parcel strings after the event, without going through
        // ParcelUtils.
        parcel.writeString(appIdentifier);
        parcel.writeString(firebaseRequestId);
        transactVoid(5, parcel);
    }

    @Override
    public final void onAppForeground(AppInfoKey appMetadata) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, appMetadata);
        transactVoid(6, parcel);
    }

    @Override
    public final List<UserAttributeParcel> getUserProperties(AppInfoKey appMetadata, boolean fromCloud) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, appMetadata);
        // The boolean comes after the metadata, and the reply is decoded as a typed list through
        // the CREATOR of UserAttributeParcel.
        ParcelUtils.writeBoolean(parcel, fromCloud);
        Parcel response = transactAndRead(7, parcel);
        List<UserAttributeParcel> userProperties = response.createTypedArrayList(UserAttributeParcel.CREATOR);
        // The reply is recycled only after createTypedArrayList has finished reading from it.
        response.recycle();
        return userProperties;
    }

    @Override
    public final byte[] getEventBytes(EventParcel eventData, String appIdentifier)
            throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, eventData);
        parcel.writeString(appIdentifier);
        Parcel response = transactAndRead(9, parcel);
        // The reply holds a single byte array.
        byte[] bytes = response.createByteArray();
        response.recycle();
        return bytes;
    }

    @Override
    public final void logTimedEvent(long eventId, String origin, String name, String category)
            throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        // No parcelable is sent: the long comes first, then the three strings in the order of the
        // parameters.
        parcel.writeLong(eventId);
        parcel.writeString(origin);
        parcel.writeString(name);
        parcel.writeString(category);
        transactVoid(10, parcel);
    }

    @Override
    public final String getAppInstanceId(AppInfoKey appMetadata) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, appMetadata);
        Parcel response = transactAndRead(11, parcel);
        // Parcel.readString gives null if the service wrote a null string.
        String appInstanceId = response.readString();
        response.recycle();
        return appInstanceId;
    }

    @Override
    public final void setConditionalProperty(ConditionalPropertyParcel conditionalUserProperty,
            AppInfoKey appMetadata) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, conditionalUserProperty);
        ParcelUtils.writeParcelable(parcel, appMetadata);
        transactVoid(12, parcel);
    }

    @Override
    public final void clearConditionalProperty(ConditionalPropertyParcel conditionalUserProperty)
            throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, conditionalUserProperty);
        transactVoid(13, parcel);
    }

    @Override
    public final List<UserAttributeParcel> queryUserProperties(String packageName, String propertyName,
            boolean includeInternal, AppInfoKey appMetadata) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        parcel.writeString(packageName);
        parcel.writeString(propertyName);
        // The boolean comes before the metadata here, the reverse of the order in
        // getUserProperties.
        ParcelUtils.writeBoolean(parcel, includeInternal);
        ParcelUtils.writeParcelable(parcel, appMetadata);
        Parcel response = transactAndRead(14, parcel);
        List<UserAttributeParcel> userProperties = response.createTypedArrayList(UserAttributeParcel.CREATOR);
        response.recycle();
        return userProperties;
    }

    @Override
    public final List<UserAttributeParcel> getUserPropertiesFromApp(String appId, String packageName,
            String propertyName, boolean includeInternal)
            throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        // Unlike queryUserProperties, no metadata is sent, and an extra appId string leads.
        parcel.writeString(appId);
        parcel.writeString(packageName);
        parcel.writeString(propertyName);
        ParcelUtils.writeBoolean(parcel, includeInternal);
        Parcel response = transactAndRead(15, parcel);
        List<UserAttributeParcel> userProperties = response.createTypedArrayList(UserAttributeParcel.CREATOR);
        response.recycle();
        return userProperties;
    }

    @Override
    public final List<ConditionalPropertyParcel> getConditionalUserProperties(String appId,
            String propertyName, AppInfoKey appMetadata) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        parcel.writeString(appId);
        parcel.writeString(propertyName);
        ParcelUtils.writeParcelable(parcel, appMetadata);
        Parcel response = transactAndRead(16, parcel);
        // The reply is decoded as ConditionalPropertyParcel items, not user attributes.
        List<ConditionalPropertyParcel> conditionalProperties = response.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        response.recycle();
        return conditionalProperties;
    }

    @Override
    public final List<ConditionalPropertyParcel> getConditionalProperties(String appId,
            String origin, String name) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        parcel.writeString(appId);
        parcel.writeString(origin);
        parcel.writeString(name);
        Parcel response = transactAndRead(17, parcel);
        List<ConditionalPropertyParcel> conditionalProperties = response.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        response.recycle();
        return conditionalProperties;
    }

    @Override
    public final void resetAnalyticsData(AppInfoKey appMetadata) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, appMetadata);
        transactVoid(18, parcel);
    }
}
