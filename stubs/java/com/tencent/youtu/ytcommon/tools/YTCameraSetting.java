// Stand-in for the Tencent YouTu face SDK's camera setup (com.tencent.youtu.ytcommon.tools): sets
// the display orientation of the preview for the camera id.
package com.tencent.youtu.ytcommon.tools;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;

public class YTCameraSetting {
    public static int initCamera(Context context, Camera camera, int cameraId) {
        if (camera == null) return -1;
        int degrees = 0;
        if (context instanceof Activity) {
            switch (((Activity) context).getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
                default: degrees = 0;
            }
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(result);
        return 0;
    }
}
