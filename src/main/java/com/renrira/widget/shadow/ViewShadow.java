/*
 * Draws a rounded rectangle with a blurred halo, a solid fill and an optional stroked border, all
 * sized from XML attributes. The constructor reads the attributes, converts them from dp to pixels
 * by the display density and builds the three paints once. onSizeChanged records the view size,
 * and onDraw then stacks the three paints on one inset rectangle. Measuring follows the default
 * View rules, while measureWidth and measureHeight compute a size from a MeasureSpec on their own.
 */
package com.renrira.widget.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.renrira.utils.R;

public class ViewShadow extends View{

    private static final String LOG_TAG = "Log__";

    private Paint mPaintOuter;
    private Paint mPaintInner;
    private Paint mPaintBorder;

    private float borderRadius = 20.0f;
    private float outerWidth = 10.0f;
    private float borderWidth = 0.5f;
    private int color_outer = Color.GRAY;
    private int color_border = Color.GRAY;
    private int color_inner = Color.WHITE;


    /**
     * View size in pixels, captured in onSizeChanged; both stay 0 until the first layout, so
     * onDraw depends on layout having happened first.
     */
    private long containerWidth;
    private long containerHeigth;


    public ViewShadow(Context context) {
        this(context, null);
    }

    public ViewShadow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewShadow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A software layer is used so the BlurMaskFilter on the outer paint is rendered, since
        // hardware-accelerated canvases can ignore mask filters.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewShadow, defStyleAttr,0);
        // A missing attribute falls back to 0, so the field defaults above only last until here;
        // the values are read as plain floats and treated as dp.
        outerWidth = typedArray.getFloat(R.styleable.ViewShadow_vs_outerWidth,0.0f);
        borderRadius = typedArray.getFloat(R.styleable.ViewShadow_vs_borderRadius,0.0f);
        borderWidth = typedArray.getFloat(R.styleable.ViewShadow_vs_borderWidth,0.0f);
        color_outer = typedArray.getColor(R.styleable.ViewShadow_vs_color_outer, Color.GRAY);
        color_border = typedArray.getColor(R.styleable.ViewShadow_vs_color_border, Color.GRAY);
        color_inner = typedArray.getColor(R.styleable.ViewShadow_vs_color_inner, Color.WHITE);
        typedArray.recycle();

        // Converts dp to pixels: with density 2.0, an outerWidth of 10 becomes 20 px, which is
        // also the blur radius used below.
        borderRadius *= context.getResources().getDisplayMetrics().density;
        outerWidth *= context.getResources().getDisplayMetrics().density;
        borderWidth *= context.getResources().getDisplayMetrics().density;


        mPaintOuter = new Paint();
        mPaintOuter.setColor(color_outer);
        mPaintOuter.setAntiAlias(true);
        // The SOLID blur keeps the shape opaque and adds a soft halo outside it about outerWidth
        // wide, which is why onDraw insets the rectangle by the same amount.
        mPaintOuter.setMaskFilter(new BlurMaskFilter(outerWidth, BlurMaskFilter.Blur.SOLID));

        mPaintBorder = new Paint();
        mPaintBorder.setAntiAlias(true);
        mPaintBorder.setColor(color_border);
        mPaintBorder.setStrokeWidth(borderWidth);
        mPaintBorder.setStyle(Paint.Style.STROKE);

        mPaintInner = new Paint();
        mPaintInner.setAntiAlias(true);
        mPaintInner.setColor(color_inner);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by outerWidth on each side leaves room for the halo; for a 300x200 view with
        // outerWidth 20 the rectangle is (20, 20, 280, 180).
        RectF rectF = new RectF(outerWidth,outerWidth,
                containerWidth - outerWidth, containerHeigth - outerWidth);
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, mPaintOuter);
        // Order matters: the fill covers the inside of the blurred shape so only the halo outside
        // it shows, and the border is stroked last on top of both.
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, mPaintInner);
        if(this.borderWidth > 0)
            canvas.drawRoundRect(rectF, borderRadius, borderRadius, mPaintBorder);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured size is used rather than the w and h arguments.
        containerWidth = getMeasuredWidth();
        containerHeigth = getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int measureWidth(int measureSpec){
        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);
        int resultValue = 0;
        // EXACTLY keeps the given size, AT_MOST caps 20 * 10 = 200 px at the given size (a limit
        // of 150 gives 150, a limit of 300 gives 200), and UNSPECIFIED gives 200.
        switch (mode) {
            case MeasureSpec.EXACTLY:
                resultValue = value;
                break;
            case MeasureSpec.AT_MOST:
                resultValue = Math.min(20 * 10, value);
                break;
            default:
                resultValue = 20 * 10;
                break;
        }
        return resultValue;
    }

    /**
     * Same rule as measureWidth, applied to a height spec.
     */
    public int measureHeight(int measureSpec){
        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);
        int resultValue = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                resultValue = value;
                break;
            case MeasureSpec.AT_MOST:
                resultValue = Math.min(20 * 10, value);
                break;
            default:
                resultValue = 20 * 10;
                break;
        }
        return resultValue;
    }
}
