/*
 * Static helpers that start Glide requests into image views from a URL or a drawable resource,
 * adding rounded or circular transforms, error drawables and a request listener. Every request
 * begins with GlideApp.with(view), so it follows the lifecycle of the view's host. The loadList
 * family clears the view instead of loading when the source is empty, so an earlier image is not
 * left showing. The GlideImageView overloads set corner and border options on the view and then
 * let the view load the image. The only state shared by the methods is the default error drawable.
 */
package com.altedor.dalverix.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.altedor.dalverix.R;
import com.renrira.glideimageview.FitxyImageView;
import com.renrira.glideimageview.GlideImageView;
import com.renrira.glideimageview.transformation.CornersTransform;
import com.renrira.glideimageview.transformation.RoundedCornersTransform;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.ValidateUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 图片加载
 *
 */

public class ImageLoader {
    /**
     * Default error drawable for every overload that takes no errorResId. It is static and not
     * final, so assigning it changes all later default loads.
     */
    private static int errImg = R.drawable.ic_launcher_default_rectangle;

    /**
     * 加载图片
     *
     * @param url
     * @param view
     */
    public static void load(String url, ImageView view) {
        // dontAnimate turns off transitions, the listener logs failures, and errImg is shown when
        // the load fails.
        GlideApp.with(view)
                .load(url)
                .dontAnimate()
                .listener(getListner())
                .error(errImg)
                .into(view);
    }

    /**
     * 加载图片
     *
     * @param resId
     * @param view
     */
    public static void load(@DrawableRes int resId, ImageView view) {
        GlideApp.with(view)
                .load(resId)
                .dontAnimate()
                .listener(getListner())
                .error(errImg)
                .into(view);
    }

    /**
     * 加载圆角图片
     *
     * @param resId            图片资源id
     * @param view
     * @param corner           圆角数
     * @param tlNeedCorner     左上角
     * @param trNeedCorner     右上角
     * @param blNeedCorner     左下角
     * @param brNeedCornder    右下角
     */
    public static void loadCorners(@DrawableRes int resId, ImageView view, int corner, boolean tlNeedCorner, boolean trNeedCorner, boolean blNeedCorner, boolean brNeedCornder) {
        // asBitmap makes the request decode to a Bitmap for RoundedCornersTransform. The corner is
        // converted from dp to px, so corner 8 on a density-2 screen gives 16 px, and
        // setNeedCorner picks which of the four corners are rounded.
        GlideApp.with(view).asBitmap()
                .load(resId)
                .listener(getListnerBitmap())
                .transform(new RoundedCornersTransform(view.getContext(), DensityUtil.dp2px((float) corner)).setNeedCorner(tlNeedCorner, trNeedCorner, blNeedCorner, brNeedCornder))
                .dontAnimate()
                .error(errImg)
                .into(view);
    }

    /**
     * 加载圆角图片
     *
     * @param url              图片地址
     * @param view
     * @param corner           圆角大小（单位：dp）
     * @param tlNeedCorner     左上角
     * @param trNeedCorner     右上角
     * @param blNeedCorner     左下角
     * @param brNeedCornder    右下角
     */
    public static void loadCorners(String url, ImageView view, int corner, boolean tlNeedCorner, boolean trNeedCorner, boolean blNeedCorner, boolean brNeedCornder) {
        // Same pipeline as the resource overload, with the corner likewise given in dp.
        GlideApp.with(view).asBitmap()
                .load(url)
                .listener(getListnerBitmap())
                .transform(new RoundedCornersTransform(view.getContext(), DensityUtil.dp2px((float) corner)).setNeedCorner(tlNeedCorner, trNeedCorner, blNeedCorner, brNeedCornder))
                .dontAnimate()
                .error(errImg)
                .into(view);
    }

    /**
     * 加载图片
     * <p>
     * 如果路径为空清空图片
     *
     * @param url
     * @param view
     */
    public static void loadList(String url, ImageView view) {
        // Delegates with the shared default error drawable.
        loadList(url, view, errImg);
    }

