/*
 * Fills a team-class detail screen from a TeamDetailBean. The constructor binds every view once
 * through initView. setData writes the class, coach, store and image content, and orderStatus sets
 * the price area and the bottom button's label, color and click handler from bean.status.
 * mPageType chooses between two sets of text: 1 shows the schedule time, the cumulative sign-up
 * count and the card price row, and any other value shows signUpTime and showTime. orderStatus
 * reads the listener stored by setOnclick, so setOnclick must run before setData for the bottom
 * button to respond.
 */
package com.altedor.dalverix.module.home.ui;

import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.TeamDetailBean;
import com.altedor.dalverix.module.home.model.entity.base.Evaluation;
import com.altedor.dalverix.module.home.widget.EvaluationListAdapter;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.glideimageview.BigImageView;
import com.renrira.utils.PublicFunction;
import com.renrira.widget.OScrollViewChanged;
import com.renrira.widget.text.TextViewTimerLong;

public class TeamTrainingDetailUi extends BaseUi {

    private RelativeLayout mTopTitle;//上面的头部
    private LoadingView mLoadView;
    /**
     * One listener shared by the header buttons, the evaluation "more" row, the coach row, the
     * address row and, when orderStatus allows it, the bottom button. It stays null until
     * setOnclick runs.
     */
    private View.OnClickListener onclick;
    private OScrollViewChanged mScrollViewContent;
    private ImageView detailTopBg;
    private TextView teamDetailTitle;//课程标题
    private TextView teamDetailRealCount;//报名人数
    private TextView teamDetailSumCount;//累计报名人数
    private TextView teamDetailDate;//起止日期
    private TextView teamDetailStoreName;//门店名称
    private TextView teamDetailAddress;//门店地址

    private TextView teamDetailCoachName;//教练名称
    private ImageView teamDetailCoachHeader;//教练头像
    private TextView teamDetailCoachIntroduction;//教练简介

    private TextView commonDividerCoach;//教练分割线
    private TextView commonDividerClassIntroduction;//课程介绍
    private TextView commonDividerRule;//规则
    private BigImageView teamDetailClassImg;//课程详情
    private BigImageView teamRuleClassImg;//规则

    private TextView commonDividerElevation;//评价
    private LinearLayout commonElevationLL;//评价容器
    private RecyclerView commonElevationRecycler;//评价列表
    private EvaluationListAdapter elevationAdapter;//评价适配器
    private LinearLayout commonElevationNull;
    private LinearLayout commonElevationMoreLl;//查看更多按钮

    private LinearLayout detailBottomLl;//底部容器
    private ConstraintLayout detailBottomTimeLl;
    private TextViewTimerLong detailBottomTime;
    private TextView detailBottomValue;//底部报名
    private TextView detailBottomPrice;//价格
    private TextView detailBottomMonth;
    private TextView detailBottomMonthPrice;
    private TextView detailBottomBtn;//按钮

    /**
     * Set once in the constructor. A value of 1 selects the reservation wording and the card price
     * row. Any other value selects the purchase wording and the alternate date fields.
     */
    private int mPageType = 1;

    public TeamTrainingDetailUi(BaseActivity activity, int pageType) {
        super(activity);
        mPageType = pageType;
        initView();
    }

