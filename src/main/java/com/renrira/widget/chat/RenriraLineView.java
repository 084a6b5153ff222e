/*
 * Draws a horizontally scrollable line chart. Each value becomes a point in a fixed-height band,
 * joined to its neighbour by a stroked segment over a gradient-filled area, with an icon on the
 * point, the value text above it and a label below it. Callers configure it through the chained
 * setters and then one of the setData overloads. setData copies the values, and measurePoint turns
 * them into pixel points that onDraw and the drawing helpers read. Points run from right to left,
 * so later list entries sit at negative x, and touch handling drives a Scroller whose offsets
 * computeScroll applies through scrollTo.
 */
package com.renrira.widget.chat;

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
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.renrira.utils.BigDecimalUtils;
import com.renrira.utils.LogUtil;
import com.renrira.utils.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：RenriraLineView
 * 描述：自定义画线
 */

public class RenriraLineView extends View {

    /**
     * Holds the horizontal scroll offset; drags move its final x, and computeScroll applies its
     * current x through scrollTo.
     */
    private Scroller mScroller;

    /**
     * Cleared when a release starts a fling and set once computeScroll sees that scroll finish, so
     * the end-of-scroll block runs once per release.
     */
    private boolean mIsStop;
    private int mMaxFlingVelocity;
    private double mTouchSlop;
    private int mTouchX;
    private int mTouchY;
    /**
     * Last x seen during a drag; each ACTION_MOVE scrolls by the difference from it and then
     * updates it.
     */
    private int mMoveX;

    /**
     * Height of one line of value text (descent minus ascent); drawPoint uses it as the value
     * text's baseline, so that text sits at the top of the view.
     */
    private int mTextHightValue;
    private int mWidth, mHeight;
    /**
     * Height of the chart band between the value-text strip above and the label strip below; a
     * value equal to maxData is drawn at the band's top, and zero at its bottom.
     */
    private int mHeightLine = dp2px(114);
    private int mHeightTopValue = dp2px(33);
    private int mHeightBottomValue = dp2px(16);

    /**
     * Values as plotted; when the min~max setData gets a minimum that is not positive, each entry
     * is stored shifted up by baseMath.
     */
    private List<Double> mHightList = new ArrayList<>();

    private Paint mPaintGradient;

    /**
     * Pixel centre of each value, index-matched to mHightList and rebuilt by measurePoint.
     */
    private List<Point> mPointList = new ArrayList<>();
    private Paint.FontMetrics fontMetrics;

    /**
     * Edge length in pixels of the square that each point icon is scaled into.
     */
    private float mDrawableSize = dp2px(30);

    private int mLineWidth = dp2px(3);

    //画点
    private int mDrawable = R.drawable.gym_toast;

    //画线
    private int mColorLine = Color.GRAY;
    private Paint mPaintLine;

    //画线上面渐变
    private int mColorTop = Color.WHITE;
    private int mColorBottom = Color.GRAY;

    //底部文字
    private int mBottomTextColor = Color.GRAY;
    private int mBottomTextSize = sp2px(9);
    private TextPaint mBottomTextPaint;
    private List<String> mTextList = new ArrayList<>();

    //上面文本
    private TextPaint mTextPaintValue;
    private Paint.FontMetrics fontMetricsValue;

    //意外一个坐标轴代表多长宽度
    private int mLineWidthPer;
    /**
     * Full content width, slot width times value count; when it exceeds mWidth, the chart scrolls
     * over the range mWidth - mTotalLineWidth to 0.
     */
    private int mTotalLineWidth;
    private Paint mPaint;
    private String mSuffix;
    private Path path = new Path();

    /**
     * Value mapped to the top of the band; zero or less puts every point on the band's bottom.
     */
    private Double maxData;
    private Double minData;

    /**
     * True for the min~max overload, which makes drawPoint round the value text to one decimal;
     * false prints the raw Double.
     */
    private boolean setScale = false;
    private VelocityTracker mVelocityTracker;
    /**
     * Shift applied by the range overload when minData is not positive, kept so that drawPoint can
     * remove it again.
     */
    private Double baseMath;
    private boolean isRequireMin = false;
    private boolean mIsScrollBottom;

    public RenriraLineView(Context context) {
        super(context);
        init(context);
    }

