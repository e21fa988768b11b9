/*
 * Reports whether pose detection started, or its error code, message and advice.
 */
package com.tencent.youtu.ytfacelive.interfaces;

public interface YTPoseDetectStart {
    void onPoseDetectStartSuccess();

    void onPoseDetectStartFailed(int errorCode, String errorMsg, String advise);
}
