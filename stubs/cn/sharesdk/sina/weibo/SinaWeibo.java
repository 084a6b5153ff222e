// Stand-in for ShareSDK (cn.sharesdk), an outside service: the name of the SinaWeibo share target.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
