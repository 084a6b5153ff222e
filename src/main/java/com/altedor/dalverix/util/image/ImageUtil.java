package com.altedor.dalverix.util.image;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.altedor.dalverix.BuildConfig;

import java.util.UUID;

/**
 * Picture upload to the image server (Alibaba OSS, bucket "images" behind http://images.example/,
 * the host of the app's picture URLs, under the OSS_IMAGE_SERVER folder). With the system
 * property "dalverix.server" set, uploads go to that server (<server><key>).
 */
public class ImageUtil {

    public static final String IMAGE_HOST = "http://images.example/";
    private static final String BUCKET = "images";
    /** The keys are not in the sources; the real ones are given by the deployment. */
    private static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";

    /** Callbacks arrive on the main thread. */
    public interface OSSListner {
        void onSuccess(String url);

        void onFailure(ClientException clientException, ServiceException serviceException);

        void getOss(OSSAsyncTask task);

        void onProgress(long currentSize, long totalSize);
    }

    /** Starts uploading the file at path; onSuccess gets the picture's URL. */
    public static class ImageUpload {

        public ImageUpload(Context context, String path, OSSListner listener) {
            Handler main = new Handler(Looper.getMainLooper());
            String server = System.getProperty("dalverix.server");
            String endpoint = TextUtils.isEmpty(server) ? IMAGE_HOST : server;
            String ext = path.lastIndexOf('.') > path.lastIndexOf('/') ? path.substring(path.lastIndexOf('.') + 1).toLowerCase() : "png";
            String key = BuildConfig.OSS_IMAGE_SERVER + "/" + ext + "/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
            // An IP endpoint is sent with the Host header the configuration names.
            ClientConfiguration conf = new ClientConfiguration();
            conf.setIpWithHeader(Uri.parse(endpoint).getAuthority());
            OSSClient client = new OSSClient(context.getApplicationContext(), endpoint,
                    new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), conf);
            PutObjectRequest request = new PutObjectRequest(BUCKET, key, path);
            request.setProgressCallback((r, current, total) -> main.post(() -> listener.onProgress(current, total)));
            OSSAsyncTask task = client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest r, PutObjectResult result) {
                    main.post(() -> listener.onSuccess(IMAGE_HOST + key));
                }

                @Override
                public void onFailure(PutObjectRequest r, ClientException clientException, ServiceException serviceException) {
                    main.post(() -> listener.onFailure(clientException, serviceException));
                }
            });
            listener.getOss(task);
        }
    }
}
