/*
 * Unchecked exception that names the bad URL, or a placeholder when it is null or empty.
 */
package com.renrira.http.urlmanager;

import android.text.TextUtils;

public class InvalidUrlException extends RuntimeException {

    public InvalidUrlException(String url) {
        super("You've configured an invalid url : " + (TextUtils.isEmpty(url) ? "EMPTY_OR_NULL_URL" : url));
    }
}
