/*
 * Serializes any object to JSON with a default Gson, which leaves null fields out.
 */
package com.minozo.overseas.sdk.util;

import com.google.gson.Gson;

public class GsonUtil {
    public static String bean2Json(Object bean) {
        return new Gson().toJson(bean);
    }
}