    private void initView() {
        setBackAction(true);
        mLoadView = (LoadingView) findViewById(R.id.loading_view);
        detailTopBg = (ImageView) findViewById(R.id.detail_top_bg);
        teamDetailTitle = (TextView) findViewById(R.id.team_detail_title);
        teamDetailSumCount = (TextView) findViewById(R.id.team_detail_sum_count);
        teamDetailRealCount = (TextView) findViewById(R.id.team_detail_real_count);
        teamDetailDate = (TextView) findViewById(R.id.team_detail_date);
        teamDetailStoreName = (TextView) findViewById(R.id.team_detail_storename);
        teamDetailAddress = (TextView) findViewById(R.id.team_detail_address);
        commonDividerCoach = (TextView) findViewById(R.id.common_divider_coach_top);
        teamDetailCoachName = (TextView) findViewById(R.id.team_detail_coach_name);
        teamDetailCoachHeader = (ImageView) findViewById(R.id.team_detail_coach_header);
        teamDetailCoachIntroduction = (TextView) findViewById(R.id.team_detail_coach_introduction);
        commonDividerClassIntroduction = (TextView) findViewById(R.id.common_divider_coach_bottom);
        teamDetailClassImg = (BigImageView) findViewById(R.id.team_detail_class_img);
        teamRuleClassImg = (BigImageView) findViewById(R.id.team_rule_class_img);

        commonDividerRule = (TextView) findViewById(R.id.common_divider_rule);
        commonElevationLL = (LinearLayout) findViewById(R.id.common_elevation_ll);
        commonDividerElevation = (TextView) findViewById(R.id.common_divider_elevation);
        commonElevationNull = (LinearLayout) findViewById(R.id.common_elevation_null);
        commonElevationMoreLl = (LinearLayout) findViewById(R.id.common_elevation_more_ll);
        commonElevationRecycler = (RecyclerView) findViewById(R.id.common_elevation_value);
        // The returned adapter is kept so that setEvaluationData can feed it rows later.
        elevationAdapter = EvaluationListAdapter.init(commonElevationRecycler,2);
        detailBottomLl = (LinearLayout) findViewById(R.id.detail_bottom_bar);

        detailBottomTimeLl = (ConstraintLayout) findViewById(R.id.detail_bottom_time_ll);
        detailBottomTime = (TextViewTimerLong)findViewById(R.id.detail_bottom_time_value);
        detailBottomValue = (TextView) findViewById(R.id.detail_bottom_real_count_value);
        detailBottomPrice = (TextView) findViewById(R.id.detail_price);
        detailBottomMonth = (TextView) findViewById(R.id.detail_month);
        detailBottomMonthPrice = (TextView) findViewById(R.id.detail_month_price);
        detailBottomBtn = (TextView) findViewById(R.id.detail_btn);
        mScrollViewContent = (OScrollViewChanged) findViewById(R.id.scrollView);
        mTopTitle = (RelativeLayout) findViewById(R.id.rl_toolbar);
        // The toolbar appears only after the content has scrolled more than 15 pixels. A scrollY
        // of 16 shows it, and 15 or 0 hides it again.
        mScrollViewContent.setScrollViewListener(new OScrollViewChanged.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (scrollView == null) return;
                int Y = scrollView.getScrollY();
                mTopTitle.setVisibility(Y > 15 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onScrollStop(final boolean isBottom) {
            }
        });
    }

