/*
 * Shows the detail screen of one topic, given its id as a string extra, and offers a share action
 * for it. initView reads the id and builds the UI helper. onResume and onReload both call
 * loadData, which issues a detail request and a trend list request that report to one shared
 * HttpResult under different request codes. The detail result is stored in topicDetailBean, which
 * toshare requires, so sharing does nothing until the first detail load succeeds.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.entity.TopicDetailBean;
import com.altedor.dalverix.module.show.ui.TopicDetailUi;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.widget.LoadingView;
import com.jaeger.library.StatusBarUtil;
import com.renrira.http.HttpResult;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;

import dalverix.hxs.com.sharesdk.ShareUtilCommon;

import io.reactivex.disposables.Disposable;

/**
 * 话题详情
 */

public class TopicDetailActivity extends BaseActivity implements LoadingView.OnReloadListener {

    /**
     * The value stored under this key is the topic id passed to loadData.
     */
    private static final String KEY_ID = "KEY_TEAM_ID";

    private TopicDetailUi mUi;


    private String mId;


    /**
     * The int id is stored as a String extra to match getStringExtra in initView; for example 42
     * becomes "42".
     */
    public static void start(Activity activity, int teamId) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra(KEY_ID, teamId + "");
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail_activity);
        initView();
    }

    private void initView() {
        mId = getIntent().getStringExtra(KEY_ID);
        // Converts 71 dp to pixels for the toolbar's top margin, so the pixel value depends on
        // screen density.
        setToolBarMarginTop(DisplayUtil.dip2px(this, 71));
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        mUi = new TopicDetailUi(this);
        mUi.setOnclick(clickListener);
        mUi.getMyToolbar().setRightImageVisible(true);
        mUi.getMyToolbar().setRightImage(R.mipmap.share_sport_data, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                toshare();
            }
        });
        mUi.getMyToolbar().setDividerGone(true);
    }

    private void toshare() {
        // Null until a detail request succeeds.
        if (topicDetailBean == null) return;
        ShareUtilCommon.getBuilder().setTitle("我正在悦动健身上课，就差你了！").setContent("这是女性专属的智能健身房，环境优美，课程丰富，姐妹们快来！")
                .showCopyUrl(true).showShare("http://h5-gym.example/v1_2/app/dist/#/GroupLessonDetail?id=" + topicDetailBean.id);
    }

    private TopicDetailBean topicDetailBean;
    /**
     * Request codes let one callback object route results; loadData sends 256 and 257.
     */
    private static final int httpResult_topic_detail = 256;
    private static final int httpResult_topic_trends_list = 257;
    private static final int httpResult_topic_article_list = 258;
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object o) {
            // The loading view is hidden on any success, before the request code is checked.
            mUi.getLoadingView().hide();
            if (requestCode == httpResult_topic_detail) {
                topicDetailBean = (TopicDetailBean) o;
                mUi.setData(topicDetailBean);
            } else if (requestCode == httpResult_topic_trends_list) {
                mUi.setEvaluationData((BasePageList) o);
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable throwable) {
            LogUtil.e(throwable);
            if (requestCode == httpResult_topic_detail) {
                // Only a failed detail request shows the network error state; a failed trend list
                // is passed on as null.
                mUi.getLoadingView().showNetworkError();
            } else if (requestCode == httpResult_topic_trends_list) {
                mUi.setEvaluationData(null);
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            // Registering the subscription with the base activity ties its disposal to the screen.
            addBaseDisposable(disposable);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refetches both requests each time the screen returns to the
        // foreground.
        loadData();
    }

    @Override
    public void onReload() {
        loadData();
    }

    private void loadData() {
        ShowMeModel.topicDetail(httpResult_topic_detail, mId, httpResult);
        ShowMeModel.topicTrendList(httpResult_topic_trends_list, mId, 1, 0, mCurrentPage, httpResult);
    }


    private PerfectClickListener clickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // The plain and icon variants of the back and share controls map to the same action.
            switch (v.getId()) {
                case R.id.detail_back:
                case R.id.detail_back_iv:
                    finish();
                    break;
                case R.id.detail_share:
                case R.id.detail_share_iv:
                    toshare();
                    break;
                case R.id.detail_bottom_bar:

                    ToastUtil.show("发布话题");
                    break;
            }
        }
    };
}
