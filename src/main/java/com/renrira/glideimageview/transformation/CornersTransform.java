package com.renrira.glideimageview.transformation;

import android.content.Context;

/**
 * Center-crops the image and rounds all four corners by radius (px).
 */
public class CornersTransform extends RoundedCornersTransform {

    public CornersTransform(Context context, int radius) {
        super(context, radius);
    }
}
