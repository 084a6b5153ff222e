/*
 * Shows a tall bitmap at a width taken from the screen and draws it in horizontal strips. A bitmap
 * arrives either through the static setImage, which loads a URL with Glide and sizes the view when
 * it is ready, or from a drawable resource decoded synchronously. Both paths store the bitmap and
 * target size and invalidate. onDraw then maps each strip of at most per view pixels to the
 * matching band of the bitmap.
 */
package com.renrira.glideimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.utils.DisplayUtil;

/**
 * 此控件适用于高度较大的截屏图片，按段分块绘制
 */

public class BigImageView extends ImageView {

      private Bitmap mBitmap;
      private Paint paint;
      // 矩形绘制
      private Rect mSrcRect, mDesRect;
      //每次绘制的实际高度
      private int per = 1000;
      private int mViewWidth;
      private int mViewHeight;
      /**
       * The target of the latest URL load. The next load clears it first, which cancels its
       * request so an older image cannot replace a newer one.
       */
      private Target<Bitmap> mTarget;

      public BigImageView(Context context) {
            super(context);
            init();
      }


      public BigImageView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
      }


      public BigImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
      }

      /**
       * 初始化画笔,画布等
       */
      private void init() {
            paint = new Paint();
            mSrcRect = new Rect();
            mDesRect = new Rect();
      }


      /**
       * @param imageView     显示图片的view
       * @param mLayoutParams 图片view的布局参数
       * @param margin        从屏幕宽度中减去的边距(dp)
       * @param url           图片地址
       */
      public static void setImage(final BigImageView imageView,
                                  final LinearLayout.LayoutParams mLayoutParams,
                                  int margin, String url) {

            // For example, 1080 minus 16 dp at density 3 gives 1080 - 48 = 1032 pixels.
            final int mImageWidth = DisplayUtil.getScreenWidth(imageView.getContext()) - DisplayUtil.dip2px(margin);

            GlideApp.with(imageView).clear(imageView.mTarget);
            // Width is fixed and height left at SIZE_ORIGINAL, so Glide has both dimensions and
            // does not wait on the empty getSize.
            imageView.mTarget = GlideApp.with(imageView)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(mImageWidth, Target.SIZE_ORIGINAL)
                    .into(new Target<Bitmap>() {
                          @Override
                          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                mLayoutParams.width = mImageWidth;
                                // Integer math that multiplies before it divides keeps the aspect
                                // ratio. A 500x2000 bitmap at width 1032 gives 1032 * 2000 / 500 =
                                // 4128.
                                mLayoutParams.height = mImageWidth * resource.getHeight() / resource.getWidth();
                                imageView.setLayoutParams(mLayoutParams);
                                imageView.setImage(resource, mLayoutParams.width, mLayoutParams.height);
                          }

                          @Override
                          public void onLoadStarted(@Nullable Drawable placeholder) {

                          }

                          @Override
                          public void onLoadFailed(@Nullable Drawable errorDrawable) {

                          }

                          @Override
                          public void onLoadCleared(@Nullable Drawable placeholder) {
                                // After a clear, Glide may reuse the bitmap, so the view drops its
                                // reference and draws nothing.
                                imageView.setImage(null, 0, 0);
                          }

                          @Override
                          public void getSize(SizeReadyCallback cb) {

                          }

                          @Override
                          public void removeCallback(SizeReadyCallback cb) {

                          }

                          private Request mRequest;

                          // Glide stores its request here and reads it back in clear(mTarget).
                          // Keeping it is what lets the next setImage cancel this load.
                          @Override
                          public void setRequest(@Nullable Request request) {
                                mRequest = request;
                          }

                          @Nullable
                          @Override
                          public Request getRequest() {
                                return mRequest;
                          }

                          @Override
                          public void onStart() {

                          }

                          @Override
                          public void onStop() {

                          }

                          @Override
                          public void onDestroy() {

                          }
                    });
      }


      /**
       * Leaves layout params unchanged, so the caller must already have sized the view. A null
       * bitmap makes onDraw draw nothing.
       */
      public void setImage(Bitmap bitmap, int mImageWidth, int mImageheight) {
            mViewWidth = mImageWidth;
            mViewHeight = mImageheight;
            mBitmap = bitmap;
            invalidate();

      }


      /**
       * 对外方法：设置图片并进行绘制
       * image         本地图片的id
       * mLayoutParams 本view的布局参数
       * margin        从屏幕宽度中减去的边距(dp)
       */
      public void setImage(@DrawableRes int image, LinearLayout.LayoutParams mLayoutParams, int margin) {
            mViewWidth = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(margin);
            mBitmap = BitmapFactory.decodeResource(getResources(), image);
            mViewHeight = mViewWidth * mBitmap.getHeight() / mBitmap.getWidth();
            mLayoutParams.width = mViewWidth;
            mLayoutParams.height = mViewWidth * mBitmap.getHeight() / mBitmap.getWidth();
            setLayoutParams(mLayoutParams);

            invalidate();
      }


      @Override
      protected void onDraw(Canvas canvas) {
            // 如果父类中有背景什么的在这边应该调用父类的onDraw方法先进行绘制了，否则背景就盖住了图片了。
            super.onDraw(canvas);
            if (mBitmap == null) {
                  return;
            }


            //切割轮数  -->  因为图片的原始高度往往大于控件的高度，所以要切割N轮
            int round = mViewHeight / per;
            // Ceiling division: an mViewHeight of 2500 with per 1000 gives 2, plus 1 for the
            // remainder of 500, so 3 strips.
            if (mViewHeight % per != 0) {
                  round++;
            }

            // Bitmap pixels per laid-out view pixel. A 1250-pixel bitmap in a 2500-pixel view
            // gives 0.5, so strip 1 reads rows 500 to 1000 and draws them at 1000 to 2000.
            float scale = mBitmap.getHeight() * 1.0f / getHeight();

            for (int i = 0; i < round; i++) {

                  mSrcRect.left = 0;
                  mSrcRect.top = (int) (per * i * scale);
                  mSrcRect.right = mBitmap.getWidth();
                  // The last strip ends exactly at the bitmap and view bottoms, so rounding in
                  // earlier strips leaves no gap.
                  mSrcRect.bottom = i < round - 1 ? (int) (per * (i + 1) * scale) : mBitmap.getHeight();

                  mDesRect.left = 0;
                  mDesRect.top = per * i;
                  // The full bitmap width is stretched to mViewWidth, so horizontal scaling
                  // happens here as well.
                  mDesRect.right = mViewWidth;
                  mDesRect.bottom = i < round - 1 ? per * (i + 1) : mViewHeight;

                  canvas.drawBitmap(mBitmap, mSrcRect, mDesRect, paint);
            }

      }
}
