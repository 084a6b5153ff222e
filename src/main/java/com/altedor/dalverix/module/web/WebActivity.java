/*
 * Hosts a WebView for the URL given in the intent and adapts the toolbar and the exit to the other
 * extras. The gotoWeb overloads write the URL, an optional request code and optional share fields.
 * onCreate enables JavaScript and DOM storage, keeps link navigation inside the WebView, titles
 * the toolbar from each page, adds a share button only when a share URL exists, and then loads the
 * URL. Back first steps through the page history, and finish opens the main tabs when the request
 * code is the advert one.
 */
package com.altedor.dalverix.module.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.main.MainActivity;

import dalverix.hxs.com.sharesdk.ShareUtilCommon;

/**
 * Shows an H5 page, titled by the page; with share data the toolbar offers sharing the page.
 */
public class WebActivity extends BaseActivity {

    /**
     * Extra keys shared by the gotoWeb overloads, onCreate and finish; a key renamed on one side
     * only reads as missing on the other.
     */
    private static final String KEY_URL = "KEY_URL";
    private static final String KEY_REQUEST = "KEY_REQUEST";
    private static final String KEY_SHARE_TITLE = "KEY_SHARE_TITLE";
    private static final String KEY_SHARE_DESC = "KEY_SHARE_DESC";
    private static final String KEY_SHARE_PIC = "KEY_SHARE_PIC";
    private static final String KEY_SHARE_URL = "KEY_SHARE_URL";
    private static final String KEY_SHARE_COPY = "KEY_SHARE_COPY";
    /** The splash advert's page: AdvertActivity is gone, so leaving it goes on to the tabs. */
    private static final int REQUEST_ADVERT = 102;

    private WebView mWebView;

    public static void gotoWeb(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra(KEY_URL, url));
    }

    /**
     * The request code is stored as an extra too, because finish reads it from the intent to
     * decide on opening MainActivity.
     */
    public static void gotoWeb(Activity activity, String url, int requestCode) {
        activity.startActivityForResult(new Intent(activity, WebActivity.class)
                .putExtra(KEY_URL, url).putExtra(KEY_REQUEST, requestCode), requestCode);
    }

    /**
     * Shares with no title, picture or copy-link option; shareContent becomes the description.
     */
    public static void gotoWeb(Activity activity, String url, int requestCode, String shareContent, String shareUrl) {
        gotoWeb(activity, url, requestCode, null, shareContent, null, shareUrl, false);
    }

    public static void gotoWeb(Activity activity, String url, int requestCode, String shareTitle, String shareDesc,
                               String sharePicUrl, String shareUrl, boolean showCopyUrl) {
        activity.startActivityForResult(new Intent(activity, WebActivity.class)
                .putExtra(KEY_URL, url).putExtra(KEY_REQUEST, requestCode)
                .putExtra(KEY_SHARE_TITLE, shareTitle).putExtra(KEY_SHARE_DESC, shareDesc)
                .putExtra(KEY_SHARE_PIC, sharePicUrl).putExtra(KEY_SHARE_URL, shareUrl)
                .putExtra(KEY_SHARE_COPY, showCopyUrl), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        BaseUi ui = new BaseUi(this);
        ui.setBackAction(true);
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes links load in this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called for each page loaded, so the toolbar follows navigation inside the
                // WebView; it has no title until the first one arrives.
                ui.setTitle(title);
            }
        });
        Intent intent = getIntent();
        String shareUrl = intent.getStringExtra(KEY_SHARE_URL);
        // Only the share URL decides whether the button appears; title, description and picture
        // may be null.
        if (!TextUtils.isEmpty(shareUrl)) {
            // The extras are read when tapped from the same intent; showCopyUrl falls back to
            // false when absent.
            ui.getMyToolbar().setRightImage(R.mipmap.ic_share_gray, v -> ShareUtilCommon.getBuilder()
                    .setTitle(intent.getStringExtra(KEY_SHARE_TITLE))
                    .setContent(intent.getStringExtra(KEY_SHARE_DESC))
                    .setIamgePath(intent.getStringExtra(KEY_SHARE_PIC))
                    .showCopyUrl(intent.getBooleanExtra(KEY_SHARE_COPY, false))
                    .showShare(shareUrl));
        }
        // Loaded last, after both clients are set, so the first page's title reaches the toolbar.
        mWebView.loadUrl(intent.getStringExtra(KEY_URL));
    }

    @Override
    protected boolean onBackUp() {
        // While the WebView has history, back steps through it; the base handling runs only once
        // the history is empty.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackUp();
    }

    @Override
    public void finish() {
        // Without a request code the default 0 never matches, so only the advert launch opens
        // MainActivity, on any path that calls finish.
        if (getIntent().getIntExtra(KEY_REQUEST, 0) == REQUEST_ADVERT) {
            MainActivity.start(this);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the base teardown; it must not be used after this.
        mWebView.destroy();
        super.onDestroy();
    }
}
