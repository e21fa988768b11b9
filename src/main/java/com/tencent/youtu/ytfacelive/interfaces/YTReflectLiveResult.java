/*
 * Reports a reflect liveness check's verdict and result string, or an error code and message.
 */
package com.tencent.youtu.ytfacelive.interfaces;

public interface YTReflectLiveResult {
    void onReflectLiveCheckSuccess(boolean success, String result);

    void onReflectLiveCheckFailed(int errorCode, String errorMsg);

}
