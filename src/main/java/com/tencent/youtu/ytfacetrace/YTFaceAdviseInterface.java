/*
 * Classifies a tracked face against a check rectangle. It returns a ShelterInFrame code for each
 * geometry or pose failure. Once those checks pass, it returns whatever the native shelter
 * judgment gives.
 */
package com.tencent.youtu.ytfacetrace;

import android.graphics.Rect;

import com.tencent.youtu.ytfacetrace.jni.YTFaceTraceJNIInterface;

public class YTFaceAdviseInterface {

    public interface ShelterInFrame {
        int SHELTER_NO_FACE = 11;
        int SHELTER_TOO_FAR = 12;
        int SHELTER_TOO_CLOSE = 13;
        int SHELTER_NOT_IN_RECT = 14;
        int SHELTER_INCORRECT_POSTURE = 15;
        int SHELTER_EYE_CLOSE = 16;
    }

    public static int shelterInFrame(YTFaceTraceJNIInterface.FaceStatus curPose, Rect face, Rect finalCheckRect, float closeProportion, float farProportion) {
        int res = 0;
        if (curPose == null) {
            res = ShelterInFrame.SHELTER_NO_FACE;
        } else {
            // The ratio is face height over rect height. For example, a 120px face in a 400px rect
            // gives 0.3, which yields TOO_FAR when closeProportion is 0.4.
            float faceproportion = (float) (face.bottom - face.top) / finalCheckRect.height();

            if (faceproportion < closeProportion) {
                res = ShelterInFrame.SHELTER_TOO_FAR;
            } else if (faceproportion > farProportion) {
                res = ShelterInFrame.SHELTER_TOO_CLOSE;
            } else if (!finalCheckRect.contains(face)) {
                res = ShelterInFrame.SHELTER_NOT_IN_RECT;
            } else if (Math.abs(curPose.pitch) > 15.0f || Math.abs(curPose.yaw) > 15.0f || Math.abs(curPose.roll) > 15.0f) {
                res = ShelterInFrame.SHELTER_INCORRECT_POSTURE;
            } else {
                // This is only reached when the face was found and every size, containment and
                // angle check passed.
                res = YTFaceTraceInterface.shelterJudge(curPose.pointsVis);
            }
        }
        return res;
    }

    public static native int isEyeOpen(float[] poseKey, float closeProportion);
}