    /**
     * 加载图片
     * <p>
     * 如果路径为空清空图片
     *
     * @param url
     * @param view
     */
    public static void loadList(String url, ImageView view, @DrawableRes int errorResId) {
        // With an empty URL, the view is cleared and no request or error drawable is started.
        if (ValidateUtil.isEmpty(url)) {
            GlideApp.with(view)
                    .clear(view);
        } else {
            GlideApp.with(view)
                    .load(url)
                    .dontAnimate()
                    .listener(getListner())
                    .error(errorResId)
                    .into(view);
        }
    }


    /**
     * 加载图片
     * <p>
     * 如果路径为空清空图片
     *
     * @param resId
     * @param view
     */
    public static void loadList(@DrawableRes int resId, ImageView view) {
        loadList(resId, view, errImg);
    }

    /**
     * 加载图片
     * <p>
     * 如果路径为空清空图片
     *
     * @param resId
     * @param view
     */
    public static void loadList(@DrawableRes int resId, ImageView view, @DrawableRes int errorResId) {
        // The same empty check is applied to the resource id; which ids count as empty is decided
        // by ValidateUtil.
        if (ValidateUtil.isEmpty(resId)) {
            GlideApp.with(view)
                    .clear(view);
        } else {
            GlideApp.with(view)
                    .load(resId)
                    .dontAnimate()
                    .listener(getListner())
                    .error(errorResId)
                    .into(view);
        }
    }

    /**
     * 加载圆角图片
     * <p>
     * 如果路径为空清空图片
     *
     * @param url
     * @param view
     */
    public static void loadListCorners(String url, ImageView view, int corner) {
        if (ValidateUtil.isEmpty(url)) {
            GlideApp.with(view)
                    .clear(view);
        } else {
            // No error drawable is set here. The corner is passed to CornersTransform unchanged,
            // unlike loadCorners, which converts dp to px.
            GlideApp.with(view).load(url)
                    .dontAnimate()
                    .listener(getListner())
                    .transform(new CornersTransform(view.getContext(), corner))
                    .into(view);
        }
    }
    /**
     * 加载圆角图片
     * <p>
     * 先清空图片再加载
     *
     * @param resId
     * @param view
     */
    public static void loadListCorners(@DrawableRes int resId, ImageView view, int corner) {
            // There is no empty check for the resource id. The view is always cleared first, then
            // the load starts.
            GlideApp.with(view)
                    .clear(view);
            GlideApp.with(view).load(resId)
                    .dontAnimate()
                    .listener(getListner())
                    .transform(new CornersTransform(view.getContext(), corner))
                    .into(view);
    }

    /**
     * 加载圆角图片
     * <p>
     * 如果路径为空清空图片
     *
     * @param url
     * @param view
     */
    public static void loadListCorners(String url, ImageView view, int corner, @DrawableRes int errorResId) {
        if (ValidateUtil.isEmpty(url)) {
            GlideApp.with(view)
                    .clear(view);
        } else {
            GlideApp.with(view).load(url)
                    .dontAnimate()
                    .listener(getListner())
                    .error(errorResId)
                    .transform(new CornersTransform(view.getContext(), corner))
                    .into(view);
        }
    }

    /**
     * 加载圆角图片
     *
     * <p>
     * 先清空图片再加载
     *
     * @param resId
     * @param view
     */
    public static void loadListCorners(@DrawableRes int resId, ImageView view, int corner, @DrawableRes int errorResId) {
        // Clears first and then loads without an empty check, like the three-argument resource
        // overload.
        GlideApp.with(view)
                .clear(view);
        GlideApp.with(view).load(resId)
                .dontAnimate()
                .listener(getListner())
                .error(errorResId)
                .transform(new CornersTransform(view.getContext(), corner))
                .into(view);

    }

