// Stand-in for the Tencent YouTu face SDK's upload hook (com.tencent.youtu.ytagreflectlivecheck.requester).
package com.tencent.youtu.ytagreflectlivecheck.requester;

import com.tencent.youtu.ytagreflectlivecheck.jni.model.ReflectLiveReq;

public interface UploadVideoRequesterV2 {
    void request(ReflectLiveReq request, UploadVideoResponse response);

    interface UploadVideoResponse {
        void onSuccess(String response);

        void onFailed(int code, String message);
    }
}
