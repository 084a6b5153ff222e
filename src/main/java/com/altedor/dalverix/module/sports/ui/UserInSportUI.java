/*
 * Drives the in-workout screen of a gym booking: it binds the layout views, fills store and
 * appointment details from an OrderInfo, shows avatars of users online and the check-in step
 * status, and runs a once-per-second countdown against the booked time window. setOrderInfo has to
 * be called before the timer can run, since it stores the order that processShow reads and starts
 * the handler chain. The handler then posts mRunnable every 1000 ms, which advances timeStarted
 * and repaints the status until onDestroy clears the handler. Click and refresh listeners come
 * from the caller, and pull-to-refresh is enabled only while the scroll view sits at its top.
 */
package com.altedor.dalverix.module.sports.ui;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.OrderInfo;
import com.altedor.dalverix.module.home.model.entity.UserOnlines;
import com.altedor.dalverix.module.sports.UserInSportActivity;
import com.altedor.dalverix.module.sports.model.entity.UserInSportStatus;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.altedor.dalverix.widget.dialog.SportFinishPromptDialog;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ValidateUtil;
import com.renrira.utils.WeakHandler;
import com.renrira.widget.imageview.RoundImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserInSportUI extends BaseUi {

    private ImageView title_left, title_right;
    private TextView title_mid;
    private RelativeLayout rl_title;
    private RelativeLayout store_name_view;
    private TextView user_status, store_name_value, store_time_value, user_time_status, user_reverse_time, store_time_start, store_time_end;
    private LinearLayout store_opendoor_cancel_order;
    private ProgressBar progressBar_green, progressBar_red;
    private ConstraintLayout users_online_ll;
    private UserInSportActivity activity;
    private TextView userPlanClick, userPlanContent1, userPlanContent2;
    private ScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Milliseconds per tick; it divides epoch-millisecond timestamps into seconds and is also the
     * delay between timer posts.
     */
    private int intMinustsTime = 1000;//实际时间
    /**
     * Seconds per displayed unit; seconds are divided by this to get the minutes shown in text and
     * in the progress bars.
     */
    private int intMinustsTime_Reverse = 60;//时间压缩  //60秒 1分钟

    private static final int endTips = 10;

    private OrderInfo orderInfo;
    /**
     * Length of the booking in seconds, set by setProcess from endTime minus startTime.
     */
    private int timeAll;
    /**
     * Seconds elapsed since the booking start, negative before it; the timer adds one on each
     * tick.
     */
    private int timeStarted;

    private TextView cancel_order_success;
    private SportFinishPromptDialog dialog;
    private List<UserOnlines> listUser = new ArrayList<>();


    public UserInSportUI(BaseActivity activity) {
        super(activity);
        this.activity = (UserInSportActivity) activity;
        // Created before any call to setOrderInfo, because setProcess clears and posts on this
        // handler.
        handler = new WeakHandler();
        initView();
    }

    private void initView() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        title_mid = (TextView) findViewById(R.id.title_mid);
        title_left = (ImageView) findViewById(R.id.title_left);
        title_right = (ImageView) findViewById(R.id.title_right);
        title_mid.setText("健身房");
        title_left.setVisibility(View.VISIBLE);
        title_right.setVisibility(View.VISIBLE);
        title_right.setImageResource(R.mipmap.ic_user_assistor);
        store_name_view = (RelativeLayout) findViewById(R.id.store_name_view);
        user_status = (TextView) findViewById(R.id.user_status);
        store_name_value = (TextView) findViewById(R.id.store_name_value);
        store_time_value = (TextView) findViewById(R.id.store_time_value);
        store_opendoor_cancel_order = (LinearLayout) findViewById(R.id.store_opendoor_cancel_order);
        progressBar_green = (ProgressBar) findViewById(R.id.progressBar_green);
        progressBar_red = (ProgressBar) findViewById(R.id.progressBar_red);
        user_time_status = (TextView) findViewById(R.id.user_time_status);
        user_reverse_time = (TextView) findViewById(R.id.user_reverse_time);
        store_time_start = (TextView) findViewById(R.id.store_time_start);
        store_time_end = (TextView) findViewById(R.id.store_time_end);
        users_online_ll = (ConstraintLayout) findViewById(R.id.recycler_users_online_ll);
        userPlanClick = (TextView) findViewById(R.id.user_in_sport_item_4_plan);
        userPlanContent1 = (TextView) findViewById(R.id.user_in_sport_item_4_content_1);
        userPlanContent2 = (TextView) findViewById(R.id.user_in_sport_item_4_content_2);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Each scroll change re-checks the position, so a downward pull starts a refresh only at
        // the top and otherwise just scrolls the content.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                swipeRefreshLayout.setEnabled(scrollView.getScrollY() == 0);
            }
        });
        cancel_order_success = (TextView) findViewById(R.id.cancel_order_success);
    }


    /**
     * Stores the order for processShow, fills the labels and restarts the countdown from the
     * current clock; calling it again replaces the timing without stacking timer loops.
     */
    public void setOrderInfo(OrderInfo order) {
        orderInfo = order;
        store_name_value.setText(order.storeName);
        store_time_value.setText(order.orderInfo.newBusinessHours);
        // Keeps only the text before the first space of appointmentTime; a value without a space
        // is shown whole.
        user_reverse_time.setText(order.orderInfo.appointmentTime.split(" ")[0]);
        // startTime and endTime are epoch milliseconds, and getHours and getMinutes give the
        // local-time hour and minute, padded to two digits by addZero.
        Date dateStart = new Date(order.orderInfo.startTime);
        Date dateEnd = new Date(order.orderInfo.endTime);
        store_time_start.setText("开始 " + addZero(dateStart.getHours()) + ":" + addZero(dateStart.getMinutes()));
        store_time_end.setText("结束 " + addZero(dateEnd.getHours()) + ":" + addZero(dateEnd.getMinutes()));
        setProcess(order.orderInfo.startTime, order.orderInfo.endTime);
    }

    /**
     * Pads 0 to 9 with a leading zero, for example 7 becomes "07" and 12 stays "12".
     */
    private String addZero(int number) {
        if (number >= 10) {
            return "" + number;
        }
        return "0" + number;
    }

    /**
     * A null or empty list hides the whole avatar area with GONE; otherwise up to six avatar slots
     * are filled in order.
     */
    public void setUserOnline(List<UserOnlines> list) {
        if (list != null && list.size() > 0) {
            users_online_ll.setVisibility(View.VISIBLE);
            // The six slots are looked up by the name "user_in_sport_online_" plus the index. Each
            // slot is hidden first and shown only if the list has an entry at that index.
            for (int i = 0; i < 6; i++) {
                RoundImageView view = PublicFunction.getViewFromString(users_online_ll.getContext(), "user_in_sport_online_" + i, RoundImageView.class);
                PublicFunction.getViewFromString(users_online_ll.getContext(), "user_in_sport_online_" + i, RoundImageView.class).setVisibility(View.INVISIBLE);
                if (i < list.size()) {
                    view.setVisibility(View.VISIBLE);
                    // The sixth slot is made visible but gets no image, and the method returns
                    // there, which is also the last pass of the loop.
                    if (i == 5) {
                        return;
                    }
                    if (ValidateUtil.isNotEmpty(list.get(i).headImg)) {
                        ImageLoader.loadList(list.get(i).headImg, view, R.mipmap.user_default_head_circle);
                    } else {
                        // An empty headImg still goes through ImageLoader with the default head
                        // image as placeholder, so the slot shows the default avatar.
                        ImageLoader.loadList("", view, R.mipmap.user_default_head_circle);
                    }
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            users_online_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 设置四个灯以及状态
     */
    public void setFacilityStatus(UserInSportStatus status) {
        // Walks items 1 to 6 by resource name, but the switch only acts on 1 to 4; items 5 and 6
        // are looked up and left unchanged.
        for (int i = 1; i < 7; i++) {
            TextView tvLeft = PublicFunction.getViewFromString(getBaseActivity(), "user_in_sport_item_" + i, TextView.class);
            ImageView ivIcon = PublicFunction.getViewFromString(getBaseActivity(), "user_in_sport_item_" + i + "_icon", ImageView.class);
            TextView tvLine = null;
            // Item 6 has no connector line, so tvLine stays null there; cases 1 to 4 may call it
            // because they never see i == 6.
            if (i != 6) {
                tvLine = PublicFunction.getViewFromString(getBaseActivity(), "user_in_sport_item_" + i + "_line", TextView.class);
            }
            switch (i) {
                case 1://扫码开门
                    // A flag equal to 1 marks the step done and gets the success icon and the
                    // first line color; any other value gets the unsuccessful icon and the second
                    // color. Cases 2 to 4 follow the same rule.
                    ivIcon.setImageResource(status.scanOpendoor == 1 ? R.mipmap.user_in_sport_item_icon_success : R.mipmap.user_in_sport_item_icon_unsuccess);
                    tvLine.setBackgroundColor(status.scanOpendoor == 1 ? 0xFFFF5679 : 0xFFBDBDBD);
                    break;
                case 2://扫码点亮储物柜
                    ivIcon.setImageResource(status.scanLockerdoor == 1 ? R.mipmap.user_in_sport_item_icon_success : R.mipmap.user_in_sport_item_icon_unsuccess);
                    tvLine.setBackgroundColor(status.scanLockerdoor == 1 ? 0xFFFF5679 : 0xFFBDBDBD);
                    break;
                case 3://扫码点亮体脂机
                    ivIcon.setImageResource(status.scanBodyfatdoor == 1 ? R.mipmap.user_in_sport_item_icon_success : R.mipmap.user_in_sport_item_icon_unsuccess);
                    tvLine.setBackgroundColor(status.scanBodyfatdoor == 1 ? 0xFFFF5679 : 0xFFBDBDBD);
                    break;
                case 4://器械开门
                    ivIcon.setImageResource(status.facilityOpen == 1 ? R.mipmap.user_in_sport_item_icon_success : R.mipmap.user_in_sport_item_icon_unsuccess);
                    tvLine.setBackgroundColor(status.facilityOpen == 1 ? 0xFFFF5679 : 0xFFBDBDBD);
                    // The step-4 case also fills the training plan area from status.type: 1 means
                    // no task today, 2 lists up to two tasks, and any other value asks the user to
                    // create a plan. Text size and link text change with the case.
                    if (status.type == 1) {//无训练计划
                        userPlanContent2.setVisibility(View.GONE);
                        userPlanContent1.setTextSize(13);
                        userPlanContent1.setText("今天没有训练任务哦，请根据自身情况合理安排适量的运动即可。");
                        userPlanClick.setText("查看完整训练计划 >");
                    } else if (status.type == 2) {//有训练计划
                        userPlanClick.setText("查看完整训练计划 >");
                        // With an empty task list, the plan text is cleared. userPlanContent2 is
                        // shown only when there is a second task.
                        userPlanContent2.setVisibility(View.GONE);
                        if (status.groupTaskList != null && status.groupTaskList.size() > 0) {
                            userPlanContent1.setTextSize(14);
                            userPlanContent1.setText("任务1:" + status.groupTaskList.get(0).courseName);
                            if (status.groupTaskList.size() > 1) {
                                userPlanContent2.setVisibility(View.VISIBLE);
                                userPlanContent2.setText("任务2:" + status.groupTaskList.get(1).courseName);
                            }
                        } else {
                            userPlanContent1.setText("");
                        }
                    } else {//没有定制训练
                        userPlanContent2.setVisibility(View.GONE);
                        userPlanContent1.setTextSize(12);
                        userPlanContent1.setText("您还没有定制训练计划哦，或者你以前定制的训练计划已经完成／过期了。");
                        userPlanClick.setText("立刻去定制训练计划 >");
                    }
                    break;
            }
        }

    }

    /**
     * Shows the cancel-success text, then finishes the activity after 2000 ms; the view's context
     * must be the UserInSportActivity or the cast throws.
     */
    public void cancelOrder() {
        cancel_order_success.setVisibility(View.VISIBLE);
        cancel_order_success.postDelayed(() -> {
            ((UserInSportActivity) cancel_order_success.getContext()).runOnUiThread(() -> {
                ((UserInSportActivity) cancel_order_success.getContext()).finish();
            });
        }, 2000);
    }


    /**
     * All clickable views share the one listener, which has to tell them apart by the clicked
     * view.
     */
    public void setOnClick(View.OnClickListener listener) {
        findViewById(R.id.title_left).setOnClickListener(listener);
        findViewById(R.id.title_right).setOnClickListener(listener);
        findViewById(R.id.btn_zxing).setOnClickListener(listener);
        findViewById(R.id.recycler_users_online_ll).setOnClickListener(listener);
        findViewById(R.id.store_name_value_ll).setOnClickListener(listener);
        findViewById(R.id.user_in_sport_show_myself).setOnClickListener(listener);
        findViewById(R.id.user_in_sport_show_myself_des).setOnClickListener(listener);
        userPlanClick.setOnClickListener(listener);
        findViewById(R.id.store_opendoor_cancel_order).setOnClickListener(listener);
    }

    /**
     * Converts the millisecond window to seconds. For a 10:00 to 11:30 booking, timeAll = 5400 and
     * both bars get max 5400 / 60 = 90, so progress is counted in whole minutes.
     */
    private void setProcess(long startTime, long endTime) {
        timeAll = (int) ((endTime - startTime) / intMinustsTime);
        // Seconds since start by the device clock; it is negative before the booking begins, which
        // processShow uses to pick the pre-start states.
        timeStarted = (int) ((System.currentTimeMillis() - startTime) / intMinustsTime);
        progressBar_green.setMax(timeAll / intMinustsTime_Reverse);
        progressBar_red.setMax(timeAll / intMinustsTime_Reverse);
        processShow(timeStarted);
        // Clearing pending callbacks before posting keeps a single tick chain when setOrderInfo is
        // called again, such as after a refresh.
        removeHandler();
        sendHandler();
    }

    /**
     * Chooses the state from the field timeStarted; the time argument feeds only the remaining,
     * overtime and progress numbers, and both callers pass timeStarted.
     */
    private void processShow(int time) {
        // At 900 seconds (15 minutes) or more before start, the booking is shown as not started
        // and the cancel or open-door block is hidden.
        if (timeStarted <= -15 * intMinustsTime_Reverse) {
            store_opendoor_cancel_order.setVisibility(View.INVISIBLE);
            user_status.setText("未开始");
            setProgressNormal(true, 0);
            user_time_status.setText("未开始");
        } else if (timeStarted <= 0) {//在15分钟内也是未开始，但是显示允许进店并且开始计数
            store_opendoor_cancel_order.setVisibility(View.INVISIBLE);
            user_status.setText("允许进店");
            setProgressNormal(true, 0);
            user_time_status.setText("未开始");
        } else if (timeStarted > 0 && timeStarted <= timeAll) {
            store_opendoor_cancel_order.setVisibility(View.VISIBLE);
            // orderInfo must already be set; status 2 shows the in-use label, any other status the
            // started label.
            if (orderInfo.orderInfo.status == 2) {
                user_status.setText("使用中");
            } else {
                user_status.setText("已开始");
            }
            user_time_status.setText("进行中，剩余" + (timeAll - time) / intMinustsTime_Reverse + "分钟");
            setProgressNormal(true, time / intMinustsTime_Reverse);

        } else {
            store_opendoor_cancel_order.setVisibility(View.VISIBLE);
            // Overtime is split into hours, minutes and seconds. For example 65 seconds past the
            // end gives 0, 1 and 5, shown as "00:01:05", with 1 minute in the status line.
            int hour = (time - timeAll) / 3600;
            int min = (time - timeAll) % 3600 / 60;
            int second = (time - timeAll) % 3600 % 60;
            user_status.setText("超时" + getTwo(hour) + ":" + getTwo(min) + ":" + getTwo(second));
            user_time_status.setText("已超时，超时" + (time - timeAll) / intMinustsTime_Reverse + "分钟");
            // Past the end the red bar is shown, filled to its max.
            setProgressNormal(false, timeAll / intMinustsTime_Reverse);
        }
    }

    /**
     * Same two-digit padding as addZero, used for the overtime clock.
     */
    private String getTwo(int number) {
        if (number >= 10) {
            return number + "";
        }
        return "0" + number;
    }

    /**
     * Exactly one bar is visible: green while isNormal, red otherwise. Both receive the same
     * progress, so switching bars keeps the value.
     */
    private void setProgressNormal(boolean isNormal, int process) {
        progressBar_red.setVisibility(isNormal ? View.INVISIBLE : View.VISIBLE);
        progressBar_green.setVisibility(isNormal ? View.VISIBLE : View.INVISIBLE);
        progressBar_green.setProgress(process);
        progressBar_red.setProgress(process);
    }

    private void showTips() {
        // The reminder shows endTips, 10 minutes, in its text and uses the displayed store name as
        // the title prefix; the confirm button does nothing more than close.
        DialogUtil.showConfirmDialog(store_name_value.getText().toString().trim() + "提醒您", "离预约结束时间还有" + endTips + "分钟。预约结束后您可以继续使用健身房，最终离开时需要补齐超时费用。祝您健身愉快。", null, "我知道了", false, activity, new ConfirmDialog.OnDialogCallbackAdapter() {
            @Override
            public void onConfirm() {

            }
        });
    }


    private static final int PlanInTag = 17;
    private static final int PlanOutTag = 18;
    private WeakHandler handler;

    /**
     * Must be called when the screen is destroyed, or mRunnable keeps posting itself every second.
     */
    public void onDestroy() {
        removeHandler();
    }


    /**
     * A null token removes every pending callback and message on this handler, including
     * mRunnable.
     */
    private void removeHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    private void sendHandler() {
        handler.postDelayed(mRunnable, intMinustsTime);
    }

    /**
     * Each tick adds one second, repaints, and posts itself again one second later, so the count
     * follows tick count rather than rereading the clock.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            timeStarted++;
            processShow(timeStarted);
            sendHandler();
        }
    };

    @Override
    public void startLoading() {
        // Shows and hides the shared loading view provided by BaseUi.
        getLoadingView().show();
    }

    @Override
    public void endLoading() {
        getLoadingView().hide();
    }

    /**
     * The caller's listener runs when a pull at the scroll top starts a refresh.
     */
    public void setRefreshListner(SwipeRefreshLayout.OnRefreshListener listner) {
        swipeRefreshLayout.setOnRefreshListener(listner);
    }

    public void setRefreshStart() {
        // Each call changes the indicator only if it is in the other state, so repeated calls do
        // nothing.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    public void setRefreshComplete() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
