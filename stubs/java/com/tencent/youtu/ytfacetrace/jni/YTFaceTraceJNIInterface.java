// Stand-in for the Tencent YouTu face SDK's face-trace JNI types (com.tencent.youtu.ytfacetrace.jni);
// no native code is loaded.
package com.tencent.youtu.ytfacetrace.jni;

public class YTFaceTraceJNIInterface {
    /** One traced face: landmark coordinates (x, y pairs), their visibility and the head pose. */
    public static class FaceStatus {
        public float[] xys;
        public float[] pointsVis;
        public float pitch;
        public float yaw;
        public float roll;
    }
}
