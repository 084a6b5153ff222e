/*
 * Shows the user's plan history: totals from a Score4MBean above a list of earlier plans. onCreate
 * binds the views and builds the list with an empty adapter before it starts two requests. One
 * HttpResult callback sorts each response by its request code, sending it either to setData or to
 * adapter.setData. A failed request leaves the views unchanged. In each row, a plan with status 2
 * shows its completion percent and rating and opens PlanCompleteActivity when tapped; rows with
 * any other status open PlanActivity.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.plan.model.entity.PlanHistoryBean;
import com.altedor.dalverix.module.sports.model.entity.Score4MBean;
import com.renrira.http.HttpResult;

import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 训练计划历史列表
 **/

public class PlanListActivity extends BaseActivity {

    /**
     * These request codes go to StoreModel and come back in loadSuccess, which tells the two
     * responses apart by them.
     */
    private static final int HttpResult_Score = 1;
    private static final int HttpResult_Plan = 2;
    @BindView(R.id.tv_plan_num)
    TextView tvPlanNum;
    @BindView(R.id.tv_plan_complete)
    TextView tvPlanComplete;
    @BindView(R.id.tv_plan_medium)
    TextView tvPlanMedium;
    @BindView(R.id.tv_plan_pass)
    TextView tvPlanPass;
    @BindView(R.id.rv_plan_list)
    RecyclerView rvPlanList;
    Unbinder bind;
    private BaseUi mBaseUi;
    private PlanAdapter adapter;
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestType, Object object) {
            switch (requestType) {
                case HttpResult_Score:
                    // The cast depends on StoreModel returning a Score4MBean for HttpResult_Score,
                    // and a List of PlanHistoryBean for HttpResult_Plan.
                    Score4MBean bean = (Score4MBean) object;
                    setData(bean);
                    break;
                case HttpResult_Plan:
                    List<PlanHistoryBean> listPlan = (List<PlanHistoryBean>) object;
                    adapter.setData(listPlan);
                    break;
            }
        }

        @Override
        public void loadFail(int requestType, Throwable throwable) {

        }

        @Override
        public void disposable(Disposable disposable) {
            // Each request's subscription is registered with the base activity through
            // addBaseDisposable.
            addBaseDisposable(disposable);
        }
    };

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PlanListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_list);
        bind = ButterKnife.bind(this);

        // initViews must run first, because a plan response would otherwise reach adapter while it
        // is still null.
        initViews();
        initData();
    }

    private void initViews() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle("历史计划");
        mBaseUi.setBackAction(true);
        initRecyclerView();
    }

    /**
     * 列表
     */
    private void initRecyclerView() {
        // A span count of 1 makes the grid a single column.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        rvPlanList.setLayoutManager(manager);
        // The adapter keeps this list as its own, and setData clears and refills it in place.
        adapter = new PlanAdapter(mContext, new ArrayList<PlanHistoryBean>());
        rvPlanList.setAdapter(adapter);
    }

    private void initData() {
        StoreModel.get4MScore(HttpResult_Score, httpResult);
        StoreModel.getPlanList(HttpResult_Plan, httpResult);
    }

    private void setData(Score4MBean bean) {
        tvPlanNum.setText(String.valueOf(bean.finishTotal));
        // Each of the three counts is followed by the counter word 个, so a firstTotal of 3 shows
        // as "3个".
        tvPlanComplete.setText(String.valueOf(bean.firstTotal) + "个");
        tvPlanMedium.setText(String.valueOf(bean.secondTotal) + "个");
        tvPlanPass.setText(String.valueOf(bean.thirdTotal) + "个");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields back to null through the Unbinder kept from onCreate.
        bind.unbind();
    }

    /**
     * 列表适配器
     */
    public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ViewHolder> {
        /**
         * trainStartTime and trainEndTime are epoch milliseconds held as Number, which
         * DateFormat.format(Object) accepts. The row date then reads like "03.07-04.04".
         */
        public SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");
        private Context mContext;
        private List<PlanHistoryBean> mList;
        private boolean showStar;

        public PlanAdapter(Context mContext, List<PlanHistoryBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_plan_list, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // final so the click listener below can read the same bean.
            final PlanHistoryBean dataBean = mList.get(position);
            holder.tvPlanName.setText(dataBean.planName);
            holder.tvPlanDate.setText(dateFormat.format(dataBean.trainStartTime) + "-" + dateFormat.format(dataBean.trainEndTime));
            // Holders are recycled, so every bind first resets the styling that status 2 changes.
            // Without this, a row reused from a finished plan would keep its percent and gray
            // date.
            holder.rlPercent.setVisibility(View.GONE);
            holder.tvPlanStatus.setBackgroundResource(R.drawable.bg_round_ff5679_r100);
            holder.tvPlanDate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tvPlanDate.setTextColor(mContext.getResources().getColor(R.color.color_text_common));
            holder.tvPlanName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            switch (dataBean.trainStatus) {
                case 0:
                    holder.tvPlanStatus.setText("即将开始");
                    break;
                case 1:
                    holder.tvPlanStatus.setText("进行中");
                    break;
                case 2:
                    holder.tvPlanStatus.setText("结束");
                    holder.rlPercent.setVisibility(View.VISIBLE);
                    holder.tvPlanStatus.setBackgroundResource(R.drawable.bg_round_999999_r100);
                    // completePercent is a fraction. The locale's percent format turns 0.85 into
                    // something like "85%".
                    holder.tvPlanPercent.setText(NumberFormat.getPercentInstance().format(dataBean.completePercent));
                    holder.rtbPlan.setRating(dataBean.completeLevel);
                    holder.tvPlanDate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.tvPlanDate.setTextColor(mContext.getResources().getColor(R.color.color_text_common_gray));
                    holder.tvPlanName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    break;
                case 3:
                    holder.tvPlanStatus.setText("手动结束");
                    break;
                default:

                    break;
            }

            holder.llPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The test on status 2 matches the switch above: finished plans open the
                    // completion screen for their id and end time.
                    if (dataBean.trainStatus == 2) {
                        PlanCompleteActivity.start(PlanListActivity.this, dataBean.id, dataBean.trainEndTime.longValue());
                    } else {
                        PlanActivity.start(PlanListActivity.this);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Replaces the rows in place and redraws them all. list must not be null, since addAll
         * would throw.
         */
        public void setData(List<PlanHistoryBean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_plan_name)
            TextView tvPlanName;
            @BindView(R.id.tv_plan_date)
            TextView tvPlanDate;
            @BindView(R.id.tv_plan_status)
            TextView tvPlanStatus;
            @BindView(R.id.rtb_plan)
            RatingBar rtbPlan;
            @BindView(R.id.tv_plan_percent)
            TextView tvPlanPercent;
            @BindView(R.id.rl_percent)
            RelativeLayout rlPercent;
            @BindView(R.id.ll_plan_history)
            LinearLayout llPlan;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the holder's fields from the row view through its generated binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
