/*
 * Pluggable video upload: the implementer sends postBody and answers through the callback with the
 * response or an error code and message.
 */
package com.tencent.youtu.ytfacelive.interfaces;

public interface YTUploadVideoRequest {
    void requestUploadVideo(String postBody, UploadVideoRequestCallback uploadVideoRequestCallback);

    interface UploadVideoRequestCallback {
        void onUploadVideoRequestSuccess(String response);

        void onUploadVideoRequestFailed(int code, String msg);
    }
}
