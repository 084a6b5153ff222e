/*
 * Sends the ParamsBuilder fields as a URL-encoded form on one shared OkHttpClient and blocks until
 * the reply is parsed, so it has to run off the main thread.
 */
package com.altedor.dalverix.base.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Blocking form POST of the older API; the body is parsed with Gson into the given type. */
public class APIHttpClient {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> T postForm(String url, ParamsBuilder params, Type type) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        // try-with-resources closes the Response and frees its connection; an IOException is
        // rethrown unchecked, and a body that does not match the type fails inside Gson.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
            return new Gson().fromJson(response.body().string(), type);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
