// Stand-in for the Tencent YouTu face SDK's reflect-check upload body
// (com.tencent.youtu.ytagreflectlivecheck.jni.model): the fields the verify-face request reads.
package com.tencent.youtu.ytagreflectlivecheck.jni.model;

public class ReflectLiveReq {
    public String live_image;
    public Object reflect_data;
    public int platform = 2;
    public String color_data;
}
