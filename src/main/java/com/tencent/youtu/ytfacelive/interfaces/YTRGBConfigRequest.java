/*
 * Declares a pluggable colour-sequence configuration request. The implementer sends postBody and
 * answers through the nested callback with either a response string or a code and message.
 * ColorSeqReq collects the device's Build fields into one request object.
 */
package com.tencent.youtu.ytfacelive.interfaces;

import android.os.Build;

public interface YTRGBConfigRequest {
    void requestRGBConfig(String postBody, RGBConfigRequestCallBack rgbConfigRequestCallBack);

    interface RGBConfigRequestCallBack {
        void onRGBConfigRequestSuccess(String response);

        void onRGBConfigRequestFailed(int code, String msg);

    }

    class ColorSeqReq {
        public String build_brand = Build.BRAND;
        public String build_model = Build.MODEL;
        public String build_hardware = Build.HARDWARE;
        public String build_serial = Build.SERIAL;
        public String build_id = Build.ID;
        public String build_display = Build.DISPLAY;
        public String build_product = Build.PRODUCT;
        public String build_device = Build.DEVICE;
        public String build_test = null;
        /**
         * platform is fixed at 2 here, and build_test stays null unless the caller assigns it.
         */
        public int platform = 2;

        public ColorSeqReq() {
        }
    }
}
