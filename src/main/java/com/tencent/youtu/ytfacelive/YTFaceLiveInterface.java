/*
 * A static facade over the face trace, reflect live check and pose detect modules. It keeps no
 * state of its own: each method forwards to a module and adapts the app's callback interfaces to
 * that module's listener types. Request objects are serialized to JSON with WeJson on the way out.
 * The numbered sections give the intended sequence: initialize, set up the camera, start face
 * tracing, feed every preview frame through onPreviewFrame, run reflect or pose checks, and
 * finally release the models.
 */
package com.tencent.youtu.ytfacelive;

import android.app.etv;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;

import com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface;
import com.tencent.youtu.ytagreflectlivecheck.jni.model.ReflectLiveReq;
import com.tencent.youtu.ytagreflectlivecheck.requester.LightDiffResponse;
import com.tencent.youtu.ytagreflectlivecheck.requester.RGBConfigRequester;
import com.tencent.youtu.ytagreflectlivecheck.requester.UploadVideoRequesterV2;
import com.tencent.youtu.ytagreflectlivecheck.ui.YTReflectLayout;
import com.tencent.youtu.ytcommon.tools.YTCameraSetting;
import com.tencent.youtu.ytcommon.tools.wejson.WeJson;
import com.tencent.youtu.ytcommon.util.YTCommonUtils;
import com.tencent.youtu.ytfacelive.interfaces.YTFaceTraceResult;
import com.tencent.youtu.ytfacelive.interfaces.YTPoseDetectResult;
import com.tencent.youtu.ytfacelive.interfaces.YTPoseDetectStart;
import com.tencent.youtu.ytfacelive.interfaces.YTRGBConfigRequest;
import com.tencent.youtu.ytfacelive.interfaces.YTReflectLiveResult;
import com.tencent.youtu.ytfacelive.interfaces.YTUploadVideoRequest;
import com.tencent.youtu.ytfacetrace.YTFaceTraceInterface;
import com.tencent.youtu.ytfacetrace.jni.YTFaceTraceJNIInterface;
import com.tencent.youtu.ytposedetect.YTPoseDetectInterface;
import com.tencent.youtu.ytposedetect.YTPoseDetectUtils;

/**
 * 提供人脸追踪、灯光炫彩活体、姿态检测等活体流程能力。
 */
public class YTFaceLiveInterface {

    private static final String TAG = "YTFaceLiveInterface";
    /************************************************************
     *                      1、初始化模块
     ************************************************************/
    /**
     * 初始化模型和授权
     *
     * @param context 上下文
     * @param license 鉴权用的license
     * @return 0代表初始化成功，否则失败
     */
    public static int initYoutuInstance(Context context, String license) {
        // Because this delegates, the caller gets 64 when a model fails to initialize, and
        // otherwise gets the authorization result.
        return YTCommonUtils.initYoutuInstance(context, license);
    }

    /************************************************************
     *                      2、SDK属性
     ************************************************************/
    /**
     * 取已授权license的过期时间
     *
     * @return 对应的过期时间
     */
    public static long getAuthEndTime() {
        // The value from etv.aOM is passed through unchanged.
        return etv.aOM();
    }

    /************************************************************
     *                      3、相机模块准备
     ************************************************************/
    /**
     * 初始化相机设置
     *
     * @param context  上下文
     * @param camera   传入Camera对象
     * @param cameraId 所用的cameraId
     * @return 初始化结果
     */
    public static int initCamera(Context context, Camera camera, int cameraId) {

        // The result code from YTCameraSetting is returned unchanged.
        return YTCameraSetting.initCamera(context, camera, cameraId);
    }

    /************************************************************
     *                      4、人脸追踪
     ************************************************************/
    /**
     * 开启人脸追踪
     *
     * @param context         上下文
     * @param previewCamera   相机对象
     * @param cameraId        相机用的cameraId
     * @param checkResult     获取人脸追踪开始结果回调
     * @param facePreviewingNotice 取人脸追踪预览过程结果回调
     */
    public static void startFaceTrace(final Context context, Camera previewCamera, int cameraId,
                                      final YTFaceTraceResult checkResult,
                                      final YTFaceTraceInterface.FaceTraceingNotice facePreviewingNotice) {
        // Start success and failure are mapped to the YTFaceTraceResult methods, and the failure
        // code and both strings are forwarded. Each traced frame's index, status, rect, data and
        // camera are forwarded unchanged to facePreviewingNotice.
        YTFaceTraceInterface.start(context, previewCamera, cameraId, new YTFaceTraceInterface.FaceDetectResult() {
            @Override
            public void onSuccess() {
                checkResult.onStartFaceTraceSuccess();
            }

            @Override
            public void onFailed(int i, String s, String s1) {
                checkResult.onStartFaceTraceFailed(i, s, s1);
            }
        }, new YTFaceTraceInterface.FaceTraceingNotice() {
            @Override
            public void onTracing(int idx, YTFaceTraceJNIInterface.FaceStatus status, Rect rect, byte[] data,
                                  Camera camera) {
                facePreviewingNotice.onTracing(idx, status, rect, data, camera);
            }
        });
    }