    /**
     * orderStatus copies the current onclick onto the bottom button, so this needs setOnclick to
     * have run first. Calling it again re-renders everything from the new bean and calls setTimer
     * again when appointmentStatus is 1.
     */
    public void setData(TeamDetailBean bean) {
        setTitle(bean.name);

        ImageLoader.load(bean.classImage,detailTopBg);

        teamDetailTitle.setText(bean.name);
        // With reservation 3 and total 20 this reads 已约3/20. The bottom bar shows the same ratio
        // without the prefix.
        teamDetailRealCount.setText("已约"+bean.reservation+"/"+bean.total);
        teamDetailCoachName.setText(bean.coachName);
        ImageLoader.loadHeadImageCircleCrop(bean.coachImage,teamDetailCoachHeader);
        teamDetailCoachIntroduction.setText(bean.coachIntroduction);


        //设置图片
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) teamDetailClassImg.getLayoutParams();
        // Both images go through BigImageView.setImage with the view's own layout params and the
        // value 30, the same value BigimageAdapter passes. The cast requires each image view to
        // sit inside a LinearLayout, or a ClassCastException is thrown.
        BigImageView.setImage(teamDetailClassImg, layoutParams, 30, bean.classDetailImage);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) teamRuleClassImg.getLayoutParams();
        BigImageView.setImage(teamRuleClassImg, layoutParams2, 30, bean.appointmentPic);


        detailBottomValue.setText(bean.reservation+"/"+bean.total);
        teamDetailStoreName.setText(bean.storeName);
        // The address and the classroom name are joined directly, with no separator between them.
        teamDetailAddress.setText(bean.groupAddress+bean.classroomName);

        // orderStatus and the page-type block below write to different views, so their order here
        // does not change the result.
        orderStatus(bean);

        // For page type 1 with signUp 12, the count reads 累计12人报名. For other page types,
        // signUpTime and showTime are shown exactly as given.
        if(mPageType == 1) {
            teamDetailDate.setText(bean.time);
            teamDetailSumCount.setText("累计"+bean.signUp+"人报名");
        }else{

            teamDetailDate.setText(bean.signUpTime);
            teamDetailSumCount.setText(bean.showTime);
        }

        // Only appointmentStatus 1 shows the countdown to beginTime. When the timer reports status
        // 2, the countdown bar hides and the bean itself is changed to status 5. Re-running
        // orderStatus then turns the button into "进行中" without reloading the data.
        if(bean.appointmentStatus==1){
            detailBottomTimeLl.setVisibility(View.VISIBLE);
            // The lambda captures bean and mutates it in place, so the caller's object also ends
            // up with status 5. Timer status codes other than 2 are ignored.
            detailBottomTime.setTimer(0,bean.beginTime,"#ffffff", status -> {
                if(status==2){
                    detailBottomTimeLl.setVisibility(View.GONE);
                    //课已经开始
                    bean.status = 5;
                    orderStatus(bean);
                }
            });
        }


    }

    /**
     * Each handled status sets the background, text and listener together, so a repeat call, like
     * the one from the timer, fully replaces the previous button state. A status outside 1 to 6
     * leaves the button as it was.
     */
    private void orderStatus(TeamDetailBean bean) {
        // The price is prefixed with the ¥ sign (U+00A5) before being handed to
        // PublicFunction.showPrice along with its target view.
        PublicFunction.showPrice("\u00A5"+bean.price, detailBottomPrice);

        // Only page type 1 touches the card price row. For other types those views keep whatever
        // visibility the layout gives them.
        if(mPageType == 1) {
            //判断学习卡状态
            if (bean.cardStatus == 1) {//存在
                detailBottomMonth.setVisibility(View.VISIBLE);
                detailBottomMonthPrice.setVisibility(View.VISIBLE);
                // OR-ing in the strike-through flag keeps the paint's existing flags while
                // crossing out the old price.
                detailBottomMonthPrice.getPaint().setFlags(detailBottomMonthPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                PublicFunction.showPrice("\u00A5"+bean.oldPrice, detailBottomMonthPrice);
            } else {
                //不存在
                detailBottomMonth.setVisibility(View.GONE);
                detailBottomMonthPrice.setVisibility(View.GONE);
            }
        }

        // Only status 1 and status 4 attach onclick to the button. Statuses 2, 3, 5 and 6 set the
        // listener to null, so tapping the button does nothing.
        switch (bean.status){
            case 1:
                //立即预约
                detailBottomBtn.setBackgroundColor(0xffff5679);
                detailBottomBtn.setText(mPageType == 1?"立即预约":"立即购买");
                detailBottomBtn.setOnClickListener(onclick);
                break;
            case 2:
                //有机会
                detailBottomBtn.setBackgroundColor(0xff999999);
                detailBottomBtn.setText("有机会");
                detailBottomBtn.setOnClickListener(null);
                break;
            case 3:
                //已满员
                detailBottomBtn.setBackgroundColor(0xff999999);
                detailBottomBtn.setText("已满员");
                detailBottomBtn.setOnClickListener(null);
                break;
            case 4:
                //已预约
                detailBottomBtn.setBackgroundColor(0xff333333);
                detailBottomBtn.setText(mPageType == 1?"已预约":"已购买");
                detailBottomBtn.setOnClickListener(onclick);
                break;
            case 5:
                //进行中
                detailBottomBtn.setBackgroundColor(0xffffc71e);
                detailBottomBtn.setText("进行中");
                detailBottomBtn.setOnClickListener(null);
                break;
            case 6:
                //已结束
                detailBottomBtn.setBackgroundColor(0xff999999);
                detailBottomBtn.setText("已结束");
                detailBottomBtn.setOnClickListener(null);
                break;
        }
    }

    /**
     * A null page, a null list or an empty list all show the empty placeholder and hide both the
     * list and the "more" row. Otherwise the rows are passed to the adapter's addData.
     */
    public void setEvaluationData(BasePageList<Evaluation> listBasePageList) {
        if(listBasePageList!=null&&listBasePageList.list!=null&&listBasePageList.list.size()>0) {
            commonElevationRecycler.setVisibility(View.VISIBLE);
            commonElevationMoreLl.setVisibility(View.VISIBLE);
            commonElevationNull.setVisibility(View.GONE);
            elevationAdapter.addData(listBasePageList.list);
        }else{
            commonElevationRecycler.setVisibility(View.GONE);
            commonElevationMoreLl.setVisibility(View.GONE);
            commonElevationNull.setVisibility(View.VISIBLE);
        }

    }


    public LoadingView getLoad() {
        return mLoadView;
    }

    /**
     * One listener is registered on both back views, both share views, the evaluation "more" row,
     * the coach row and the map row. It is also stored for orderStatus, which applies it to the
     * bottom button only on a later setData or timer re-run.
     */
    public void setOnclick(View.OnClickListener onclick) {
        this.onclick = onclick;
        findViewById(R.id.detail_back_iv).setOnClickListener(onclick);
        findViewById(R.id.detail_back).setOnClickListener(onclick);

        findViewById(R.id.detail_share_iv).setOnClickListener(onclick);
        findViewById(R.id.detail_share).setOnClickListener(onclick);

        findViewById(R.id.common_elevation_more_ll).setOnClickListener(onclick);
        findViewById(R.id.team_detail_coach_layout).setOnClickListener(onclick);//教练
        findViewById(R.id.team_detail_map_index).setOnClickListener(onclick);//地址
    }
}
