/*
 * Shows either a day's training plan or, for type 2, a summary of a completed plan with a back
 * action that returns to it. onActivityCreated reads the plan id, type, start time and end time
 * from the arguments and calls getData once. getData requests the completion summary until one has
 * loaded, which getAgain tracks, and requests the day's plan after that. Both responses arrive
 * through httpResult, which routes them by request tag to showChange or setCompleteData, while
 * type 2 bus events on code 121 switch the visible day.
 */
package com.altedor.dalverix.module.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.plan.adapter.PlanDetailAdapter;
import com.altedor.dalverix.module.plan.model.entity.PlanCompleteBean;
import com.altedor.dalverix.module.plan.model.entity.PlanContentBean;
import com.altedor.dalverix.module.plan.model.entity.PlanRxBusBean;
import com.altedor.dalverix.widget.LoadingView;
import com.altedor.dalverix.widget.dialog.RMTipsDialog;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PlanContentFragment extends BaseFragment {
    /**
     * Same keys as in PlanContentCurrentFragment; here the single newInstance always writes
     * 'endDate'.
     */
    private static final String ARG_PARAM_PAYMENT_FIRST = "id";
    private static final String ARG_PARAM_PAYMENT_TWO = "type";
    private static final String ARG_PARAM_PAYMENT_THREE = "simpleDate";
    private static final String ARG_PARAM_PAYMENT_FOUR = "endDate";


    @BindView(R.id.tv_word_train)
    TextView tvWordTrain;
    @BindView(R.id.tv_word_rm)
    TextView tvWordRm;
    @BindView(R.id.rv_plan_content)
    RecyclerView rvPlanContent;
    @BindView(R.id.sv_plan_content)
    ScrollView svContent;

    @BindView(R.id.sv_plan_complete)
    ScrollView svComplete;

    @BindView(R.id.rl_plan_list)
    RelativeLayout rlList;
    @BindView(R.id.rl_complete_txt)
    RelativeLayout rlCompleteTxt;


    @BindView(R.id.ll_plan_empty)
    LinearLayout llPlanEmpty;
    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.tv_complete_percent)
    TextView tvCompletePercent;
    @BindView(R.id.tv_complete_cycle)
    TextView tvCompleteCycle;
    @BindView(R.id.tv_complete_days)
    TextView tvCompleteDays;
    @BindView(R.id.tv_complete_calorie)
    TextView tvCompleteCalorie;
    @BindView(R.id.tv_complete_weight)
    TextView tvCompleteWeight;
    @BindView(R.id.tv_complete_device)
    TextView tvCompleteDevice;
    @BindView(R.id.tv_complete_device_all)
    TextView tvCompleteDeviceAll;


    private Long mLongDate;
    /**
     * End time in milliseconds; -1 means no end date, and the summary request is then sent with a
     * null date.
     */
    private Long mLongEnd;
    private String strId;
    private int type;


    private static final int HttpResult_Plan = 1;
    /**
     * Request tags matched in loadSuccess: the plan goes to showChange, the summary to
     * setCompleteData.
     */
    private static final int HttpResult_Complete = 2;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private PlanDetailAdapter adapter;


    private RMTipsDialog tipsDialog;

    private LoadingView loadingView;
    /**
     * Becomes true once a summary has loaded and is never reset, so from then on getData fetches
     * day plans; a failed summary load leaves it false, and the next getData retries the summary.
     */
    private boolean getAgain;

    public static PlanContentFragment newInstance(String id, int type, Long startTime, Long endDate) {
        Bundle args = new Bundle();
        PlanContentFragment fragment = new PlanContentFragment();
        args.putString(ARG_PARAM_PAYMENT_FIRST, id);
        args.putInt(ARG_PARAM_PAYMENT_TWO, type);
        args.putLong(ARG_PARAM_PAYMENT_THREE, startTime);
        args.putLong(ARG_PARAM_PAYMENT_FOUR, endDate);
        fragment.setArguments(args);
        return fragment;
    }


    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestType, Object result) {
            loadingView.hide();
            switch (requestType) {
                case HttpResult_Plan:
                    PlanContentBean bean = (PlanContentBean) result;
                    showChange(bean);
                    break;
                case HttpResult_Complete:
                    // Set before the views are filled, so any later getData call skips the summary
                    // request.
                    getAgain = true;
                    PlanCompleteBean completeBean = (PlanCompleteBean) result;
                    setCompleteData(completeBean);
                    break;
            }
        }

        @Override
        public void loadFail(int requestType, Throwable t) {
            loadingView.hide();
            Log.e("==========",
                    "=====throwable=====" + t.toString());
        }

        @Override
        public void disposable(Disposable d) {
        }
    };


    @Override
    public int setContentView() {
        return R.layout.fragment_plan_content;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            strId = getArguments().getString(ARG_PARAM_PAYMENT_FIRST);
            type = getArguments().getInt(ARG_PARAM_PAYMENT_TWO);
            mLongDate = getArguments().getLong(ARG_PARAM_PAYMENT_THREE);
            mLongEnd = getArguments().getLong(ARG_PARAM_PAYMENT_FOUR);
        }
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        initRecyclerView();
        initRxBus();
        // Unlike in PlanContentCurrentFragment, the first load happens here using the start time;
        // for type 2 that date is ignored, because the summary branch runs first.
        getData(simpleDateFormat.format(mLongDate));
    }


    private void getData(String date) {
        loadingView.showByNullBackground();
        // In the summary branch the date argument is unused; the end time, formatted as
        // yyyy-MM-dd, selects the summary.
        if (type == 2 && !getAgain) {
            svComplete.setVisibility(View.VISIBLE);
            rlCompleteTxt.setVisibility(View.VISIBLE);
            svContent.setVisibility(View.GONE);
            if (mLongEnd != -1) {
                StoreModel.getFinishTrainByDate(HttpResult_Complete, simpleDateFormat.format(mLongEnd), httpResult);
            } else {
                StoreModel.getFinishTrainByDate(HttpResult_Complete, null, httpResult);
            }
        } else {
            // Once a summary has loaded, a type 2 fragment relabels tv_word_rm as back, which
            // onViewClicked uses to return to the summary.
            if (type == 2) {
                tvWordRm.setText(R.string.back);
            }
            svComplete.setVisibility(View.GONE);
            rlCompleteTxt.setVisibility(View.GONE);
            svContent.setVisibility(View.VISIBLE);
            StoreModel.getTrainFacility(HttpResult_Plan, strId, date, httpResult);
        }
    }

    /**
     * 根据状态显示不同的界面
     *
     * @param bean
     */
    private void showChange(PlanContentBean bean) {
        // planDay 1 shows the empty view and hides the list, the train label and the divider; 2
        // reverses that, scrolls to the top and hands the bean to the adapter; any other value
        // leaves the views as they are.
        switch (bean.planDay) {
            case 1:
                llPlanEmpty.setVisibility(View.VISIBLE);
                rlList.setVisibility(View.GONE);
                tvWordTrain.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                break;
            case 2:
                llPlanEmpty.setVisibility(View.GONE);
                rlList.setVisibility(View.VISIBLE);
                tvWordTrain.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                svContent.smoothScrollTo(0, 0);
                adapter.setData(bean);
                break;

        }
    }


    /**
     * 根据状态显示不同的界面
     *
     * @param isTrainDay
     */
    private void showChange(boolean isTrainDay) {
        if (isTrainDay) {
            llPlanEmpty.setVisibility(View.GONE);
            rlList.setVisibility(View.VISIBLE);
            tvWordTrain.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            llPlanEmpty.setVisibility(View.VISIBLE);
            rlList.setVisibility(View.GONE);
            tvWordTrain.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

    }


    /**
     * Each number gets a fixed unit suffix; for example, trainCycle 4 and sportCalorie 350 display
     * as '4周' and '350kcal'. The percent and device texts are shown as received.
     */
    private void setCompleteData(PlanCompleteBean bean) {
        tvCompletePercent.setText(bean.trainPercentInfo);
        tvCompleteCycle.setText(bean.trainCycle + "周");
        tvCompleteDays.setText(bean.sportAmount + "天");
        tvCompleteCalorie.setText(bean.sportCalorie + "kcal");
        tvCompleteWeight.setText(bean.weightChange + "kg");
        tvCompleteDevice.setText(bean.facilityAmount + "种");
        tvCompleteDeviceAll.setText(bean.facilityContent);
    }


    private void initRxBus() {
        RxBus2.getIntanceBus().doSubscribe(this, 121, PlanRxBusBean.class, new Consumer<PlanRxBusBean>() {
            @Override
            public void accept(PlanRxBusBean bean) throws Exception {
                // Only bus events with type 2 are handled, and the visibility switch happens at
                // once, before the request. If this fragment's own type is 2 and no summary has
                // loaded yet, getData fetches the summary instead of the chosen date.
                if (bean.type == 2) {
                    showChange(bean.isTrainDay);
                    Date date = bean.date;
                    getData(simpleDateFormat.format(date));
                }
            }
        });
    }


    public void showPaySuccessTips() {
        // Built once and reused across taps.
        if (tipsDialog == null) {
            tipsDialog = new RMTipsDialog(getActivity());
            tipsDialog.setColseBtn(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    tipsDialog.dismiss();
                }
            });
        }
        tipsDialog.show();
    }


    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        rvPlanContent.setLayoutManager(manager);
        adapter = new PlanDetailAdapter(getContext(), new ArrayList<>());
        rvPlanContent.setAdapter(adapter);
    }


    @OnClick({R.id.tv_word_train, R.id.tv_word_rm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_word_train:
                break;
            case R.id.tv_word_rm:
                // For a type 2 fragment, the back label swaps back to the summary views without a
                // new request and posts true on bus code 127 for other subscribers.
                if (type == 2) {
                    svComplete.setVisibility(View.VISIBLE);
                    rlCompleteTxt.setVisibility(View.VISIBLE);
                    svContent.setVisibility(View.GONE);
                    RxBus2.getIntanceBus().post(127, true);
                } else {
                    showPaySuccessTips();
                }

                break;
        }
    }


}
