/*
 * Screen in the plan-making flow that loads a video list, shows it through UserPlan4MUi and routes
 * clicks on it to other screens. The start methods put a from-type extra that getExtrasData reads
 * back, and that value decides whether the close button shows. Two RxBus2 codes drive the rest.
 * Code 126 stores its value into the plan model and opens the week step. Code 128 closes this
 * screen together with the other screens subscribed to it.
 */
package com.altedor.dalverix.module.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.plan.ui.UserPlan4MUi;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.sports.model.entity.UserPlanExtraModel;
import com.altedor.dalverix.module.sports.model.entity.VideoUrlBean;
import com.altedor.dalverix.module.user.PlanActivity;
import com.altedor.dalverix.module.user.Video4MActivity;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.scaleruler.utils.DrawUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

// 4M 前置测试
public class UserPlan4MActivity extends BaseActivity implements LoadingView.OnReloadListener {

    // 来源类型，未传时按 1 处理
    public final static int EXTRA_FROM_TYPE_PLAN = 1;
    /**
     * Must differ from 0, since 0 is what getInt returns when the from-type extra is absent.
     */
    public final static int EXTRA_FROM_TYPE_4M = 2;

    private final static String EXTRA_FROM_TYPE = "extra_from_type"; // 来源类型
    private final static String EXTRA_PLAN_RANKID = "extra_plan_RankId"; // 计划基础等级
    private final static String EXTRA_PLAN_TYPEID = "extra_plan_TypeId"; // 计划目标类型
    private final static String EXTRA_BODY_TYPEID = "extra_body_TypeId"; // 形体测试类型
    private final static String EXTRA_AEROBIC_FACILITYTYPE = "extra_aerobic_FacilityType"; // 有氧运动器械类型
    private final static String EXTRA_MEDICAL_HISID = "extra_medical_HisId"; // 疾病
    private final static String EXTRA_CYCLE_ID = "extra_cycle_Id"; // 训练周期
    private final static String EXTRA_WEEK_TURN = "extra_week_Turn"; // 每周训练周期

    /**
     * Request codes passed to StoreModel and echoed back to httpResult; they only need to differ
     * so the shared callback can tell which request answered.
     */
    private final static int httpResult_PLAN_ADD = 0X108;
    private final static int httpResult_PLAN_VIDIO_LIST = 0X110;

    /**
     * Same key string as UserPlanBaseActivity.extra, so a model that UserPlanBaseActivity.start
     * puts for this class is read back in getExtrasData.
     */
    public final static String extra = "user_plan_extra";
    private UserPlan4MUi mUserPlanUi;
    private int mFromType;
    private int mPlanRankId;
    private int mPlanTypeId;
    private int mBodyTypeId;
    private String mAerobicFacilityType;
    private String mMedicalHisId;
    private int mCycleId;
    private String mWeekTurn;

