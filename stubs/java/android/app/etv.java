// Stand-in for the Tencent YouTu face SDK's licence-period holder, which the SDK reaches as
// android.app.etv: aOM() is the end of the authorised period (0 while no licence is accepted).
package android.app;

import com.tencent.youtu.ytcommon.YTCommonExInterface;

public class etv {
    public static long aOM() {
        return YTCommonExInterface.getAuthEndTime();
    }
}
