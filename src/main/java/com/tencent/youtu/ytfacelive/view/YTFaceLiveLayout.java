/*
 * Hosts the face liveness flow inside a FrameLayout. The setters record configuration and
 * callbacks into one FaceLiveContext. build() then attaches a FaceLiveFragment carrying that
 * context, and the start/stop methods forward to that fragment. Each setter returns the layout, so
 * calls can be chained before build(). build() must run before any start/stop call, because the
 * fragment is only created there.
 */
package com.tencent.youtu.ytfacelive.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.youtu.ytfacelive.common.component.FaceLiveContext;
import com.tencent.youtu.ytfacelive.common.component.FaceLiveFragment;
import com.tencent.youtu.ytfacelive.interfaces.YTPoseDetectResult;
import com.tencent.youtu.ytfacelive.interfaces.YTPreviewAdvise;
import com.tencent.youtu.ytfacelive.interfaces.YTRGBConfigRequest;
import com.tencent.youtu.ytfacelive.interfaces.YTReflectLiveResult;
import com.tencent.youtu.ytfacelive.interfaces.YTUploadVideoRequest;

public class YTFaceLiveLayout extends FrameLayout {
    private Context mContext;
    private FaceLiveFragment mFragment;
    private FaceLiveContext mCtx;

    /**
     * Built from XML attributes. The context is kept because build() casts it to AppCompatActivity
     * to reach the support fragment manager.
     */
    public YTFaceLiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mCtx = new FaceLiveContext();
    }

    /**
     * Replaces whatever fragment occupies this view's id, so the layout needs an id and must sit
     * in an AppCompatActivity. Calling build() again creates a fresh fragment but hands it the
     * same context object.
     */
    public void build() {
        mFragment = new FaceLiveFragment();
        mFragment.setFaceLiveContext(mCtx);
        // fS(): fragment manager, fY(): begin transaction, if__3: replace
        ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction().replace(this.getId(), mFragment).commit();
    }

    /**
     * The two proportions are narrowed from double to float before being stored. checkRect and
     * debugCheckRect go into the context unchanged.
     */
    public YTFaceLiveLayout setFacePreviewValidate(Rect checkRect, double closeProportion, double farProportion, boolean debugCheckRect) {
        mCtx.setPercentCheckRect(checkRect);
        mCtx.setCloseProportion((float) closeProportion);
        mCtx.setFarProportion((float) farProportion);
        mCtx.setDebugCheckRect(debugCheckRect);

        return YTFaceLiveLayout.this;
    }

    public YTFaceLiveLayout setLicense(String license) {
        mCtx.setLicenseName(license);
        return YTFaceLiveLayout.this;
    }

    public YTFaceLiveLayout setFacePreviewAdvise(YTPreviewAdvise preAdv) {
        mCtx.setPreviewAdvise(preAdv);
        return YTFaceLiveLayout.this;
    }

    public YTFaceLiveLayout setPoseDetectLiveType(int liveType) {
        mCtx.setLiveType(liveType);
        return YTFaceLiveLayout.this;
    }

    /**
     * The image flag and the result callback are set together, so a caller cannot register one
     * without choosing the other.
     */
    public YTFaceLiveLayout setPoseDetectResult(boolean getImage, YTPoseDetectResult poseDetectResult) {
        mCtx.setGetImage(getImage);
        mCtx.setPoseDetectResult(poseDetectResult);
        return YTFaceLiveLayout.this;
    }

    public YTFaceLiveLayout setRGBConfigRequest(YTRGBConfigRequest rgbConfigRequest) {
        mCtx.setRGBConfigRequest(rgbConfigRequest);
        return YTFaceLiveLayout.this;
    }

    public YTFaceLiveLayout setUploadVideoRequest(YTUploadVideoRequest uploadRequest) {
        mCtx.setUploadVideoRequest(uploadRequest);
        return YTFaceLiveLayout.this;
    }

    public YTFaceLiveLayout setReflectLiveResult(YTReflectLiveResult reflectLiveResult) {
        mCtx.setReflectLiveResult(reflectLiveResult);
        return YTFaceLiveLayout.this;
    }

    /**
     * Forwards to the fragment; mFragment is null until build() has run, so this must follow
     * build().
     */
    public void startYTAGReflectLiveCheck() {
        mFragment.startYTAGReflectLiveCheck();
    }

    public void stopYTAGReflectLiveCheck() {
        mFragment.stopYTAGReflectLiveCheck();
    }

    public void startPoseDetect() {
        mFragment.startPoseDetect();
    }

    public void stopPoseDetect() {
        mFragment.stopPoseDetect();
    }

    public void startCamera() {
        mFragment.openCamera();
    }

    public void stopCamera() {
        mFragment.closeCamera();
    }

}
