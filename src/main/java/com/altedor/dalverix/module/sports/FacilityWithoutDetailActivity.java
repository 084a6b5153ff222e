/*
 * Shows a web page, whose URL comes from the launching Intent, in a com.tencent.smtt WebView under
 * a toolbar. onCreate sets up the toolbar, then initWebView configures the view and ends by
 * calling loadUrl, so the page loads once per creation. The user agent is the WebView's default
 * string followed by the ampersand-separated app, device, location and user fields built by
 * getAPPUserAgent. Back navigation walks the WebView history before leaving the screen, and
 * resume, pause and destroy are passed on to the WebView.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.util.LocationUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PhoneInfoUtil;

import java.util.ArrayList;

/**
 * 功能：设备界面带有Title直接展示的
 *
 */
public class FacilityWithoutDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which start stores the page URL; loadUrl reads it back with the same
     * key.
     */
    private static final String EXTRA_VIDEO_URL = "extra_url";

    /**
     * Launches this screen for url; a null url is passed through unchanged to loadUrl.
     */
    public static void start(Activity context, String url) {
        Intent intent = new Intent(context, FacilityWithoutDetailActivity.class);
        intent.putExtra(EXTRA_VIDEO_URL, url);
        context.startActivity(intent);
    }

    /**
     * URL read from the Intent or restored from saved state; postBuryCall also sends it as the
     * tracking context.
     */
    private String mWebUrl;
    public com.tencent.smtt.sdk.WebView mWebView;
    /**
     * The WebView's own user agent, captured in initWebView before any suffix is added, so loadUrl
     * can append the suffix to it without doubling it.
     */
    private String baseUA = "";

    public FacilityWithoutDetailActivity(){
    }

    public BaseUi mUi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_without_detail);

        mUi = new BaseUi(this);
        mUi.setBackAction(true);
        mUi.getMyToolbar().setDividerGone(true);
        // Must follow setContentView because initWebView looks up the WebView by id; it ends by
        // loading the page.
        initWebView();
    }


    private void loadUrl() {
        mWebUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        // Rebuilds the agent from baseUA rather than from the current string, so the suffix
        // appears once even though initWebView already set it; the location fields are read again
        // at this point.
        mWebView.getSettings().setUserAgentString(baseUA  + getAPPUserAgent());
        mWebView.loadUrl(mWebUrl);

    }

    private void initWebView() {
        mWebView = findViewById(R.id.facility_detail_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // Read before the next line sets the suffix; reading it afterwards would leave the suffix
        // already inside baseUA.
        baseUA = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(baseUA + getAPPUserAgent());
        mWebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                LogUtil.dClass("onPageFinished");
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                LogUtil.dClass("onReceivedSslError");
                // Any certificate error cancels the request, so such pages do not load; the event
                // is only logged.
                sslErrorHandler.cancel();
            }
        });

        // These overrides keep default behaviour: progress is ignored, and titles and console
        // messages go to the superclass.
        mWebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {

            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public boolean onConsoleMessage(com.tencent.smtt.export.external.interfaces.ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // Runs last so the settings and both clients are in place before the first request.
        loadUrl();
    }

    /**
     * Each field is written as "&key-value" and the pairs are concatenated raw, so a null value
     * shows up as the text "null". The app version appears twice, under hxsapp-version and
     * version_number, register_id carries the user id and user_id carries PhoneIMEI.
     */
    public String getAPPUserAgent() {
        String AppVersion = PhoneInfoUtil.AppVersion;//App版本号等
        String SystemVersion = "Android " + PhoneInfoUtil.SystemVersion;//系统信息
        String Longitude = LocationUtil.getLongitude();//经度
        String Latitude = LocationUtil.getLatitude();//纬度
        String DisplaySize = PhoneInfoUtil.DisplaySize;
        String VersionNumber = PhoneInfoUtil.AppVersion;
        String ModelVersion = PhoneInfoUtil.ModelVersion;
        String userId = UserRepository.userId;
        String networkTypename = PhoneInfoUtil.getNetworkTypename();
        String donversationId = PhoneInfoUtil.getDonversationId();
        String phoneIMEI = PhoneInfoUtil.PhoneIMEI;
        String userAgent = "&hxsapp-version-" + AppVersion
                + "&mobile_system-" + SystemVersion
                + "&longitude-" + Longitude
                + "&latitude-" + Latitude
                + "&system_resolution-" + DisplaySize
                + "&version_number-" + VersionNumber
                + "&register_id-" + userId
                + "&network_environment-" + networkTypename
                + "&conversation_id-" + donversationId
                + "&channel_number-"
                + "&user_id-" + phoneIMEI
                + "&model-" + ModelVersion;

        return userAgent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "currUrl"; onRestoreInstanceState reads the same key.
        outState.putString("currUrl", mWebUrl);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has already loaded the Intent's URL, so this only changes the field
        // used for tracking, not the page shown.
        mWebUrl = savedInstanceState.getString("currUrl");
    }

    @Override
    protected boolean onBackUp() {
        // Returns true after stepping back in the web history so the base class does not close the
        // screen; it defers to super only when there is no history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }


    @Override
    public BuryData postBuryCall(int exTrackPage, RecyclerData<ArrayList<View>> recyclerData, BuryData buryData) {
        // The page URL serves as the tracking context id.
        buryData.contextId = mWebUrl;
        return buryData;
    }
}