    /**
     * Read from the intent in getExtrasData; it is null when the launch carried no model under the
     * extra key.
     */
    public UserPlanExtraModel mPlanExtraModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_make_plan_4m);
        DrawUtil.resetDensity(this);

        // The UI must exist before getExtrasData, which calls setType on it, and setViewClick
        // routes its clicks to listener.
        mUserPlanUi = new UserPlan4MUi(this);
        mUserPlanUi.setViewClick(listener);
        getExtrasData();
        loadData();
    }

    /**
     * Puts each plan choice as its own extra. getExtrasData reads the ints with getInt, so an int
     * of 0 passed here looks the same as a missing extra.
     */
    public static void start(Activity activity, int plan_rankid, int plan_type_id, int plan_body_id, String plan_aerobic_id, String plan_medical_id, int plan_cycle_id, String plan_week_id) {
        Intent in = new Intent(activity, UserPlan4MActivity.class);
        in.putExtra(EXTRA_FROM_TYPE, EXTRA_FROM_TYPE_PLAN);

        in.putExtra(EXTRA_PLAN_RANKID, plan_rankid);
        in.putExtra(EXTRA_PLAN_TYPEID, plan_type_id);
        in.putExtra(EXTRA_BODY_TYPEID, plan_body_id);
        in.putExtra(EXTRA_AEROBIC_FACILITYTYPE, plan_aerobic_id);
        in.putExtra(EXTRA_MEDICAL_HISID, plan_medical_id);
        in.putExtra(EXTRA_CYCLE_ID, plan_cycle_id);
        in.putExtra(EXTRA_WEEK_TURN, plan_week_id);
        activity.startActivity(in);
    }

    /**
     * Same as the long overload, but takes the values from a model: PlanWeek goes under the cycle
     * key and PlanDay under the week-turn key.
     */
    public static void start(Activity activity, UserPlanExtraModel extra) {
        Intent in = new Intent(activity, UserPlan4MActivity.class);
        in.putExtra(EXTRA_FROM_TYPE, EXTRA_FROM_TYPE_PLAN);

        in.putExtra(EXTRA_PLAN_RANKID, extra.PlanBaseLevel);
        in.putExtra(EXTRA_PLAN_TYPEID, extra.PlanGoalType);
        in.putExtra(EXTRA_BODY_TYPEID, extra.PlanBody);
        in.putExtra(EXTRA_AEROBIC_FACILITYTYPE, extra.PlanFacility);
        in.putExtra(EXTRA_MEDICAL_HISID, extra.PlanMedical);
        in.putExtra(EXTRA_CYCLE_ID, extra.PlanWeek);
        in.putExtra(EXTRA_WEEK_TURN, extra.PlanDay);
        activity.startActivity(in);
    }

    /**
     * The only launcher that puts the 4M from-type, which hides the close button in getExtrasData.
     */
    public static void startOnly4m(Activity activity) {
        Intent in = new Intent(activity, UserPlan4MActivity.class);
        in.putExtra(EXTRA_FROM_TYPE, EXTRA_FROM_TYPE_4M);
        activity.startActivity(in);
    }

    /**
     * Puts only the from-type, so every plan int read later is 0 and every plan string is null.
     */
    public static void start(Activity activity) {
        Intent in = new Intent(activity, UserPlan4MActivity.class);
        in.putExtra(EXTRA_FROM_TYPE, EXTRA_FROM_TYPE_PLAN);
        activity.startActivity(in);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Item clicks rely on tags set on the views. The position tag is cast to int, so a view
     * without it fails with a NullPointerException on unboxing.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.left_back:
                    finish();
                    break;
                case R.id.left_close:
                    finishedActivity();
                    break;
                case R.id.plan_4m_item_icon:
                    VideoUrlBean item_icon = (VideoUrlBean) v.getTag(R.id.plan_4m_item_tag_icon);
                    int position_icon = (int) v.getTag(R.id.plan_4m_item_tag_position);
                    UserPlanGifActivity.start(UserPlan4MActivity.this, item_icon, position_icon);
                    break;
                case R.id.plan_4m_item:
                    VideoUrlBean item = (VideoUrlBean) v.getTag(R.id.plan_4m_item_tag_item);
                    int position = (int) v.getTag(R.id.plan_4m_item_tag_position);
                    UserPlanGifActivity.start(UserPlan4MActivity.this, item, position);
                    break;
                case R.id.make_plan_to_4m:
                    Video4MActivity.start(UserPlan4MActivity.this, mFromType);
                    break;
                case R.id.make_plan_ignore_4m:
                    // Skipping the test goes straight to the week step with mPlanExtraModel as it
                    // was read from the intent.
                    UserPlanBaseActivity.start(UserPlan4MActivity.this, UserPlanStepWeekActivity.class, mPlanExtraModel);
                    break;
                case R.id.make_plan_4m_pre:
                    UserPlan4MHistoryActivity.start(UserPlan4MActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posting 128 reaches every subscriber to that code, this screen and each UserPlanBaseActivity
     * among them, and each one finishes; the direct finish closes this screen as well.
     */
    private void finishedActivity() {
        // 通知计划流程中的页面全部退出
        RxBus2.getIntanceBus().post(128, 12);
        finish();
    }


    /**
     * Shows the loading view first; httpResult later hides it, or swaps it for a network error,
     * when the list answer arrives.
     */
    private void loadData() {
        mUserPlanUi.getLoadingView().show();
        StoreModel.planFmConfList(httpResult_PLAN_VIDIO_LIST, httpResult);
    }

    private void initRxBusPlan() {
        // 4M
        RxBus2.getIntanceBus().doSubscribe(this, 126, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                // The posted integer becomes Plan4m before the model is handed to the week step,
                // so mPlanExtraModel must be non-null when code 126 arrives.
                mPlanExtraModel.Plan4m = integer;
                UserPlanBaseActivity.start(UserPlan4MActivity.this, UserPlanStepWeekActivity.class, mPlanExtraModel);
            }
        });

        // 退出时关闭
        RxBus2.getIntanceBus().doSubscribe(this, 128, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });
    }


    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int code, Object result) {
            // An add result opens PlanActivity first, then closes this screen and the rest of the
            // plan flow.
            if (code == httpResult_PLAN_ADD) {
                PlanActivity.start(UserPlan4MActivity.this);
                finishedActivity();
            } else if (code == httpResult_PLAN_VIDIO_LIST) {
                mUserPlanUi.getLoadingView().hide();
                // A null list counts as a failure and shows the same network error as loadFail.
                if (result != null) {
                    mUserPlanUi.setVideoList((BasePageList<VideoUrlBean>) result);
                } else {
                    mUserPlanUi.getLoadingView().showNetworkError();
                }
            }
        }

        @Override
        public void loadFail(int code, Throwable e) {
            LogUtil.e(e);
            if (code == httpResult_PLAN_ADD) {
                // A failed add only calls setBuildGone and stays on this screen.
                mUserPlanUi.setBuildGone();
            } else if (code == httpResult_PLAN_VIDIO_LIST) {
                mUserPlanUi.getLoadingView().showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    /**
     * Shows the build state and, unless the screen was opened in the plan flow, closes it right
     * away.
     */
    private void planBuild(int code) {
        mUserPlanUi.setBuildVisible();
        if (mFromType != EXTRA_FROM_TYPE_PLAN) {
            finish();
        }
    }

    private void getExtrasData() {
        mPlanExtraModel = (UserPlanExtraModel) getIntent().getSerializableExtra(extra);

        if (mPlanExtraModel != null) {
            LogUtil.e("==========onCreate==" + mPlanExtraModel.toString());
        }

        Bundle data = getIntent().getExtras();
        // An absent key yields 0 here, and that 0 is the case remapped just below.
        mFromType = data.getInt(EXTRA_FROM_TYPE);
        if (mFromType == 0) {
            mFromType = EXTRA_FROM_TYPE_PLAN;
        }

        mUserPlanUi.setType(mFromType);

        initRxBusPlan();

        // The close button ends the whole plan flow and is shown only in that flow; in the 4M-only
        // flow it is INVISIBLE, so it still keeps its layout space.
        if (mFromType == EXTRA_FROM_TYPE_PLAN) {
            findViewById(R.id.left_close).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.left_close).setVisibility(View.INVISIBLE);
        }

        // Missing int extras read as 0 and missing string extras as null.
        mPlanRankId = data.getInt(EXTRA_PLAN_RANKID);
        mPlanTypeId = data.getInt(EXTRA_PLAN_TYPEID);
        mBodyTypeId = data.getInt(EXTRA_BODY_TYPEID);
        mAerobicFacilityType = data.getString(EXTRA_AEROBIC_FACILITYTYPE);
        mMedicalHisId = data.getString(EXTRA_MEDICAL_HISID);
        mCycleId = data.getInt(EXTRA_CYCLE_ID);
        mWeekTurn = data.getString(EXTRA_WEEK_TURN);
    }

    @Override
    public void onReload() {
        loadData();
    }
}
