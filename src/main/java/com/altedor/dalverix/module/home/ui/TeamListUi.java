/*
 * Drives a group-class list screen made of a horizontal day picker, a class list, and a filter
 * panel that slides in over the page. There are four TagFlowLayout groups (store, type, level and
 * time), and each keeps one selected position. The setXData methods install each group's list, the
 * shared tag listener records clicks, and the getFilterXId methods turn the stored positions into
 * id strings. fliterView opens or closes the panel by scrolling the root view and fading a
 * foreground overlay. The overlay's visibility also tells callers whether the panel is showing,
 * and a registered AnimatorListener hears when the panel closes after a confirmed filter.
 */
package com.altedor.dalverix.module.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.FindBean;
import com.altedor.dalverix.module.home.widget.DayListAdapter;
import com.altedor.dalverix.module.home.widget.TeamListAdapter;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.flowlayout.FlowLayout;
import com.renrira.widget.flowlayout.TagAdapter;
import com.renrira.widget.flowlayout.TagFlowLayout;
import com.renrira.widget.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

public class TeamListUi extends BaseUi {

    private LoadingView mLoadView;
    private RecyclerView mTeamRecyclerView;
    private ConstraintLayout root_view;
    private DayListAdapter adapterDay;
    private TeamListAdapter adapterTeam;
    private TagFlowLayout flowLayoutStoreName;
    private TagFlowLayout flowLayoutType;
    private TagFlowLayout flowLayoutLevel;
    private TagFlowLayout flowLayoutTime;
    private View activity_left_forground;
    /**
     * True while a panel animation runs. fliterView ignores calls until onAnimationEnd clears it,
     * so open and close animations never overlap.
     */
    private boolean isAnimator = false;
    private int duration = 200;
    /**
     * Panel travel in dp. DisplayUtil.dip2px converts it to pixels during the animation, and it
     * also scales the overlay alpha.
     */
    private int scrollLength = 300;
    private TagAdapter tagAdapterStoreName;
    private TagAdapter tagAdapterType;
    private TagAdapter tagAdapterlevel;
    private TagAdapter tagAdapterTime;
    /**
     * Selected index within listStore; the next three hold the indices for listType, listLevel and
     * listTime. All start at 0, the first tag of each group.
     */
    private int selectedPosition_1 = 0;
    private int selectedPosition_2 = 0;
    private int selectedPosition_3 = 0;
    private int selectedPosition_4 = 0;
    /**
     * Last tag view clicked in each group, kept so reset can uncheck it; null until that group is
     * clicked.
     */
    private TagView tagViewStoreName;
    private TagView tagViewType;
    private TagView tagViewlevel;
    private TagView tagViewTime;
    private AnimatorListener animatorListener;
    private List<SimpleData> listStore;
    private List<SimpleData> listLevel;
    private List<SimpleData> listType;
    private List<SimpleData> listTime;

