// Stand-in for the Tencent YouTu face SDK's pose (blink) detector (com.tencent.youtu.ytposedetect).
// It has no native detector and only runs behind an accepted licence.
package com.tencent.youtu.ytposedetect;

import android.content.Context;
import android.hardware.Camera;

import com.tencent.youtu.ytcommon.YTCommonExInterface;

import java.io.File;

public class YTPoseDetectInterface {
    public static final int ERROR_NOT_AUTHORIZED = -10;
    public static final int ERROR_MODEL_NOT_LOADED = -11;

    public interface PoseDetectResult {
        void onSuccess();

        void onFailed(int errorCode, String poseErrorMsg, String debugMsg);
    }

    public interface PoseDetectOnFrame {
        void onSuccess(int result);

        void onFailed(int errorCode, String poseErrorMsg, String debugMsg);

        void onRecordingDone(byte[][] bgraArr, int width, int height);
    }

    public interface PoseDetectGetBestImage {
        void onGetBestImage(byte[] bytes, int width, int height);
    }

    private static String modelPath;
    private static boolean detecting;

    /** Returns 0 when the model's directory exists; the stand-in has no model of its own. */
    public static synchronized int initModel(String path) {
        File parent = path == null ? null : new File(path).getParentFile();
        if (parent == null || !parent.isDirectory()) return ERROR_MODEL_NOT_LOADED;
        modelPath = path;
        return 0;
    }

    public static synchronized void releaseModel() {
        detecting = false;
        modelPath = null;
    }

    public static synchronized void start(Context context, Camera camera, int cameraId, PoseDetectResult result) {
        if (!YTCommonExInterface.isAuthorized()) {
            result.onFailed(ERROR_NOT_AUTHORIZED, "licence not accepted", "");
            return;
        }
        if (modelPath == null) {
            result.onFailed(ERROR_MODEL_NOT_LOADED, "model not loaded", "");
            return;
        }
        detecting = true;
        result.onSuccess();
    }

    public static synchronized boolean isDetecting() {
        return detecting;
    }

    public static synchronized void stop() {
        detecting = false;
    }

    /** Without a detector no blink can be seen: every frame reports result 0. */
    public static void poseDetect(float[] xys, float[] pointsVis, int frameIndex, byte[] data, Camera camera,
                                  float pitch, float yaw, float roll, PoseDetectOnFrame onFrame) {
        if (!isDetecting()) {
            onFrame.onFailed(ERROR_MODEL_NOT_LOADED, "pose detection not started", "");
            return;
        }
        onFrame.onSuccess(0);
    }

    /** No frames are recorded, so there is no best image to give. */
    public static void getBestImage(PoseDetectGetBestImage callback, boolean crop) {
    }
}
