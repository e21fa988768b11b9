/*
 * Opens a camera, keeps it together with its id, and wires a preview callback and a display
 * surface before starting the preview. With exactly one camera it takes id 0, and with several it
 * takes the first front-facing one. openCamera must run before setPreviewCallback, which does
 * nothing while no camera is held. closeCamera stops the preview and releases the camera.
 */
package com.tencent.youtu.ytfacelive.common.component;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.tencent.youtu.ytcommon.tools.YTLogger;

import java.io.IOException;

public class CameraSource {

    private static String TAG = CameraSource.class.getSimpleName();
    /**
     * This stays null when no camera exists, and also when several cameras exist but none faces
     * front. In those cases mOpenedCameraId keeps its default of 0.
     */
    private Camera mOpenedCamera;
    private int mOpenedCameraId;

    public Camera getCamera() {
        return mOpenedCamera;
    }

    public int getCameraId() {
        return mOpenedCameraId;
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback, SurfaceHolder surfaceHolder) {
        // The callback and the display are attached before startPreview. A RuntimeException or
        // IOException is only printed, so the caller cannot tell that the preview failed to start.
        try {
            if (mOpenedCamera != null) {
                mOpenedCamera.setPreviewCallback(previewCallback);
                mOpenedCamera.setPreviewDisplay(surfaceHolder);
                mOpenedCamera.startPreview();
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
        }

    }

    public void openCamera() {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras < 1) {
            YTLogger.e(TAG, "No camera device found");
        } else if (1 == numberOfCameras) {
            mOpenedCamera = Camera.open(0);
            mOpenedCameraId = 0;
        } else {
            // this case only for frontal
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            // The loop stops at the first match. For example, with cameras 0 back, 1 front and 2
            // front, id 1 is opened.
            for (int id = 0; id < numberOfCameras; id++) {
                Camera.getCameraInfo(id, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mOpenedCamera = Camera.open(id);
                    mOpenedCameraId = id;
                    break;
                }
            }
        }
    }

    public void closeCamera() {
        if (mOpenedCamera != null) {
            // Stopping the preview is in its own try so that release still runs if it throws. The
            // finally block clears the reference even if release fails, so a second close does
            // nothing.
            try {
                mOpenedCamera.stopPreview();
                mOpenedCamera.setPreviewCallback(null);
            } catch (Exception e) {
                e.printStackTrace();
                YTLogger.e(TAG, "Error setting camera preview: " + e.toString());
            }

            try {
                mOpenedCamera.release();
                mOpenedCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
                YTLogger.e(TAG, "Error setting camera preview: " + e.toString());
            } finally {
                mOpenedCamera = null;
            }
        }
    }

}