    /**
     * 判断当前人脸追踪是否在进行
     *
     * @return true表示在追踪，false为未追踪
     */
    public static boolean isFaceTracing() {
        return YTFaceTraceInterface.isTracing();
    }


    /**
     * 停止人脸追踪
     */
    public static void stopFaceTrace() {
        YTFaceTraceInterface.stop();
    }

    /************************************************************
     *                      5、各种活体开启
     ************************************************************/

    /**
     * 将预览帧传入SDK：人脸追踪进行中时交给人脸追踪，灯光检测处于状态2时交给灯光检测
     *
     * @param data   该帧数据
     * @param camera 相机
     */
    public static void onPreviewFrame(byte[] data, Camera camera) {
        // The two checks are independent. A frame that arrives while tracing is on and the reflect
        // state is 2 goes to both modules, and a frame that matches neither is dropped.
        if (YTFaceTraceInterface.isTracing()) {
            YTFaceTraceInterface.onPreviewFrame(data, camera);
        }
        if (YTAGReflectLiveCheckInterface.getProcessState() == 2) {
            YTAGReflectLiveCheckInterface.onPreviewFrame(data, camera);
        }
    }


    /************************************************************
     *                      5.1、炫彩灯光检测
     ************************************************************/

    /**
     * 设置灯光值参数RGB申请回调函数
     *
     * @param rgbConfigRequest RGB申请回调函数
     */
    public static void setRGBConfigRequest(final YTRGBConfigRequest rgbConfigRequest) {
        // On each config request from the module, a fresh ColorSeqReq is serialized to JSON and
        // handed to the app. The app's success string is forwarded unchanged. On failure, only the
        // code reaches the module and the message is dropped.
        YTAGReflectLiveCheckInterface.setRGBConfigRequest(new RGBConfigRequester() {
            @Override
            public void request(final RGBConfigRequester.RGBConfigRequestCallBack ytCallback) {
                YTRGBConfigRequest.ColorSeqReq colorSeqReq = new YTRGBConfigRequest.ColorSeqReq();
                String json = new WeJson().toJson(colorSeqReq);
                rgbConfigRequest.requestRGBConfig(json, new YTRGBConfigRequest.RGBConfigRequestCallBack() {
                    @Override
                    public void onRGBConfigRequestSuccess(String s) {
                        ytCallback.onSuccess(s);
                    }

                    @Override
                    public void onRGBConfigRequestFailed(int i, String s) {
                        ytCallback.onFailed(i);
                    }
                });
            }
        });
    }

    /**
     * 设置灯光检测结果上传的回调，请求内容以JSON字符串传入
     *
     * @param uploadVideoRequest 异步回调请求callback
     */
    public static void setUploadVideoRequest(final YTUploadVideoRequest uploadVideoRequest) {
        // The module's ReflectLiveReq is serialized to JSON before it reaches the app. Both the
        // success string and the failure code and message are forwarded back unchanged.
        YTAGReflectLiveCheckInterface.setUploadVideoRequesterV2(new UploadVideoRequesterV2() {
            @Override
            public void request(ReflectLiveReq reflectReq, final UploadVideoResponse ytCallback) {
                String json = new WeJson().toJson(reflectReq);
                uploadVideoRequest.requestUploadVideo(json, new YTUploadVideoRequest.UploadVideoRequestCallback() {
                            @Override
                            public void onUploadVideoRequestSuccess(String s) {
                                ytCallback.onSuccess(s);
                            }

                            @Override
                            public void onUploadVideoRequestFailed(int i, String s) {
                                ytCallback.onFailed(i, s);
                            }
                        });
            }
        });
    }


    /**
     * 设置灯光炫彩活体检测的安全级别
     *
     * @param level 安全级别
     */
    public static void setSafetyLevel(int level) {
        YTAGReflectLiveCheckInterface.setSafetyLevel(level);
    }

    /**
     * 开始一次灯光炫彩活体检测
     *
     * @param context         上下文
     * @param previewCamera   相机对象
     * @param cameraId        业务app用的摄像头ID
     * @param reflectLayout   灯光反射动画界面传入
     * @param checkResult     异步回调请求callback
     */
    public static void startReflectLiveCheck(Context context, Camera previewCamera, int cameraId,
                                             YTReflectLayout reflectLayout,
                                             final YTReflectLiveResult checkResult) {
        // On success, the LightDiffResponse is dropped and only the boolean and the string reach
        // the app. On failure, debugMsg is dropped.
        YTAGReflectLiveCheckInterface.start(context, previewCamera, cameraId,reflectLayout,
            new YTAGReflectLiveCheckInterface.LightLiveCheckResult() {
                @Override
                public void onSuccess(boolean success, LightDiffResponse response, String s) {
                    checkResult.onReflectLiveCheckSuccess(success, s);
                }

                @Override
                public void onFailed(int code, String msg, String debugMsg) {
                    checkResult.onReflectLiveCheckFailed(code, msg);
                }
            });
    }


