// Stand-in for the Tencent YouTu face SDK's colour-sequence request hook
// (com.tencent.youtu.ytagreflectlivecheck.requester).
package com.tencent.youtu.ytagreflectlivecheck.requester;

public interface RGBConfigRequester {
    void request(RGBConfigRequestCallBack callBack);

    interface RGBConfigRequestCallBack {
        void onSuccess(String response);

        void onFailed(int code);
    }
}
