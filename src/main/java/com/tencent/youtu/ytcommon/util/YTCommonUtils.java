/*
 * Prepares the SDK in one call: it loads the native libraries, copies the bundled model files from
 * assets into the app's files directory, and then initializes the face trace, reflect live check
 * and pose detect models in that order. Each model stage runs only if the one before it returned
 * 0. Authorization is requested only after all three models are ready.
 */
package com.tencent.youtu.ytcommon.util;

import android.content.Context;

import com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface;
import com.tencent.youtu.ytcommon.YTCommonExInterface;
import com.tencent.youtu.ytcommon.tools.YTFileUtils;
import com.tencent.youtu.ytcommon.tools.YTLogger;
import com.tencent.youtu.ytcommon.tools.YTUtils;
import com.tencent.youtu.ytfacetrace.YTFaceTraceInterface;
import com.tencent.youtu.ytposedetect.YTPoseDetectInterface;

public class YTCommonUtils {

    private static String TAG = YTCommonUtils.class.getSimpleName();

    /**
     * 初始化模型和授权
     *
     * @param context 上下文
     * @param license 鉴权用的license
     * @return 0代表初始化成功，否则失败；模型初始化失败时返回64
     */
    public static int initYoutuInstance(Context context, String license) {

        // The libraries are loaded on every call, before any model files are prepared.
        loadLibrary();

        // A model failure returns 64 without trying authorization. Otherwise the result of
        // initAuth is returned unchanged.
        if (!initModel(context)) {
            return 64;
        }
        return YTCommonExInterface.initAuth(context, license, 0, false);
    }


    private static void loadLibrary() {
        YTUtils.loadLibrary("YTCommon");
        YTUtils.loadLibrary("YTFaceTrace");
        YTUtils.loadLibrary("YTFaceTrackPro");
        YTUtils.loadLibrary("YTNextCV");
        YTUtils.loadLibrary("YTAGReflectLiveCheck");
        YTUtils.loadLibrary("YTPoseDetect");
        YTUtils.loadLibrary("YTEyeOpen");
    }

    private static boolean initModel(Context context) {
        // Every model file is copied flat into this directory under its asset file name, so the
        // native loaders can find it there.
        String dataPath = context.getFilesDir().getAbsolutePath();
        String poseDetectTarget = dataPath + "/PE.dat";
        // The full target path of PE.dat is kept so that it can later be handed directly to
        // YTPoseDetectInterface.initModel.
        YTFileUtils.copyAsset(context.getAssets(), "ytModels/PE.dat", poseDetectTarget);
        String[] modelList = {"net_1_bin.rpnproto", "net_1.rpnmodel", "net_2_bin.rpnproto", "net_2.rpnmodel",
                "net_3_bin.rpnproto", "net_3.rpnmodel"};
        for (String model : modelList) {
            String strPath = dataPath + '/' + model;
            YTFileUtils.copyAsset(context.getAssets(), "ytModels/detector/" + model, strPath);
        }

        String[] modelAlign = {"align580.rpdm", "align580_bin.rpdc"};
        for (String model : modelAlign) {
            String strPath = dataPath + '/' + model;
            YTFileUtils.copyAsset(context.getAssets(), "ytModels/align/" + model, strPath);
        }
        // Face trace receives the directory with a trailing slash, because it reads the detector
        // and align files copied above. code always holds the first nonzero result, which is
        // logged. For example, if face trace returns 3, reflect and pose are never initialized and
        // the method returns false.
        int code = YTFaceTraceInterface.initModel(dataPath + "/");
        if (code != 0) {
            YTLogger.e(TAG, "YTFaceTraceInterface.initModel failed code: " + code);
        } else {
            code = YTAGReflectLiveCheckInterface.initModel();
            if (code != 0) {
                YTLogger.e(TAG, "YTAGReflectLiveCheckInterface.initModel failed code: " + code);
            } else {
                code = YTPoseDetectInterface.initModel(poseDetectTarget);
                if (code != 0) {
                    YTLogger.e(TAG, "YTPoseDetectInterface.initModel failed code: " + code);
                }
            }
        }
        return (code == 0);
    }

}
