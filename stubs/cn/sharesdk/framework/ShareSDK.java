// Stand-in for ShareSDK (cn.sharesdk), an outside service: hands out share targets by name.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
