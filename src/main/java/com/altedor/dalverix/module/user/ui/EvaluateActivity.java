/*
 * Shows a class evaluation screen and either submits a new evaluation or displays a saved one. The
 * two start overloads put the class id, the type and either share data or a detail flag into the
 * Intent. onCreate binds the views, and initData reads the extras back and always requests the
 * course detail. In detail mode the four rating bars become read-only, the input box and submit
 * button are hidden, and a second request loads the saved evaluation. Otherwise submit validates
 * the ratings and text in isCanCommit and posts them. All three requests report to one HttpResult,
 * which tells them apart by request code, hides the loading view on success or failure, and
 * registers each Disposable with the base activity.
 */
package com.altedor.dalverix.module.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.CourseEvaluateBean;
import com.altedor.dalverix.module.user.model.entity.EvaluateDetailBean;
import com.altedor.dalverix.util.SolveEditTextScrollUtil;
import com.altedor.dalverix.util.TimeUtil;
import com.altedor.dalverix.widget.LoadingView;
import com.jaeger.library.StatusBarUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.http.HttpResult;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.iv_course)
    ImageView ivCourse;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.tv_class_store)
    TextView tvClassStore;
    @BindView(R.id.tv_evaluate_txt)
    TextView tvEvaluateTxt;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.rb_class_strength)
    RatingBar rbClassStrength;
    @BindView(R.id.rb_class_love)
    RatingBar rbClassLove;
    @BindView(R.id.rb_coach_major)
    RatingBar rbCoachMajor;
    @BindView(R.id.rb_coach_air)
    RatingBar rbCoachAir;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.tv_evaluate_submit)
    TextView tvEvaluateSubmit;
    /**
     * Looked up by id in initViews instead of through a binding annotation; shown before a submit
     * and hidden by every callback.
     */
    private LoadingView loadingView;
    /**
     * Extra keys shared by both start overloads and initData; a key written under one name must be
     * read under the same name.
     */
    private static final String KeyClassId = "key_class_id";
    private static final String KeyIsComplete = "key_is_complete";
    private static final String KeyClassType = "key_class_type";
    private static final String keyClassShareId = "key_class_share_id";
    private static final String keyClassShareContent = "key_class_share_content";
    /**
     * -1 when the extra is missing; the submit handler refuses to post in that case.
     */
    private int mClassId;
    /**
     * Share id and content start from the Intent, then setData overwrites both when the course
     * detail arrives.
     */
    private int mClassShareId;
    private String mClassShareContent;
    /**
     * Defaults to 1, the value of Evaluate_Team, when no type extra was passed.
     */
    private int mClassType;
    /**
     * Only the second start overload sets this; the share overload leaves it false, so the screen
     * opens in edit mode.
     */
    private boolean mIsShowDetail;
    private String mStrEvaluate;


    /**
     * The two allowed type values. The annotation below has source-only retention, so it exists
     * for static checks and has no effect at runtime.
     */
    public static final int Evaluate_Team = 1;
    public static final int Evaluate_Training = 2;

    @IntDef(value = {Evaluate_Team, Evaluate_Training})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Evaluate_Type{}


    /**
     * Does not set the detail flag, so this route always opens the editable form.
     */
    public static void start(Activity activity, int classId,int shareId,String shareContent, int classType) {
        Intent intent = new Intent(activity, EvaluateActivity.class);
        intent.putExtra(KeyClassId, classId);
        intent.putExtra(keyClassShareId, shareId);
        intent.putExtra(keyClassShareContent, shareContent);
        intent.putExtra(KeyClassType, classType);
        activity.startActivity(intent);
    }

    /**
     * isShowDetail true opens the read-only view of an existing evaluation.
     */
    public static void start(Activity activity, int classId, int type, boolean isShowDetail) {
        Intent intent = new Intent(activity, EvaluateActivity.class);
        intent.putExtra(KeyClassId, classId);
        intent.putExtra(KeyClassType, type);
        intent.putExtra(KeyIsComplete, isShowDetail);
        activity.startActivity(intent);
    }

    /**
     * ButterKnife.bind must run before initViews and initData, because both use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        initViews();
        initData();

    }


    private void initViews() {
        loadingView = (LoadingView) findViewById(R.id.loading_view);

        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    /**
     * The course detail request is sent in both modes, with whatever class id the Intent held,
     * including -1.
     */
    private void initData() {
        mClassId = getIntent().getIntExtra(KeyClassId, -1);
        mClassShareId = getIntent().getIntExtra(keyClassShareId, -1);
        mClassShareContent = getIntent().getStringExtra(keyClassShareContent);
        mClassType = getIntent().getIntExtra(KeyClassType, 1);
        mIsShowDetail = getIntent().getBooleanExtra(KeyIsComplete, false);
        StoreModel.getCourseDetail(HttpResultDetail, mClassId, mClassType, httpResult);
        etEvaluate.setOnTouchListener(new SolveEditTextScrollUtil(etEvaluate));

        // Marking the bars as indicators makes them display-only, and the saved evaluation text is
        // shown in a TextView in place of the hidden EditText.
        if (mIsShowDetail) {
            rbClassStrength.setIsIndicator(true);
            rbClassLove.setIsIndicator(true);
            rbCoachMajor.setIsIndicator(true);
            rbCoachAir.setIsIndicator(true);
            tvEvaluateTxt.setVisibility(View.VISIBLE);
            etEvaluate.setVisibility(View.GONE);
            tvEvaluateSubmit.setVisibility(View.GONE);
            //请求评价详情数据
            StoreModel.getEvaluationDetail(HttpResultEvaluateDetail, mClassId + ""
                    , mClassType + "", httpResult);
        }

    }

    /**
     * Request codes that loadSuccess matches by equality; they must stay distinct or a response
     * would be cast to the wrong bean type.
     */
    private static final int HttpResultDetail = 3;
    private static final int HttpResultEvaluateDetail = 5;
    private static final int HttpResultCommit = 4;

    @OnClick({R.id.iv_back, R.id.tv_evaluate_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_evaluate_submit:
                // The trimmed text is captured here and is what gets posted; isCanCommit re-reads
                // the field itself for its checks.
                mStrEvaluate = etEvaluate.getText().toString().trim();
                if (mClassId == -1) {
                    ToastUtil.show("请稍后重试");
                    return;
                }

                if (isCanCommit()) {
                    // The loading view is shown only for the submit; the commit callback hides it
                    // and, on success, closes the screen.
                    loadingView.showByNullBackground();
                    // Ratings are cast to int, so a bar at 3.5 is sent as 3.
                    StoreModel.postElevation(HttpResultCommit, mClassId, mClassType, (int) rbClassStrength.getRating(),
                            (int) rbClassLove.getRating(), (int) rbCoachMajor.getRating(), (int) rbCoachAir.getRating(),
                            mStrEvaluate, httpResult);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast. A rating below 1
     * truncates to 0 and fails. Text length is measured after trimming and must be between 2 and
     * 500 characters inclusive: "a" is rejected, 500 characters pass, 501 fail.
     */
    private boolean isCanCommit() {
        if ((int) rbClassStrength.getRating() == 0 || (int) rbClassLove.getRating() == 0) {
            ToastUtil.show("请完善课程评分");
            return false;
        }

        if ((int) rbCoachMajor.getRating() == 0 || (int) rbCoachAir.getRating() == 0) {
            ToastUtil.show("请完善教练评分");
            return false;
        }

        if (TextUtils.isEmpty(etEvaluate.getText().toString().trim())) {
            ToastUtil.show("请填写课程评价");
            return false;
        }
        if (etEvaluate.getText().toString().trim().length() < 2) {
            ToastUtil.show("评价不能少于2个字");
            return false;
        }
        if (etEvaluate.getText().toString().trim().length() > 500) {
            ToastUtil.show("评价不能大于500个字");
            return false;
        }

        return true;
    }


    /**
     * Single callback for all three requests. Every outcome hides the loading view first, so the
     * view never stays up after a response.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int request, Object bean) {
            loadingView.hide();
            // A successful submit only closes the screen; nothing is passed back to the caller.
            if (request == HttpResultCommit) {
                finish();
            } else if (request == HttpResultDetail) {
                // The cast assumes the detail request always delivers a CourseEvaluateBean; a
                // different type throws ClassCastException here.
                CourseEvaluateBean courseEvaluateBean = (CourseEvaluateBean) bean;
                setData(courseEvaluateBean);
            } else if (request == HttpResultEvaluateDetail) {
                EvaluateDetailBean evaluateDetailBean = (EvaluateDetailBean) bean;
                setDetailData(evaluateDetailBean);
            }

        }

        @Override
        public void loadFail(int request, Throwable e) {
            // Failures only hide the loading view; no message is shown and the request is not
            // retried.
            loadingView.hide();
        }

        @Override
        public void disposable(Disposable d) {
            // Hands each subscription to the base activity through addBaseDisposable.
            addBaseDisposable(d);
        }
    };


    /**
     * The time line reads: date, weekday, start time, a dash, then end time. The two formatters
     * come from TimeUtil and both apply to startTime, while endTime only gets the second.
     */
    private void setData(CourseEvaluateBean courseEvaluateBean) {
        GlideApp.with(mContext).load(courseEvaluateBean.coveUrl).into(ivCourse);
        tvClassName.setText(courseEvaluateBean.courseName);
        mClassShareId = courseEvaluateBean.id;
        mClassShareContent = courseEvaluateBean.sharedContent;
        tvClassTime.setText(TimeUtil.simpleDateFormat.format(courseEvaluateBean.startTime)
                + " "
                + TimeUtil.getWeek(courseEvaluateBean.startTime)
                + " "
                + TimeUtil.simpleDateFormat1.format(courseEvaluateBean.startTime)
                + "—"
                + TimeUtil.simpleDateFormat1.format(courseEvaluateBean.endTime));

        tvClassStore.setText(courseEvaluateBean.storeName);
    }

    /**
     * Fills the read-only bars and the evaluation text that initData made visible in detail mode.
     */
    private void setDetailData(EvaluateDetailBean evaluateDetailBean) {
        rbClassStrength.setRating(evaluateDetailBean.courseStrength);
        rbClassLove.setRating(evaluateDetailBean.courseLove);
        rbCoachMajor.setRating(evaluateDetailBean.levelProfessional);
        rbCoachAir.setRating(evaluateDetailBean.levelAtmosphere);
        tvEvaluateTxt.setText(evaluateDetailBean.courseEvaluation);
    }

    /**
     * Tags the tracking data with the class id as text; this is "-1" when the Intent had no id.
     */
    @Override
    public BuryData postBuryCall(int type, RecyclerData<ArrayList<View>> data, BuryData buryData) {
        buryData.contextId = mClassId+"";
        return buryData;
    }
}
