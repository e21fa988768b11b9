// Stand-in for the Tencent YouTu face SDK's colour-reflection liveness check
// (com.tencent.youtu.ytagreflectlivecheck). There is no native analyser; the check asks the app
// for the colour sequence, shows it on the YTReflectLayout, and hands the captured frame count and
// sequence to the app's upload hook, whose answer decides the result. It runs only behind an
// accepted licence, which the licence stand-in never gives.
package com.tencent.youtu.ytagreflectlivecheck;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.Base64;

import com.tencent.youtu.ytagreflectlivecheck.jni.model.ReflectLiveReq;
import com.tencent.youtu.ytagreflectlivecheck.requester.LightDiffResponse;
import com.tencent.youtu.ytagreflectlivecheck.requester.RGBConfigRequester;
import com.tencent.youtu.ytagreflectlivecheck.requester.UploadVideoRequesterV2;
import com.tencent.youtu.ytagreflectlivecheck.ui.YTReflectLayout;
import com.tencent.youtu.ytcommon.YTCommonExInterface;

public class YTAGReflectLiveCheckInterface {
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONFIG = 1;
    public static final int STATE_COLLECTING = 2;
    public static final int STATE_UPLOADING = 3;
    public static final int ERROR_NOT_AUTHORIZED = -10;
    public static final int ERROR_CONFIG = -12;
    public static final int FRAMES_NEEDED = 30;

    public interface LightLiveCheckResult {
        void onSuccess(boolean success, LightDiffResponse response, String result);

        void onFailed(int code, String message, String debugMessage);
    }

    private static RGBConfigRequester rgbConfigRequester;
    private static UploadVideoRequesterV2 uploadRequester;
    private static int safetyLevel;
    private static int state = STATE_IDLE;
    private static LightLiveCheckResult checkResult;
    private static YTReflectLayout layout;
    private static String colorData;
    private static int frames;
    private static byte[] lastFrame;

    public static int initModel() {
        return 0;
    }

    public static synchronized void releaseModel() {
        cancel();
    }

    public static void setRGBConfigRequest(RGBConfigRequester requester) {
        rgbConfigRequester = requester;
    }

    public static void setUploadVideoRequesterV2(UploadVideoRequesterV2 requester) {
        uploadRequester = requester;
    }

    public static void setSafetyLevel(int level) {
        safetyLevel = level;
    }

    public static synchronized int getProcessState() {
        return state;
    }

    public static synchronized void cancel() {
        state = STATE_IDLE;
        checkResult = null;
        layout = null;
        frames = 0;
        lastFrame = null;
    }

    public static void start(Context context, Camera camera, int cameraId, YTReflectLayout reflectLayout,
                             final LightLiveCheckResult result) {
        if (!YTCommonExInterface.isAuthorized()) {
            result.onFailed(ERROR_NOT_AUTHORIZED, "licence not accepted", "");
            return;
        }
        if (rgbConfigRequester == null || uploadRequester == null) {
            result.onFailed(ERROR_CONFIG, "requesters not set", "");
            return;
        }
        synchronized (YTAGReflectLiveCheckInterface.class) {
            checkResult = result;
            layout = reflectLayout;
            frames = 0;
            state = STATE_CONFIG;
        }
        rgbConfigRequester.request(new RGBConfigRequester.RGBConfigRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                synchronized (YTAGReflectLiveCheckInterface.class) {
                    colorData = response;
                    state = STATE_COLLECTING;
                }
                // Only white is shown and the received colour text is never parsed, whereas the
                // library's check flashes a sequence of colours on the screen.
                if (layout != null) layout.post(() -> layout.showColor(Color.WHITE));
            }

            @Override
            public void onFailed(int code) {
                finish(false, code, "colour sequence not received");
            }
        });
    }

    /** Collects frames while the colours show; after FRAMES_NEEDED frames the data is uploaded. */
    public static void onPreviewFrame(byte[] data, Camera camera) {
        ReflectLiveReq request = null;
        synchronized (YTAGReflectLiveCheckInterface.class) {
            if (state != STATE_COLLECTING) return;
            frames++;
            lastFrame = data;
            if (frames >= FRAMES_NEEDED) {
                state = STATE_UPLOADING;
                request = new ReflectLiveReq();
                request.live_image = lastFrame == null ? null : Base64.encodeToString(lastFrame, Base64.NO_WRAP);
                request.color_data = colorData;
            }
        }
        if (request == null) return;
        uploadRequester.request(request, new UploadVideoRequesterV2.UploadVideoResponse() {
            @Override
            public void onSuccess(String response) {
                LightLiveCheckResult result = checkResult;
                cancel();
                if (result != null) result.onSuccess(true, new LightDiffResponse(0, "", response), response);
            }

            @Override
            public void onFailed(int code, String message) {
                finish(false, code, message);
            }
        });
    }

    private static void finish(boolean success, int code, String message) {
        LightLiveCheckResult result = checkResult;
        cancel();
        if (result != null) result.onFailed(code, message, "");
    }
}
