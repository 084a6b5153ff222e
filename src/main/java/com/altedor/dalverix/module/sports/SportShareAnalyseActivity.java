/*
 * Shows a sharing and analysis screen for one team class or training session, built from the order
 * type, schedule id, name, time and store name carried by the launch intent. initView reads those
 * extras and builds SportShareAnalyseUi. loadData and onResume then ask StoreModel for two ranking
 * lists and one detail record. All three responses come back through the single httpResult
 * callback, which tells them apart by request code. Clicks on the screen can open evaluation once
 * the detail has arrived, capture the shared view as an image, switch the ranking list, or show a
 * heart-rate dialog.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.SportShareAnalyseData;
import com.altedor.dalverix.module.sports.ui.SportShareAnalyseUi;
import com.altedor.dalverix.module.user.ui.EvaluateActivity;
import com.altedor.dalverix.util.ImageCaptureAsyncTask;
import com.altedor.dalverix.widget.LoadingView;
import com.altedor.dalverix.widget.dialog.ShowHeartDialog;
import com.jaeger.library.StatusBarUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.http.HttpResult;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnReloadListener so that a retry from the loading view calls onReload, which fetches
 * all three requests again.
 */
public class SportShareAnalyseActivity extends BaseActivity implements LoadingView.OnReloadListener {
    /**
     * StoreModel gets 1 for Order_TYPE_TEAM and 2 for any other value, through the repeated
     * ternary expressions.
     */
    public static final int Order_TYPE_TEAM = 1;
    public static final int Order_TYPE_TRAINING = 2;
    /**
     * Passed to mUi.setListData to choose whether the calorie ranking or the time ranking is
     * shown.
     */
    public static final int LIST_TYPE_KCAL = 1;
    public static final int LIST_TYPE_TIME = 2;
    private static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";
    private static final String KEY_SCHEDULE_ID = "KEY_SCHEDULE_ID";
    private static final String KEY_SCHEDULE_NAME = "KEY_schedule_Name";
    private static final String KEY_SCHEDULE_TIME = "KEY_schedule_Time";
    private static final String KEY_STORE_NAME = "KEY_storeName";
    /**
     * Request codes echoed back as the type argument of loadSuccess and loadFail, so each must
     * differ from the others.
     */
    private static final int httpResult_data_detail = 0x100;
    private static final int httpResult_data_list_kcal = 0x1001;
    private static final int httpResult_data_list_time = 0x1002;
    private SportShareAnalyseUi mUi;
    private int mOrderType;
    private String mScheduleId;
    private String mScheduleName;
    private String mStoreName;
    private long mScheduleTime;
    private ShowHeartDialog heartDialog;
    private ImageCaptureAsyncTask task;

    /**
     * The extra keys written here must match the ones initView reads back.
     */
    public static void start(Activity activity, int orderType, String scheduleId, String mScheduleName, long scheduleTime, String StoreName) {
        Intent intent = new Intent(activity, SportShareAnalyseActivity.class);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        intent.putExtra(KEY_SCHEDULE_ID, scheduleId);
        intent.putExtra(KEY_SCHEDULE_NAME, mScheduleName);
        intent.putExtra(KEY_SCHEDULE_TIME, scheduleTime);
        intent.putExtra(KEY_STORE_NAME, StoreName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_share_analyse_activity);
        setToolBarMarginTop(DisplayUtil.dip2px(65));
        // initView must run before loadData, because loadData sends mOrderType and mScheduleId,
        // and the callbacks write into mUi.
        initView();
        loadData();
    }

