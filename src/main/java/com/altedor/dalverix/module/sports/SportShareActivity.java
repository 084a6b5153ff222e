/*
 * A sport data share card with two entry modes. startData queries by a date range, while
 * startOrder queries by a single order and can post bus event 107 on open. onCreate reads the
 * extras, builds a SportShareUi and fires two requests: one for the detail record and one for the
 * calculated list. Both land in the same httpResult and are told apart by tag. Share buttons
 * snapshot the root layout through ImageCaptureAsyncTask, but only once the window has focus.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.ui.SportShareUi;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.util.ImageCaptureAsyncTask;
import com.altedor.dalverix.widget.LoadingView;
import com.jaeger.library.StatusBarUtil;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class SportShareActivity extends BaseActivity implements LoadingView.OnReloadListener {

    /**
     * Date granularity passed to SportShareUi together with the start and end times; the default
     * is DATE_TYPE_DAY.
     */
    public static final int DATE_TYPE_DAY = 1;
    public static final int DATE_TYPE_WEEK = 2;
    public static final int DATE_TYPE_MONTH = 3;
    public static final int DATE_TYPE_SUM = 4;

    /**
     * Order type forwarded to sportDataShareFromOrder; the default is Order_TYPE_GYM.
     */
    public static final int Order_TYPE_GYM = 1;
    public static final int Order_TYPE_TEAM = 2;
    public static final int Order_TYPE_TRAINING = 3;

    /**
     * Page mode chosen by which start method is used; it decides both which extras initData reads
     * and which detail request loadData sends.
     */
    public static final int PAGE_TYPE_ORDERID = 1;
    public static final int PAGE_TYPE_DATE = 2;
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_TIME_START = "KEY_TIME_START";
    private static final String KEY_TIME_END = "KEY_TIME_END";
    private static final String KEY_DATE_TYPE = "KEY_DATE_TYPE";
    private static final String KEY_ORDER_TYPE = "KEY_ORDER_TYPE";
    private static final String KEY_STORE_NAME = "KEY_STORE_NAME";
    private static final String KEY_ORDER_SN = "KEY_ORDER_SN";
    private static final String KEY_SCHEDULEID = "KEY_SCHEDULEID";
    private static final String KEY_COURSESTYLE = "KEY_COURSESTYLE";

    private static final String  KEY_IS_CLOSE = "KEY_IS_CLOSE";


    /**
     * The two request tags that httpResult uses to separate the detail response from the
     * calculated list.
     */
    private static final int httpResult_data_detail = 0x100;
    private static final int httpResult_data_calc = 0x1001;

    private ConstraintLayout shareRootView;
    private SportShareUi mUi;
    private String mTimeStart;
    private String mTimeEnd;
    private int mOrderType;
    private String mStoreName;
    private String mOrderSn;
    private String mScheduleId;
    private String mCourseStyle;
    private int mDateType;
    private int mType;
    private boolean mIsClose;

    /**
     * Set from onWindowFocusChanged; share() does nothing until the window has focus.
     */
    private boolean mHasFocus=false;
    /**
     * 网络请求
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int tag,  Object object) {
            // Either response hides the loading view, so it disappears when the first of the two
            // requests completes.
            mUi.getLoadingView().hide();
            if (tag == httpResult_data_detail) {
                SimpleData data= (SimpleData) object;
                // The detail response is given the store name from the intent before display; in
                // date mode mStoreName is never read, so it stays null.
                data.storeName=mStoreName;
                mUi.setData(data);
            }else if(tag == httpResult_data_calc){
                mUi.setData((ArrayList) object);
            }
        }

        @Override
        public void loadFail(int tag, Throwable e) {
            LogUtil.e(e);
            // Any failure switches the loading view to its network error state; onReload then
            // resends both requests.
            mUi.getLoadingView().showNetworkError();
        }

        @Override
        public void disposable(Disposable d) {
            // Registers each request's disposable with the base activity.
            addBaseDisposable(d);
        }
    };

    public static void startData(Activity activity,int dataType, String startTime, String endTime) {
        Intent intent = new Intent(activity, SportShareActivity.class);
        intent.putExtra(KEY_TYPE, PAGE_TYPE_DATE);
        intent.putExtra(KEY_TIME_START, startTime);
        intent.putExtra(KEY_TIME_END, endTime);
        intent.putExtra(KEY_DATE_TYPE, dataType);
        activity.startActivity(intent);
    }

    public static void startOrder(Activity activity,int orderType, String storeName,String orderSn, String scheduleId, String courseStyle) {
        // Convenience overload that never posts the close event.
        startOrder(activity,orderType,storeName,orderSn,scheduleId,courseStyle,false);
    }


    /**
     * isClose makes initData post event 107 with value 90 on the shared bus when the page opens.
     */
    public static void startOrder(Activity activity,int orderType, String storeName,String orderSn, String scheduleId, String courseStyle,boolean isClose) {
        Intent intent = new Intent(activity, SportShareActivity.class);
        intent.putExtra(KEY_TYPE, PAGE_TYPE_ORDERID);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        intent.putExtra(KEY_STORE_NAME, storeName);
        intent.putExtra(KEY_ORDER_SN, orderSn);
        intent.putExtra(KEY_SCHEDULEID, scheduleId);
        intent.putExtra(KEY_COURSESTYLE, courseStyle);
        intent.putExtra(KEY_IS_CLOSE, isClose);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_share_activity);
        // initView runs first because its initData call creates mUi and fills the fields that
        // loadData sends.
        initView();
        loadData();
    }

    private void initView() {

        // Must precede setOnclick below, since mUi is created inside initData.
        initData();
        LogUtil.e("============mType="+mType+"===mOrderSn="+mOrderSn+"===mTimeStart="+mTimeStart+"===mTimeEnd="+mTimeEnd+"===mDateType="+mDateType);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setToolBarMarginTop(DisplayUtil.dip2px(60));
        shareRootView= (ConstraintLayout) findViewById(R.id.sport_share_rootview);
        mUi.setOnclick(clickListener);

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mHasFocus=hasFocus;
    }

    /**
     * 加载数据
     */
    private void initData() {
        // An intent without a page type falls into date mode.
        mType = getIntent().getIntExtra(KEY_TYPE, PAGE_TYPE_DATE);
        mUi= new SportShareUi(this,mType);
        if(mType==PAGE_TYPE_DATE){
            mTimeStart = getIntent().getStringExtra(KEY_TIME_START);
            mTimeEnd = getIntent().getStringExtra(KEY_TIME_END);
            mDateType = getIntent().getIntExtra(KEY_DATE_TYPE, DATE_TYPE_DAY);
            mUi.setTimeStartAndEnd(mTimeStart,mTimeEnd,mDateType);
        }else{
            mOrderType = getIntent().getIntExtra(KEY_ORDER_TYPE, Order_TYPE_GYM);
            mStoreName = getIntent().getStringExtra(KEY_STORE_NAME);
            mOrderSn = getIntent().getStringExtra(KEY_ORDER_SN);
            mScheduleId = getIntent().getStringExtra(KEY_SCHEDULEID);
            mCourseStyle = getIntent().getStringExtra(KEY_COURSESTYLE);
            mIsClose = getIntent().getBooleanExtra(KEY_IS_CLOSE,false);
            if(mIsClose){
                RxBus2.getIntanceBus().post(107, 90);
            }
        }
    }

    @Override
    public void onReload() {
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The detail request depends on the mode; the calc request is sent in both modes, so every
        // load issues two calls.
        if(mType==PAGE_TYPE_DATE){
            StoreModel.sportDataShareFromDate(httpResult_data_detail, mTimeStart, mTimeEnd, httpResult);
        }else {
            StoreModel.sportDataShareFromOrder(httpResult_data_detail,mOrderType,mOrderSn,mScheduleId, mCourseStyle,httpResult);
        }
        StoreModel.sportDataShareCalc(httpResult_data_calc,httpResult);
    }

    /**
     * 点击事件
     */
    private PerfectClickListener clickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.detail_back:
                case R.id.detail_back_iv:
                    finish();
                    break;
                case R.id.sport_share_bottom_wechat:
                    share("WECHAT_NAME");

                    break;
                case R.id.sport_share_bottom_wechat_moment:
                    share("WECHAT_MOMENTS_NAME");

                    break;
                case R.id.sport_share_bottom_weibo:
                    share("WEIBO_NAME");

                    break;
            }
        }
    };

    /**
     * 分享
     * @param platformName
     */
    private ImageCaptureAsyncTask task;
    /**
     * The capture task is created once against shareRootView and reused; each share calls init
     * with the platform name for that tap. Calls made before the window has focus are dropped,
     * presumably so the capture sees a laid-out view.
     */
    private void share(String platformName) {
        if(!mHasFocus){ return;
        }
        if (task == null) {
            task = new ImageCaptureAsyncTask(shareRootView);
        }
        task.init(platformName);
    }

    /**
     * Marker annotations with no members and source retention, so they carry nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType { }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DayType { }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GymType { }

}