    public RenriraLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The line paint rounds stroke corners with a 5px radius; its colour, width and the gradient
     * shader come later from setViewColorAndLineWidth.
     */
    private void init(Context context) {
        mScroller = new Scroller(context);
        mPaintLine = new Paint();
        mPaintLine.setAntiAlias(true);
        mPaintLine.setPathEffect(new CornerPathEffect(5));
        mPaintLine.setStyle(Paint.Style.STROKE);
        mPaintGradient = new Paint();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height ignores the measure spec and is always the band plus the top and bottom
        // strips. Slot and content widths are recomputed here because setData may run before the
        // width is known, while mLineWidthPer is still 0.
        mHeight = mHeightLine + mHeightTopValue + mHeightBottomValue;
        mWidth = getMeasuredWidth();
        mLineWidthPer = mWidth / 5;
        mTotalLineWidth = mHightList.size() * mLineWidthPer;
        measurePoint();
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Sets colours, stroke width and band height (both in dp), then builds a vertical gradient
     * from mColorTop at the band's top to mColorBottom at its baseline, mirrored beyond that span.
     */
    public RenriraLineView setViewColorAndLineWidth(@ColorInt int top, @ColorInt int bottom, @ColorInt int line, int linew, int lineh) {
        mColorTop = top;
        mColorBottom = bottom;
        mColorLine = line;
        mLineWidth = dp2px(linew);
        mHeightLine = dp2px(lineh);
        mPaintLine.setColor(mColorLine);
        mPaintLine.setStrokeWidth(mLineWidth);
        LinearGradient linearGradient1 = new LinearGradient(0, mHeightTopValue, 0,
                mHeightTopValue + mHeightLine, mColorTop, mColorBottom, Shader.TileMode.MIRROR);
        mPaintGradient.setShader(linearGradient1);
        mPaintGradient.setAntiAlias(true);
        mPaintGradient.setStyle(Paint.Style.FILL);
        postInvalidate();
        return this;
    }

    /**
     * Icon and its size in dp; drawPoint casts the drawable to BitmapDrawable.
     */
    public RenriraLineView setIconPoint(@DrawableRes int dra, int size) {
        this.mDrawable = dra;
        mDrawableSize = dp2px(size);
        postInvalidate();
        return this;
    }

    /**
     * Must run before data is drawn, because drawPoint draws one label per value from mTextList
     * with mBottomTextPaint. Colour and size are applied only when the paint is first created, so
     * later calls change just the labels.
     */
    public RenriraLineView setBottomText(List<String> textlist, @ColorInt int color, int size) {
        this.mBottomTextColor = color;
        this.mBottomTextSize = sp2px(size);
        if (mBottomTextPaint == null) {
            mBottomTextPaint = new TextPaint();
            mBottomTextPaint.setAntiAlias(true);
            mBottomTextPaint.setColor(mBottomTextColor);
            mBottomTextPaint.setTextSize(mBottomTextSize);
            mBottomTextPaint.setTextAlign(Paint.Align.CENTER);
            fontMetrics = mBottomTextPaint.getFontMetrics();
        }
        this.mTextList.clear();
        this.mTextList.addAll(textlist);
        postInvalidate();
        return this;
    }

    /**
     * 单个值
     * @return
     */
    public RenriraLineView setData(Double maxData, String suffix, List<Double> list) {
        // Plain overload: values are plotted and printed unchanged. The value paint copies the
        // bottom-text colour and size only on first use, so setBottomText should come first for
        // the two to match.
        this.maxData = maxData;
        this.mSuffix = suffix;
        mHightList.clear();
        setScale = false;
        mHightList.addAll(list);

        if (mTextPaintValue == null) {
            mTextPaintValue = new TextPaint();
            mTextPaintValue.setAntiAlias(true);
            mTextPaintValue.setColor(mBottomTextColor);
            mTextPaintValue.setTextSize(mBottomTextSize);
            mTextPaintValue.setTextAlign(Paint.Align.CENTER);
            fontMetricsValue = mTextPaintValue.getFontMetrics();
            mTextHightValue = (int) (fontMetricsValue.descent - fontMetricsValue.ascent);
        }
        if (null != list) {
            //总共画布宽度
            mTotalLineWidth = list.size() * mLineWidthPer;
        }
        measurePoint();
        postInvalidate();
        return this;
    }

    /**
     * min ~ max
     * @return
     */
    public RenriraLineView setData(Double maxData, Double minData, String suffix, List<Double> list) {
        // Range overload: values are printed rounded to one decimal, and isRequireMin is cleared
        // so that an earlier shift does not carry over.
        this.maxData = maxData;
        this.minData = minData;
        this.mSuffix = suffix;
        mHightList.clear();
        setScale = true;
        isRequireMin = false;
        mHightList.addAll(list);

        if (mTextPaintValue == null) {
            mTextPaintValue = new TextPaint();
            mTextPaintValue.setAntiAlias(true);
            mTextPaintValue.setColor(mBottomTextColor);
            mTextPaintValue.setTextSize(mBottomTextSize);
            mTextPaintValue.setTextAlign(Paint.Align.CENTER);
            fontMetricsValue = mTextPaintValue.getFontMetrics();
            mTextHightValue = (int) (fontMetricsValue.descent - fontMetricsValue.ascent);
        }
        if (null != list) {
            //总共画布宽度
            mTotalLineWidth = list.size() * mLineWidthPer;
        }

        //最小值为负数
        if (this.minData <= 0) {
            // Shift everything by 1 - 2*minData so the lowest value lands above zero: minData 0
            // gives a shift of 1, and minData -3 gives 7, so -3 plots as 4 against a max raised by
            // 7.
            isRequireMin = true;
            baseMath = BigDecimalUtils.sub(1, minData * 2);
            this.maxData = BigDecimalUtils.add(maxData, baseMath);

            // The shifted values go into a new list that is then swapped in, so the loop does not
            // modify the list it iterates.
            List<Double> nList = new ArrayList<>();

            for (Double h : mHightList) {
                nList.add(BigDecimalUtils.add(h, baseMath));
            }

            mHightList.clear();
            mHightList.addAll(nList);
        }

        measurePoint();
        postInvalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawRoundBg(canvas);
        // The background is drawn even without data; lines and points need at least one value.
        if (mHightList.size()==0){
            return;
        }
        drawLines(canvas);
        drawPoint(canvas);
    }

    //计算点位置
    private void measurePoint() {
        mPointList.clear();
        for (int i = 0; i < mHightList.size(); i++) {
            // Slots fill from the right edge: with mWidth 500 and slot width 100, value 0 is
            // centred at x 450 and value 1 at 350, so later values go past the left edge into
            // negative x.
            int x = (int) (mWidth - (mLineWidthPer * 1.0f * (i + 0.5)));
            int y = 0;
            if (maxData > 0) {
                // Height fraction measured from the band's top: top strip 33, band 114 and value
                // 50 of max 100 give y = 33 + 114 * 0.5 = 90.
                y = (int) (mHeightTopValue + mHeightLine * (1 - mHightList.get(i) * 1.0 / maxData));
            } else {
                y = mHeightTopValue + mHeightLine;
            }
            mPointList.add(new Point(x, y));
        }
    }

    //绘制背景
    private void drawRoundBg(Canvas canvas) {
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setColor(Color.WHITE);
        }
        // A white rectangle with 5dp rounded corners, then a plain rectangle over the top half, so
        // only the bottom corners show rounded.
        canvas.drawRoundRect(new RectF(0, 0, mWidth, mHeight), dp2px(5), dp2px(5), mPaint);
        canvas.drawRect(new RectF(0, 0, mWidth, mHeight / 2), mPaint);
    }

