/*
 * Renders a view's current drawing into a timestamp-named PNG in the app cache and returns the
 * file path.
 */
package com.renrira.glideimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CaptureSurfaceViewUtils {

    /**
     * Draws the view into a PNG file (external cache, else internal cache) and returns its path.
     */
    public static String createShareFile(View view) throws IOException {
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Context context = view.getContext();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Recycling waits until try-with-resources has closed the file, since compress must finish
        // reading the pixels first.
        bitmap.recycle();
        return file.getAbsolutePath();
    }
}
