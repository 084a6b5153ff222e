/*
 * Shows every community theme in a one-column list and lets the user follow a theme from its row.
 * The list is fetched again on each resume. Both the list request and the follow request report to
 * one HttpResult, which tells them apart by the flag passed with the call. A click stores the row
 * index in selectPosition, and the follow reply later uses that index to update the row through
 * the adapter. The title gains the item count once a non-empty page body arrives.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.base.baseclass.OnViewClickListener;
import com.altedor.dalverix.module.show.adapter.ShowThemeDetailAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.ThemeBean;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class AllThemeActivity extends BaseActivity {

    @BindView(R.id.rv_theme)
    RecyclerView rvTheme;

    private ShowThemeDetailAdapter showThemeDetailAdapter;

    //网络加载
    private static final int httpResult_all_theme = 0x100;
    /**
     * Request flags. They are passed out with each call and come back as the flag argument, so
     * httpResult can tell a list reply from a follow reply.
     */
    private static final int httpResult_follow = 0x101;

    /**
     * Index of the row most recently clicked, read when the follow reply arrives. A second click
     * before the first reply overwrites it, so the reply updates the later row.
     */
    private int selectPosition;

    /**
     * Launches the screen with no extras, because the list needs no argument.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AllThemeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_theme);
        ButterKnife.bind(this);
        initView();
    }

    private BaseUi mBaseUi;

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        // The loading view is shown here during creation, before onResume runs initData and shows
        // it again.
        mBaseUi.getLoadingView().show();
        mBaseUi.setTitle("全部话题");
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the list every time the screen comes back
        // to the foreground.
        initData();
    }

    private void initRecyclerView() {
        // A span count of 1 makes the grid behave as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        rvTheme.setLayoutManager(gridLayoutManager);
        showThemeDetailAdapter = new ShowThemeDetailAdapter(mContext, new ArrayList<ThemeBean>());
        rvTheme.setAdapter(showThemeDetailAdapter);
        showThemeDetailAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void setOnViewClick(View view, int position) {
                mBaseUi.getLoadingView().showByNullBackground();
                selectPosition = position;
                ThemeBean themeBean = (ThemeBean) showThemeDetailAdapter.getList().get(position);
                // The last argument is chosen from the row's current state. follow_status 1 with a
                // non-zero follow_id sends 2, and any other case sends 1. For example, status 1
                // with follow_id 0 takes the else branch and sends 1.
                if(themeBean.follow_status == 1&&themeBean.follow_id!=0){
                    ShowMeModel.follow(httpResult_follow,themeBean.id,themeBean.follow_id,1,2,httpResult);
                }else{
                    ShowMeModel.follow(httpResult_follow,themeBean.id,themeBean.follow_id,1,1,httpResult);
                }
            }
        });
    }

    private void initData() {
        mBaseUi.getLoadingView().showByNullBackground();
        ShowMeModel.getAllCommunityTheme(httpResult_all_theme, httpResult);

    }


    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int flag, Object object) {
            // Hiding comes first so the loading view clears for both flags.
            mBaseUi.getLoadingView().hide();
            if (flag == httpResult_all_theme) {
                BasePageList<ThemeBean> basePageList = (BasePageList<ThemeBean>)object;
                // A null page or a null list leaves the title and rows unchanged. A list of 12
                // items sets the title to "全部话题(12)".
                if(basePageList!=null&&basePageList.list!=null){
                    mBaseUi.setTitle("全部话题("+basePageList.list.size()+")");
                    showThemeDetailAdapter.setData(basePageList.list);
                }
            }else if(flag == httpResult_follow){
                // The follow reply is cast to Integer and unboxed, so a null or non-Integer object
                // throws here.
                int followType = (Integer) object;
                showThemeDetailAdapter.notifyPosition(selectPosition,followType);
            }
        }

        @Override
        public void loadFail(int flag, Throwable throwable) {
            mBaseUi.getLoadingView().hide();
            // Only a failed list load shows the empty page. A failed follow only hides loading and
            // logs.
            if (flag == httpResult_all_theme) {
                mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
            }
            LogUtil.e(throwable);
        }

        @Override
        public void disposable(Disposable subscription) {
            // The subscription is handed to the activity's disposables so the base class can
            // manage it with the activity.
            addBaseDisposable(subscription);
        }
    };

}