    /**
     * 加载圆角图片
     *
     * @param url
     * @param into
     * @param corner
     * @param errorResId
     */
    public static void loadListCorners(String url, final FitxyImageView into, final int corner, @DrawableRes final int errorResId) {
        // Clearing uses the FitxyImageView itself as the view.
        if (ValidateUtil.isEmpty(url)) {
            GlideApp.with(into)
                    .clear(into);
        } else {
            // The bitmap goes to FitxyImageView.setImage together with corner instead of being set
            // by Glide. On failure, errorResId is loaded with the corner transform; a clear leaves
            // the view as it is.
            GlideApp.with(into).asBitmap()
                    .load(url)
                    .dontAnimate()
                    .listener(getListnerBitmap())
                    .error(errorResId)
                    .into(new Target<Bitmap>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onStop() {

                        }

                        @Override
                        public void onDestroy() {

                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // errorResId is loaded into the view with the corner transform.
                            GlideApp.with(into)
                                    .load(errorResId)
                                    .transform(new CornersTransform(into.getContext(), corner))
                                    .into(into);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The full-size bitmap and the corner value go to the view together.
                            into.setImage(resource, corner);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void getSize(SizeReadyCallback cb) {
                            // Reporting SIZE_ORIGINAL makes the size known at once, so Glide
                            // decodes at the source size without waiting for layout, and
                            // FitxyImageView does the scaling.
                            cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        }

                        @Override
                        public void removeCallback(SizeReadyCallback cb) {

                        }

                        @Override
                        public void setRequest(@Nullable Request request) {

                        }

                        @Nullable
                        @Override
                        public Request getRequest() {
                            // setRequest keeps nothing and this returns null, so Glide stores no
                            // request on this target.
                            return null;
                        }
                    });
        }
    }

    /**
     * 加载带边框的正方形图片（边框为圆角）
     *
     * @param url         图片地址
     * @param imageView
     * @param errorResId
     */
    public static void loadCornersBorder(String url, GlideImageView imageView, int borderWidthId, int borderColorId, int errorResId) {
        // The corner radius is fixed at 5 dp converted to px. The border width and color are
        // passed to the view unchanged.
        imageView.setCornerRadius(DisplayUtil.dip2px(imageView.getContext(), 5));
        imageView.setBorderWidth(borderWidthId);
        imageView.setBorderColor(borderColorId);
        if (!ValidateUtil.isEmpty(url)) {
            imageView.loadImage(url, errorResId);
        } else {
            // With an empty URL, errorResId is used both as the image and as its own error
            // drawable.
            imageView.loadLocalImage(errorResId, errorResId);
        }
    }

    /**
     * 加载带圆角边框的正方形图片
     *
     * @param url         图片地址
     * @param imageView
     * @param borderWidth
     * @param errorResId
     */
    public static void loadCornersBorder(String url, GlideImageView imageView, int borderWidth, int cornerRadius, int borderColorId, int errorResId) {
        // cornerRadius is passed unchanged, with no dp conversion, unlike the other overload's
        // fixed 5 dp.
        imageView.setCornerRadius(cornerRadius);
        imageView.setBorderWidth(borderWidth);
        imageView.setBorderColor(borderColorId);
        if (!ValidateUtil.isEmpty(url)) {
            imageView.loadImage(url, errorResId);
        } else {
            imageView.loadLocalImage(errorResId, errorResId);
        }
    }

    /**
     * 加载圆形图片 通过Transformation来设置图形
     *
     * @param url
     * @param view
     */
    public static void loadHeadImageCircleCrop(String url, ImageView view) {
        // The error drawable is always the default circular head image, whatever the caller shows
        // elsewhere.
        GlideApp.with(view).load(url)
                .listener(getListner())
                .error(R.mipmap.user_default_head_circle)
                .transform(new CircleCrop())
                .into(view);
    }

    /**
     * A new listener is built on each call. Both callbacks return false, so Glide still sets the
     * error drawable or the resource on the target itself.
     */
    public static RequestListener<Drawable> getListner() {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The exception is logged as received; the annotation allows it to be null.
                LogUtil.e(e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };
    }


    /**
     * The Bitmap variant does not log failures; it only returns false, which lets Glide handle
     * results as usual.
     */
    public static RequestListener<Bitmap> getListnerBitmap() {
        return new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };
    }
}
