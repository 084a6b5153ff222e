/*
 * Keeps a changeable base URL ending in a slash and a fixed domain name.
 */
package com.renrira.http.urlmanager;

//Retrofit要求baseUrl必须以'/'结尾
public class Api{

    public static String DOMAIN_NAME_URL = "http://api.example/";

    public static final String DOMAIN_NAME = "test";

}
