/*
 * Stand-in for the app's backend (BuildConfig.SERVRE_HOST, SERVRE_HOST_SHOP, SERVRE_HOST_BURY; the Retrofit services
 * HttpServerApi and CommonApi): a MockWebServer on a free loopback port that answers with JSON read from data files
 * and records each request.
 * start() sets the system property "dalverix.server", which com.renrira.http.HttpUtils uses to send
 * http://control.gymapp.example/v2/User/login to <server>control/v2/User/login (likewise shop/..., bury/burying/...).
 * Data file of a request path P: <data>/P.json, where <data> is stubs/server/data (relative to the working
 * directory; the system property "dalverix.server.data" names another folder), e.g. control/v2/User/login.json.
 * The services have no @Path parameters. The one path that several calls share, shop/shop/index.php, is told apart
 * by its fields act and op: P/<act>_<op>.json, or P/<act>.json when there is no op
 * (shop/shop/index.php/goods_index.json, .../search.json).
 * Each file holds the whole envelope (com.renrira.http.APIResponse): {"code": "200", "message": ..., "data": ...}.
 * The value "${now}" in an answer becomes the current time in ms (the creation time of an order just placed).
 * A path without a file is answered {"code": "404", "message": ...}, which the app takes as a failed call.
 * A PUT is a picture upload (Alibaba OSS, path = the object's key): recorded and answered 200 with an ETag.
 */
package com.altedor.dalverix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StubServer {

    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    /** One request the app sent: method, path (without the leading "/" and the query) and its query and form/JSON fields. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields;

        Request(String method, String path, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + fields;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final File dataDir = new File(System.getProperty("dalverix.server.data", "stubs/server/data"));

    public void start() throws IOException {
        SERVER_LOG.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) {
                return answer(recorded);
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("dalverix.server", server.url("/").toString());
    }

    public void stop() throws IOException {
        System.clearProperty("dalverix.server");
        server.shutdown();
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request to path (e.g. "control/v2/User/login"), or null if none was sent. */
    public Request last(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(p)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Answers path with json instead of its data file from now on (e.g. a sign-out envelope with code "10101"). */
    public void respond(String path, String json) {
        answers.put(path.startsWith("/") ? path.substring(1) : path, json);
    }

    private MockResponse answer(RecordedRequest recorded) {
        HttpUrl url = recorded.getRequestUrl();
        String path = url.encodedPath().substring(1);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            fields.put(name, url.queryParameter(name));
        }
        if ("PUT".equals(recorded.getMethod())) {
            // A picture upload through the OSS SDK (util.image.ImageUtil): the object counts as stored.
            requests.add(new Request("PUT", path, fields));
            return new MockResponse().setHeader("ETag", "\"" + recorded.getBodySize() + "\"");
        }
        String body = recorded.getBody().readUtf8();
        String type = recorded.getHeader("Content-Type");
        if (type != null && type.contains("json") && !body.isEmpty()) {
            JsonElement json = new JsonParser().parse(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                    JsonElement value = entry.getValue();
                    fields.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        requests.add(new Request(recorded.getMethod(), path, fields));

        String key = fields.containsKey("act")
                ? path + "/" + fields.get("act") + (fields.get("op") != null ? "_" + fields.get("op") : "")
                : path;
        String json = answers.get(path);
        if (json == null) {
            File file = new File(dataDir, key + ".json");
            try {
                json = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                        : "{\"code\":\"404\",\"message\":\"no stand-in data for " + key + "\"}";
            } catch (IOException e) {
                json = "{\"code\":\"500\",\"message\":\"cannot read " + key + "\"}";
            }
        }
        json = json.replace("\"${now}\"", Long.toString(System.currentTimeMillis()));
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