    //画线点
    private void drawPoint(Canvas canvas) {
        Bitmap toast = ((BitmapDrawable) getResources().getDrawable(mDrawable)).getBitmap();

        Rect src = new Rect(0, 0, (int) mDrawableSize, (int) mDrawableSize);

        for (int i = 0; i < mPointList.size(); i++) {
            // The icon bitmap is scaled into a square of mDrawableSize centred on the point.
            canvas.drawBitmap(toast, null, new Rect((int) (mPointList.get(i).x - (mDrawableSize / 2)), (int) (mPointList.get(i).y - (mDrawableSize / 2)),
                            (int) (mPointList.get(i).x + (mDrawableSize / 2)), (int) (mPointList.get(i).y + (mDrawableSize / 2))),
                    null);

            if (setScale) {
                if (isRequireMin) {
                    // Shifted values have baseMath removed before rounding, so the text shows the
                    // caller's original number.
                    canvas.drawText(getValue(BigDecimalUtils.sub(mHightList.get(i), baseMath)) + mSuffix, mPointList.get(i).x, mTextHightValue, mTextPaintValue);
                } else {
                    canvas.drawText(getValue(mHightList.get(i)) + mSuffix, mPointList.get(i).x, mTextHightValue, mTextPaintValue);
                }
            } else {
                canvas.drawText(mHightList.get(i) + mSuffix, mPointList.get(i).x, mTextHightValue, mTextPaintValue);
            }

            // The label baseline sits above the bottom by half the gap between the label strip and
            // the text height: strip 16 and text height 12 give mHeight - 2.
            canvas.drawText(mTextList.get(i), mPointList.get(i).x, mHeight - (mHeightBottomValue - (fontMetrics.descent - fontMetrics.ascent)) / 2, mBottomTextPaint);
        }
    }

    //画线
    private void drawLines(Canvas canvas) {
        // One shared path per pair of points: it is reset and stroked as the segment, then
        // extended down to the baseline and closed into a quadrilateral, which is filled with the
        // gradient after the stroke.
        for (int i = 0; i < mPointList.size() - 1; i++) {
            path.reset();
            path.moveTo(mPointList.get(i).x, mPointList.get(i).y);
            path.lineTo(mPointList.get(i + 1).x, mPointList.get(i + 1).y);
            canvas.drawPath(path, mPaintLine);

            path.lineTo(mPointList.get(i + 1).x, mHeightTopValue + mHeightLine);
            path.lineTo(mPointList.get(i).x, mHeightTopValue + mHeightLine);
            path.close();
            canvas.drawPath(path, mPaintGradient);
        }
    }

