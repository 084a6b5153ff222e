/*
 * Prompt shown after a session ends, with the used minutes and the overtime price. Setters return
 * this so they can be chained, and showDialog applies them in a fixed order before show. A nonzero
 * times value makes the prompt close itself after five seconds and hides its button. Every close
 * goes through the guarded dismiss.
 */
package com.altedor.dalverix.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.renrira.utils.PerfectClickListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 运动结束后的提示框
 */

public class SportFinishPromptDialog extends BaseBuryDialog {

    private Context mContext;
    private Activity mActivity;

    private TextView timeTv;
    private TextView priceTv;
    private TextView btn;

    private ScheduledExecutorService service;

    public SportFinishPromptDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.widget_finished_sport_prompt_dialog);

        mContext = context;
        mActivity = (Activity) context;

        init();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    private void init() {
        timeTv = (TextView) findViewById(R.id.prompt_time);
        priceTv = (TextView) findViewById(R.id.prompt_des_2);
        btn = (TextView) findViewById(R.id.prompt_btn);
    }

    public SportFinishPromptDialog setTime(String time) {
        // Integer.parseInt throws NumberFormatException on null or non-numeric text. "12" shows
        // "12分钟"; "0" or a negative value leaves the layout's text unchanged.
        if (Integer.parseInt(time) > 0) {
            timeTv.setText(time + "分钟");
        }
        return this;
    }

    public SportFinishPromptDialog setTimes(String times) {
        // Any nonzero value, negative ones included, turns on the auto-close.
        if (Integer.parseInt(times) != 0) {
            // 5 秒后自动关闭并隐藏按钮
            service = Executors.newSingleThreadScheduledExecutor();
            service.schedule(this::dismiss, 5, TimeUnit.SECONDS);
            // shutdown refuses new tasks but lets the already scheduled dismiss run, after which
            // the thread ends.
            service.shutdown();
            btn.setVisibility(View.GONE);
        }
        return this;
    }

    public SportFinishPromptDialog setPrice(String price) {
        // For example, price "2" shows "超时费用2元/分钟".
        priceTv.setText("超时费用" + price + "元/分钟");
        return this;
    }

    public SportFinishPromptDialog setListener(View.OnClickListener onClickListener) {
        btn.setOnClickListener(onClickListener);
        return this;
    }

    @Override
    public void onBackPressed() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // This guard also makes a second close harmless, for example when the timer fires after
        // the user already closed the prompt.
        if (mActivity == null || mActivity.isFinishing() || !this.isShowing()) {
            return;
        }
        super.dismiss();
    }

    public static void showDialog(@NonNull SportFinishPromptDialog dialog, String time, String price,String minTimes) {

        // The listener is set before setTimes, which may then hide the button, and show comes last
        // so all text is in place when the prompt appears.
        dialog.setListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        }).setTime(time)
                .setPrice(price)
                .setTimes(minTimes)
                .show();
    }
}
