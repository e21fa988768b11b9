/*
 * Reads battery and screen state from the sticky battery-changed broadcast and from PowerManager.
 * The broadcast is fetched by registering a null receiver with the shared filter. getPowerState
 * packs charging and interactivity into a small bit set. getBatteryLevel returns a charge fraction
 * cached for one minute in static fields guarded by the class lock.
 */
package android.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.os.SystemClock;

public final class BatteryUtils {
  @TargetApi(20)
  public static int getPowerState(Context context) {
    if (context == null || context.getApplicationContext() == null) {
      return -1;
    }
    Intent intent = context.getApplicationContext()
        .registerReceiver(null, filter);
    // Bit 0 is set when any of the low three bits of the plugged extra is set; a missing intent
    // counts as unplugged.
    int powerState = (((intent == null ? 0
        : intent.getIntExtra("plugged", 0)) & 7) != 0 ? 1 : 0);

    PowerManager powerManager = (PowerManager) context
        .getSystemService("power");
    if (powerManager == null) {
      return -1;
    }
    if (BuildVersionUtils.isAtLeastKitKatWatch()) {
      // Bit 1 marks an interactive screen, so an unplugged device with the screen on returns 2 and
      // a plugged one returns 3.
      powerState |= ((powerManager.isInteractive()) ? 2 : 0);
    } else {
      powerState |= ((powerManager.isScreenOn()) ? 2 : 0);
    }
    return powerState;
  }

  public static synchronized float getBatteryLevel(Context context) {
    // A cached value is reused only within 60000 ms of the last refresh and only once it is a
    // number; the initial NaN forces a read.
    if (SystemClock.elapsedRealtime() - lastUpdateTime < 60000L) {
      if (!Float.isNaN(cachedLevel)) {
        return cachedLevel;
      }
    }
    Intent intent = context.getApplicationContext()
        .registerReceiver(null, filter);
    if (intent != null) {
      int level = intent.getIntExtra("level", -1);
      int scale = intent.getIntExtra("scale", -1);
      // For example, level 45 with scale 100 gives 0.45.
      cachedLevel = (float) level / scale;
    }
    // When no intent arrived, the previous value is kept and returned, which is NaN before any
    // successful read.
    lastUpdateTime = SystemClock.elapsedRealtime();
    return cachedLevel;
  }

  private static float cachedLevel = (0.0F / 0.0F);
  private static long lastUpdateTime;
  private static final IntentFilter filter = new IntentFilter(
      "android.intent.action.BATTERY_CHANGED");
}
