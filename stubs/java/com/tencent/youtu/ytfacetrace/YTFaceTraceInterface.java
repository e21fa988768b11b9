// Stand-in for the Tencent YouTu face SDK's face tracer (com.tencent.youtu.ytfacetrace). It has no
// native detector; it only runs behind an accepted licence, which the licence stand-in never gives.
package com.tencent.youtu.ytfacetrace;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import com.tencent.youtu.ytcommon.YTCommonExInterface;
import com.tencent.youtu.ytfacetrace.jni.YTFaceTraceJNIInterface;

import java.io.File;

public class YTFaceTraceInterface {
    public static final int ERROR_NOT_AUTHORIZED = -10;
    public static final int ERROR_MODEL_NOT_LOADED = -11;

    public interface FaceDetectResult {
        void onSuccess();

        void onFailed(int code, String message, String tips);
    }

    public interface FaceTraceingNotice {
        void onTracing(int noticeCode, YTFaceTraceJNIInterface.FaceStatus status, Rect face, byte[] data, Camera camera);
    }

    private static String modelDir;
    private static boolean tracing;
    private static FaceTraceingNotice notice;

    /** Returns 0 when the model directory exists; the stand-in has no model files of its own. */
    public static synchronized int initModel(String dir) {
        if (dir == null || !new File(dir).isDirectory()) return ERROR_MODEL_NOT_LOADED;
        modelDir = dir;
        return 0;
    }

    public static synchronized void releaseModel() {
        stop();
        modelDir = null;
    }

    public static synchronized void start(Context context, Camera camera, int cameraId,
                                          FaceDetectResult result, FaceTraceingNotice tracingNotice) {
        if (!YTCommonExInterface.isAuthorized()) {
            result.onFailed(ERROR_NOT_AUTHORIZED, "licence not accepted", "");
            return;
        }
        if (modelDir == null) {
            result.onFailed(ERROR_MODEL_NOT_LOADED, "model not loaded", "");
            return;
        }
        notice = tracingNotice;
        tracing = true;
        result.onSuccess();
    }

    public static synchronized boolean isTracing() {
        return tracing;
    }

    public static synchronized void stop() {
        tracing = false;
        notice = null;
    }

    /** Without a detector no face is found in the frame: notice 1 with no face. */
    public static void onPreviewFrame(byte[] data, Camera camera) {
        FaceTraceingNotice current;
        synchronized (YTFaceTraceInterface.class) {
            current = tracing ? notice : null;
        }
        if (current != null) current.onTracing(1, null, null, data, camera);
    }

    /** 0 when every landmark is visible, else the "eyes closed / covered" code. */
    public static int shelterJudge(float[] pointsVis) {
        if (pointsVis == null) return YTFaceAdviseInterface.ShelterInFrame.SHELTER_NO_FACE;
        for (float v : pointsVis) {
            if (v < 0.5f) return YTFaceAdviseInterface.ShelterInFrame.SHELTER_EYE_CLOSE;
        }
        return 0;
    }
}
