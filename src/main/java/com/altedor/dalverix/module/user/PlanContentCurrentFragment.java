/*
 * Shows one day of a training plan, plus a bottom action button whose label and target depend on
 * booking and order statuses. onActivityCreated reads the plan id, a type and a start time from
 * the arguments that newInstance stored, then prepares the list. onResume then requests that day's
 * plan through StoreModel, using the date from a type 1 bus event if one has arrived. The response
 * comes back through httpResult to showChange, which fills PlanDetailAdapter and sets mTaskStatus
 * and mOrderId. A tap on the bottom button reads those two fields to open the store list or the
 * appointment screen.
 */
package com.altedor.dalverix.module.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.home.AppointmentUseActivity;
import com.altedor.dalverix.module.home.StoreListActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.plan.adapter.PlanDetailAdapter;
import com.altedor.dalverix.module.plan.model.entity.PlanContentBean;
import com.altedor.dalverix.module.plan.model.entity.PlanRxBusBean;
import com.altedor.dalverix.widget.LoadingView;
import com.altedor.dalverix.widget.dialog.RMTipsDialog;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.tencent.qcloud.timchat.utils.TimeUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PlanContentCurrentFragment extends BaseFragment {
    /**
     * Bundle keys written by both newInstance overloads and read back in onActivityCreated;
     * 'endDate' is written only by the four-argument overload.
     */
    private static final String ARG_PARAM_PAYMENT_FIRST = "id";
    private static final String ARG_PARAM_PAYMENT_TWO = "type";
    private static final String ARG_PARAM_PAYMENT_THREE = "simpleDate";
    private static final String ARG_PARAM_PAYMENT_FOUR = "endDate";
    Unbinder unbinder;
    @BindView(R.id.tv_word_train)
    TextView tvWordTrain;
    @BindView(R.id.tv_word_rm)
    TextView tvWordRm;
    @BindView(R.id.rv_task_detail)
    RecyclerView rvTaskDetail;
    @BindView(R.id.sv_detail)
    ScrollView svDetail;

    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    @BindView(R.id.ll_plan_empty)
    View viewEmpty;


    /**
     * Start time in milliseconds from the arguments; onResume formats it through getShowDay while
     * mSelectDate is still null.
     */
    private Long mLongDate;
    private Long mLongEnd;
    private String strId;
    private int type;


    private static final int HttpResult_Plan = 1;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private PlanDetailAdapter adapter;


    private RMTipsDialog tipsDialog;


    /**
     * Date taken from a type 1 bus event; null until the first such event, after which onResume
     * reloads this date instead of the start time.
     */
    private Date mSelectDate;

    private boolean isLessToday;

    private String mOrderId;

    private LoadingView loadingView;
    private boolean getAgain;

    /**
     * 0=不处理 1=去预约 2=待开始 3=进行中
     */
    private int mTaskStatus;

    /**
     * Builds the fragment without an end date; onActivityCreated then gets 0 from getLong for the
     * missing 'endDate' key.
     */
    public static PlanContentCurrentFragment newInstance(String id, int type, Long date) {
        Bundle args = new Bundle();
        PlanContentCurrentFragment fragment = new PlanContentCurrentFragment();
        args.putString(ARG_PARAM_PAYMENT_FIRST, id);
        args.putInt(ARG_PARAM_PAYMENT_TWO, type);
        args.putLong(ARG_PARAM_PAYMENT_THREE, date);
        fragment.setArguments(args);
        return fragment;
    }

    public static PlanContentCurrentFragment newInstance(String id, int type, Long startTime, Long endDate) {
        Bundle args = new Bundle();
        PlanContentCurrentFragment fragment = new PlanContentCurrentFragment();
        args.putString(ARG_PARAM_PAYMENT_FIRST, id);
        args.putInt(ARG_PARAM_PAYMENT_TWO, type);
        args.putLong(ARG_PARAM_PAYMENT_THREE, startTime);
        args.putLong(ARG_PARAM_PAYMENT_FOUR, endDate);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Callback shared by every request of this fragment: both paths hide the loading view first,
     * and only the HttpResult_Plan tag is acted on.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestType, Object result) {
            loadingView.hide();
            switch (requestType) {
                case HttpResult_Plan:
                    PlanContentBean bean = (PlanContentBean) result;
                    showChange(bean);
                    break;
            }
        }

        @Override
        public void loadFail(int requestType, Throwable t) {
            // A failure is only logged; the views keep whatever the previous response left.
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
        return R.layout.fragment_plan_content_current;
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
        svDetail.setVisibility(View.GONE);
        initRxBus();

    }


    @Override
    public void onResume() {
        super.onResume();
        // The static PlanActivity.isScan flag, when set, is cleared here so that this one resume
        // skips the reload; the next resume fetches again.
        if (PlanActivity.isScan) {
            PlanActivity.isScan = false;
        } else {
            if (mSelectDate != null) {
                getData(simpleDateFormat.format(mSelectDate));
            } else {
                getData(getShowDay(mLongDate));
            }
        }
    }


    /**
     * Shows the loading overlay and requests the plan for a yyyy-MM-dd day; the result reaches
     * showChange through httpResult.
     */
    private void getData(String date) {
        loadingView.showByNullBackground();
        StoreModel.getTrainFacility(HttpResult_Plan, strId, date, httpResult);
    }


    /**
     * 获取要显示的日期
     *
     * @param date
     * @return
     */
    private String getShowDay(Long date) {
        // Picks today's date when the given time falls on today or an earlier day, and keeps the
        // given date when it lies in the future; type 2 always keeps the given date. For example,
        // a start time of last Monday gives today's date, while one in a later year keeps its own
        // date because day-of-year values are compared only when the years are equal.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        int dateDay = calendar.get(Calendar.DAY_OF_YEAR);
        int dateYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        int todayYear = calendar.get(Calendar.YEAR);
        Long showDate = date;
        if (todayYear > dateYear || (todayYear == dateYear && today >= dateDay)) {
            showDate = System.currentTimeMillis();
        }
        if (type == 2) {
            showDate = date;
        }
        return simpleDateFormat.format(showDate);
    }

    /**
     * 根据状态显示不同的界面
     *
     * @param bean
     */
    private void showChange(PlanContentBean bean) {
        // The button is hidden first and shown again only when the planDay 2 checks below call for
        // it; a planDay other than 1 or 2 changes nothing else.
        tvBottom.setVisibility(View.GONE);
        switch (bean.planDay) {
            case 1:
                viewEmpty.setVisibility(View.VISIBLE);
                svDetail.setVisibility(View.GONE);
                break;
            case 2:
                // Resetting to 0 makes a tap on the button do nothing unless a branch below
                // assigns a new status.
                mTaskStatus = 0;
                svDetail.setVisibility(View.VISIBLE);
                svDetail.smoothScrollTo(0, 0);
                adapter.setData(bean);

                // Only the first two planResult entries are read. The button appears for planType
                // 1 with dateStatus 1 while either entry has finishStatus 0, and an
                // appointmentStatus of 0 in either entry takes priority and sends the user to
                // book.
                if (bean.planType == 1 && bean.dateStatus == 1 && (bean.planResult.get(0).finishStatus == 0 || bean.planResult.get(1).finishStatus == 0)) {
                    tvBottom.setVisibility(View.VISIBLE);
                    if (bean.planResult.get(0).appointmentStatus == 0 || bean.planResult.get(1).appointmentStatus == 0) {
                        mTaskStatus = 1;
                        tvBottom.setText("去预约");
                    } else if (bean.planResult.get(0).appointmentStatus == 1 || bean.planResult.get(1).appointmentStatus == 1) {

                        // If either order has not started, the countdown text uses the points of
                        // the first entry with status 0. The order id comes from that entry too.
                        if (bean.planResult.get(0).orderStatus == 0 || bean.planResult.get(1).orderStatus == 0) {
                            mTaskStatus = 2;
                            tvBottom.setText("距开始，" + bean.planResult.get(bean.planResult.get(0).orderStatus == 0 ? 0 : 1).points);
                            if (bean.planResult.get(0).orderStatus == 0) {
                                mOrderId = bean.planResult.get(0).orderId;
                            } else {
                                mOrderId = bean.planResult.get(1).orderId;
                            }
                        } else if (bean.planResult.get(0).orderStatus == 1 || bean.planResult.get(1).orderStatus == 1) {
                            mTaskStatus = 3;
                            tvBottom.setText("进行中");
                            if (bean.planResult.get(0).orderStatus == 1) {
                                mOrderId = bean.planResult.get(0).orderId;
                            } else {
                                mOrderId = bean.planResult.get(1).orderId;
                            }
                        } else if (bean.planResult.get(0).orderStatus == 2 && bean.planResult.get(1).orderStatus == 2) {
                            mTaskStatus = 1;
                            tvBottom.setText("去预约");
                        }

                    }
                }

                break;
        }
    }


    /**
     * 根据状态显示不同的界面
     *
     * @param isTrainDay
     */
    private void showChange(boolean isTrainDay) {
        // Switches between the empty view and the detail scroll view as soon as a bus event says
        // whether the day is a training day, before the new data arrives.
        if (isTrainDay) {
            viewEmpty.setVisibility(View.GONE);
            svDetail.setVisibility(View.VISIBLE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            svDetail.setVisibility(View.GONE);
        }

    }

    private void initRxBus() {
        // Listens for bus code 121 events tied to this fragment and reacts only to type 1;
        // PlanContentFragment handles type 2 events on the same code.
        RxBus2.getIntanceBus().doSubscribe(this, 121, PlanRxBusBean.class, new Consumer<PlanRxBusBean>() {
            @Override
            public void accept(PlanRxBusBean bean) throws Exception {
                Log.e("===========",
                        "=======mSelectDate==");
                if (bean.type == 1) {
                    showChange(bean.isTrainDay);
                    Calendar calendar = TimeUtil.dateToCalendar(bean.date);
                    int selectDay = calendar.get(Calendar.DAY_OF_YEAR);
                    Calendar calendarToday = Calendar.getInstance();
                    int todayDay = calendarToday.get(Calendar.DAY_OF_YEAR);
                    isLessToday = selectDay < todayDay;

                    // Storing the date before the request lets later onResume calls reload this
                    // day rather than the start time.
                    mSelectDate = bean.date;
                    getData(simpleDateFormat.format(mSelectDate));
                }
            }
        });
    }


    public void showPaySuccessTips() {
        // The dialog is built once and reused; its close button only dismisses it.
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
        // A one-column grid, so items stack as a vertical list; the adapter starts empty and is
        // filled by setData in showChange.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        rvTaskDetail.setLayoutManager(manager);
        adapter = new PlanDetailAdapter(getContext(), new ArrayList<>());
        rvTaskDetail.setAdapter(adapter);
    }


    @OnClick({R.id.tv_word_train, R.id.tv_word_rm, R.id.tv_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_word_train:
                break;
            case R.id.tv_word_rm:
                showPaySuccessTips();
                break;
            case R.id.tv_bottom:
                // mTaskStatus and mOrderId come from the latest showChange call; status 0 matches
                // no case, so the tap is ignored, and statuses 2 and 3 open the same appointment
                // screen with the stored order id.
                switch (mTaskStatus) {
                    case 1:
                        //去预约 跳转门店列表
                        StoreListActivity.start(getActivity());

                        break;
                    case 2:
                        //待开始 跳转核销
                        AppointmentUseActivity.start(getActivity(), mOrderId, 1);
                        break;
                    case 3:
                        //进行中 跳转核销
                        AppointmentUseActivity.start(getActivity(), mOrderId, 1);
                        break;
                }


                break;
        }
    }


}
