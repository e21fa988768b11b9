/*
 * Server side of MeasurementService. onCustomTransact decodes a transaction code and reads the
 * arguments from the data parcel in the order the sender wrote them. It then calls the matching
 * abstract method, which a subclass implements. It writes a no-exception header to the reply,
 * followed by any result. Codes it does not recognize return false rather than being claimed.
 */
package android.app;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class MeasurementServiceStub extends MeasurementBinderStub implements MeasurementService {

    public MeasurementServiceStub() {
        // Passes the interface descriptor string to MeasurementBinderStub; the sending side must
        // use the same descriptor.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    protected final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Reads must follow the sender's write order exactly. For example, code 14 reads two
        // strings, then a boolean, then an AppInfoKey; reading them in another order would
        // misparse every later field.
        switch (code) {
            case 1:
                logEvent(ParcelUtils.readParcelable(data, EventParcel.CREATOR), ParcelUtils.readParcelable(data, AppInfoKey.CREATOR));
                // The status header goes before any result, because the reading side checks for an
                // exception first.
                reply.writeNoException();
                return true;
            case 2:
                setUserAttribute(ParcelUtils.readParcelable(data, UserAttributeParcel.CREATOR), ParcelUtils.readParcelable(data, AppInfoKey.CREATOR));
                reply.writeNoException();
                return true;
            case 4:
                removeAppData(ParcelUtils.readParcelable(data, AppInfoKey.CREATOR));
                reply.writeNoException();
                return true;
            case 5:
                logEventFromSource(ParcelUtils.readParcelable(data, EventParcel.CREATOR), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 6:
                onAppForeground(ParcelUtils.readParcelable(data, AppInfoKey.CREATOR));
                reply.writeNoException();
                return true;
            case 7:
                List userProperties = getUserProperties(ParcelUtils.readParcelable(data, AppInfoKey.CREATOR), ParcelUtils.readBoolean(data));
                reply.writeNoException();
                // writeTypedList writes a -1 length for a null list, so a null result is still
                // encoded.
                reply.writeTypedList(userProperties);
                return true;
            case 9:
                byte[] bytes = getEventBytes(ParcelUtils.readParcelable(data, EventParcel.CREATOR), data.readString());
                reply.writeNoException();
                // A null byte array is likewise written as length -1.
                reply.writeByteArray(bytes);
                return true;
            case 10:
                logTimedEvent(data.readLong(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 11:
                String appInstanceId = getAppInstanceId(ParcelUtils.readParcelable(data, AppInfoKey.CREATOR));
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            case 12:
                setConditionalProperty(ParcelUtils.readParcelable(data, ConditionalPropertyParcel.CREATOR), ParcelUtils.readParcelable(data, AppInfoKey.CREATOR));
                reply.writeNoException();
                return true;
            case 13:
                clearConditionalProperty(ParcelUtils.readParcelable(data, ConditionalPropertyParcel.CREATOR));
                reply.writeNoException();
                return true;
            case 14:
                List queryUserProperties = queryUserProperties(data.readString(), data.readString(), ParcelUtils.readBoolean(data), ParcelUtils.readParcelable(data, AppInfoKey.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(queryUserProperties);
                return true;
            case 15:
                List userPropertiesFromApp = getUserPropertiesFromApp(data.readString(), data.readString(), data.readString(), ParcelUtils.readBoolean(data));
                reply.writeNoException();
                reply.writeTypedList(userPropertiesFromApp);
                return true;
            case 16:
                List conditionalUserProperties = getConditionalUserProperties(data.readString(), data.readString(), ParcelUtils.readParcelable(data, AppInfoKey.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                return true;
            case 17:
                List conditionalProperties = getConditionalProperties(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeTypedList(conditionalProperties);
                return true;
            case 18:
                resetAnalyticsData(ParcelUtils.readParcelable(data, AppInfoKey.CREATOR));
                reply.writeNoException();
                return true;
            // False tells the caller the code was not handled here.
            default:
                return false;
        }
    }
}
