/*
 * Binder interface whose one method sends a Message and may throw RemoteException.
 */
package android.app;

import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

interface MessageSenderInterface extends IInterface {
  void send(Message message) throws RemoteException;
}
