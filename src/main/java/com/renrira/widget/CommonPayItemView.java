/*
 * Shows one payment option row with an icon, a title, a subtitle, a selection mark and an optional
 * underlined text at the bottom. When the view is created from XML, its attributes replace the
 * field defaults. init then applies those values to the inflated child views, and setPaySelected
 * draws the initial mark. The public setters return this so calls can be chained, and each of them
 * changes a child view without updating the stored fields.
 */
package com.renrira.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.R;

public class CommonPayItemView extends ConstraintLayout {

    public CommonPayItemView(Context context) {
        super(context);
        initializa(null);
    }

    public CommonPayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializa(attrs);
    }

    public CommonPayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializa(attrs);
    }

    /**
     * Defaults used when the view is built in code or an XML attribute is absent.
     */
    private int mIconSrc = R.drawable.gym_toast;
    private String mNameValue = "";
    private String mContentValue = "";

    private boolean mBottomVisible = false;
    private boolean mSelected = false;

    private TextView setting_content;
    private TextView setting_name;
    private ImageView setting_icon;
    private ImageView setting_selected;

    private TextView setting_bottom;

    private void initializa(AttributeSet attrs) {
        inflate(getContext(), R.layout.widget_common_pay_item, this);
        // The one-argument constructor passes null, so a row created in code keeps the field
        // defaults.
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonPayItemView);

            mIconSrc = typedArray.getResourceId(R.styleable.CommonPayItemView_cpiv_img_src, mIconSrc);
            // getString returns null when the attribute is not set, which replaces the empty
            // default; setText then shows no text.
            mNameValue = typedArray.getString(R.styleable.CommonPayItemView_cpiv_title_value);
            mContentValue = typedArray.getString(R.styleable.CommonPayItemView_cpiv_sub_title_value);

            mBottomVisible = typedArray.getBoolean(R.styleable.CommonPayItemView_cpiv_bottom_visible, mBottomVisible);
            mSelected = typedArray.getBoolean(R.styleable.CommonPayItemView_cpiv_selected, mSelected);
            // Recycling happens here because every value has already been copied into the fields.
            typedArray.recycle();
        }

        // init must come before setPaySelected because it looks up setting_selected, which would
        // otherwise still be null.
        init();
        setPaySelected(mSelected);
    }

    private void init() {
        setting_icon = (ImageView) findViewById(R.id.pay_item_icon);
        setting_icon.setImageResource(mIconSrc);

        setting_name = (TextView) findViewById(R.id.pay_item_title);
        setting_name.setText(mNameValue);

        setting_content = (TextView) findViewById(R.id.pay_item_title_sub);
        setting_content.setText(mContentValue);

        setting_selected = (ImageView) findViewById(R.id.pay_item_selected);

        setting_bottom = (TextView) findViewById(R.id.pay_item_click);
        // Makes the bottom text draw underlined.
        setting_bottom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        setting_bottom.setVisibility(mBottomVisible ? VISIBLE : GONE);
    }

    /**
     * The listener is attached only to the underlined bottom text, not to the whole row.
     */
    public CommonPayItemView setClickListner(PerfectClickListener listner) {
        setting_bottom.setOnClickListener(listner);
        return this;
    }

    /**
     * Swaps only the mark image between the selected and unselected drawables; mSelected keeps its
     * construction value.
     */
    public CommonPayItemView setPaySelected(boolean selected) {
        setting_selected.setImageResource(selected ? R.drawable.ic_pay_selected : R.drawable.ic_pay_select_no);
        return this;
    }

    public CommonPayItemView setBottomVisible(boolean visible) {
        setting_bottom.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * A null or empty title is ignored, so the previous subtitle stays on screen.
     */
    public CommonPayItemView setSubTitle(String title) {
        if(!TextUtils.isEmpty(title)){
           setting_content.setText(title);
        }
        return this;
    }

    private int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
