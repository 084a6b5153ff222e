/*
 * Shows a user's homepage: a profile header, a paged list of that user's dynamics, a follow
 * toggle, sharing and links to their favorites and follows. onCreate runs initView and then
 * onReload, which requests the header and the first list page. Every response comes back to the
 * single httpResult callback, which tells the requests apart by request code. userHomepageData
 * stays null until the header arrives, so until then follow, share and the favorites and follows
 * links do nothing.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.show.adapter.ShowFollowAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.DynamicBean;
import com.altedor.dalverix.module.show.model.bean.UserHomepageData;
import com.altedor.dalverix.module.show.ui.UserHomepageUi;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.widget.LoadingView;
import com.jaeger.library.StatusBarUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

import dalverix.hxs.com.sharesdk.ShareUtilCommon;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserHomepageActivity extends BaseActivity implements LoadingView.OnReloadListener {
    /**
     * Holds the viewed user's id. start prefixes an empty string, so a null id arrives as "null".
     */
    private static final String KEY_ID = "KEY_TEAM_ID";
    private UserHomepageUi mUi;
    private String mUserId;
    private UserHomepageData userHomepageData;
    private ShowFollowAdapter showFollowAdapter;

    /**
     * Set while a follow request is in flight so repeated taps send nothing. Both the success and
     * the failure paths clear it.
     */
    private boolean isFavoring = false;

    public static void start(Activity activity, String teamId) {
        Intent intent = new Intent(activity, UserHomepageActivity.class);
        intent.putExtra(KEY_ID, "" + teamId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_homepage_activity);
        initView();
        onReload();
    }

    private void initView() {
        setRefresh();
        // Pull-to-refresh is off, so the list only pages forward through load-more.
        mSmartRefreshLayout.setEnableRefresh(false);

        mUserId = getIntent().getStringExtra(KEY_ID);
        setToolBarMarginTop(DisplayUtil.dip2px(this, 71));
        StatusBarUtil.setTranslucentForImageView(this, null);

        mUi = new UserHomepageUi(this, mUserId);
        mUi.setOnclick(clickListener);
        // The share icon is visible only when the viewed id is the logged-in user's own id.
        mUi.getMyToolbar().setRightImageVisible(UserRepository.mUser.userId.equals(mUserId));
        mUi.getMyToolbar().setRightImage(R.mipmap.ic_share_with_detail, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                toshare();
            }
        });
        mUi.getMyToolbar().setDividerGone(true);

        showFollowAdapter = ShowFollowAdapter.init((RecyclerView)findViewById(R.id.homepage_user_dynamic_list), mUi);
    }
    private void toshare() {
        if (null == userHomepageData) return;

        ShareUtilCommon.getBuilder()
                .setTitle(userHomepageData.nickname)
                .setIamgePath(userHomepageData.head_img)
                .setContent("我已经在健身房运动了 " + mUi.getSportLength() + " 分钟，你要不要pk下")
                .setWeichatContent(userHomepageData.nickname + "的健身房个人主页")
                .setWeiBoContent(userHomepageData.nickname + "的个人主页 来自乐动智能健身房")
                .showCopyUrl(true)
                .showShare("http://h5.example/v1_2/app/dist/#/homePage?otherUserId=" + mUserId + "&userId=" + UserRepository.mUser.userId);
    }

    private PerfectClickListener clickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.detail_back:
                case R.id.detail_back_iv:
                    finish();
                    break;

                case R.id.homepage_followed_user_btn:
                    if (isFavoring || null == userHomepageData) return;
                    isFavoring = true;
                    mUi.getLoadingView().showByNullBackground();
                    // The action is 2 when the user is followed with a positive followId,
                    // otherwise 1. For example, followStatus 1 and followId 5 give 2, and
                    // followStatus 2 gives 1. parseInt throws if mUserId is not numeric.
                    ShowMeModel.follow(httpResult_followed, Integer.parseInt(mUserId), userHomepageData.followId, 2, (userHomepageData.followStatus == 1 && userHomepageData.followId > 0) ? 2 : 1, httpResult);
                    break;

                case R.id.detail_share:
                case R.id.detail_share_iv:
                    toshare();
                    break;

                case R.id.homepage_favor_click:
                    if (null == userHomepageData) return;
                    UserFavorActivity.start((Activity) v.getContext(), mUserId, userHomepageData.nickname, 0);
                    break;

                case R.id.homepage_follow_click:
                    if (null == userHomepageData) return;
                    UserFollowedActivity.start((Activity) v.getContext(), mUserId, userHomepageData.nickname, 0);
                    break;

                case R.id.homepage_dynamic_click:
                    mUi.scrollToDynamic();
                    break;
            }
        }
    };

    @Override
    public void onReload() {
        // A reload always restarts at page 1, which also refetches the header.
        mCurrentPage = 1;
        smartLoadData(mCurrentPage);
    }

    private List<DynamicBean> mDynamicList = new ArrayList<>();

    @Override
    protected void smartLoadData(int page) {
        super.smartLoadData(page);
        // Only the first page clears the local list and refetches the header. Later pages request
        // just the next slice of the list.
        if (page == 1) {
            mDynamicList.clear();
            ShowMeModel.userHomepageDetail(httpResult_topic_detail, mUserId, httpResult);
        }
        ShowMeModel.userHomepageDynamicList(httpResult_list, page, mUserId, httpResult);
    }

    /**
     * Request codes let the shared callback route each response.
     */
    private static final int httpResult_topic_detail = 256;
    private static final int httpResult_list = 257;
    private static final int httpResult_followed = 258;
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object data) {
            mUi.getLoadingView().hide();
            if (requestCode == httpResult_topic_detail) {
                userHomepageData = (UserHomepageData) data;
                mUi.setDataTop(userHomepageData);
            } else if (requestCode == httpResult_list) {
                BasePageList mBasePageList = (BasePageList) data;
                finishLoadMore();

                // Load-more turns off once the current page reaches the page count. For example,
                // with pages 3 and current page 3 it is disabled.
                if(mBasePageList.pages <= mCurrentPage){
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }

                // The flag is true only for the first page.
                showFollowAdapter.addData(mBasePageList.list, mCurrentPage == 1);
                // Shows the empty state when total is 0 and the end tip when pageNum equals pages.
                mUi.setBottomTips(mBasePageList.total == 0, mBasePageList.pageNum == mBasePageList.pages);
                mUi.setDataBottom();
            } else if (requestCode == httpResult_followed) {
                isFavoring = false;
                mUi.getLoadingView().hide();
                // Takes the new followId from the response and flips the status. Any status other
                // than 1 becomes 1, and 1 becomes 2.
                userHomepageData.followId = (Integer) data;
                if (userHomepageData.followStatus != 1) {
                    userHomepageData.followStatus = 1;
                } else {
                    userHomepageData.followStatus = 2;
                }
                mUi.setFollowedStatus(userHomepageData.followStatus == 1);
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable e) {
            LogUtil.e(e);
            // A header or list failure shows the network error state and reports the load error to
            // the base class.
            if (requestCode == httpResult_topic_detail || requestCode == httpResult_list) {
                mUi.getLoadingView().showNetworkError();
                loadError();
            } else if (requestCode == httpResult_followed) {
                // A failed follow only clears the guard and hides loading, so the shown status
                // stays as it was.
                isFavoring = false;
                mUi.getLoadingView().hide();
            }
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };

    @Override
    public BuryData postBuryCall(int position, RecyclerData<ArrayList<View>> data, BuryData buryData) {
        // Tags analytics data with the viewed user's id.
        buryData.contextId = "" + mUserId;
        return buryData;
    }
}
