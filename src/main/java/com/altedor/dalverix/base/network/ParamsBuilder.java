/*
 * Collects form fields in insertion order for APIHttpClient.postForm, which reads the
 * package-private map directly.
 */
package com.altedor.dalverix.base.network;

import java.util.LinkedHashMap;
import java.util.Map;

/** Form fields of an APIHttpClient request. */
public class ParamsBuilder {

    final Map<String, String> params = new LinkedHashMap<>();

    public static ParamsBuilder buildFormParam() {
        return new ParamsBuilder();
    }

    public ParamsBuilder putParam(String key, Object value) {
        // A null value is sent as an empty string; a repeated key replaces the earlier value but
        // keeps its first position.
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }
}