    /**
     * Stays null until the detail response arrives, so evaluate taps are ignored until then.
     */
    private SportShareAnalyseData teamDetailBean;
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int type, Object data) {
            mUi.getLoadingView().hide();
            // The kcal response also selects the kcal list for display, while the time response
            // only stores its data. The kcal ranking is therefore the default view, whichever
            // response arrives first.
            if (type == httpResult_data_detail) {
                teamDetailBean = (SportShareAnalyseData) data;
                mUi.setData(teamDetailBean);
            } else if (type == httpResult_data_list_kcal) {
                mUi.setListDataKcal((List) data);
                mUi.setListData(LIST_TYPE_KCAL);
            } else if (type == httpResult_data_list_time) {
                mUi.setListDataTime((List) data);
            }
        }

        @Override
        public void loadFail(int type, Throwable e) {
            LogUtil.e(e);
            mUi.getLoadingView().showNetworkError();
        }

        @Override
        public void disposable(Disposable disposable) {
            // Hands each request's disposable to the base activity, which keeps it with its own
            // disposables.
            addBaseDisposable(disposable);
        }
    };

    private void initView() {
        // A missing order type falls back to team, and a missing schedule time falls back to 0.
        mOrderType = getIntent().getIntExtra(KEY_ORDER_TYPE, Order_TYPE_TEAM);
        mScheduleId = getIntent().getStringExtra(KEY_SCHEDULE_ID);
        mScheduleName = getIntent().getStringExtra(KEY_SCHEDULE_NAME);
        mScheduleTime = getIntent().getLongExtra(KEY_SCHEDULE_TIME, 0);
        mStoreName = getIntent().getStringExtra(KEY_STORE_NAME);

        mUi = new SportShareAnalyseUi(this, mOrderType, mScheduleName, mScheduleTime, mStoreName);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        mUi.setOnclick(clickListener);
    }

    @Override
    public void onReload() {
        // Fetches the detail as well as the lists, because the first detail request comes only
        // from onResume.
        StoreModel.sportDataShareAnalyse(httpResult_data_detail, mOrderType == Order_TYPE_TEAM ? 1 : 2, mScheduleId, httpResult);
        loadData();
    }

    private void loadData() {
        StoreModel.sportDataShareAnalyseList(httpResult_data_list_kcal, mOrderType == Order_TYPE_TEAM ? 1 : 2, mScheduleId, 1, httpResult);
        StoreModel.sportDataShareAnalyseList(httpResult_data_list_time, mOrderType == Order_TYPE_TEAM ? 1 : 2, mScheduleId, 2, httpResult);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again each time the screen returns, for example from
        // EvaluateActivity, so evaluationState is refreshed.
        StoreModel.sportDataShareAnalyse(httpResult_data_detail, mOrderType == Order_TYPE_TEAM ? 1 : 2, mScheduleId, httpResult);
    }

    private boolean mHasFocus = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The share handler reads this flag and does nothing while the window lacks focus.
        mHasFocus = hasFocus;
    }

    private PerfectClickListener clickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.detail_back:
                case R.id.detail_back_iv:
                    finish();
                    break;
                case R.id.sport_share_kcal_btn:
                    mUi.setListData(LIST_TYPE_KCAL);
                    break;
                case R.id.sport_share_time_btn:
                    mUi.setListData(LIST_TYPE_TIME);
                    break;
                case R.id.sport_share_evaluate_btn:
                case R.id.sport_share_data_ll_4:
                    if (teamDetailBean == null) {
                        break;
                    }
                    // mScheduleId must be a decimal integer string; otherwise Integer.parseInt
                    // throws NumberFormatException.
                    if (teamDetailBean.evaluationState == 0) {
                        //未点评
                        EvaluateActivity.start((Activity) v.getContext(), Integer.parseInt(mScheduleId), 0, "", mOrderType == Order_TYPE_TEAM ? 1 : 2);
                    } else {
                        // Evaluation already exists, so the overload with a trailing true is used
                        // instead of the one taking an empty string.
                        EvaluateActivity.start((Activity) v.getContext(), Integer.parseInt(mScheduleId), mOrderType == Order_TYPE_TEAM ? 1 : 2, true);
                    }
                    break;
                case R.id.detail_share_iv:
                case R.id.detail_share:
                    if (!mHasFocus) {
                        return;
                    }
                    // The capture task is built once, on the first share tap, after the shared
                    // view is made visible. Its success callback hides that view again, and later
                    // taps reuse the same task.
                    if (task == null) {
                        mUi.setShareVisible(true);
                        task = new ImageCaptureAsyncTask(mUi.getSharedView(), new ImageCaptureAsyncTask.CaptureListner() {
                            @Override
                            public void success() {
                                mUi.setShareVisible(false);
                            }
                        });
                    }
                    task.init("All_Platform");
                    break;
                case R.id.sport_share_heart_rate:
                    // The dialog is created lazily once and reused on each later tap.
                    if (heartDialog == null) {
                        heartDialog = new ShowHeartDialog(mContext);
                    }
                    heartDialog.show();
                    break;

            }
        }
    };

    @Override
    public BuryData postBuryCall(int type, RecyclerData<ArrayList<View>> views, BuryData data) {
        // Tags analytics data with the schedule id; String.valueOf turns a null id into the text
        // "null".
        data.contextId = String.valueOf(mScheduleId);
        return super.postBuryCall(type, views, data);
    }

    /**
     * SOURCE retention keeps this annotation only in source, so it never appears in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GymType {

    }
}
