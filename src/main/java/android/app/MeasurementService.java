/*
 * Binder interface to a remote measurement service. It logs events, sets and reads user attributes
 * and conditional properties, and handles app foreground, removal and reset calls, most of them
 * keyed by an AppInfoKey. Each method can throw RemoteException because calls cross a process
 * boundary. MeasurementServiceStub maps incoming transaction codes onto these methods.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {

    void clearConditionalProperty(ConditionalPropertyParcel conditionalProperty) throws RemoteException;

    List<ConditionalPropertyParcel> getConditionalProperties(String first, String second, String third) throws RemoteException;

    List<ConditionalPropertyParcel> getConditionalUserProperties(String first, String second, AppInfoKey appInfoKey) throws RemoteException;

    /**
     * Returns raw bytes that the stub writes back with writeByteArray.
     */
    byte[] getEventBytes(EventParcel eventData, String text) throws RemoteException;

    String getAppInstanceId(AppInfoKey appInfoKey) throws RemoteException;

    List<UserAttributeParcel> getUserProperties(AppInfoKey appInfoKey, boolean flag) throws RemoteException;

    List<UserAttributeParcel> getUserPropertiesFromApp(String first, String second, String third, boolean flag) throws RemoteException;

    void logEvent(EventParcel eventData, AppInfoKey appInfoKey) throws RemoteException;

    void logEventFromSource(EventParcel eventData, String first, String second) throws RemoteException;

    /**
     * The stub reads the long before the three strings, matching this parameter order.
     */
    void logTimedEvent(long value, String first, String second, String third) throws RemoteException;

    void onAppForeground(AppInfoKey appInfoKey) throws RemoteException;

    void removeAppData(AppInfoKey appInfoKey) throws RemoteException;

    void resetAnalyticsData(AppInfoKey appInfoKey) throws RemoteException;

    void setConditionalProperty(ConditionalPropertyParcel conditionalProperty, AppInfoKey appInfoKey) throws RemoteException;

    List<UserAttributeParcel> queryUserProperties(String first, String second, boolean flag, AppInfoKey appInfoKey) throws RemoteException;

    void setUserAttribute(UserAttributeParcel userAttribute, AppInfoKey appInfoKey) throws RemoteException;
}
