/*
 * Holds an image, filename, time, word and URL as strings, printed by a hand-written toString; the
 * class does not implement Serializable.
 */
package com.altedor.dalverix.module.user.model.entity;

public class LoginImageBean {

    public String image;
    public String filename;
    public String time;
    public String word;
    public String url;


    @Override
    public String toString() {
        // word is printed without the quotes the other four fields get.
        return "LoginImageBean{" +
                "image='" + image + '\'' +
                ", filename='" + filename + '\'' +
                ", time='" + time + '\'' +
                ", word=" + word +
                ", url='" + url + '\'' +
                '}';
    }
}
