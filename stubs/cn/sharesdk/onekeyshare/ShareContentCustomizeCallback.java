// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare): changes the share for the target picked.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
