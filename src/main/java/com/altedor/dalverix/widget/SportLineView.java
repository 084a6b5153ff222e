/*
 * Draws a small line chart inside a white card whose top corners are square and bottom corners
 * rounded, with a text band under it. setData stores the values and posts a redraw. onDraw turns
 * the value count into 2, 3 or 4 plot points, traces them into mPath, and draws the background,
 * the bottom text, the stroked line, a gradient fill under the line and icons on chosen points, in
 * that order. The fluent setters change padding, colours, stroke width, the icon and the bottom
 * text. Sizes are converted from dp or sp using the system display metrics.
 */
package com.altedor.dalverix.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.altedor.dalverix.R;

import java.util.ArrayList;
import java.util.List;

public class SportLineView extends View {

    /**
     * mLineWidth is the stroke width of the line in pixels, and it also scales the x position of
     * the gradient.
     */
    private int mHeightMin = dp2px(97), mWidth, mHeight, mLineWidth = dp2px(3);
    private int mWidthPaddingLeft, mWidthPaddingRight;
    /**
     * mLineWidthReal is the width between the left and right padding, and mLineWidthPer is a third
     * of it, the step between plot points. For example, a 900 px width with 30 px padding on each
     * side gives 840 and 280.
     */
    private int mLineWidthReal, mLineWidthPer;
    private List<Point> mPointList = new ArrayList<>();
    private float mDrawableSize = dp2px(12);
    private int mDrawable = R.mipmap.sport_data_spl_ic_1;
    private int mColorLine = Color.GRAY, mColorTop = Color.WHITE, mColorBottom = Color.GRAY;
    /**
     * The full vertical range of the line above the bottom text band, in pixels.
     */
    private float mLineMaxHigh = dp2px(50);
    private Path mPath;
    private TextPaint mBottomTextPaint;
    /**
     * Height reserved at the bottom of the view for the two labels. The zero line of the chart
     * sits at mHeight minus this value.
     */
    private float mBottomTextHigh = dp2px(16);
    /**
     * Values to plot. Only indexes 0 to 2 affect the points drawn.
     */
    private List<Float> mHightList;

    private int maxIndex = 0;

    /**
     * Left and right labels drawn in the bottom text band.
     */
    private String mTextLeft = "", mTextRight = "";
    private int mBottomTextColor = Color.GRAY, mBottomTextSize = sp2px(9);

    public SportLineView(Context context) {
        super(context);
    }

    public SportLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes are recomputed on every measure, so padding set before the first layout is
        // applied again here with the real width.
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();

