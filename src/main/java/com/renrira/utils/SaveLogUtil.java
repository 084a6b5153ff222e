/*
 * Sends tracking records (page views and UI events) to a collection server, and can append raw
 * JSON records to a file in app storage. The instance upload method merges each BuryData with
 * device details from PhoneInfoUtil and NetUtils, the current user id and the static channel,
 * version and location fields. It then posts the map on the schedulers from SwitchSchedulers. The
 * static fields are read each time a map is built, so values assigned later affect only later
 * uploads. The file, MD5 and TLS helpers are private and self-contained.
 */
package com.renrira.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.privilor.sdk.BuryData;
import com.renrira.database.UserRepository;
import com.renrira.http.CommonApi;
import com.renrira.http.HttpUtils;
import com.renrira.rxjava.SwitchSchedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SaveLogUtil {

    /**
     * Returns a fresh instance on each call; the object holds no state, since every shared value
     * lives in a static field.
     */
    public static SaveLogUtil getInstance() {
        return new SaveLogUtil();
    }

    /**
     * Delegates each hostname check to the platform's default HttpsURLConnection verifier, so it
     * accepts exactly the hosts that verifier accepts.
     */
    private static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Sent as channelNumber without the + "" conversion, so a null here goes into the map as null
     * rather than as the text "null".
     */
    public static String channel_number;
    public static String version;
    public static String longitude;
    public static String latitude;


    /**
     * File name under the app's files directory that the String form of insertAnalyseLog appends
     * to.
     */
    private final static String AnalyseLogName = "analyse_log_name.xml";

    public static void updateAnalyseLogData() {
    }

    /**
     * CheckResult is suppressed because the subscription is not kept; both callbacks are empty, so
     * server replies and network errors are dropped with no retry.
     */
    @SuppressLint("CheckResult")
    public void insertAnalyseLog(BuryData data) {
        // Appending + "" turns a null field into the text "null" rather than leaving it out.
        // statisticalType is page only for type 0; any other type, e.g. 1 or 2, is sent as event.
        HttpUtils.getInstance().getBuryServer(CommonApi.class).buryingUpload(new HashMap<String, String>() {{
            put("statisticalType", data.type == 0 ? "page" : "event");
            put("activityName", data.contextName + "");    // 当前页面名称
            put("uiAction", data.uiAction + "");    //页面操作
            put("activityId", data.contextId + "");        //页面id
            put("widgetName", data.widgetName + "");        //控件名字
            put("widgetId", data.widgetId + "");   //控件id
            // Carries the same widgetId value as the widgetId key.
            put("widgetIdInt", data.widgetId + "");
            put("widgetIdString", data.widgetIdString + "");
            put("widgetContent", data.content + "");
            put("uiIndex", data.index + "");    //在父控件中的位置
            put("widgetStat", data.widgetIsOpen + "");    //控件状态
            put("widgetType", data.widgetType + "");    //控件类型
            put("contextType", data.contextType + "");
            put("platform", "GymApp");
            put("platformType", "Android");
            put("clientSystem", PhoneInfoUtil.SystemVersion);
            put("phoneModel", PhoneInfoUtil.ModelVersion);
            put("systemResolution", PhoneInfoUtil.DisplaySize);
            put("channelNumber", channel_number);
            put("versionNumber", version + "");
            put("networkEnvironment", NetUtils.getNetworkType(ContextUtils.getContext()));
            put("clientIp", NetUtils.getIp(ContextUtils.getContext()) + "");
            put("longitude", longitude + "");
            put("latitude", latitude + "");
            // When no user is signed in, an empty string is sent.
            put("userId", UserRepository.mUser == null ? "" : UserRepository.mUser.userId + "");
            put("uniqEquipment", PhoneInfoUtil.getDevicid(ContextUtils.getContext()));
            // Joins the record time and the device id as text, e.g. time 1700 and id abc give
            // 1700abc.
            put("conversationId", data.time + PhoneInfoUtil.getDevicid(ContextUtils.getContext()));
            put("openTime", data.time + "");
        }})
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(response -> {
                }, throwable -> {
                });
    }


    /*将埋点信息插入到文件中*/
    public static void insertAnalyseLog(String dataJson) {
        // Each record is written as CRLF followed by the JSON, so the file starts with a blank
        // line and then holds one record per line; null or empty input writes nothing.
        File file = new File(ContextUtils.getContext().getFilesDir(), AnalyseLogName);
        if(!TextUtils.isEmpty(dataJson)) {
            OutputStream outputStream = null;
            try {
                // true opens the file in append mode, so earlier records are kept.
                outputStream = new FileOutputStream(file, true);
                outputStream.write(("\r\n" + dataJson).getBytes(StandardCharsets.UTF_8));
                LogUtil.e("===insertAnalyseLog===" + dataJson);
            } catch (Exception e) {
                // A failed write is only printed; the caller gets no signal.
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取文件的内容
     *
     * @return 返回读取的字符串
     */
    private static String getFileString(File file) {
        // A missing file and any read error both give an empty string, which callers can't tell
        // apart from an empty file.
        if (!file.exists()) {
            return "";
        }
        BufferedReader reader = null;
        StringBuffer fileString = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(file), StandardCharsets.UTF_8));
            String line;
            // readLine strips line endings, so each line gets CRLF added back; a file written by
            // insertAnalyseLog reads as a leading CRLF, then each record followed by CRLF.
            while ((line = reader.readLine()) != null) {
                fileString.append(line);
                fileString.append("\r\n");
            }
            return fileString.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 对字符串进行MD5编码
     */
    private static String generateMd5To32(String str) {
        // Stays null when hashing fails, so callers get null rather than an empty string.
        String result = null;
        try {
            // 创建MessageDigest对象，专门用来操作MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // 调用其update方法，表明要对谁进行MD5操作
            digest.update(str.getBytes(StandardCharsets.UTF_8));
            // 调用digest方法，进行MD5操作。返回的就是MD5编码后的数据。
            byte[] b = digest.digest();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                int c = b[i];
                // Java bytes are signed; adding 256 maps e.g. -1 to 255, which prints as ff.
                if (c < 0) {
                    c += 256;
                }
                // Pads single-digit values, e.g. 10 becomes 0a, so each byte yields two hex
                // characters and the result is 32 long.
                if (c < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(c));
            }
            result = buf.toString();
        } catch (Exception e) {
            Log.i(e.toString(), "generateMd5To32");
        }
        return result;
    }

    /**
     * 取系统默认的证书校验器
     */
    private static X509TrustManager getDefaultTrustManager() throws CertificateException {
        // A null KeyStore makes the factory use the platform's default trusted certificates. The
        // first X509TrustManager found is returned; if none is found, a CertificateException is
        // thrown, and any setup error is wrapped in one.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    /**
     * 设置https默认的证书校验
     */
    private static void trustAllHosts() {
        // Each check fetches the default trust manager again and forwards to it, so acceptance
        // matches the platform default; the only added step is a log line.
        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {
                LogUtil.i("trustAllHosts", "checkServerTrusted");
                getDefaultTrustManager().checkServerTrusted(chain, authType);
            }

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType)
                    throws CertificateException {
                LogUtil.i("trustAllHosts", "checkClientTrusted");
                getDefaultTrustManager().checkClientTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Returns an empty issuer list instead of the default manager's list.
                return new X509Certificate[]{};
            }
        }};

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            // Replaces the process-wide default socket factory for every later HttpsURLConnection;
            // a failure is only printed and leaves the previous factory in place.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
