/*
 * Turns any object into JSON with a new default Gson on each call.
 */
package com.altedor.dalverix.util;

import com.google.gson.Gson;

public class JsonUtil {

    public static String parseBeanToJson(Object bean) {
        return new Gson().toJson(bean);
    }
}
