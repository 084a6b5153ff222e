/*
 * Non-instantiable helper whose checkUrl turns an unparsable URL into InvalidUrlException, so
 * callers never receive null.
 */
package com.renrira.http.urlmanager;

import okhttp3.HttpUrl;

class Utils {

    private Utils() {
        throw new IllegalStateException("do not instantiation me");
    }

    static HttpUrl checkUrl(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null)
            throw new InvalidUrlException(url);
        return httpUrl;
    }

}
