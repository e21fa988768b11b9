// Stand-in for the Tencent YouTu face SDK's JSON writer (com.tencent.youtu.ytcommon.tools.wejson),
// backed by Gson.
package com.tencent.youtu.ytcommon.tools.wejson;

import com.google.gson.Gson;

public class WeJson {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
