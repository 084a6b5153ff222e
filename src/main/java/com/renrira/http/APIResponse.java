package com.renrira.http;

/**
 * The body of every server reply: code "200" is success, anything else carries a message.
 */
public class APIResponse<T> {

    public static final String SUCCESS = "200";

    public String code;

    public String message;

    public T data;

    /**
     * Present when the server asks for an app update; HttpResult posts it on bus 116.
     */
    public AppUpdate updateInfo;

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }
}
