/*
 * Contract for producing an HttpUrl from a given URL and a second HttpUrl.
 */
package com.renrira.http.urlmanager.parser;

import okhttp3.HttpUrl;

public interface UrlParser {

    HttpUrl parseUrl(HttpUrl url, HttpUrl oldUrlEntity);
}