    private int dp2px(final int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, Resources.getSystem().getDisplayMetrics());
    }

    private int sp2px(final int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, Resources.getSystem().getDisplayMetrics());
    }


    /**
     * Rounds half up to one decimal via BigDecimal; for example, 2.25 becomes "2.3".
     */
    private String getValue(Double value) {
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame moves the content to its current x and requests
        // another frame, which calls back here.
        if (mScroller.computeScrollOffset()) {   // 如果返回true，表示动画还没有结束
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY()); // 产生了动画效果,每次滚动一点
            postInvalidate();
        }
        // Runs once after a release's scroll has finished, because ACTION_UP clears mIsStop; lv is
        // the leftover past a whole slot and feeds only the log.
        if (mScroller.isFinished() && !mIsStop) {
            mIsStop = true;
            int lv = mScroller.getFinalX() % (mWidth / 5);
            int jinshu = mScroller.getFinalX() / (mWidth / 5);    // 判断是第几个柱子
            Log.e("3699停止", mScroller.getCurrX() + "    " + mScroller.getFinalX() + "      " + mWidth / 5 + "   lv:" + lv);
            mScroller.abortAnimation();
            int differenceValue = mWidth / 10;
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With five values or fewer everything fits on screen, so events are consumed without
        // scrolling.
        if (mHightList.size() <= 5){
            return true;
        }
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(event);

            switch (event.getAction()) {
                // Returning true on down makes the view receive the following move and up events.
                case MotionEvent.ACTION_DOWN:
                    mTouchX = (int) event.getX();
                    mTouchY = (int) event.getY();
                    mMoveX = mTouchX;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Flings only when the content is wider than the view. Velocity is measured
                    // per second and capped at the system maximum, then negated so a rightward
                    // finger moves the offset toward negative x, and the fling is bounded to
                    // mWidth - mTotalLineWidth .. 0 on x with y held fixed.
                    if (mTotalLineWidth > mWidth){
                        MotionEvent obtain = MotionEvent.obtain(event);
                        ViewConfiguration configuration = ViewConfiguration.get(getContext());
                        mTouchSlop = configuration.getScaledTouchSlop();
                        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
                        mVelocityTracker.addMovement(obtain);
                        obtain.recycle();
                        mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                        mIsStop = false;
                        mScroller.fling(mScroller.getFinalX(),
                                mScroller.getFinalY(), (int) -mVelocityTracker.getXVelocity(), (int) -mVelocityTracker.getYVelocity(),
                                mWidth-mTotalLineWidth, 0, mScroller.getFinalY(), mScroller.getFinalY());
                        if (mScroller.getFinalX() < mWidth-mTotalLineWidth) {
                            LogUtil.e("=========滑动 ===5555====");
                            mScroller.abortAnimation();
                            mScroller.startScroll(mScroller.getCurrX(), mScroller.getCurrY(), -mScroller.getCurrX(), 0, 400);
                        } else if (mScroller.getFinalX() > 0) {
                            LogUtil.e("=========滑动 ===6666====");
                            mScroller.abortAnimation();
                            mScroller.startScroll(mScroller.getCurrX(), mScroller.getCurrY(), mTotalLineWidth - mWidth-mScroller.getCurrX(), 0, 400);
                        }
                    }
                    // The tracker is released on every up or cancel, and the next event obtains a
                    // fresh one.
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) event.getX();

                    int monwiddth = mTotalLineWidth;
                    // Drag step since the last move; for example, with mWidth 500 and eight values
                    // (content 800) the offset is kept within -300..0.
                    int moveX = (int) (x - mMoveX);

                    LogUtil.e("=========滑动===monwiddth=" + monwiddth + "=mWidth=" + mWidth + "=getFinalX="
                            +  mScroller.getFinalX()+"=dx="+moveX);

                    // A rightward drag moves the offset by -moveX while it is above the lower
                    // bound and otherwise pins it there; a leftward drag does the mirror image
                    // toward 0. The bound is checked before each step is applied.
                    if (moveX > 0) {//向右滑动
                        if(mScroller.getFinalX() > mWidth - monwiddth) {
                            mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), -moveX, 0, 400);
                        } else {
                            mScroller.setFinalX(mWidth - monwiddth);
                        }
                    } else {//向左滑动
                        if (mScroller.getFinalX() < 0) {
                            mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), -moveX, 0, 400);
                        } else {
                            mScroller.setFinalX(0);
                        }
                    }
                    // Becomes the reference for the next step; invalidate then leads to
                    // computeScroll, which applies the new offset.
                    mMoveX = (int) event.getX();
                    invalidate();
                    break;
            }

        return super.onTouchEvent(event);
    }

}
