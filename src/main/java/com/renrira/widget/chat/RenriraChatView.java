/*
 * Draws a horizontally scrollable bar chart: each DataBean becomes a bar with a rounded top, its
 * value is drawn above the bar and its date below. setData, setViewColorAndLineWidth and
 * setBottomText store sizes and paints, and each calls measurePoint to rebuild the bar tops and
 * outline paths that drawText later paints. onMeasure fits seven bar slots into the view width,
 * and data index 0 sits at the right edge, with later items going left off-screen. Touch drags and
 * flings drive a Scroller; computeScroll applies its offset through scrollTo, which lets the chart
 * scroll right to show the left-hand items.
 */
package com.renrira.widget.chat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.renrira.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RenriraChatView  extends View {
    private int mLineWidth; // 柱子宽度
    private int mLineWidthPer; // 每条线之间的间距
    private int mWidth; // 控件宽度
    private int mHeight; // 控件高度
    private int mHeightMin;
    /**
     * Bar height in pixels at full scale, for a value equal to maxData.
     */
    private int mLineHeight;

    /**
     * Value that maps to a full-height bar; when it is zero or less, measurePoint gives every bar
     * zero height.
     */
    private int maxData;

    private List<Point> mPointList = new ArrayList<>(); // 柱子顶部中心点集合
    /**
     * One outline per bar, in the same index order as mData and mPointList.
     */
    private List<Path> mPathList = new ArrayList<>();

    private int mTouchX;
    private int mTouchY;
    /**
     * X of the last touch event; each ACTION_MOVE scrolls by the distance from here and then
     * updates it.
     */
    private int mMoveX;

    private Scroller mScroller;
    private boolean mIsScrollBottom;
    /**
     * Data count times slot width; the scroll range runs from mWidth minus this value up to 0.
     */
    private int mTotalLineWidth;
    /**
     * Set false on release so computeScroll runs its finish block only once after each fling.
     */
    private boolean mIsStop;
    private VelocityTracker mVelocityTracker;
    private int mMaxFlingVelocity;
    private double mTouchSlop;

    /**
     * Height of the value text line (descent minus ascent); bar tops are measured down from it
     * plus mTextValuePadding.
     */
    private int mTextHightValue;
    private Paint.FontMetrics fontMetrics;
    private Paint.FontMetrics fontMetricsValue;


    private int   mBottomTextColor     = 0xffffffff;
    private int   mBottomTextSize      = sp2px(12);

    private Paint mPaintLine;
    private Paint mPaintGradient;
    private Paint mPaintGradientDefault;
    private Paint mPaint;
    private TextPaint mBottomTextPaint;
    private TextPaint mTextPaintValue;

    private List<DataBean> mData = new ArrayList<>();

    private int mTextValuePadding = dp2px(17);
    /**
     * Starts at 0 and no shown code changes it, so the rightmost bar, index 0, is the highlighted
     * one.
     */
    private int selectedItem = 0;


    public RenriraChatView(Context context) {
        super(context);
        init(context);
    }

    public RenriraChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Sets default sizes in pixels; onMeasure later replaces mLineWidthPer with a seventh of the
     * view width.
     */
    private void init(Context context) {
        mHeightMin = dp2px(97);
        mLineWidth = dp2px(16);
        mLineWidthPer = dp2px(50);
        mLineHeight = dp2px(120);
        mScroller = new Scroller(context);
        mPaintLine = new Paint();
        mPaintLine.setAntiAlias(true);
        mPaintLine.setPathEffect(new CornerPathEffect(mLineWidthPer));
        mPaintLine.setStyle(Paint.Style.STROKE);

        mPaintGradient = new Paint();
        mPaintGradientDefault = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
        // Seven slots per view width, e.g. 700 px wide gives 100 px per bar, so 10 items need 1000
        // px in total.
        mLineWidthPer = mWidth / 7;
        mTotalLineWidth = mData.size() * mLineWidthPer;
        measurePoint();
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 设置柱子的颜色、宽度和高度
     * @param startColor 选中柱子的渐变起始色
     * @param centerColor 选中柱子的渐变中间色
     * @param endColor 选中柱子的渐变结束色
     * @param lineInsideColor 未选中柱子的颜色
     * @param lineWidth 柱子宽度 (dp)
     * @param LineHeight 柱子高度 (dp)
     * @return this
     */
    public RenriraChatView setViewColorAndLineWidth(
            @ColorInt int startColor, // 起始
            @ColorInt int centerColor, // 中间
            @ColorInt int endColor, // 结束
            @ColorInt int lineInsideColor, // 未选中柱子的颜色
            int lineWidth,
            int LineHeight) {
        // Sizes change the bar geometry, so the points and paths are rebuilt here at once.
        mLineWidth = dp2px(lineWidth);
        mLineHeight = dp2px(LineHeight);
        measurePoint();


        // The gradient runs from the top of a full-height bar down to its base, using the text
        // height known at call time; if this is called before setData, mTextHightValue is still 0
        // and the gradient starts higher. Until this is called, both bar paints have no shader.
        int[] colors = new int[]{startColor, centerColor, endColor};//颜色渐变值
        float stop = 1.0f;
        LinearGradient linearGradient = new LinearGradient
                (0, mTextHightValue + mTextValuePadding, 0, mTextHightValue + mTextValuePadding + mLineHeight, colors, new float[]{0f, 0.5f, stop}, Shader.TileMode.MIRROR);
        mPaintGradient.setShader(linearGradient);
        mPaintGradient.setAntiAlias(true);
        mPaintGradient.setStyle(Paint.Style.FILL);

        // Unselected bars get a shader of one solid colour over the same span.
        linearGradient = new LinearGradient
                (0, mTextHightValue + mTextValuePadding, 0, mTextHightValue + mTextValuePadding + mLineHeight, lineInsideColor, lineInsideColor, Shader.TileMode.MIRROR);
        mPaintGradientDefault.setShader(linearGradient);
        mPaintGradientDefault.setAntiAlias(true);
        mPaintGradientDefault.setStyle(Paint.Style.FILL);
        postInvalidate();
        return this;
    }

    /**
     * 设置底部文字属性
     * @param bottomTextColor 文字颜色
     * @param bottomTextSize 文字大小 (sp)
     * @return this
     */
    public RenriraChatView setBottomText(@ColorInt int bottomTextColor, int bottomTextSize) {

        // Only the date paint is changed here; the value paint's size is set only in setData.
        this.mBottomTextColor = bottomTextColor;
        this.mBottomTextSize = sp2px(bottomTextSize);
        if (null == mBottomTextPaint){
            mBottomTextPaint = new TextPaint();
        }
        mBottomTextPaint.setAntiAlias(true);
        mBottomTextPaint.setColor(mBottomTextColor);
        mBottomTextPaint.setTextSize(mBottomTextSize);
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = mBottomTextPaint.getFontMetrics();
        postInvalidate();
        return this;
    }

    /**
     * 设置数据
     * @param maxData 最大值
     * @param data 数据
     */
    public RenriraChatView setData(int maxData, List<DataBean> data) {

        // The list is copied into mData, but the DataBean objects are shared with the caller.
        this.maxData = maxData;
        mData.clear();
        mData.addAll(data);
        if (null == mPaint)
            mPaint = new Paint();
        // The date paint is created only if setBottomText has not already made it, so a style set
        // earlier is kept.
        if (null == mBottomTextPaint) {
            mBottomTextPaint = new TextPaint();
            mBottomTextPaint.setAntiAlias(true);
            mBottomTextPaint.setColor(mBottomTextColor);
            mBottomTextPaint.setTextSize(mBottomTextSize);
            mBottomTextPaint.setTextAlign(Paint.Align.CENTER);
            fontMetrics = mBottomTextPaint.getFontMetrics();
        }
        if (mTextPaintValue == null){
            mTextPaintValue = new TextPaint();
        }
        mTextPaintValue.setAntiAlias(true);
        mTextPaintValue.setColor(mBottomTextColor);
        mTextPaintValue.setTextSize(mBottomTextSize);
        mTextPaintValue.setTextAlign(Paint.Align.CENTER);
        fontMetricsValue = mTextPaintValue.getFontMetrics();
        // Must be set before measurePoint, because bar tops are offset by this text height.
        mTextHightValue = (int) (fontMetricsValue.descent - fontMetricsValue.ascent);
        // Before the first measure this uses the 50dp default slot; onMeasure recomputes it with
        // width / 7.
        mTotalLineWidth = data.size() * mLineWidthPer;
        measurePoint();

        postInvalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn; this also means drawText only runs after setData has
        // created its text paints.
        if (mData.size() == 0){
            return;
        }
        drawChat(canvas);
        drawText(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Five or fewer bars never scroll; the event is still consumed.
        if (mData.size() <= 5){
            return true;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = (int) event.getX();
                mTouchY = (int) event.getY();

                mMoveX = mTouchX;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive dx means the finger moved right, which moves the scroll offset toward
                // negative values to show the items further left.
                int dx = (int) event.getX() - mMoveX;

                LogUtil.e("=========滑动===monwiddth=" + mTotalLineWidth + "=mWidth=" + mWidth
                        + "=getFinalX=" + mScroller.getFinalX() + "=dx=" + dx);
                if (dx > 0) {
                    // The bound is checked against the position before this step, so a single move
                    // can carry the target past it by up to dx; the next move in that direction
                    // then clamps it.
                    if (mScroller.getFinalX() > Math.min(0, mWidth - mTotalLineWidth)) {  // 还没到左边界
                        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), -dx, 0, 400);
                    } else {
                        mScroller.setFinalX(Math.min(0, mWidth - mTotalLineWidth));
                    }
                } else {
                    if (mScroller.getFinalX() < 0) {  // 还没到右边界
                        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), -dx, 0, 400);
                    } else {
                        mScroller.setFinalX(0);
                    }
                }
                // Touch X is in view coordinates and is unaffected by scrolling, so it can be
                // compared directly with the next event.
                mMoveX = (int) event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A fling only happens when the bars are wider than the view.
                if (mTotalLineWidth > mWidth) {
                    final MotionEvent vtev = MotionEvent.obtain(event);
                    final ViewConfiguration configuration = ViewConfiguration.get(getContext());
                    mTouchSlop = configuration.getScaledTouchSlop();
                    mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
                    mVelocityTracker.addMovement(vtev);
                    // Velocity in pixels per second, capped at the system's maximum fling speed.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    mIsStop = false;
                    // Velocity is negated because the scroll offset moves opposite to the finger;
                    // X is bounded to [mWidth - mTotalLineWidth, 0] and Y is pinned to its current
                    // value.
                    mScroller.fling(mScroller.getFinalX(), mScroller.getFinalY(),   //startX, startY
                            (int) -mVelocityTracker.getXVelocity(),        // velocityX
                            (int) -mVelocityTracker.getYVelocity(),         // velocityY
                            mWidth - mTotalLineWidth, 0,                   // minX, maxX
                            mScroller.getFinalY(), mScroller.getFinalY());   // minY, maxY
                    if (mScroller.getFinalX() < mWidth - mTotalLineWidth) {
                        LogUtil.e("=========滑动 ===5555====");
                        mScroller.abortAnimation();
                        mScroller.startScroll(mScroller.getCurrX(), mScroller.getCurrY(), -mScroller.getCurrX(), 0, 400);
                    } else if (mScroller.getFinalX() > 0) {
                        LogUtil.e("=========滑动 ===6666====");
                        mScroller.abortAnimation();
                        mScroller.startScroll(mScroller.getCurrX(), mScroller.getCurrY(), mTotalLineWidth - mWidth - mScroller.getCurrX(), 0, 400);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置点
     */
    private void measurePoint() {
        mPointList.clear();
        mPathList.clear();
        for (int i = 0; i < mData.size(); i++) {
            // Slot centres count leftward from the right edge, e.g. width 700 and slot 100 give x
            // = 650 for index 0, 550 for index 1 and -50 for index 7.
            int width = (int) (mWidth - mLineWidthPer * 1f * (i + 0.5));
            int height;
            if (maxData > 0) {
                // Bar top is measured down from the label area, e.g. Calorie 50, maxData 100 and a
                // 120 px full height give a bar top 60 px below the top of a full-height bar.
                height = (int) (mTextHightValue + mTextValuePadding + mLineHeight * (1f - mData.get(i).Calorie * 1f / maxData));
            } else {
                height = mTextHightValue + mTextValuePadding + mLineHeight;
            }
            Point point = new Point(width, height);
            mPointList.add(point);

            Path path = new Path();
            // Each bar starts at the bottom edge of the view and is half mLineWidth wide on each
            // side of its centre.
            path.moveTo(width - mLineWidth/ 2, mHeight);
            path.lineTo(width + mLineWidth/ 2, mHeight);

            // The side stops half a bar width below the top, so the curve between the two sides
            // forms the rounded cap.
            path.lineTo(width + mLineWidth/ 2, height + mLineWidth/ 2);
            // 柱子顶部画成圆弧
            path.cubicTo(width + mLineWidth / 2, height , width - mLineWidth / 2, height, width - mLineWidth / 2, height + mLineWidth / 2);
            path.close();

            mPathList.add(path);

        }
    }

    private void drawChat(Canvas canvas) {

    }

    /**
     * 画柱子和文字
     * @param canvas
     */

    private void drawText(Canvas canvas) {
        for (int i = 0; i < mPointList.size(); i++) {
            // Paint colours are set in both branches because the same paints are reused for every
            // bar.
            if (selectedItem == i) {
                mTextPaintValue.setColor(0xffff5679);
                mBottomTextPaint.setColor(mBottomTextColor);
                canvas.drawPath(mPathList.get(i), mPaintGradient);
            }else {
                mTextPaintValue.setColor(0xffbebebe);
                // A fully transparent colour hides the date of every unselected bar.
                mBottomTextPaint.setColor(0x00000000);
                canvas.drawPath(mPathList.get(i), mPaintGradientDefault);
            }
            // The value's baseline sits at the text height, so it is drawn at the top of the view
            // over the bar centre.
            canvas.drawText("" + mData.get(i).Calorie, mPointList.get(i).x,
                    mTextHightValue, mTextPaintValue);
            // The date's baseline is 5dp plus one text line below the base of a full-height bar.
            canvas.drawText(mData.get(i).date, mPointList.get(i).x,
                    mTextHightValue + mTextValuePadding + mLineHeight + dp2px(5) + fontMetrics.descent - fontMetrics.ascent, mBottomTextPaint);
        }
    }

    @Override
    public void computeScroll() {
        // Advances the animation; scrollTo applies the offset and postInvalidate asks for the next
        // frame until it ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
        if (mScroller.isFinished()) {
            // Runs once after each release, when the fling or settle animation has finished.
            if (!mIsStop) {
                mIsStop = true;
                final int lv = mScroller.getFinalX() % (mWidth / 7);
                final int w = mScroller.getFinalX() / (mWidth / 7);
                Log.e("3699停止", mScroller.getCurrX() + "    "
                        + mScroller.getFinalX() + "      " + (mWidth / 7) + "   lv:" + lv);
                mScroller.abortAnimation();
                int distX = mWidth / 10;
            }
        }

        super.computeScroll();
    }


    /**
     * Uses the system display metrics, and the cast truncates, e.g. 17dp at density 2.75 gives
     * 46.75, which becomes 46 px.
     */
    private int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal,
                Resources.getSystem().getDisplayMetrics());
    }
    private int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, spVal,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 数据model
     */
    public static class DataBean {
        /**
         * Sets the bar height relative to maxData and is printed above the bar; date is printed
         * below it.
         */
        public int Calorie;
        public String date;

        public DataBean(int calorie, String date) {
            Calorie = calorie;
            this.date = date;
        }
    }
}
