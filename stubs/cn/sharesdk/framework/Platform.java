// Stand-in for ShareSDK (cn.sharesdk), an outside service: a share target. There is no network here: share() logs
// what would be sent and reports it at once as completed, with the shared fields in the result map.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;
    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", "share to " + mName + ": " + params.fields);
        if (mListener != null) mListener.onComplete(this, ACTION_SHARE, new HashMap<>(params.fields));
    }

    public static class ShareParams {
        final HashMap<String, Object> fields = new HashMap<>();

        public void setTitle(String title) {
            fields.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            fields.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            fields.put("text", text);
        }

        public void setImagePath(String imagePath) {
            fields.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            fields.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            fields.put("url", url);
        }

        public void setSite(String site) {
            fields.put("site", site);
        }

        public void setShareType(int shareType) {
            fields.put("shareType", shareType);
        }
    }
}
