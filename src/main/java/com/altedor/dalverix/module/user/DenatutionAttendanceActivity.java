/*
 * Runs a check-in screen for an order, in either an eating or an exercise mode, and submits the
 * entry. start passes the order id, mode and a time string, and onCreate hands them with a shared
 * click listener to DenatutionAttendaceUi, which holds the form state. Both the option list
 * request and the topic list request report to the single httpResult, which dispatches on request
 * code. Submitting uploads the image first, then sends the update; if posting to a dynamic is
 * chosen, a second request follows, and only its success calls updateSuccess. Failures clear the
 * picture URI and hide the loading view, and onDestroy cancels uploads and saves the form locally.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.show.TopicSelectedActivity;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.entity.TopicDetailBean;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.module.user.ui.DenatutionAttendaceUi;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class DenatutionAttendanceActivity extends BaseActivity {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private DenatutionAttendaceUi mAttendaceUi;

    /**
     * Request codes that httpResult and onActivityResult use to tell responses apart.
     */
    private static final int HTTP_RESULT_ADDTOPIC = 0x103;
    private static final int HTTP_RESULT_TOPIC_LIST = 0x104;
    private static final int START_ACTIVITY_FOR_RESULT_SELECTED = 0x105;
    private static final int HTTP_RESULT_Menu_Type = 0x106;
    private static final int HTTP_RESULT_UPDATE = 0x107;

    /**
     * 饮食
     */
    public static final int DenatutionAttendaceTypeEat = 0x01;
    /**
     * 运动
     */
    public static final int DenatutionAttendaceTypeSport = 0x02;

    private static String param_extra = "param_extra";
    private static String param_extra_type = "param_extra_type";
    private static String param_extra_time = "param_extra_time";

    /**
     * Mode defaults to eating; it also decides which option list is loaded and which update call
     * is made.
     */
    private int mAttendaceType = DenatutionAttendaceTypeEat;

    private String mOrderId;

    /**
     * 启动打卡页面
     *
     * @param denatutionAttendaceType
     */
    public static void start(Activity mActivity, @IntRange(from = 0x01, to = 0x02) int denatutionAttendaceType, String orderID, String mTime) {
        Intent intent = new Intent(mActivity, DenatutionAttendanceActivity.class);
        intent.putExtra(param_extra, orderID);
        intent.putExtra(param_extra_type, denatutionAttendaceType);
        intent.putExtra(param_extra_time, mTime);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_denatution_attendance);

        mOrderId = getIntent().getStringExtra(param_extra);
        // A missing type extra falls back to eating; any value other than eating takes the
        // exercise branches.
        mAttendaceType = getIntent().getIntExtra(param_extra_type, 0x01);

        mAttendaceUi = new DenatutionAttendaceUi(this, mAttendaceType, mOrderId, getIntent().getStringExtra(param_extra_time), listner);

        if (mAttendaceType == DenatutionAttendaceTypeEat) {
            StoreModel.denatutionMenuType(HTTP_RESULT_Menu_Type, httpResult);
        } else {
            StoreModel.denatutionSportType(HTTP_RESULT_Menu_Type, httpResult);
        }
        ShowMeModel.addDynamics_TopicList(HTTP_RESULT_TOPIC_LIST, httpResult);

    }

    /**
     * One listener serves every clickable view in the UI helper and dispatches on the view id.
     */
    private PerfectClickListener listner = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.push_denatution_to_topic_btn:
                    mAttendaceUi.pushAttendaceToTopic();
                    break;
                case R.id.toolbar_right_text_button:
                    // A topicId of -1 with pushToDynamic set blocks submission until a topic is
                    // chosen.
                    if (mAttendaceUi.getLocalData().topicId == -1 && mAttendaceUi.getLocalData().pushToDynamic) {
                        ToastUtil.show("请选择一个话题");
                        return;
                    }
                    mAttendaceUi.getLoadingView().showByNullBackground();
                    // submitDate runs only from the upload callback, so the update request carries
                    // the uploaded picture URI.
                    mAttendaceUi.updateImage(() -> {
                        submitDate();
                    });
                    break;
                case R.id.item_pic:
                case R.id.denatution_image_recyclerView:
                    mAttendaceUi.imageSelect();
                    break;
                case R.id.public_topic_selected_topic:
                    // The chosen topic comes back in onActivityResult under
                    // START_ACTIVITY_FOR_RESULT_SELECTED.
                    TopicSelectedActivity.start((Activity) v.getContext(), mAttendaceUi.getmTopicList(), START_ACTIVITY_FOR_RESULT_SELECTED);
                    break;
            }
        }
    };

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object result) {
            if (requestCode == HTTP_RESULT_ADDTOPIC) {
                updateSuccess();
            } else if (requestCode == HTTP_RESULT_TOPIC_LIST) {
                // Only the topic list response hides the loading view; the option list response
                // just fills the list.
                mAttendaceUi.getLoadingView().hide();
                mAttendaceUi.setDefaultTopic(result);
            } else if (requestCode == HTTP_RESULT_Menu_Type) {
                mAttendaceUi.setEatList(result);
            } else if (requestCode == HTTP_RESULT_UPDATE) {
                if (mAttendaceUi.getLocalData().pushToDynamic) { //提交到动态
                    // Passing this sends the dynamic's response to the same callback under
                    // HTTP_RESULT_ADDTOPIC, which then finishes the screen.
                    ShowMeModel.addDynamics(HTTP_RESULT_ADDTOPIC
                            , mAttendaceUi.getLocalData().picUri
                            , mAttendaceUi.getLocalData().topicId + ""
                            , mAttendaceUi.getLocalData().inputContent
                            , this);
                } else {
                    updateSuccess();
                }
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable e) {
            if (requestCode == HTTP_RESULT_TOPIC_LIST || requestCode == HTTP_RESULT_Menu_Type) {
                mAttendaceUi.getLoadingView().showNetworkError();
            } else if (requestCode == HTTP_RESULT_ADDTOPIC
                    || requestCode == HTTP_RESULT_UPDATE) {
                // Either submit step failing clears the picture URI and hides loading, leaving the
                // screen open for another attempt.
                mAttendaceUi.getLocalData().picUri = "";
                mAttendaceUi.getLoadingView().hide();
                ToastUtil.show("打卡失败");
            }
        }

        @Override
        public void disposable(Disposable d) {
            // Registers each request's disposable with the base activity.
            addBaseDisposable(d);
        }
    };

    private void submitDate() {
        if (mAttendaceType == DenatutionAttendaceTypeEat) {
            // The selected item at daySelectedPosition must be a SimpleData inside the item list;
            // its id is sent as a string.
            StoreModel.updateDenatutionEat(HTTP_RESULT_UPDATE
                    , mOrderId
                    , ((SimpleData) mAttendaceUi.getItemList().get(mAttendaceUi.getLocalData().daySelectedPosition)).id + ""
                    , mAttendaceUi.getLocalData().inputContent
                    , mAttendaceUi.getLocalData().titleSelecetd
                    , mAttendaceUi.getLocalData().picUri
                    , httpResult);
        } else {
            StoreModel.updateDenatutionSport(HTTP_RESULT_UPDATE
                    , mOrderId
                    , ((SimpleData) mAttendaceUi.getItemList().get(mAttendaceUi.getLocalData().daySelectedPosition)).id + ""
                    , mAttendaceUi.getLocalData().inputContent
                    , mAttendaceUi.getLocalData().titleSelecetd
                    , mAttendaceUi.getLocalData().picUri
                    , httpResult);
        }
    }

    /**
     * Clears the picture URI and form data, notifies RxBus2 subscribers, then closes the screen.
     */
    private void updateSuccess() {
        mAttendaceUi.getLocalData().picUri = "";
        mAttendaceUi.clearLocalData();
        mAttendaceUi.getLoadingView().hide();
        ToastUtil.show("打卡成功");
        RxBus2.getIntanceBus().post(145, 10);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 233 is handled as an image selection, and null data is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data != null) {
                mAttendaceUi.receiveImageSelecteResult(data);
            }
        } else if (resultCode == (Activity.RESULT_OK) && requestCode == START_ACTIVITY_FOR_RESULT_SELECTED) {
            // Reads the chosen topic from the selectedTopicExtra extra.
            TopicDetailBean selectedTopic = (TopicDetailBean) data.getSerializableExtra("selectedTopicExtra");
            mAttendaceUi.setTopicName(selectedTopic);
        }
    }

    @Override
    public void onDestroy() {
        // The upload is cancelled before the form is saved locally.
        mAttendaceUi.cancelUploadImage();
        mAttendaceUi.saveDataLocal();
        super.onDestroy();
    }

    @Override
    public BuryData postBuryCall(int viewType, RecyclerData<ArrayList<View>> data, BuryData buryData) {
        // contextId joins mode and order id, so mode 2 with order "A9" gives "2_A9".
        buryData.contextId = mAttendaceType + "_" + mOrderId;
        return buryData;
    }

}