    public TeamListUi(BaseActivity activity, boolean isHome) {
        super(activity);
        setTitle("团体课");
        setBackAction(true);
        getMyToolbar().setDividerGone(true);
        mLoadView = (LoadingView) findViewById(R.id.team_list_loadingview);
        mLoadView.setBackColor(R.color.white);
        root_view = findViewById(R.id.activity_team_list_root_view);
        activity_left_forground = findViewById(R.id.activity_left_forground);
        ConstraintLayout activity_left_view = findViewById(R.id.activity_left_view);

        // Widens the filter panel to the full screen width.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity_left_view.getLayoutParams();
        params.width = DisplayUtil.getScreenWidth(activity_left_view.getContext());
        activity_left_view.setLayoutParams(params);

        // The toolbar button opens the panel. Tapping the overlay closes it with formOK false, so
        // no confirmed-filter callback fires.
        getMyToolbar().setRightTextButton("筛选", 0xff666666, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                fliterView(true, false);
            }
        });


        activity_left_forground.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                fliterView(false, false);

            }
        });

        adapterDay = DayListAdapter.init((RecyclerView) findViewById(R.id.team_day_selected));
        mTeamRecyclerView = findViewById(R.id.recyclerView);
        adapterTeam = TeamListAdapter.init(mTeamRecyclerView, isHome);


        flowLayoutStoreName = findViewById(R.id.team_filter_store);
        flowLayoutType = findViewById(R.id.team_filter_type);
        flowLayoutLevel = findViewById(R.id.team_filter_level);
        flowLayoutTime = findViewById(R.id.team_filter_time);

        // Reset returns every group to its first tag. It dereferences all four tag adapters, so
        // all four setXData calls must have run before it is tapped.
        TextView btnReset = (TextView) findViewById(R.id.activity_right_reset);
        btnReset.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                selectedPosition_1 = 0;
                selectedPosition_2 = 0;
                selectedPosition_3 = 0;
                selectedPosition_4 = 0;

                tagAdapterStoreName.setSelectedList(selectedPosition_1);
                tagAdapterType.setSelectedList(selectedPosition_2);
                tagAdapterlevel.setSelectedList(selectedPosition_3);
                tagAdapterTime.setSelectedList(selectedPosition_4);
                tagAdapterStoreName.setSelectedList(selectedPosition_1);
                // Clears the checked state of the views recorded by the click listener; a group
                // that was never clicked has no recorded view and is skipped.
                if (tagViewStoreName != null)
                    tagViewStoreName.setChecked(false);
                if (tagViewType != null)
                    tagViewType.setChecked(false);

                if (tagViewlevel != null)
                    tagViewlevel.setChecked(false);

                if (tagViewTime != null)
                    tagViewTime.setChecked(false);
            }
        });
    }

    // tag identifies the filter group: 1 store, 2 type, 3 level, 4 time
    private TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, int tag, FlowLayout flowLayout) {
            if (tag == 1) {
                if (selectedPosition_1 == position) {
                    tagAdapterStoreName.setSelectedList(position);

                }
                tagViewStoreName = (TagView) view;
                selectedPosition_1 = position;
            } else if (tag == 2) {
                if (selectedPosition_2 == position) {

                    tagAdapterType.setSelectedList(position);
                }
                tagViewType = (TagView) view;
                selectedPosition_2 = position;
            } else if (tag == 3) {
                if (selectedPosition_3 == position) {
                    tagAdapterlevel.setSelectedList(position);
                }
                tagViewlevel = (TagView) view;
                selectedPosition_3 = position;
            } else if (tag == 4) {
                if (selectedPosition_4 == position) {
                    tagAdapterTime.setSelectedList(position);
                }
                tagViewTime = (TagView) view;
                selectedPosition_4 = position;
            }
            return true;
        }
    };

    /**
     * toOpen picks the direction. formOK is only consulted on close, where it decides whether
     * animatorListener is notified.
     */
    public void fliterView(boolean toOpen, boolean formOK) {
        if (isAnimator)
            return;
        isAnimator = true;
        // The overlay is shown before opening so it can fade in. On close it is hidden only once
        // the animation ends, so getFilterIsShow stays true while the panel closes.
        if (toOpen) {
            activity_left_forground.setVisibility(View.VISIBLE);
        }
        // Given a single value, the animator runs from 0 up to scrollLength.
        ValueAnimator animator = ValueAnimator.ofInt(scrollLength);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimator = false;

                if (!toOpen) {
                    activity_left_forground.setVisibility(View.GONE);
                    if (animatorListener != null && !toOpen && formOK) {
                        animatorListener.onAnimationEnd();
                    }
                }
            }
        });
        // Opening scrolls the root by value dp and sets overlay alpha to value / 600; closing uses
        // scrollLength - value instead. Example: halfway through opening, value 150 gives a 150 dp
        // scroll and alpha 0.25, and the end gives 300 dp and 0.5.
        animator.addUpdateListener((valueAnimator) -> {
            int value = (int) valueAnimator.getAnimatedValue();
            if (toOpen) {
                root_view.scrollTo(DisplayUtil.dip2px(value), 0);
                activity_left_forground.setAlpha(value * 1.0f / (scrollLength * 2));
            } else {
                root_view.scrollTo(DisplayUtil.dip2px(scrollLength - value), 0);
                activity_left_forground.setAlpha((scrollLength - value) * 1.0f / (scrollLength * 2));
            }
        });
        animator.start();
    }

    /**
     * Reads the overlay visibility that fliterView sets.
     */
    public boolean getFilterIsShow() {
        return activity_left_forground.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds a fresh adapter on every call and reapplies the stored position, so a selection
     * survives a reload as long as that index exists in the new list. The tag 1 passed with the
     * listener identifies this group in onTagClick.
     */
    public void setStoreData(List<SimpleData> datas) {
        listStore = datas;
        tagAdapterStoreName = new TeamTagAdapter(datas);
        flowLayoutStoreName.setAdapter(tagAdapterStoreName);
        flowLayoutStoreName.setOnTagClickListener(onTagClickListener, 1);
        tagAdapterStoreName.setSelectedList(selectedPosition_1);

    }

    /**
     * Same pattern as setStoreData, with tag 2 for the type group.
     */
    public void setTypeData(List<SimpleData> datas) {
        listType = datas;
        tagAdapterType = new TeamTagAdapter(datas);
        flowLayoutType.setAdapter(tagAdapterType);
        flowLayoutType.setOnTagClickListener(onTagClickListener, 2);
        tagAdapterType.setSelectedList(selectedPosition_2);
    }

    /**
     * Same pattern, with tag 3 for the level group.
     */
    public void setLevelData(List<SimpleData> datas) {
        listLevel = datas;
        tagAdapterlevel = new TeamTagAdapter(datas);
        flowLayoutLevel.setAdapter(tagAdapterlevel);
        flowLayoutLevel.setOnTagClickListener(onTagClickListener, 3);
        tagAdapterlevel.setSelectedList(selectedPosition_3);
    }

    /**
     * Same pattern, with tag 4 for the time group.
     */
    public void setTimeData(List<SimpleData> datas) {
        listTime = datas;
        tagAdapterTime = new TeamTagAdapter(datas);
        flowLayoutTime.setAdapter(tagAdapterTime);
        flowLayoutTime.setOnTagClickListener(onTagClickListener, 4);
        tagAdapterTime.setSelectedList(selectedPosition_4);
    }

    /**
     * Selects the level, so getFilterLevelId reports it. Requires setLevelData first.
     */
    public void initLevelData(int level) {
        // level is an index into listLevel, not an id; getFilterLevelId reads the element at that
        // index.
        selectedPosition_3 = level;
        tagAdapterlevel.setSelectedList(level);
    }

    /**
     * Returns "" before setStoreData has run. Otherwise it returns the id of the element at the
     * stored position, turned into a string by concatenation; for example, id 12 gives "12". The
     * stored position must lie within the list.
     */
    public String getFilterStoreId() {
        if (listStore == null)
            return "";
        return listStore.get(selectedPosition_1).id + "";
    }

    /**
     * Same rule as getFilterStoreId, applied to the level group's stored index.
     */
    public String getFilterLevelId() {
        if (listLevel == null)
            return "";
        return listLevel.get(selectedPosition_3).id + "";

    }

    /**
     * Same rule, applied to the type group's stored index.
     */
    public String getFilterTypeId() {
        if (listType == null)
            return "";
        return listType.get(selectedPosition_2).id + "";

    }

    /**
     * Same rule, applied to the time group's stored index.
     */
    public String getFilterTimeId() {
        if (listTime == null)
            return "";
        return listTime.get(selectedPosition_4).id + "";
    }

    /**
     * Renders each SimpleData as a text view showing its name. The view is inflated from
     * layout_team_filter_textview with the parent supplied and not attached, and the flow layout
     * adds the returned view itself.
     */
    private class TeamTagAdapter extends TagAdapter<SimpleData> {

        public TeamTagAdapter(List<SimpleData> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, SimpleData o) {
            TextView view = (TextView) LayoutInflater.from(root_view.getContext()).inflate(R.layout.layout_team_filter_textview,
                    parent, false);
            view.setText(o.name);
            return view;
        }
    }

    public void addDay(ArrayList<SimpleData> dayBeans) {
        adapterDay.addData(dayBeans);
    }

    /**
     * A null listener or a missing day adapter is ignored, which leaves any earlier listener in
     * place.
     */
    public void setDaysListner(DayListAdapter.DaysListner listner) {
        if (listner == null || adapterDay == null)
            return;
        adapterDay.setListner(listner);
    }

    /**
     * A non-empty list hides both the base screen's loading view and this screen's own, then
     * appends the classes. A null or empty list shows an empty-state message and image instead,
     * and leaves the existing items untouched.
     */
    public void addTeamListData(ArrayList<FindBean.GroupClass> data) {
        if (data != null && data.size() > 0) {
            getLoadingView().hide();
            mLoadView.hide();
            adapterTeam.addData(data);
        } else {
            mLoadView.showSuccess("暂无课程",R.drawable.ic_null_page_team_store);
        }
    }

    public LoadingView getLoad() {
        return mLoadView;
    }


    /**
     * Notified from fliterView only when a close that started with formOK true finishes.
     */
    public void setAnimatorListner(AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    public interface AnimatorListener {
        void onAnimationEnd();
    }
}
