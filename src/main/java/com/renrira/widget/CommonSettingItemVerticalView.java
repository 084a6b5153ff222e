/*
 * Draws a vertical setting tile with an icon above a name and an optional description line below
 * it. When styled attributes are given, they replace the field defaults. Construction then applies
 * these values once to the inflated children, converting the name's top margin from dp to pixels.
 * After that, the chainable setters change the child views directly.
 */
package com.renrira.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.R;

public class CommonSettingItemVerticalView extends ConstraintLayout {

    public CommonSettingItemVerticalView(Context context) {
        super(context);
        initializa(null);
    }

    public CommonSettingItemVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializa(attrs);
    }

    public CommonSettingItemVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializa(attrs);
    }

    /**
     * ARGB colour, opaque white by default; the sizes below are plain numbers that setTextSize
     * treats as sp, and the margin is a dp count.
     */
    private int mBackground = 0xffffffff;
    private int mIconSrc = R.drawable.gym_toast;
    private boolean mDesVisible = true;
    private int mNameMarginTop = 15;
    private int mNameColor = 0xff333333;
    private int mNameSize = 14;
    private int mDesSize = 10;
    private String mNameValue = "";

    private TextView setting_name;
    private TextView setting_des;
    private ImageView setting_icon;

    private void initializa(AttributeSet attrs) {
        inflate(getContext(), R.layout.widget_common_setting_item_vertical, this);

        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonSettingItemVerticalView);
            mBackground = typedArray.getColor(R.styleable.CommonSettingItemVerticalView_csivv_background, mBackground);

            mIconSrc = typedArray.getResourceId(R.styleable.CommonSettingItemVerticalView_csivv_img_src, mIconSrc);

            mDesVisible = typedArray.getBoolean(R.styleable.CommonSettingItemVerticalView_csivv_des_visible, mDesVisible);

            // The margin and the sizes are read as plain integers, not as dimension values.
            mNameMarginTop = typedArray.getInt(R.styleable.CommonSettingItemVerticalView_csivv_name_margin, mNameMarginTop);
            // This is null when the attribute is missing, and the name then shows blank.
            mNameValue = typedArray.getString(R.styleable.CommonSettingItemVerticalView_csivv_name_value);
            mNameColor = typedArray.getColor(R.styleable.CommonSettingItemVerticalView_csivv_name_color, mNameColor);
            mNameSize = typedArray.getInt(R.styleable.CommonSettingItemVerticalView_csivv_name_size, mNameSize);

            mDesSize = typedArray.getInt(R.styleable.CommonSettingItemVerticalView_csivv_des_size, mDesSize);
            typedArray.recycle();
        }

        setting_icon = (ImageView) findViewById(R.id.icon_item_iv);
        setting_name = (TextView) findViewById(R.id.icon_item_name);
        setting_des = (TextView) findViewById(R.id.icon_item_des);

        setting_icon.setImageResource(mIconSrc);
        // setName needs setting_name, so the lookups above must run first; it also applies
        // mNameColor.
        setName(mNameValue, mNameColor);
        setting_name.setTextSize(mNameSize);
        setting_des.setTextSize(mDesSize);
        setting_des.setVisibility(mDesVisible ? VISIBLE : GONE);

        setBackgroundColor(mBackground);

        // Example: the default of 15 becomes 15 times the screen density, which is 45 px at
        // density 3.0.
        setMargin(setting_name);

    }

    /**
     * The cast assumes the view is a direct child of this ConstraintLayout; setting the params
     * again requests a layout so the new top margin takes effect.
     */
    private void setMargin(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.topMargin = dp2px(mNameMarginTop);
        view.setLayoutParams(params);
    }

    public CommonSettingItemVerticalView setName(String name, @ColorInt int color) {
        setting_name.setText(name);
        setting_name.setTextColor(color);
        return this;
    }

    public CommonSettingItemVerticalView setDesVisible(boolean visible) {
        setting_des.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Sets the text, colour and background drawable together but leaves visibility alone, so a
     * hidden description stays hidden until setDesVisible(true) is called.
     */
    public CommonSettingItemVerticalView setDes(String des, @ColorInt int color, @DrawableRes int bg) {
        setting_des.setText(des);
        setting_des.setTextColor(color);
        setting_des.setBackgroundResource(bg);
        return this;
    }

    /**
     * The listener is attached to the whole tile, not to a single child.
     */
    public CommonSettingItemVerticalView setClickListner(PerfectClickListener listner) {
        setOnClickListener(listner);
        return this;
    }

    private int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    /**
     * The cast truncates toward zero, so 1.5 px becomes 1.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
