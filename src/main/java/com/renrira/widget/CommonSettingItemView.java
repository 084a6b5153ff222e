/*
 * Builds a horizontal settings row with a left icon and name, content text and an arrow icon on
 * the right, and a divider line at the bottom. When styled attributes are supplied, they override
 * the per-field defaults. Construction then runs setLeft, setRight and setBottomLine, and each of
 * them looks up its own child views, applies texts, sizes and visibility, and converts the stored
 * dp margins to pixels. The public setters return this for chaining and change only the child
 * views. The stored fields keep their construction values, and the shorter overloads reuse them as
 * defaults.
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

public class CommonSettingItemView extends ConstraintLayout {

    public CommonSettingItemView(Context context) {
        super(context);
        initializa(null);
    }

    public CommonSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializa(attrs);
    }

    public CommonSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializa(attrs);
    }

    private int mBackground = 0xffffffff;

    /**
     * All margins here are dp counts and all sizes are sp counts, read from XML as plain integers.
     */
    private int mLeftMargin = 15;
    private int mLeftIconSrc = R.drawable.gym_toast;
    private boolean mLeftIconVisible = true;
    /**
     * This is the name's left margin while the left icon shows; when the icon is hidden, the name
     * takes mLeftMargin instead.
     */
    private int mNameMarginLeft = 15;
    private int mNameColor = 0xff333333;
    private int mNameSize = 15;
    private String mNameValue = "";

    /**
     * This is the arrow's right margin, and the content text also uses it when the arrow is
     * hidden.
     */
    private int mRightMargin = 15;
    private int mRightIconSrc = R.drawable.ic_common_right_goto;
    private boolean mRightIconVisible = true;
    /**
     * This is the content text's right margin while the arrow is visible.
     */
    private int mContentMarginRight = 15;
    private int mContentColor = 0xff666666;
    private int mContentSize = 12;
    private String mContentValue = "";

    /**
     * By default the divider is visible with no side margins.
     */
    private boolean mBottomVisible = true;
    private int mBottomLeft = 0;
    private int mBottomRight = 0;

    private TextView setting_content;
    private TextView setting_name;
    private ImageView setting_icon;
    private ImageView setting_right_icon;

    private View bottom_line;

    private void initializa(AttributeSet attrs) {
        inflate(getContext(), R.layout.widget_common_setting_item, this);

        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonSettingItemView);

            mBackground = typedArray.getColor(R.styleable.CommonSettingItemView_csiv_background, mBackground);

            mLeftMargin = typedArray.getInt(R.styleable.CommonSettingItemView_csiv_left_margin, mLeftMargin);
            mLeftIconSrc = typedArray.getResourceId(R.styleable.CommonSettingItemView_csiv_left_img_src, mLeftIconSrc);
            mLeftIconVisible = typedArray.getBoolean(R.styleable.CommonSettingItemView_csiv_left_img_visible, mLeftIconVisible);
            mNameMarginLeft = typedArray.getInt(R.styleable.CommonSettingItemView_csiv_name_margin, mNameMarginLeft);
            // getString gives null when the attribute is unset, so the name or content then shows
            // no text.
            mNameValue = typedArray.getString(R.styleable.CommonSettingItemView_csiv_name_value);
            mNameColor = typedArray.getColor(R.styleable.CommonSettingItemView_csiv_name_color, mNameColor);
            mNameSize = typedArray.getInt(R.styleable.CommonSettingItemView_csiv_name_size, mNameSize);

            mRightMargin = typedArray.getInt(R.styleable.CommonSettingItemView_csiv_right_margin, mRightMargin);
            mRightIconSrc = typedArray.getResourceId(R.styleable.CommonSettingItemView_csiv_right_img_src, mRightIconSrc);
            mRightIconVisible = typedArray.getBoolean(R.styleable.CommonSettingItemView_csiv_right_img_visible, mRightIconVisible);
            mContentMarginRight = typedArray.getInt(R.styleable.CommonSettingItemView_csiv_content_margin, mContentMarginRight);
            mContentValue = typedArray.getString(R.styleable.CommonSettingItemView_csiv_content_value);
            mContentColor = typedArray.getColor(R.styleable.CommonSettingItemView_csiv_content_color, mContentColor);
            mContentSize = typedArray.getInt(R.styleable.CommonSettingItemView_csiv_content_size, mContentSize);

            mBottomVisible = typedArray.getBoolean(R.styleable.CommonSettingItemView_csiv_bottom_visible, mBottomVisible);
            mBottomLeft = typedArray.getInt(R.styleable.CommonSettingItemView_csiv_bottom_margin_left, mBottomLeft);
            mBottomRight = typedArray.getInt(R.styleable.CommonSettingItemView_csiv_bottom_margin_right, mBottomRight);
            typedArray.recycle();
        }


        // Only the divider is looked up here; setLeft and setRight look up the other views, so
        // every setter relies on construction having finished those calls.
        bottom_line = findViewById(R.id.bottom_line);

        setLeft();
        setRight();
        setBottomLine();
        // The background goes on the row itself, after all child setup.
        setBackgroundColor(mBackground);
    }

    private void setLeft() {
        setting_icon = (ImageView) findViewById(R.id.setting_icon);
        setting_icon.setImageResource(mLeftIconSrc);
        setting_name = (TextView) findViewById(R.id.setting_name);
        setLeftName(mNameValue, mNameColor);
        setting_name.setTextSize(mNameSize);
        // When the icon is visible, it gets mLeftMargin and the name gets mNameMarginLeft. When it
        // is hidden, the icon becomes GONE and the name takes mLeftMargin, which is 15 dp with the
        // defaults.
        if (mLeftIconVisible) {
            setMarginLeft(setting_icon);
            setMarginTextLeft(setting_name);
        } else {
            setting_icon.setVisibility(GONE);
            setMarginLeft(setting_name);
        }
    }

    /**
     * The cast requires the view to be a direct child of this ConstraintLayout; reassigning the
     * params triggers a new layout.
     */
    private void setMarginLeft(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.leftMargin = dp2px(mLeftMargin);
        view.setLayoutParams(params);
    }

    private void setMarginTextLeft(View view) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.leftMargin = dp2px(mNameMarginLeft);
        view.setLayoutParams(params);
    }

    /**
     * Visibility goes through the public setter so that the content margin depends on whether the
     * arrow is shown.
     */
    private void setRight() {
        setting_content = (TextView) findViewById(R.id.setting_content);
        setRightContent(mContentValue, mContentColor);
        setting_content.setTextSize(mContentSize);
        setting_right_icon = (ImageView) findViewById(R.id.setting_right_icon);
        setRightImgResoure(mRightIconSrc);
        setRightImgVisible(mRightIconVisible);
    }

    /**
     * right is in dp and is converted here; reassigning the params makes the new margin apply.
     */
    private void setMarginRight(View view, int right) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.rightMargin = dp2px(right);
        view.setLayoutParams(params);
    }


    /**
     * A hidden divider uses INVISIBLE, so it still takes up its space and the row height does not
     * change.
     */
    private void setBottomLine() {
        bottom_line.setVisibility(mBottomVisible ? VISIBLE : INVISIBLE);
        LayoutParams params = (LayoutParams) bottom_line.getLayoutParams();
        // Example: a left value of 15 and a right value of 0 indent the divider by 15 dp on the
        // left side only.
        params.leftMargin = dp2px(mBottomLeft);
        params.rightMargin = dp2px(mBottomRight);
        bottom_line.setLayoutParams(params);
    }

    public CommonSettingItemView setLeftImgResoure(@DrawableRes int resId) {
        setting_icon.setImageResource(resId);
        return this;
    }

    /**
     * Keeps the colour chosen at construction, either from XML or the default.
     */
    public CommonSettingItemView setLeftName(String name) {
        setLeftName(name, mNameColor);
        return this;
    }

    public CommonSettingItemView setLeftName(String name, @ColorInt int color) {
        setting_name.setText(name);
        setting_name.setTextColor(color);
        return this;
    }

    public CommonSettingItemView setRightContent(String content) {
        setRightContent(content, mContentColor);
        return this;
    }

    public CommonSettingItemView setRightImgResoure(@DrawableRes int resId) {
        setting_right_icon.setImageResource(resId);
        return this;
    }

    /**
     * Uses the margins stored at construction.
     */
    public CommonSettingItemView setRightImgVisible(boolean visible) {
        setRightImgVisible(visible, mRightMargin, mContentMarginRight);
        return this;
    }

    /**
     * Example with the defaults of 15 and 15: when visible, the arrow and the content both get 15
     * dp. When hidden, the arrow is GONE and the content takes rightMargin, so contentMarginRight
     * is ignored in that case.
     */
    public CommonSettingItemView setRightImgVisible(boolean visible, int rightMargin, int contentMarginRight) {
        if (visible) {
            setting_right_icon.setVisibility(VISIBLE);
            setMarginRight(setting_right_icon, rightMargin);
            setMarginRight(setting_content, contentMarginRight);
        } else {
            setting_right_icon.setVisibility(GONE);
            setMarginRight(setting_right_icon, rightMargin);
            setMarginRight(setting_content, rightMargin);
        }
        return this;
    }

    public CommonSettingItemView setRightContent(String content, @ColorInt int color) {
        setting_content.setText(content);
        setting_content.setTextColor(color);
        return this;
    }

    /**
     * Uses INVISIBLE like setBottomLine, so the row keeps its height.
     */
    public CommonSettingItemView hideBottomLine() {
        bottom_line.setVisibility(INVISIBLE);
        return this;
    }

    /**
     * The listener goes on the right icon only, and an icon set to GONE receives no taps.
     */
    public CommonSettingItemView setRightIconClickListner(PerfectClickListener listner) {
        setting_right_icon.setOnClickListener(listner);
        return this;
    }

    private int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    /**
     * The cast truncates toward zero, so a fractional pixel result is rounded down for positive
     * values.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
