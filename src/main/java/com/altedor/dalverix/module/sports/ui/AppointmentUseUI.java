/*
 * Drives the screen for one booked session: it looks up views once, fills them from an order, then
 * runs a one-second tick that sorts the elapsed time into a status band and updates the progress
 * bars, status labels and the cancel/end button. The constructor calls initView, so views exist
 * before setOrderInfo is used, and setOnclick should come before setOrderInfo because the tick
 * re-attaches the listener it stores. The tick runs on a WeakHandler: setProcess clears pending
 * posts and posts mRunnable, which re-posts itself every second until removeHandler is called.
 * getCancelStatus reports the band that processShow chose last.
 */
package com.altedor.dalverix.module.sports.ui;

import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.AppointmentUseActivity;
import com.altedor.dalverix.module.home.model.entity.base.AppointmentUseOrder;
import com.renrira.utils.DateUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.WeakHandler;
import com.renrira.widget.OScrollView;

import java.util.Date;

public class AppointmentUseUI extends BaseUi {
    private AppointmentUseActivity activity;
    private OScrollView mScrollView;
    private TextView appointUseTitleName, appointUseTimeValue, appointUseUseStatus, appointUseStoreName, appointUseAddress;
    private TextView mCancel, mScan;
    /**
     * Order kind chosen by the caller: 2 and 3 get their own titles and a classroom suffix, and 1
     * hides the band layout and the classroom name.
     */
    private int mOrderType;
    private ConstraintLayout appointUseTitleLl, appointUseBandLl, appointUseShowLl, appointUseNewUserLl;

    private TextView use_rule_title, use_rule;
    private TextView tvSignStatus, tvBand;

    private ProgressBar progressGreen, progressRed;
    private TextView progress_time_status, progressTimeStart, progressTimeEnd;


    private AppointmentUseOrder mOrder;
    private ImageView ivBand;
    private RelativeLayout rlBand;

    public AppointmentUseUI(BaseActivity context, int orderType) {
        super(context);
        this.mOrderType = orderType;
        // The cast requires the context to be an AppointmentUseActivity, otherwise construction
        // fails with a ClassCastException.
        this.activity = (AppointmentUseActivity) context;
        handler = new WeakHandler();
        initView();
    }

    private void initView() {
        TextView appointUseTitle = findViewById(R.id.appoint_use_title);
        // Only 2 and 3 have their own titles, so any other value, including 1, falls back to the
        // gym title.
        if (mOrderType == 2) {
            appointUseTitle.setText("团体课");
        } else if (mOrderType == 3) {
            appointUseTitle.setText("训练营");
        } else {
            appointUseTitle.setText("健身房");
        }

        appointUseTitleLl = findViewById(R.id.appoint_use_title_ll);

        appointUseBandLl = findViewById(R.id.appoint_use_band_ll);
        appointUseShowLl = findViewById(R.id.appoint_use_show);
        appointUseNewUserLl = findViewById(R.id.appoint_use_new_user);
        mScrollView = findViewById(R.id.use_scrollView);
        // The header bar switches from fully transparent to opaque dark gray once the scroll
        // offset passes 30, and back again when scrolled up.
        mScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {

            appointUseTitleLl.setBackgroundColor(y > 30 ?
                    0xff333333
                    : 0x00000000);

        });
        appointUseTitleName = findViewById(R.id.use_title_name);
        appointUseTimeValue = findViewById(R.id.use_time);
        appointUseUseStatus = findViewById(R.id.use_status);
        appointUseStoreName = findViewById(R.id.appoint_use_store_name);
        appointUseAddress = findViewById(R.id.appoint_use_address);

