/*
 * Captures a view or WebView into a share image file and hands its URI to a sharing builder for
 * the platform chosen by init. init first asks for external storage write permission through
 * RxPermissions. When granted, it reuses an image URI from an earlier capture or creates one; when
 * denied, it shows a dialog that can open the app's settings page. imgShareUri stays cached, so
 * later init calls on the same object share the first capture again instead of capturing anew. The
 * optional listener is told after each capture attempt, whether or not it produced a file.
 */
package com.altedor.dalverix.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.renrira.glideimageview.CaptureSurfaceViewUtils;
import com.renrira.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dalverix.hxs.com.sharesdk.ShareUtilCommon;

import io.reactivex.annotations.Nullable;

public class ImageCaptureAsyncTask {
    private View mView;
    private WebView mWebView;
    private CaptureListner mListner;
    /**
     * Platform key set by init and matched in share against the constants below; any other value
     * makes share do nothing.
     */
    private String mPlatFormName;
    public static final String QQ_NAME = "QQ_NAME";
    public static final String WECHAT_NAME = "WECHAT_NAME";
    public static final String WECHAT_MOMENTS_NAME = "WECHAT_MOMENTS_NAME";
    public static final String WEIBO_NAME = "WEIBO_NAME";
    public static final String All_Platform = "All_Platform";
    /**
     * URI of the captured image; nothing resets it once set, so every later init on this instance
     * skips capture.
     */
    private String imgShareUri;
    private boolean isShare = false;

    public ImageCaptureAsyncTask(@Nullable View mView) {
        this.mView = mView;
    }

    public ImageCaptureAsyncTask(@Nullable View view, CaptureListner listner) {
        this.mView = view;
        mListner = listner;
    }

    /**
     * Stores the same object as mView, because capture and every context lookup go through mView;
     * no listener is set here.
     */
    public ImageCaptureAsyncTask(WebView webView) {
        this.mWebView = webView;
        this.mView = webView;

    }

    public void init(String shareType) {
        mPlatFormName = shareType;
        // The cast requires mView to be non-null and to carry an Activity context, even though the
        // other constructors accept a null view.
        RxPermissions rxPermissions = new RxPermissions((Activity) mView.getContext());
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // isShare blocks a second capture while one is running; share() or a
                        // capture that produced no file clears it.
                        if (isShare) return;
                        isShare = true;
                        if (!TextUtils.isEmpty(imgShareUri)) {
                            share();
                        } else {
                            createImg();
                        }
                    } else {
                        // Denied: explain why storage is needed, and offer a button that opens
                        // this app's details page in system settings.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mView.getContext());
                        builder.setTitle("打开存储权限");
                        builder.setMessage("应用正常运行需要获取相应的权限！");
                        builder.setNegativeButton("取消", (dialog, which) -> {
                            ToastUtil.show("请打开存储权限使用此功能");
                        });
                        builder.setPositiveButton("去设置", (dialog, which) -> {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", mView.getContext().getPackageName(), null));
                            ((Activity) mView.getContext()).startActivity(intent);
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                });
    }

    private void createImg() {
        String imgUri = "";
        if (mView != null) {
            try {
                // Any exception from the capture leaves imgUri as the empty string, which the
                // check below treats as no file.
                imgUri = CaptureSurfaceViewUtils.createShareFile(mView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs before the empty check, so the listener fires even when no file was produced.
        if (mListner != null) mListner.success();
        if (TextUtils.isEmpty(imgUri)) {
            isShare = false;
            return;
        }
        imgShareUri = imgUri;
        share();

    }

    private void share() {
        // Cleared first so a later init can run again once this share has been issued.
        isShare = false;
        if (QQ_NAME.equals(mPlatFormName)) {
            ShareUtilCommon.getBuilder().shareQQ(imgShareUri);
        } else if (WECHAT_NAME.equals(mPlatFormName)) {
            ShareUtilCommon.getBuilder().shareWechat(imgShareUri);
        } else if (WECHAT_MOMENTS_NAME.equals(mPlatFormName)) {
            ShareUtilCommon.getBuilder().shareWechatMoments(imgShareUri);
        } else if (WEIBO_NAME.equals(mPlatFormName)) {
            ShareUtilCommon.getBuilder().shareWeibo(imgShareUri);
        } else if (All_Platform.equals(mPlatFormName)) {
            ShareUtilCommon.getBuilder().showShareImage(imgShareUri);
        }
    }

    public interface CaptureListner {
        void success();
    }
}
