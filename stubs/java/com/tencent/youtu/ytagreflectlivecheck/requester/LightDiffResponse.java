// Stand-in for the Tencent YouTu face SDK's reflect-check server answer
// (com.tencent.youtu.ytagreflectlivecheck.requester).
package com.tencent.youtu.ytagreflectlivecheck.requester;

public class LightDiffResponse {
    public int errorCode;
    public String errorMessage;
    public String raw;

    public LightDiffResponse(int errorCode, String errorMessage, String raw) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.raw = raw;
    }
}
