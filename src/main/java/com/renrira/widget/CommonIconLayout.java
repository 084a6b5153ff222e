/*
 * Builds a tappable tile from an icon and a label. Each constructor inflates the same child layout
 * into this ConstraintLayout and keeps references to its image and text views. It also sets the
 * theme's selectable-item background so presses give visual feedback, and callers then fill the
 * tile through setValue.
 */
package com.renrira.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrira.utils.R;

public class CommonIconLayout extends ConstraintLayout {

    public CommonIconLayout(Context context) {
        super(context);
        initializa(null);
    }

    public CommonIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializa(attrs);
    }

    public CommonIconLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializa(attrs);
    }

    private ImageView setting_icon;
    private TextView setting_name;

    private void initializa(AttributeSet attrs) {
        // Inflation must run before the two lookups below, because both child views come from this
        // layout.
        inflate(getContext(), R.layout.common_icon_layout, this);
        setting_icon = (ImageView) findViewById(R.id.common_icon_iv);
        setting_name = (TextView) findViewById(R.id.common_icon_name);

        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, the attribute is followed to the drawable it points at, so
        // resourceId holds a drawable id that setBackgroundResource can use.
        getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        setBackgroundResource(typedValue.resourceId);
    }

    /**
     * Works only after construction, once both views are looked up; the icon and text are replaced
     * together on each call.
     */
    public void setValue(@DrawableRes int resId, String resName){
        setting_icon.setImageResource(resId);
        setting_name.setText(resName);
    }

}
