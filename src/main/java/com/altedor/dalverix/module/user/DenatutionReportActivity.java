/*
 * Loads and shows the report for one order, and lets the user share a screenshot of it. The order
 * id arrives as an intent extra set by start(). onCreate builds the UI and fires loadOrderInfo(),
 * and onReload() repeats the same request. The shared HttpResult either fills the UI and enables
 * sharing, or shows a network error and disables sharing. Tapping the right title button captures
 * the shared view through ImageCaptureAsyncTask, but only while mHasFocus, kept by
 * onWindowFocusChanged, is true. The same order id is also stamped onto tracking data in
 * postBuryCall.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.model.entity.DenatutionReportBean;
import com.altedor.dalverix.module.user.ui.DenatutionReportUI;
import com.altedor.dalverix.util.ImageCaptureAsyncTask;
import com.altedor.dalverix.widget.LoadingView;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.http.HttpResult;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.statusbar.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class DenatutionReportActivity extends BaseActivity implements LoadingView.OnReloadListener {
    private DenatutionReportUI sportUI;
    /**
     * Request code passed to StoreModel and checked in both callbacks, so only this request's
     * result can change the report or the share button.
     */
    public static final int httpresult_order = 0x0101;
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    private String mOrderId;

    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, DenatutionReportActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_denatution_sport);
        StatusBarUtil.setColorNoTranslucent(this, Color.BLACK);
        // May be null if the activity was launched without start(); it is passed to the request
        // unchanged.
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        sportUI = new DenatutionReportUI(this);
        // Every click from the UI is routed through onNoDoubleClick into onDoubleClick below,
        // which dispatches on the view id.
        sportUI.setOnClick(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onDoubleClick(v);
            }
        });
        loadOrderInfo();
    }

    /**
     * 重新加载
     */
    @Override
    public void onReload() {
        loadOrderInfo();
    }

    private void loadOrderInfo() {
        // The spinner is hidden in loadSuccess; on failure it is replaced by the network error
        // state instead.
        sportUI.getLoadingView().show();
        StoreModel.getDenatutionReport(httpresult_order, mOrderId, httpResult);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object object) {
            // Hidden before the request code is checked, so any successful result clears the
            // spinner.
            sportUI.getLoadingView().hide();
            if (requestCode == httpresult_order) {
                // Sharing becomes available only once report data exists; loadFail turns it off
                // again.
                sportUI.setOnClickShare(true);
                sportUI.setOrderInfo((DenatutionReportBean) object);
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable e) {
            if (requestCode == httpresult_order) {
                sportUI.setOnClickShare(false);
                sportUI.getLoadingView().showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            // Hands the subscription to the base activity's disposable collection rather than
            // keeping it here.
            addBaseDisposable(disposable);

        }
    };

    private void onDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // Capture is ignored until the window has focus, and again after focus is lost.
                if (!mHasFocus) return;
                // The task is built once and reused on later taps. The share view is made visible
                // only when it is created, and the success callback hides it.
                if (task == null) {
                    sportUI.setShareVisible(true);
                    task = new ImageCaptureAsyncTask(sportUI.getSharedView(), new ImageCaptureAsyncTask.CaptureListner() {
                        @Override
                        public void success() {
                            sportUI.setShareVisible(false);
                        }
                    });
                }
                task.init("All_Platform");
                break;
            default:
                break;
        }
    }

    // 截图分享参数
    private ImageCaptureAsyncTask task;
    /**
     * False until the first focus gain reaches onWindowFocusChanged.
     */
    private boolean mHasFocus = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Skips the assignment when the focus state has not changed.
        if (mHasFocus == hasFocus) return;
        mHasFocus = hasFocus;
    }

    //    -------------------------------lv-shou-sdk--------------
    @Override
    public BuryData postBuryCall(int methodType, RecyclerData<ArrayList<View>> viewLib, BuryData enterType) {
        // Overwrites contextId on the passed-in object and returns that same object, so every
        // tracking event from this screen carries the order id.
        enterType.contextId = mOrderId;
        return enterType;
    }
}
