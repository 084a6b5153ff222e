/*
 * Chart marker that shows a highlighted entry's y value divided by 1000 with a kcal suffix, but
 * only for entries away from both ends of the data. getOffset places the marker centred above the
 * touched point.
 */
package com.altedor.dalverix.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.altedor.dalverix.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {

    private TextView tvContent;
    private DecimalFormat format;
    private DecimalFormat df;
    private boolean isShow;
    private int count;
    private int addCount;

    public XYMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);
        df = new DecimalFormat("0.0");
        format = new DecimalFormat("#########.0");
        tvContent = findViewById(R.id.tvContent);
    }

    public XYMarkerView(Context context, boolean isShow, int count, int addCount) {
        super(context, R.layout.custom_marker_view);
        format = new DecimalFormat("#########.0");
        df = new DecimalFormat("0.0");
        tvContent = findViewById(R.id.tvContent);
        this.isShow = isShow;
        this.count = count;
        this.addCount = addCount;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // A label appears only when x is strictly between addCount - 1 and count - addCount - 1.
        // For example, with count 10 and addCount 2, integer x values 2 to 6 get one.
        if (e.getX() > addCount - 1 && e.getX() < count - addCount - 1) {
            String text = format.format(e.getY() * 1f / 1000) + "kcal";
            // The pattern gives ".0" for a value of 0, so the resulting ".0kcal" is replaced by
            // "0kcal".
            text = ".0kcal".endsWith(text) ? "0kcal" : text;
            // With isShow true the marker always shows a fixed zero string in place of the value.
            tvContent.setText(isShow ? "0kcl" : text);
        } else {
            tvContent.setText("");
        }
        super.refreshContent(e, highlight);
    }

    public String format2(double value) {
        // Rounds half up to one decimal place, so 1.25 gives "1.3".
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(value);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height centres the marker above the
        // highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
