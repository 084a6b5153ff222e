/*
 * A process-wide singleton that builds one Retrofit per base URL, sharing one OkHttpClient and
 * Gson, with Gson conversion and RxJava2 call adapters. It hands out service proxies for the three
 * build-config hosts. Each host first passes through mapHost, and the resulting URL is the cache
 * key, so remapped and plain hosts never share an instance.
 */
package com.renrira.http;

import com.altedor.dalverix.BuildConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on the app's three hosts. When the system property "dalverix.server" is set
 * (e.g. http://127.0.0.1:8080/), a host URL such as http://control.gymapp.example/x/ is sent to
 * &lt;dalverix.server&gt;control/x/ instead: the first label of the host name becomes a path segment.
 */
public class HttpUtils {

    private static final HttpUtils instance = new HttpUtils();

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static HttpUtils getInstance() {
        return instance;
    }

    public <T> T getApiServer(Class<T> service) {
        return getRetrofit(BuildConfig.SERVRE_HOST).create(service);
    }

    public <T> T getShopServer(Class<T> service) {
        return getRetrofit(BuildConfig.SERVRE_HOST_SHOP).create(service);
    }

    public <T> T getBuryServer(Class<T> service) {
        return getRetrofit(BuildConfig.SERVRE_HOST_BURY).create(service);
    }

    /**
     * Synchronized so the check-then-put on the shared HashMap happens as one step when several
     * threads ask at once.
     */
    private synchronized Retrofit getRetrofit(String host) {
        String baseUrl = mapHost(host);
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    static String mapHost(String url) {
        String server = System.getProperty("dalverix.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // HttpUrl.get throws on a malformed URL. encodedPath keeps the original percent-encoding,
        // so the path is not escaped a second time.
        HttpUrl httpUrl = HttpUrl.get(url);
        String label = httpUrl.host().split("\\.")[0];
        // A missing trailing slash on the server is added so the label is not glued onto the port.
        return (server.endsWith("/") ? server : server + "/") + label + httpUrl.encodedPath();
    }
}
