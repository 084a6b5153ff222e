// Stand-in for MZBannerView (com.zhouwei.mzbanner): the code only binds this view and hides it, so it is an
// empty frame.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MZBannerView<T> extends RelativeLayout {
    public MZBannerView(Context context) {
        super(context);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
