/*
 * Callbacks fired before and after a request's URL is switched.
 */
package com.renrira.http.urlmanager;

import okhttp3.HttpUrl;

/**
 * 用来观察某一个具体的Url请求
 */

public interface onUrlChangeListener {

    void onUrlChangeBefore(HttpUrl oldUrl, String domainName);

    void onUrlChanged(HttpUrl oldUrl, HttpUrl newUrl);

}
