/*
 * Supplies a token string whenever a caller asks for it.
 */
package com.renrira.http;

public interface IpmlTokenGetListener {

    String getToken();

}
