/*
 * Shows a vertical list of PlanRank rows inside widget_linearlayout, where one row at a time can
 * be selected by tapping it. setData rebuilds the model list and the row views together, so row i
 * always matches planRanks.get(i). A tap reports the position to the listener and then runs
 * setViewInner, which colours the chosen title, shows only its description and hides the labels.
 * The first tap after construction or resetView also slides every title block left by
 * translationX. resetView undoes that slide and those styles, and reports errPosition to the
 * listener.
 */
package com.altedor.dalverix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.plan.model.entity.PlanRank;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.utils.PerfectClickListener;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public class SelectedItemView extends ConstraintLayout {

    /**
     * Kept in the same order as listView's children, because setViewInner and resetView read both
     * with the same index i.
     */
    private List<PlanRank> planRanks = new ArrayList<>();
    /**
     * Slide distance in pixels for the title blocks: a quarter of the first child's measured
     * width, set in onSizeChanged, and 0 until the view has been sized.
     */
    private int translationX;
    /**
     * Set by the first tap and cleared only by resetView, so the slide runs once per selection
     * cycle and resetView does nothing when no slide happened.
     */
    private boolean isAnimation = false;
    private LayoutInflater inflater;
    private SelectedItemViewClickListner listner;
    private LinearLayout listView;
    /**
     * Read from the first SelectedItemView styleable attribute; when true, rows with label text
     * show it while nothing is selected.
     */
    private boolean isShowPreSelected = false;
    /**
     * Position sent to the listener by resetView to mean that no row is selected.
     */
    public static int errPosition = -1;

    public SelectedItemView(Context context) {
        super(context);
        initializa(null);
    }

    public SelectedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializa(attrs);
    }

    public SelectedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializa(attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        translationX = getChildAt(0).getMeasuredWidth() / 4;
    }

    private void initializa(AttributeSet attributeSet) {
        // The layout must be inflated before findViewById on the last line, because
        // widget_linearlayout comes from it.
        inflate(getContext(), R.layout.widget_selected_listview, this);
        inflater = LayoutInflater.from(getContext());
        if (attributeSet != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.SelectedItemView);
            // Index 0 is the first attribute of the SelectedItemView styleable, with false when it
            // is absent.
            isShowPreSelected = ta.getBoolean(0, false);
            ta.recycle();
        }
        listView = findViewById(R.id.widget_linearlayout);
    }

    public void setValue(@DrawableRes int icon, String title, @Nullable String description) {

    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the models are copied and every
     * row view is rebuilt, which keeps the model indexes and the child indexes in step.
     */
    public void setData(List<PlanRank> planRanks) {
        if (planRanks == null)
            return;
        this.planRanks.clear();
        listView.removeAllViews();
        this.planRanks.addAll(planRanks);
        for (int i = 0; i < planRanks.size(); i++) {
            listView.addView(getView(i));
        }
    }

    public View getView(final int position) {
        // Inflated with a null root, so the layout's own root layout params are dropped and
        // addView applies default ones.
        final ConstraintLayout ll = (ConstraintLayout) inflater.inflate(R.layout.widget_selected_item, null);
        LinearLayout titleLl = ll.findViewById(R.id.selected_item_title_ll);
        ImageView icon = ll.findViewById(R.id.selected_item_icon);
        TextView title = ll.findViewById(R.id.selected_item_title);
        TextView description = ll.findViewById(R.id.selected_item_des);
        TextView preSelected = ll.findViewById(R.id.selected_item_pre_selected);
        View divider = ll.findViewById(R.id.selected_item_divider);
        PlanRank planRank = planRanks.get(position);
        // PerfectClickListener calls onNoDoubleClick. The listener hears about every tap, but only
        // the first tap since the last reset passes true to setViewInner and starts the slide.
        // Later taps restyle the rows without moving them again.
        ll.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (listner != null) {
                    listner.itemSelected(position);
                }
                if (!isAnimation) {
                    isAnimation = true;
                    setViewInner(position, isAnimation);
                } else {
                    setViewInner(position, false);
                }
            }
        });
        GlideApp.with(icon).load(planRank.iconUrl).error(R.mipmap.ic_launcher).into(icon);
        title.setText(planRank.fitnessBaseLv);
        description.setText(planRank.rankDesc);
        // The last flag takes priority over recommended. If neither is 1 the text is empty, and
        // the next statement then keeps the label invisible.
        if (planRank.last == 1) {
            preSelected.setText("上次");
        } else if (planRank.recommended == 1) {
            preSelected.setText("推荐");
        } else {
            preSelected.setText("");
        }
        preSelected.setVisibility(isShowPreSelected && !TextUtils.isEmpty(preSelected.getText().toString().trim()) ? VISIBLE : INVISIBLE);
        // The divider is hidden only on the final row. For example, with 3 items rows 0 and 1 show
        // it and row 2 does not.
        divider.setVisibility(position < planRanks.size() - 1 ? VISIBLE : INVISIBLE);
        return ll;
    }

    /**
     * Walks every row, sets the isSelected flag on each model, and finds the title block,
     * description and label inside each row by view id.
     */
    private void setViewInner(int position, boolean isAnim) {
        for (int i = 0; i < planRanks.size(); i++) {
            PlanRank child = planRanks.get(i);
            child.isSelected = (i == position);
            ConstraintLayout cl = (ConstraintLayout) listView.getChildAt(i);

            for (int j = 0; cl != null && j < cl.getChildCount(); j++) {
                if (R.id.selected_item_title_ll == cl.getChildAt(j).getId()) {
                    LinearLayout titleLL = (LinearLayout) cl.getChildAt(j);
                    // Every row's title block moves, not only the tapped one, so the whole column
                    // shifts left together by translationX.
                    if (isAnim) {
                        ViewPropertyAnimator.animate(titleLL)
                                .translationXBy(-1 * translationX)
                                .setDuration(500)
                                .setInterpolator(new LinearInterpolator())
                                .start();
                    }
                    for (int k = 0; k < titleLL.getChildCount(); k++) {
                        if (R.id.selected_item_title == titleLL.getChildAt(k).getId()) {
                            TextView titleTv = (TextView) titleLL.getChildAt(k);
                            // The selected title is drawn pink (0xFFFF4081) and the others dark
                            // grey (0xFF333333). resetView restores the grey.
                            titleTv.setTextColor(i == position ? 0xFFFF4081 : 0xFF333333);
                        }
                    }
                } else if (R.id.selected_item_des == cl.getChildAt(j).getId()) {
                    View view = cl.getChildAt(j);
                    view.setVisibility(i == position ? VISIBLE : INVISIBLE);
                } else if (R.id.selected_item_pre_selected == cl.getChildAt(j).getId()) {
                    if (isShowPreSelected) {
                        //上次或者选中不显示
                        cl.getChildAt(j).setVisibility(INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Returns at once unless a tap has slid the titles. Otherwise it clears every selection flag
     * and puts each row back in its unselected state.
     */
    public void resetView() {
        if (!isAnimation)
            return;
        for (int i = 0; i < listView.getChildCount(); i++) {
            PlanRank child = planRanks.get(i);
            child.isSelected = false;
            ConstraintLayout cl = (ConstraintLayout) listView.getChildAt(i);
            for (int j = 0; cl != null && j < cl.getChildCount(); j++) {
                if (R.id.selected_item_title_ll == cl.getChildAt(j).getId()) {
                    LinearLayout titleLL = (LinearLayout) cl.getChildAt(j);
                    // Moving by +translationX cancels the earlier -translationX slide, and the 1
                    // ms duration makes the move look immediate.
                    ViewPropertyAnimator.animate(cl.getChildAt(j))
                            .translationXBy(translationX)
                            .setDuration(1)
                            .start();
                    for (int k = 0; k < titleLL.getChildCount(); k++) {
                        if (R.id.selected_item_title == titleLL.getChildAt(k).getId()) {
                            TextView titleTv = (TextView) titleLL.getChildAt(k);
                            titleTv.setTextColor((0xFF333333));
                        }
                    }
                } else if (R.id.selected_item_des == cl.getChildAt(j).getId()) {
                    cl.getChildAt(j).setVisibility(INVISIBLE);
                } else if (R.id.selected_item_pre_selected == cl.getChildAt(j).getId()) {
                    // Only labels with text are shown again, which matches the visibility rule
                    // used when the row was built in getView.
                    if (isShowPreSelected && !TextUtils.isEmpty(((TextView) cl.getChildAt(j)).getText().toString().trim())) {
                        cl.getChildAt(j).setVisibility(VISIBLE);
                    }
                }
            }
        }
        // The listener receives errPosition (-1) so it can treat the list as having no selection.
        if (listner != null) {
            listner.itemSelected(errPosition);
        }
        // Cleared last, so the next tap slides the titles again.
        isAnimation = false;
    }

    public void setItemSelectedListner(SelectedItemViewClickListner listner) {
        this.listner = listner;
    }

    public interface SelectedItemViewClickListner {
        void itemSelected(int position);
    }
}
