// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare), an outside service: show() opens the stand-in
// share screen (com.mob.tools.MobUIShell) with QQ, WeChat, Moments, Weibo and the custom entries; picking a target
// shares the collected fields to it (see Platform.share), a custom entry runs its click listener.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.mob.tools.MobUIShell;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    private static final String[] PLATFORMS = {QQ.NAME, Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME};
    private static OnekeyShare sShowing;
    private final Platform.ShareParams mParams = new Platform.ShareParams();
    private final List<String> mCustomLabels = new ArrayList<>();
    private final List<View.OnClickListener> mCustomClicks = new ArrayList<>();
    private ShareContentCustomizeCallback mCustomizeCallback;
    private PlatformActionListener mCallback;

    public static OnekeyShare showing() {
        return sShowing;
    }

    // There is no client login (SSO) in the stand-in.
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mParams.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        mParams.setText(text);
    }

    public void setImagePath(String imagePath) {
        mParams.setImagePath(imagePath);
    }

    public void setImageUrl(String imageUrl) {
        mParams.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        mParams.setUrl(url);
    }

    public void setSite(String site) {
        mParams.setSite(site);
    }

    /**
     * The logo bitmap is ignored in this stub, and only the label and click listener are kept; the
     * real OnekeyShare shows the bitmap as the entry's icon.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener onClick) {
        mCustomLabels.add(label);
        mCustomClicks.add(onClick);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    public void show(Context context) {
        sShowing = this;
        context.startActivity(new Intent(context, MobUIShell.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public List<String> targets() {
        List<String> targets = new ArrayList<>();
        for (String name : PLATFORMS) targets.add(name);
        targets.addAll(mCustomLabels);
        return targets;
    }

    public void shareTo(int index, View view) {
        sShowing = null;
        if (index >= PLATFORMS.length) {
            mCustomClicks.get(index - PLATFORMS.length).onClick(view);
            return;
        }
        Platform platform = ShareSDK.getPlatform(PLATFORMS[index]);
        if (mCustomizeCallback != null) mCustomizeCallback.onShare(platform, mParams);
        platform.setPlatformActionListener(mCallback);
        platform.share(mParams);
    }
}
