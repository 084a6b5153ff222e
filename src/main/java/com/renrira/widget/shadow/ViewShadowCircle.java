/*
 * Draws a filled circle with an optional blurred halo, switching between two colour pairs
 * according to a selected flag. The constructor reads the flag, the halo width and the four
 * colours, scales the width to pixels and prepares two paints. onSizeChanged derives the largest
 * centred radius from the view size, and onDraw picks the colour pair for the current state on
 * every draw. setIsSelected flips the state and schedules a redraw, so the colours change without
 * rebuilding the paints.
 */
package com.renrira.widget.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.renrira.utils.R;

public class ViewShadowCircle extends View{

    private Paint mPaintOuter;
    private Paint mPaintInner;

    /**
     * Chooses which colour pair onDraw applies; it is set from the vsc_selected attribute and by
     * setIsSelected.
     */
    private boolean isSelected = false;
    private float radius = 20.0f;
    private float outerWidth = 10.0f;
    private float borderWidth = 0.5f;
    private int color_outer = Color.GRAY;
    private int color_inner = Color.GRAY;
    private int color_outer_selected = Color.GRAY;
    private int color_inner_selected = Color.GRAY;


    private long containerWidth;
    private long containerHeigth;
    /**
     * Half the smaller side of the view, in whole pixels.
     */
    private long containerRadius;


    public ViewShadowCircle(Context context) {
        this(context, null);
    }

    public ViewShadowCircle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewShadowCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewShadowCircle, defStyleAttr,0);

        isSelected = typedArray.getBoolean(R.styleable.ViewShadowCircle_vsc_selected,false);
        // Defaults to 0 when the attribute is absent, which leaves the outer paint without a blur.
        outerWidth = typedArray.getFloat(R.styleable.ViewShadowCircle_vsc_outer_width,0.0f);
        color_outer = typedArray.getColor(R.styleable.ViewShadowCircle_vsc_color_outter, Color.GRAY);
        color_inner = typedArray.getColor(R.styleable.ViewShadowCircle_vsc_color_inner, Color.GRAY);
        color_outer_selected = typedArray.getColor(R.styleable.ViewShadowCircle_vsc_color_outter_selected, Color.GRAY);
        color_inner_selected = typedArray.getColor(R.styleable.ViewShadowCircle_vsc_color_inner_selected, Color.GRAY);
        typedArray.recycle();


        radius *= context.getResources().getDisplayMetrics().density;
        outerWidth *= context.getResources().getDisplayMetrics().density;
        borderWidth *= context.getResources().getDisplayMetrics().density;



        mPaintOuter = new Paint();
        mPaintInner = new Paint();

        this.mPaintOuter.setAntiAlias(true);
        this.mPaintInner.setAntiAlias(true);
        // The blur is only attached when there is a halo width to draw it in.
        if (outerWidth > 0) {
            this.mPaintOuter.setMaskFilter(new BlurMaskFilter(outerWidth, BlurMaskFilter.Blur.SOLID));
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colours are assigned here rather than in the constructor so that a change of isSelected
        // takes effect on the next draw.
        if(isSelected) {
            this.mPaintOuter.setColor(color_outer_selected);
            this.mPaintInner.setColor(color_inner_selected);
        } else {
            this.mPaintOuter.setColor(color_outer);
            this.mPaintInner.setColor(color_inner);
        }

        // The circle is centred by integer halving and shrunk by outerWidth so the halo fits
        // inside the view; for a 301x200 view with outerWidth 20 the centre is (150, 100) and the
        // radius is 100 - 20 = 80.
        canvas.drawCircle(containerWidth/2, containerHeigth/2, containerRadius - outerWidth, this.mPaintOuter);
        // This compares the colours of the current state. When they are equal, only the
        // blurred outer circle is drawn.
        if(this.mPaintOuter.getColor() != this.mPaintInner.getColor()) {
            canvas.drawCircle(containerWidth/2, containerHeigth/2, containerRadius - outerWidth, this.mPaintInner);
        }
    }


    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        // postInvalidate can be called off the UI thread and queues a redraw, in which onDraw
        // reads the new flag.
        postInvalidate();
    }




    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        containerWidth = getMeasuredWidth();
        containerHeigth = getMeasuredHeight();
        containerRadius = (containerWidth > containerHeigth ? containerHeigth : containerWidth)/2;
    }

}
