package android.app;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

public class bwz extends acb<Object> {
    public bwz(Context context) {
        super(context, bxd.aNJ, null, new acm());
    }

    /**
     * The callback it returns is given the task source to complete.
     */
    final ban createCallback(cng<Boolean> taskCompletionSource) {
        return new bya(this, taskCompletionSource);
    }

    public cnf<LocationAvailability> getLocationAvailability() {
        return do__5(new bxx(this));
    }

    public cnf<Void> requestLocationUpdates(LocationRequest locationRequest, bxb locationCallback, Looper looper) {
        bbe forRequest = bbe.do__2(locationRequest);
        // The callback is bound to the given looper and identified by the simple name of bxb.
        act register = acu.do__2(locationCallback, bbl.if__2(looper), bxb.class.getSimpleName());
        // The same registration is passed to bxy, and its zq() value is passed to bxz.
        return do__6(new bxy(this, register, forRequest, register), new bxz(this, register.zq()));
    }

    /**
     * Forwards the status from result.yH() to the task source it holds.
     */
    static final class Code extends bao {
        private final cng<Void> taskCompletionSource;

        public Code(cng<Void> taskCompletionSource) {
            this.taskCompletionSource = taskCompletionSource;
        }

        @Override
        public final void do__2(bak result) {
            ada.do__2(result.yH(), taskCompletionSource);
        }
    }
}