        mLineWidthReal = mWidth - mWidthPaddingLeft - mWidthPaddingRight;
        mLineWidthPer = mLineWidthReal / 3;
    }

    private void initAttrs(AttributeSet attrs) {

    }

    /**
     * Takes dp values. Called before measurement it computes from mWidth 0, but onMeasure then
     * recomputes with the measured width. Returns this so calls can be chained.
     */
    public SportLineView setLeftAndRightPadding(int left, int right) {
        mWidthPaddingLeft = dp2px(left);
        mWidthPaddingRight = dp2px(right);

        mLineWidthReal = mWidth - mWidthPaddingLeft - mWidthPaddingRight;
        mLineWidthPer = mLineWidthReal / 3;

        return this;
    }

    /**
     * The stroke width is given in dp and converted. The colours are the gradient's top and bottom
     * colours and the line colour.
     */
    public SportLineView setViewColorAndLineWidth(@ColorInt int colorTop, @ColorInt int colorBottom, @ColorInt int colorLine, int mLineWidth) {
        this.mColorTop = colorTop;
        this.mColorBottom = colorBottom;
        this.mColorLine = colorLine;
        this.mLineWidth = dp2px(mLineWidth);
        return this;
    }

    /**
     * Sets the icon drawn on points and its size in dp. The drawable must be a bitmap, because
     * drawPoint casts it to BitmapDrawable.
     */
    public SportLineView setIconPoint(@DrawableRes int drawable, int size) {
        this.mDrawable = drawable;
        mDrawableSize = dp2px(size);
        return this;
    }

    /**
     * Sets the label texts and their colour, with the size given in sp.
     */
    public SportLineView setBottomText(String textLeft, String textRight, @ColorInt int colorText, int sizeText) {
        this.mTextLeft = textLeft;
        this.mTextRight = textRight;
        this.mBottomTextColor = colorText;
        this.mBottomTextSize = sp2px(sizeText);
        return this;
    }

    /**
     * A single value is appended to the same list object that the caller passed in, making two
     * equal values, so the view draws its flat top line instead of the bottom line.
     */
    public void setData(List<Float> datagList) {
        this.mHightList = datagList;
        if (datagList != null && datagList.size() == 1) {
            this.mHightList.add(datagList.get(0));
        }
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // The points are rebuilt on every draw from the current values and sizes, so nothing is
        // kept between frames.
        mPointList.clear();
        if (mHightList == null || mHightList.size() == 0 || mHightList.size() == 1) {
            // With no data, or with a single value in the list, the chart is a flat line along the
            // bottom of the plot between the paddings.
            mPointList.add(new Point(mWidthPaddingLeft, (int) (mHeight - mBottomTextHigh)));
            mPointList.add(new Point(mWidth - mWidthPaddingRight, (int) (mHeight - mBottomTextHigh)));
        } else if (mHightList.size() == 2) {
            // With two values the chart has three points, all at full height. The middle point
            // sits one step in from the right edge and carries the icon.
            mPointList.add(new Point(mWidthPaddingLeft, (int) (mHeight - mBottomTextHigh - mLineMaxHigh)));
            mPointList.add(new Point(mWidth - mWidthPaddingRight - mLineWidthPer, (int) (mHeight - mBottomTextHigh - mLineMaxHigh)));
            mPointList.add(new Point(mWidth - mWidthPaddingRight, (int) (mHeight - mBottomTextHigh - mLineMaxHigh)));
        } else {
            // With three or more values the two end points sit at full height and the middle two
            // are scaled by measurePoint from values 1 and 2.
            mPointList.add(new Point(mWidthPaddingLeft, (int) (mHeight - mBottomTextHigh - mLineMaxHigh)));
            mPointList.add(new Point(mWidthPaddingLeft + mLineWidthPer, measurePoint(1)));
            mPointList.add(new Point(mWidthPaddingLeft + mLineWidthPer * 2, measurePoint(2)));
            mPointList.add(new Point(mWidth - mWidthPaddingRight, (int) (mHeight - mBottomTextHigh - mLineMaxHigh)));
        }
        // The line is stroked before drawShadowArea runs, because that method extends and closes
        // mPath, and those closing edges must not be stroked.
        measurePath();
        Paint paint = new Paint();

        //圆角矩形背景
        drawRoundBg(canvas, paint);
        //底部文字
        drawBottomText(canvas);
        //线
        drawLines(canvas, paint);
        //渐变色
        if (mPointList != null && mPointList.size() > 0)
            drawShadowArea(canvas, mPath);
        //点
        drawPoint(canvas);
    }

    /**
     * Scales a value against the first value. With a mLineMaxHigh of 150 px, values [100, 50] give
     * index 1 a y that is 75 px above the bottom of the plot. If the first value is 0 or less, the
     * point drops to the bottom of the plot.
     */
    private int measurePoint(int index) {
        if (mHightList.get(0) > 0) {
            return (int) (mHeight - mBottomTextHigh - mLineMaxHigh * ((mHightList.get(index) * 1f) / (mHightList.get(0))));
        } else {
            return (int) (mHeight - mBottomTextHigh);
        }
    }

    /**
     * 折线
     */
    private void measurePath() {
        if (mPath == null) {
            mPath = new Path();
        }
        if (mPointList.size() == 0) {
            return;
        }
        // The reset drops the last frame's points and the closing edges that drawShadowArea added
        // to the same path.
        mPath.reset();
        mPath.moveTo(mPointList.get(0).x, mPointList.get(0).y);
        for (int i = 1; i < mPointList.size(); i++) {
            mPath.lineTo(mPointList.get(i).x, mPointList.get(i).y);

        }
    }

    private void drawRoundBg(Canvas canvas, Paint paint) {
        paint.setColor(Color.WHITE);
        // The rounded rectangle has 5 dp corners. Filling a plain rectangle over the top half then
        // squares off the top corners, so only the bottom corners stay rounded.
        canvas.drawRoundRect(new RectF(mWidthPaddingLeft, 0, mWidth - mWidthPaddingRight, mHeight), dp2px(5), dp2px(5), paint);
        canvas.drawRect(new RectF(mWidthPaddingLeft, 0, mWidth - mWidthPaddingRight, mHeight / 2), paint);
    }

    private void drawBottomText(Canvas canvas) {

        if (mBottomTextPaint == null) {
            mBottomTextPaint = new TextPaint();
        }
        mBottomTextPaint.reset();
        mBottomTextPaint.setColor(mBottomTextColor);
        mBottomTextPaint.setTextSize(mBottomTextSize);
        mBottomTextPaint.setAntiAlias(true);
        Paint.FontMetrics fm = mBottomTextPaint.getFontMetrics();
        // Works out an offset from the bottom edge so the text sits vertically centred in the
        // bottom band, and draws at mHeight minus that offset.
        int baseline = (int) ((mBottomTextHigh - (fm.bottom - fm.top)) / 2 + fm.descent);
        int textLeftWidth = (int) mBottomTextPaint.measureText(mTextLeft);
        int textRightWidth = (int) mBottomTextPaint.measureText(mTextRight);
        mBottomTextPaint.setTextAlign(Paint.Align.LEFT);
        // The left label is centred on the first step to the right of the left padding, and is
        // drawn only for 2 or 4 points.
        if (mPointList.size() == 2 || mPointList.size() == 4)
            canvas.drawText(mTextLeft, mWidthPaddingLeft + mLineWidthPer - textLeftWidth / 2, mHeight - baseline, mBottomTextPaint);
        mBottomTextPaint.setTextAlign(Paint.Align.RIGHT);
        // With right alignment the x value is the text's right end, so adding half its width
        // centres the label on the point one step in from the right padding.
        canvas.drawText(mTextRight, mWidth - mWidthPaddingRight - mLineWidthPer + textRightWidth / 2, mHeight - baseline, mBottomTextPaint);

    }

    private void drawLines(Canvas canvas, Paint paint) {
        paint.setColor(mColorLine);
        paint.setStrokeWidth(mLineWidth);
        paint.setAntiAlias(true);
        paint.setPathEffect(new CornerPathEffect(5));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, paint);
    }

    /**
     * 绘制阴影区域
     */
    private void drawShadowArea(Canvas canvas, Path mPath) {
        // Drops the path from its last point to the bottom of the plot and back to the first
        // point, so it encloses the area under the line.
        mPath.lineTo(mPointList.get(mPointList.size() - 1).x,
                mHeight - mBottomTextHigh);
        mPath.lineTo(mPointList.get(0).x, mHeight - mBottomTextHigh);
        mPath.close();
        Paint paint = new Paint();
        // The start and end share one x value, so the gradient runs vertically from mColorTop at
        // the top of the plot to mColorBottom at its bottom.
        Shader mShader = new LinearGradient(mLineWidth * maxIndex, mHeight - mBottomTextHigh - mLineMaxHigh, mLineWidth * maxIndex, mHeight - mBottomTextHigh,
                mColorTop, mColorBottom, Shader.TileMode.MIRROR);
        paint.setShader(mShader);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88CCCCCC);
        canvas.drawPath(mPath, paint);
    }

    /**
     * 画点
     */
    private void drawPoint(Canvas canvas) {
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(mDrawable)).getBitmap();
        Rect src = new Rect(0, 0, (int) mDrawableSize, (int) mDrawableSize);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        // The icon placement depends on the point count. With 2 points it sits flush against the
        // right edge at the last point's height. With 3 points it is centred on the middle point.
        // With 4 points it is centred on both inner points.
        if (mPointList.size() == 2) {
            Rect dst = new Rect((int) (mWidth - mDrawableSize),
                    (int) (mPointList.get(mPointList.size() - 1).y - mDrawableSize / 2),
                    mWidth, (int) (mPointList.get(mPointList.size() - 1).y + mDrawableSize / 2));
            canvas.drawBitmap(bitmap, null, dst, null);
        } else if (mPointList.size() == 3) {
            Rect dst = new Rect((int) (mPointList.get(1).x - mDrawableSize / 2),
                    (int) (mPointList.get(1).y - mDrawableSize / 2),
                    (int) (mPointList.get(1).x + mDrawableSize / 2),
                    (int) (mPointList.get(1).y + mDrawableSize / 2));
            canvas.drawBitmap(bitmap, null, dst, null);
        } else if (mPointList.size() == 4) {
            Rect dst = new Rect((int) (mPointList.get(1).x - mDrawableSize / 2),
                    (int) (mPointList.get(1).y - mDrawableSize / 2),
                    (int) (mPointList.get(1).x + mDrawableSize / 2),
                    (int) (mPointList.get(1).y + mDrawableSize / 2));
            canvas.drawBitmap(bitmap, null, dst, null);
            Rect dst2 = new Rect((int) (mPointList.get(2).x - mDrawableSize / 2),
                    (int) (mPointList.get(2).y - mDrawableSize / 2),
                    (int) (mPointList.get(2).x + mDrawableSize / 2),
                    (int) (mPointList.get(2).y + mDrawableSize / 2));
            canvas.drawBitmap(bitmap, null, dst2, null);
        }
    }

    /**
     * Uses the system display metrics rather than this view's resources, and casts the result to
     * int, which drops the fraction.
     */
    private int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    private int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

}
