/*
 * Receives pose detection outcomes: a pass flag, a captured bitmap, or an error code with message
 * and advice.
 */
package com.tencent.youtu.ytfacelive.interfaces;

import android.graphics.Bitmap;

public interface YTPoseDetectResult {
    void onPoseDetectResultSuccess(boolean success);

    void onPoseDetectResultRecordSuccess(Bitmap bitmap);

    void onPoseDetectResultFailed(int errorCode, String errorMsg, String advise);
}
