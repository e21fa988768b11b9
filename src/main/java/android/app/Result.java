package android.app;

import com.google.android.gms.common.api.Status;

/**
 * Every result carries a Status that callbacks and transforms check for success or failure.
 */
public interface Result {

    /**
     * @return the status representing the result of this call
     */
    Status getStatus();
}
