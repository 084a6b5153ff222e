/*
 * Static helpers that pass host lifecycle events to a WebView; pauseTimers and resumeTimers affect
 * every WebView in the process.
 */
package com.altedor.dalverix.util;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewLifecycleUtils {
    public static void onResume(WebView webView) {
        webView.onResume();
        webView.resumeTimers();
    }

    public static void onPause(WebView webView) {
        webView.onPause();
        webView.pauseTimers();
    }

    public static void onDestroy(WebView webView) {
        // Requires a WebView attached to a ViewGroup parent; it is detached and blanked before
        // destroy.
        ViewGroup parent = (ViewGroup) webView.getParent();
        parent.removeView(webView);
        webView.clearHistory();
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.removeAllViews();
        webView.destroy();
    }
}
