// Stand-in for the Tencent YouTu face SDK's ready-made liveness fragment
// (com.tencent.youtu.ytfacelive.common.component): a camera preview that runs the SDK steps set in
// its FaceLiveContext. Nothing starts unless the SDK accepts the context's licence.
package com.tencent.youtu.ytfacelive.common.component;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.youtu.ytfacelive.YTFaceLiveInterface;

public class FaceLiveFragment extends Fragment implements SurfaceHolder.Callback {
    private FaceLiveContext faceLiveContext;
    private final CameraSource cameraSource = new CameraSource();
    private SurfaceView surfaceView;
    private int initResult = -1;

    public void setFaceLiveContext(FaceLiveContext context) {
        this.faceLiveContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        surfaceView = new SurfaceView(inflater.getContext());
        surfaceView.getHolder().addCallback(this);
        initResult = YTFaceLiveInterface.initYoutuInstance(inflater.getContext(),
                faceLiveContext == null ? "" : faceLiveContext.getLicenseName());
        return surfaceView;
    }

    public void openCamera() {
        if (initResult != 0) return;
        cameraSource.openCamera();
        if (surfaceView != null) {
            cameraSource.setPreviewCallback((data, camera) -> YTFaceLiveInterface.onPreviewFrame(data, camera),
                    surfaceView.getHolder());
        }
    }

    public void closeCamera() {
        cameraSource.closeCamera();
    }

    public void startYTAGReflectLiveCheck() {
        if (initResult != 0 || faceLiveContext == null) return;
        if (faceLiveContext.getRGBConfigRequest() != null) {
            YTFaceLiveInterface.setRGBConfigRequest(faceLiveContext.getRGBConfigRequest());
        }
        if (faceLiveContext.getUploadVideoRequest() != null) {
            YTFaceLiveInterface.setUploadVideoRequest(faceLiveContext.getUploadVideoRequest());
        }
        YTFaceLiveInterface.startReflectLiveCheck(getContext(), cameraSource.getCamera(), cameraSource.getCameraId(),
                null, faceLiveContext.getReflectLiveResult());
    }

    public void stopYTAGReflectLiveCheck() {
        YTFaceLiveInterface.stopReflectLiveCheck();
    }

    public void startPoseDetect() {
        if (initResult != 0) return;
        YTFaceLiveInterface.startPoseDetect(getContext(), cameraSource.getCamera(), cameraSource.getCameraId(),
                new com.tencent.youtu.ytfacelive.interfaces.YTPoseDetectStart() {
                    @Override
                    public void onPoseDetectStartSuccess() {
                    }

                    @Override
                    public void onPoseDetectStartFailed(int code, String msg, String tips) {
                    }
                });
    }

    public void stopPoseDetect() {
        YTFaceLiveInterface.stopPoseDetect();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (cameraSource.getCamera() != null) {
            cameraSource.setPreviewCallback((data, camera) -> YTFaceLiveInterface.onPreviewFrame(data, camera), holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraSource.closeCamera();
    }
}
