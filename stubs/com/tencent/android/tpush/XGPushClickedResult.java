// Stand-in for Tencent XG push (com.tencent.android.tpush), an outside service: the pushed message whose click
// opened an activity.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String mCustomContent;

    XGPushClickedResult(String customContent) {
        mCustomContent = customContent;
    }

    public String getCustomContent() {
        return mCustomContent;
    }
}
