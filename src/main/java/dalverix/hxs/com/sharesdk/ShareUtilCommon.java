/*
 * Wraps the ShareSDK sharing services behind a static entry point and a fluent builder. Callers
 * run init once, take a Builder from getBuilder, and set the title, text, per-platform texts,
 * image, copy-link option and result listener. They then call showShare with a URL to open the
 * one-key share panel, or call one of the image-only methods to open the panel or share to a
 * single platform. Every share attaches a fresh MyPlatformActionListener, which shows toasts on
 * completion, error or cancel and forwards success or failure to the caller's listener. All
 * resources, clipboard access and toasts go through MobSDK.getContext(), so init has to run first.
 */
package dalverix.hxs.com.sharesdk;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.privilor.module_share.R;
import com.mob.MobSDK;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class ShareUtilCommon {

    //初始化ShareSDK
    public static void init(Context context) {
        // Stores the context in MobSDK; every later MobSDK.getContext() call in the builder
        // depends on this having run.
        MobSDK.init(context);
    }

    /**
     * Each call returns a new builder with every field unset, so copyUrl is false and no listener
     * is attached until one is set.
     */
    public static Builder getBuilder() {
        return new Builder();
    }
    /**
     * Null messages are dropped silently; others are logged at error level under the tag "===".
     */
    public static void e(String msg) {
        if(msg != null) Log.e("===", "=============" + msg);
    }
    /**
     * Logs both the localized and the plain message, then one line per stack frame through
     * getStacks; a null throwable logs nothing.
     */
    public static void e(Throwable e) {
        if(e != null) {
            Log.e("===", "===========getLocalizedMessage==" + e.getLocalizedMessage()+ "\n==========="+ "getMessage==" + e.getMessage());
            getStacks(e);
        }
    }

    /**
     * Each frame is written as file name, class, method and line number joined by "==".
     */
    private static void getStacks(Throwable e) {
        StackTraceElement[] stackTraceElements = e.getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            Log.e("===", "\n===========getStackTrace==" + stackTraceElement.getFileName() + "==" + stackTraceElement.getClassName()
                    + "==" + stackTraceElement.getMethodName() + "==" + stackTraceElement.getLineNumber());
        }
    }


    public static class Builder {
        /**
         * In showShare this is passed as an image URL; when it is empty, a cached local icon file
         * is used instead.
         */
        private String iamgePath;
        private String title;
        private String content;
        /**
         * Used only for WeChat Moments, where it replaces the title, not the text.
         */
        private String weichat_content;
        /**
         * Used only for Sina Weibo, where it replaces the text; when empty, Weibo gets the general
         * content.
         */
        private String weibo_content;
        /**
         * Set only by showShare and reported to the listener; the direct image shares report
         * whatever the last showShare stored, or null if it was never called on this builder.
         */
        private String shareUrl;
        /**
         * Takes effect only when showShare also receives a non-empty URL.
         */
        private boolean copyUrl;
        private SharedResultListner listner;

        /**
         * Private so that instances come only from getBuilder.
         */
        private Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setWeichatContent(String weichat_content){
            this.weichat_content = weichat_content;
            return this;
        }

        public Builder setWeiBoContent(String weibo_content){
            this.weibo_content = weibo_content;
            return this;
        }
        public Builder setIamgePath(String iamgePath) {
            this.iamgePath = iamgePath;
            return this;
        }
        public Builder showCopyUrl(boolean copyUrl){
            this.copyUrl = copyUrl;
            return this;
        }

        public Builder setListner(SharedResultListner listner) {
            this.listner = listner;
            return this;
        }

        // 单独分享数据到qq
        public void shareQQ(String imagePath){
            // Only the image path is sent; title, content and URL set on the builder are ignored
            // by the four direct share methods.
            Platform qq = ShareSDK.getPlatform(QQ.NAME);

            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setImagePath(imagePath);

            sp.setShareType(Platform.SHARE_IMAGE);
            // A new listener per call reports the result to listner, using the stored shareUrl.
            qq.setPlatformActionListener(new MyPlatformActionListener(MobSDK.getContext()));
            qq.share(sp);
        }



        // 单独分享数据到微信
        public void shareWechat(String imagePath){
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setImagePath(imagePath);
            sp.setShareType(Platform.SHARE_IMAGE);//设置分享类型为图片
            wechat.setPlatformActionListener(new MyPlatformActionListener(MobSDK.getContext()));
            wechat.share(sp);
        }

        // 单独分享数据到朋友圈
        public void shareWechatMoments(String imagePath){
            Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setImagePath(imagePath);
            sp.setShareType(Platform.SHARE_IMAGE);//设置分享类型为图片
            moments.setPlatformActionListener(new MyPlatformActionListener(MobSDK.getContext()));
            moments.share(sp);
        }
        // 单独分享数据到微博
        public void shareWeibo(String imagePath){
            Platform sinaweibo = ShareSDK.getPlatform(SinaWeibo.NAME);

            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setImagePath(imagePath);
            sp.setShareType(Platform.SHARE_IMAGE);
            sinaweibo.setPlatformActionListener(new MyPlatformActionListener(MobSDK.getContext()));
            sinaweibo.share(sp);
        }
        //分享图片
        public void showShareImage(String imagePath){
            // Opens the share panel with only an image attached, whichever platform the user
            // picks.
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setImagePath(imagePath);
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams params) {
                    // Runs for the platform the user picks, before sending, and forces image type
                    // over that platform's default.
                    params.setShareType(Platform.SHARE_IMAGE);
                }
            });
            oks.setCallback(new MyPlatformActionListener(MobSDK.getContext()));
            // 启动分享GUI
            oks.show(MobSDK.getContext());
        }

        /**
         * 分享
         */
        public void showShare(final String finalUrl) {
            // Stored before the panel opens so the copy button and the result listener report this
            // URL.
            shareUrl = finalUrl;
            OnekeyShare oks = new OnekeyShare();

            // Example: showCopyUrl(true) with an empty or null URL adds no copy button; both
            // conditions must hold.
            if(!TextUtils.isEmpty(finalUrl) && copyUrl) {

                Bitmap copy_img = BitmapFactory.decodeResource(MobSDK.getContext().getResources(), R.drawable.shared_copy_url);
                //复制链接
                oks.setCustomerLogo(copy_img, "链接", new View.OnClickListener() {
                    //自定义按钮事件
                    public void onClick(View v) {
                        // The copied URL counts as a successful share, so the listener's
                        // shareSuccess is called here too.
                        ClipboardManager cmb = (ClipboardManager) MobSDK.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(finalUrl);
                        Toast.makeText(MobSDK.getContext(), "复制链接成功", Toast.LENGTH_LONG).show();
                        if(listner!=null) {
                            listner.shareSuccess(shareUrl);
                        }
                    }
                });

            }
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            // title标题
            if(!TextUtils.isEmpty(title)){
                oks.setTitle(title);
            }else {
                // A null or empty title is replaced by a single space rather than left unset.
                oks.setTitle(" ");
            }
            // titleUrl是标题的网络链接
            oks.setTitleUrl(finalUrl);
            // text是分享文本
            if(TextUtils.isEmpty(content)) {
                // The default text is written back into the field, so later showShare calls on the
                // same builder treat it as set content.
                content = "点击查看详情";
            }
            oks.setText(content);
            // Final copies let the anonymous callback read the values as they are at this call.
            final String finalContent = content;
            final String finalWeichatContent = weichat_content;
            final String finalWeiboContent = weibo_content;

            // Runs once for the platform the user picks. Weibo gets weibo_content, or content if
            // that is empty. Moments gets weichat_content as its title when it is set. Every other
            // platform keeps the title and text set above.
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    //微博分享内容设置
                    if (SinaWeibo.NAME.equals(platform.getName())) {
                        if (TextUtils.isEmpty(finalWeiboContent)) {
                            paramsToShare.setText(finalContent);
                        } else {
                            paramsToShare.setText(finalWeiboContent);
                        }
                    }
                    //微信朋友圈分享内容
                    if (WechatMoments.NAME.equals(platform.getName())) {
                        if (!TextUtils.isEmpty(finalWeichatContent)) {
                            paramsToShare.setTitle(finalWeichatContent);
                        }
                    }
                }
            });
            // 未设置图片时使用本地默认图标，否则使用图片地址
            if(TextUtils.isEmpty(iamgePath)) {
                // initImagePath returns null if writing the icon fails, and that null becomes the
                // image path.
                oks.setImagePath(initImagePath());
            }else {
                oks.setImageUrl(iamgePath);
            }
            oks.setUrl(finalUrl);
            // site是分享此内容的网站名称
            oks.setSite(MobSDK.getContext().getString(R.string.app_name));

            // 设置分享结果回调
            oks.setCallback(new MyPlatformActionListener(MobSDK.getContext()));
            // 启动分享GUI
            oks.show(MobSDK.getContext());
        }

        /**
         *初始化分享时候的图标
         */
        private String initImagePath() {
            // Writes the launcher share icon to icon.png in the cache directory only when the file
            // is missing, and later calls reuse it. On any failure the file is deleted and null is
            // returned, so the next call tries again.
            String path = null;
                File file = new File(MobSDK.getContext().getCacheDir(), "icon.png");
                try {
                    if (!file.exists()) {
                        // If decoding or writing fails after this creates the file, the catch
                        // deletes it, so an empty icon.png is not reused later.
                        file.createNewFile();
                        Bitmap pic = BitmapFactory.decodeResource(MobSDK.getContext().getResources(), R.drawable.ic_launcher_share);
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                        } finally {
                            // Closing in finally releases the stream even when compress or flush
                            // throws.
                            fos.close();
                        }
                    }
                    path = file.getAbsolutePath();
                } catch(Throwable t) {
                    Log.e("AAAAAA","==="+t.getMessage()+t.getLocalizedMessage()+t.getStackTrace()+t.getCause());
                    t.printStackTrace();
                    file.delete();
                    path = null;
                }

            return path;
        }

        /**
         * Posts through UIHandler instead of showing the toast directly. The argument is first
         * looked up as a string resource name: a positive id shows that resource, otherwise the
         * text is shown as given. Example: onError passes names such as
         * "ssdk_qq_client_inavailable", while onComplete passes text that is already resolved.
         */
        private void toast(final String resOrName, final Context mContext) {
            UIHandler.sendEmptyMessage(0, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    int id = ResHelper.getStringRes(mContext, resOrName);
                    if (id > 0) {
                        Toast.makeText(mContext, id, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, resOrName, Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
            });
        }

        /**
         * A non-static inner class, so it reads the builder's listner and shareUrl when the
         * callback fires, not when it is created.
         */
        private class MyPlatformActionListener implements PlatformActionListener {
            private Context mContext;
            public MyPlatformActionListener(Context mContext) {
                this.mContext = mContext;
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                String name = platform.getName();
                int snsPlatformStringRes = ResHelper.getStringRes(mContext, "ssdk_oks_share_completed");
                if ("wechat.friends".contains(name) || "wechat.moments".contains(name)) {

                } else if ("tencent.qq.QQ".contains(name)) {

                } else if ("tencent.qzone.QZone".contains(name)) {

                }
                toast(mContext.getString(snsPlatformStringRes),mContext);
                if(listner!=null) {
                    listner.shareSuccess(shareUrl);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                // Matches by simple class name, so the platform exception classes need not be on
                // the compile path; any name not listed falls to the generic failure toast.
                String exceptionName = t.getClass().getSimpleName();
                if ("WechatClientNotExistException".equals(exceptionName)
                        || "WechatTimelineNotSupportedException".equals(exceptionName)
                        || "WechatFavoriteNotSupportedException".equals(exceptionName)) {
                    toast("ssdk_wechat_client_inavailable", mContext);
                } else if ("GooglePlusClientNotExistException".equals(exceptionName)) {
                    toast("ssdk_google_plus_client_inavailable", mContext);
                } else if ("QQClientNotExistException".equals(exceptionName)) {
                    toast("ssdk_qq_client_inavailable", mContext);
                } else if ("YixinClientNotExistException".equals(exceptionName)
                        || "YixinTimelineNotSupportedException".equals(exceptionName)) {
                    toast("ssdk_yixin_client_inavailable", mContext);
                } else if ("KakaoTalkClientNotExistException".equals(exceptionName)) {
                    toast("ssdk_kakaotalk_client_inavailable", mContext);
                } else if ("KakaoStoryClientNotExistException".equals(exceptionName)) {
                    toast("ssdk_kakaostory_client_inavailable", mContext);
                } else if ("WhatsAppClientNotExistException".equals(exceptionName)) {
                    toast("ssdk_whatsapp_client_inavailable", mContext);
                } else if ("FacebookMessengerClientNotExistException".equals(exceptionName)) {
                    toast("ssdk_facebookmessenger_client_inavailable", mContext);
                } else {
                    toast("ssdk_oks_share_failed", mContext);
                }
                // The failure is reported after the toast is queued, with the same stored URL as
                // success.
                if(listner!=null) {
                    listner.shareFailuer(shareUrl);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // A cancel only shows a toast; the result listener is not notified.
                toast("ssdk_oks_share_canceled", mContext);
            }
        }

    }

    /**
     * Both methods receive the URL from the builder's most recent showShare call, which is null if
     * showShare was never called.
     */
    public interface SharedResultListner{
            public void shareSuccess(String url);
            public void shareFailuer(String url);
    }
}
