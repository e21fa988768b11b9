/*
 * Reports whether face tracing started, or why it failed, with advice.
 */
package com.tencent.youtu.ytfacelive.interfaces;

public interface YTFaceTraceResult {
    void onStartFaceTraceSuccess();

    void onStartFaceTraceFailed(int errorCode, String errorMsg, String advise);
}
