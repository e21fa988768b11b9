/*
 * A mutable holder for the settings and callbacks of one liveness session: license name, check
 * rectangle, close and far proportions, debug flag, live type, image flag, and the pose, preview,
 * RGB config, upload and reflect callbacks. It contains no logic. Getters return the stored
 * references, so changing the returned Rect changes the held value. Callback fields stay null
 * until they are set.
 */
package com.tencent.youtu.ytfacelive.common.component;

import android.graphics.Rect;

import com.tencent.youtu.ytfacelive.interfaces.YTPoseDetectResult;
import com.tencent.youtu.ytfacelive.interfaces.YTPreviewAdvise;
import com.tencent.youtu.ytfacelive.interfaces.YTRGBConfigRequest;
import com.tencent.youtu.ytfacelive.interfaces.YTReflectLiveResult;
import com.tencent.youtu.ytfacelive.interfaces.YTUploadVideoRequest;

public class FaceLiveContext {

    private String mLicenseName;

    /**
     * This starts as an empty rectangle at the origin, and setPercentCheckRect stores the given
     * Rect itself, not a copy.
     */
    private Rect mPercentCheckRect = new Rect(0, 0, 0, 0);

    /**
     * The defaults are 0.75 and 0.3. Nothing here checks their range or that the close value
     * exceeds the far value.
     */
    private float mCloseProp = 0.75f, mFarProp = 0.3f;

    private boolean mDebugRect = false;

    private YTPoseDetectResult mPoseDetectResult;

    private YTPreviewAdvise mPreviewAdvise;

    /**
     * The default is 0, and no values for this field are defined in this class.
     */
    private int mLiveType;

    private boolean mGetImage;

    /**
     * These three field types match the parameters of YTFaceLiveInterface.setRGBConfigRequest,
     * setUploadVideoRequest and startReflectLiveCheck.
     */
    private YTRGBConfigRequest mRgbConfigRequest;

    private YTUploadVideoRequest mUploadVideoRequest;

    private YTReflectLiveResult mReflectLiveResult;

    public Rect getPercentCheckRect() {
        return mPercentCheckRect;
    }

    public void setPercentCheckRect(Rect mPercentCheckRect) {
        this.mPercentCheckRect = mPercentCheckRect;
    }

    public float getCloseProportion() {
        return mCloseProp;
    }

    public void setCloseProportion(float mCloseProp) {
        this.mCloseProp = mCloseProp;
    }

    public float getFarProportion() {
        return mFarProp;
    }

    public void setFarProportion(float mFarProp) {
        this.mFarProp = mFarProp;
    }

    public boolean isDebugCheckRect() {
        return mDebugRect;
    }

    public void setDebugCheckRect(boolean mDebugRect) {
        this.mDebugRect = mDebugRect;
    }

    public String getLicenseName() {
        return mLicenseName;
    }

    public void setLicenseName(String licenseName) {
        this.mLicenseName = licenseName;
    }

    public YTPreviewAdvise getPreviewAdvise() {
        return mPreviewAdvise;
    }

    public void setPreviewAdvise(YTPreviewAdvise mPreviewAdvise) {
        this.mPreviewAdvise = mPreviewAdvise;
    }

    public YTPoseDetectResult getPoseDetectResult() {
        return mPoseDetectResult;
    }

    public void setPoseDetectResult(YTPoseDetectResult mPoseDetectResult) {
        this.mPoseDetectResult = mPoseDetectResult;
    }

    public int getLiveType() {
        return mLiveType;
    }

    public void setLiveType(int type) {
        this.mLiveType = type;
    }
    public boolean isGetImage() {
        return mGetImage;
    }

    public void setGetImage(boolean getImage) {
        this.mGetImage = getImage;
    }

    public YTRGBConfigRequest getRGBConfigRequest() {
        return mRgbConfigRequest;
    }

    public void setRGBConfigRequest(YTRGBConfigRequest rgbConfigRequest) {
        this.mRgbConfigRequest = rgbConfigRequest;
    }

    public YTUploadVideoRequest getUploadVideoRequest() {
        return mUploadVideoRequest;
    }

    public void setUploadVideoRequest(YTUploadVideoRequest uploadVideoRequest) {
        this.mUploadVideoRequest = uploadVideoRequest;
    }


    public YTReflectLiveResult getReflectLiveResult() {
        return mReflectLiveResult;
    }

    public void setReflectLiveResult(YTReflectLiveResult reflectLiveResult) {
        this.mReflectLiveResult = reflectLiveResult;
    }
}