    /**
     * 取消当前的灯光炫彩活体检测
     */
    public static void stopReflectLiveCheck() {
        YTAGReflectLiveCheckInterface.cancel();
    }


    /**
     * 取灯光检测的处理状态
     *
     * @return int型状态，2表示正在接收预览帧
     */
    public static int getLiveCheckState() {
        return YTAGReflectLiveCheckInterface.getProcessState();
    }


    /************************************************************
     *                      5.2、姿态检测
     ************************************************************/
    /**
     * 开始一次姿态角度检测
     *
     * @param context       上下文
     * @param previewCamera 相机对象
     * @param cameraId      业务app用的摄像头ID
     * @param poseStart     获取姿态检测开始结果回调
     */
    public static void startPoseDetect(final Context context, Camera previewCamera, int cameraId,
                                      final YTPoseDetectStart poseStart) {
        // Start success is mapped to onPoseDetectStartSuccess, and all three failure arguments are
        // forwarded unchanged.
        YTPoseDetectInterface.start(context, previewCamera, cameraId, new YTPoseDetectInterface.PoseDetectResult() {
            @Override
            public void onSuccess() {
                poseStart.onPoseDetectStartSuccess();
            }

            @Override
            public void onFailed(int errorCode, String poseErrorMsg, String debugMsg) {
                poseStart.onPoseDetectStartFailed(errorCode, poseErrorMsg, debugMsg);
            }
        });
    }

    /**
     * 用人脸追踪得到的人脸信息对该帧做姿态检测
     *
     * @param faceStatus    人脸属性
     * @param frameIndex    帧序号
     * @param data          该帧数据
     * @param camera        相机
     * @param getImage      设置true时，录制完成后回调最佳图片
     * @param detectResult  姿态检测结果回调
     */
    public static void poseDetect(YTFaceTraceJNIInterface.FaceStatus faceStatus, int frameIndex, byte[] data,
                                  Camera camera, final boolean getImage, final YTPoseDetectResult detectResult) {

        // The landmarks (xys, pointsVis) and the pitch, yaw and roll angles are read from
        // faceStatus, so a null faceStatus throws before detection starts. A result of 1 is
        // reported as true, and any other value, for example 0 or 2, as false.
        YTPoseDetectInterface.poseDetect(faceStatus.xys, faceStatus.pointsVis, frameIndex, data, camera,
                faceStatus.pitch, faceStatus.yaw, faceStatus.roll,
                new YTPoseDetectInterface.PoseDetectOnFrame() {
                    @Override
                    public void onSuccess(int result) {
                        detectResult.onPoseDetectResultSuccess(result == 1);
                    }

                    @Override
                    public void onFailed(int errorCode, String poseErrorMsg, String debugMsg) {
                        detectResult.onPoseDetectResultFailed(errorCode, poseErrorMsg, debugMsg);
                    }

                    @Override
                    public void onRecordingDone(byte[][] bgraArr, int width, int height) {
                        // The recorded frames in bgraArr are not forwarded. When getImage is
                        // false, completing a recording produces no callback. Otherwise the best
                        // image's raw bytes are converted to a Bitmap with rawByteArray2RGBABitmap
                        // before they are delivered.
                        if (getImage) {
                            YTPoseDetectInterface.getBestImage(new YTPoseDetectInterface.PoseDetectGetBestImage() {
                                @Override
                                public void onGetBestImage(byte[] bytes, int width, int height) {
                                    Bitmap bitmap = YTPoseDetectUtils.rawByteArray2RGBABitmap(bytes, width, height);
                                    detectResult.onPoseDetectResultRecordSuccess(bitmap);
                                }
                            },true);
                        }
                    }
                });
    }

    /**
     * 关闭一次姿态检测
     */
    public static void stopPoseDetect() {
        YTPoseDetectInterface.stop();
    }

    /**
     * @return 当前是否正在检测
     */
    public static boolean isPoseDetecting() {
        return YTPoseDetectInterface.isDetecting();
    }

    /************************************************************
     *                      6、释放模型
     ************************************************************/
    /**
     * 释放人脸追踪、姿态检测和灯光检测的模型
     *
     */
    public static void releaseModel() {

        // Each of the three models set up in YTCommonUtils.initModel is released here. Pose is
        // released before reflect, which is the reverse of their initialization order.
        YTFaceTraceInterface.releaseModel();
        YTPoseDetectInterface.releaseModel();
        YTAGReflectLiveCheckInterface.releaseModel();
    }
}
