/*
 * Maps a status to an exception object.
 */
package android.app;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionConverter {

  Exception toException(Status status);
}