        progressGreen = findViewById(R.id.use_progressBar_green);
        progressRed = findViewById(R.id.use_progressBar_red);
        progress_time_status = findViewById(R.id.use_progress_status);
        progressTimeStart = findViewById(R.id.use_start);
        progressTimeEnd = findViewById(R.id.use_end);
        use_rule_title = findViewById(R.id.use_rule_title);
        use_rule = findViewById(R.id.use_rule);
        tvSignStatus = findViewById(R.id.tv_sign_status);
        // Starts disabled; setOrderInfo enables it only when the order carries a sign-in time.
        tvSignStatus.setEnabled(false);
        ivBand = findViewById(R.id.iv_band);
        tvBand = findViewById(R.id.tv_band);
        rlBand = findViewById(R.id.rl_band);
        tvBand.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mCancel = findViewById(R.id.appoint_use_cancel);
        mScan = findViewById(R.id.appoint_use_scan);
    }


    public void setOrderInfo(AppointmentUseOrder order) {
        mOrder = order;
        appointUseTitleName.setText(order.name);
        // beginTime and endTime are epoch milliseconds, as they are passed straight to Date(long).
        appointUseTimeValue.setText(DateUtil.getCurrentTime8(order.beginTime) + "  |  " + DateUtil.getDayWeekOfDate2(new Date(order.beginTime)));
        if (mOrderType == 1) {
            appointUseStoreName.setText(order.storeName);
        } else {
            appointUseStoreName.setText(order.storeName + "（" + order.classroomName + "）");
        }
        appointUseAddress.setText(order.address);

        if (!TextUtils.isEmpty(order.useNotice)) {
            use_rule.setText(PublicFunction.newLine(order.useNotice));
        }
        Date beginDate = new Date(order.beginTime);
        Date endDate = new Date(order.endTime);

        // getHours and getMinutes read the time in the device's default time zone.
        progressTimeStart.setText("开始 " + PublicFunction.addZeroPer(beginDate.getHours()) + ":"
                + PublicFunction.addZeroPer(beginDate.getMinutes()));
        progressTimeEnd.setText("结束 " + PublicFunction.addZeroPer(endDate.getHours()) + ":"
                + PublicFunction.addZeroPer(endDate.getMinutes()));


        // useStatus 4 is treated as cancelled: the tick is stopped and the progress is reset to 0,
        // so processShow is not started for this order and the cancel and scan buttons and the
        // rule and promo sections are hidden.
        if (order.useStatus == 4) {
            removeHandler();
            mCancel.setVisibility(View.GONE);
            appointUseUseStatus.setText("已取消");
            progress_time_status.setText("已取消");
            mScan.setVisibility(View.GONE);
            mScan.setText("重新预约");
            setProgressNormal(true, 0);

            appointUseBandLl.setVisibility(View.GONE);
            appointUseShowLl.setVisibility(View.GONE);
            appointUseNewUserLl.setVisibility(View.GONE);
            use_rule_title.setVisibility(View.GONE);
            use_rule.setVisibility(View.GONE);
        } else {
            mCancel.setVisibility(View.VISIBLE);
            // The band section is shown for every order type except 1.
            appointUseBandLl.setVisibility(mOrderType != 1 ? View.VISIBLE : View.GONE);
            appointUseShowLl.setVisibility(View.VISIBLE);
            appointUseNewUserLl.setVisibility(View.VISIBLE);
            use_rule_title.setVisibility(View.VISIBLE);
            use_rule.setVisibility(View.VISIBLE);
            mScan.setVisibility(View.VISIBLE);
            mScan.setText("扫码");
            // Starts the tick, which sets the status labels and the cancel/end button for
            // non-cancelled orders.
            setProcess(order.beginTime, order.endTime);
        }

        // A non-empty signBeginTime means sign-in has happened, so the button is enabled with the
        // pink style; otherwise it is disabled with the gray style.
        if (!TextUtils.isEmpty(order.signBeginTime)) {
            tvSignStatus.setTextColor(activity.getResources().getColor(R.color.pink_date));
            tvSignStatus.setText("签到成功，请绑定心率带");
            tvSignStatus.setEnabled(true);
            tvSignStatus.setBackgroundResource(R.drawable.bg_stroke_ff5679_r100);

        } else {
            tvSignStatus.setVisibility(View.VISIBLE);
            tvSignStatus.setTextColor(activity.getResources().getColor(R.color.color_text_common_gray));
            tvSignStatus.setText("上课签到，领心率带");
            tvSignStatus.setEnabled(false);
            tvSignStatus.setBackgroundResource(R.drawable.bg_stroke_dcdcdc_r100);
        }

    }

    /**
     * Held so processShow can re-attach it to mCancel on each tick; it stays null until setOnclick
     * runs.
     */
    private PerfectClickListener mListener;

    /**
     * If this runs after setOrderInfo, the first setCancelStatus call passes a null listener, and
     * mCancel stays unclickable until the next tick one second later re-attaches mListener.
     */
    public void setOnclick(PerfectClickListener listener) {
        this.mListener = listener;
        findViewById(R.id.appoint_use_back_iv).setOnClickListener(listener);
        findViewById(R.id.appoint_use_back).setOnClickListener(listener);
        findViewById(R.id.appoint_use_im_iv).setOnClickListener(listener);
        findViewById(R.id.appoint_use_im).setOnClickListener(listener);
        findViewById(R.id.apponint_use_address_guide).setOnClickListener(listener);
        findViewById(R.id.apponint_use_address_guide_iv).setOnClickListener(listener);
        appointUseShowLl.setOnClickListener(listener);
        appointUseNewUserLl.setOnClickListener(listener);
        rlBand.setOnClickListener(listener);
        tvSignStatus.setOnClickListener(listener);
        mScan.setOnClickListener(listener);
    }

    /**
     * 距开始时间已过的秒数,用于计算进度
     */
    private int timeStarted;
    /**
     * These four values are what getCancelStatus returns, set by the band that processShow picks.
     */
    public final static int cancelStatusReserver = 1;//未开始,可以取消预约
    public final static int cancelStatusOrder = 2;//临近开始或进行中
    public final static int cancelStatusOvertimeNormal = 3;//已超时

    public final static int cancelStatusOvertime = 4;//超时超过15分钟
    /**
     * 总时长
     */
    private int timeAll;
    /**
     * One tick in milliseconds, also used to turn millisecond spans into seconds.
     */
    private int intMillonsTime = 1 * 1000;
    /**
     * Seconds per minute; the progress bars count in whole minutes.
     */
    private int oneMinut = 60;

    /**
     * Advances the counter by one second instead of re-reading the clock, redraws, and then
     * re-posts itself, so the chain continues until removeHandler clears it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            timeStarted++;
            processShow(timeStarted);

            sendHandler();
        }
    };


    private void setProcess(long beginTime, long endTime) {
        // The span in seconds; e.g. a 90-minute order gives 5400000 / 1000 = 5400 seconds.
        timeAll = (int) ((endTime - beginTime) / intMillonsTime);
        // Seconds since the start, negative before it; with the start 30 minutes away this gives
        // -1800.
        timeStarted = (int) ((System.currentTimeMillis() - beginTime) / intMillonsTime);

        // The bar maximum is in minutes, matching the minute values passed to setProgressNormal; a
        // 5400-second session gives a max of 90.
        progressGreen.setMax(timeAll / oneMinut);
        progressRed.setMax(timeAll / oneMinut);

        processShow(timeStarted);

        // Clearing before posting keeps a single chain of mRunnable; calling setOrderInfo twice
        // without it would start two chains and advance timeStarted twice per second.
        removeHandler();
        sendHandler();
    }

    private WeakHandler handler;

    public int getCancelStatus() {
        return status;
    }

    private int status = cancelStatusReserver;

    /**
     * The band is chosen from timeStarted in seconds: 90 or more minutes before start, 60 to 90,
     * 15 to 60, under 15, during the session, up to 15 minutes past the end, and later; the first
     * match wins, so each threshold includes its boundary value.
     */
    private void processShow(int timeDifferenced) {
        if (timeStarted <= -90 * oneMinut) {
            setProgressNormal(true, 0);
            appointUseUseStatus.setText("未开始");
            progress_time_status.setText("未开始");
            if (mOrderType == 3) {
                // For type 3, cancelling is offered only at least 7 days (604800 seconds) before
                // the start; closer than that, the button is hidden.
                if (timeStarted <= -7 * 24 * 60 * oneMinut) {
                    setCancelStatus("取消预约", R.drawable.bg_gradient_ffffff_stroke_dcdcdc_r50, true, mListener);
                } else {
                    setCancelStatus("取消预约", R.drawable.bg_gradient_ffffff_stroke_dcdcdc_r50, false, null);
                }
            } else {
                setCancelStatus("取消预约", R.drawable.bg_gradient_ffffff_stroke_dcdcdc_r50, true, mListener);
            }
            status = cancelStatusReserver;
        } else if (timeStarted <= -60 * oneMinut) {
            setProgressNormal(true, 0);
            appointUseUseStatus.setText("未开始");
            progress_time_status.setText("未开始");

            // In the 60 to 90 minute window the button shows with a gray fill but a null listener,
            // so it cannot be tapped.
            setCancelStatus("结束订单", R.drawable.bg_gradient_dcdcdc_r50, true, null);

            status = cancelStatusOrder;
        } else if (timeStarted <= -15 * oneMinut) {
            setProgressNormal(true, 0);
            // Types 2 and 3 get a tappable end button from 60 down to 15 minutes before the start,
            // and a useStatus of 2 shows the session as already started.
            if (mOrderType == 2 || mOrderType == 3) {
                setCancelStatus("结束订单", R.drawable.bg_gradient_ffffff_stroke_dcdcdc_r50, true, mListener);
                if (mOrder.useStatus == 2) {
                    appointUseUseStatus.setText("已开始");
                    progress_time_status.setText("已开始");
                } else {
                    appointUseUseStatus.setText("未开始");
                    progress_time_status.setText("未开始");
                }
            } else {
                appointUseUseStatus.setText("未开始");
                progress_time_status.setText("未开始");
                setCancelStatus("结束订单", R.drawable.bg_gradient_dcdcdc_r50, true, null);

            }

            status = cancelStatusOrder;
        } else if (timeStarted < 0) {
            setProgressNormal(true, 0);
            if (mOrder.useStatus == 2) {
                appointUseUseStatus.setText("已开始");
                progress_time_status.setText("已开始");
            } else {
                appointUseUseStatus.setText("未开始");
                progress_time_status.setText("未开始");
            }
            setCancelStatus("结束订单", R.drawable.bg_gradient_ffffff_stroke_dcdcdc_r50, true, mListener);
            status = cancelStatusOrder;
        } else if (timeStarted <= timeAll) {
            appointUseUseStatus.setText("已开始");
            progress_time_status.setText("已开始");
            setProgressNormal(true, timeDifferenced / oneMinut);
            setCancelStatus("结束订单", R.drawable.bg_gradient_ffffff_stroke_dcdcdc_r50, true, mListener);
            status = cancelStatusOrder;
        } else if (timeStarted <= timeAll + 15 * oneMinut) {
            appointUseUseStatus.setText("已超时");
            progress_time_status.setText("已超时");
            setProgressNormal(false, timeDifferenced / oneMinut);
            setCancelStatus("结束订单", R.drawable.bg_gradient_ffffff_stroke_dcdcdc_r50, true, mListener);

            status = cancelStatusOvertimeNormal;
        } else {
            appointUseUseStatus.setText("已超时");
            progress_time_status.setText("已超时");
            // Past the grace period the red bar is pinned at the full session length.
            setProgressNormal(false, timeAll / oneMinut);
            setCancelStatus("结束订单", R.drawable.bg_gradient_ffffff_stroke_dcdcdc_r50, true, mListener);
            status = cancelStatusOvertime;

        }
    }

    private void setCancelStatus(String text, @DrawableRes int resId, boolean isShow, View.OnClickListener clickListener) {
        mCancel.setText(text);
        mCancel.setBackgroundResource(resId);
        // A cancelled order (useStatus 4) always hides the button, whatever isShow says.
        mCancel.setVisibility((!isShow || mOrder.useStatus == 4) ? View.GONE : View.VISIBLE);
        mCancel.setOnClickListener(clickListener);
    }


    /**
     * Shows either the sign-in button or the band row, never both.
     */
    public void setBandStatus(boolean isOpen) {
        if (isOpen) {
            tvSignStatus.setVisibility(View.GONE);
            rlBand.setVisibility(View.VISIBLE);
        } else {
            tvSignStatus.setVisibility(View.VISIBLE);
            rlBand.setVisibility(View.GONE);
        }
    }

    private void setProgressNormal(boolean isNormal, int togress) {
        progressRed.setVisibility(isNormal ? View.INVISIBLE : View.VISIBLE);
        progressGreen.setVisibility(isNormal ? View.VISIBLE : View.INVISIBLE);
        // Both bars get the same value, so switching which one is visible does not make the shown
        // progress jump.
        progressGreen.setProgress(togress);
        progressRed.setProgress(togress);

    }


    @Override
    public void startLoading() {
        getLoadingView().show();
    }

    @Override
    public void endLoading() {
        getLoadingView().hide();
    }


    /**
     * Passing null removes every callback and message posted on this handler, which stops the tick
     * chain; it is public so the owning activity can stop the tick itself.
     */
    public void removeHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    private void sendHandler() {
        handler.postDelayed(mRunnable, intMillonsTime);
    }
}
