/*
 * A single callback through which preview tracing reports an int advice type.
 */
package com.tencent.youtu.ytfacelive.interfaces;

public interface YTPreviewAdvise {
    void onTracing(int type);

}
