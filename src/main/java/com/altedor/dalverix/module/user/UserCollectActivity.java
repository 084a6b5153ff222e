/*
 * Lists the user's collected goods in a single-column RecyclerView. onCreate builds the title bar
 * and an empty adapter, and then initData shows the loading view and requests the collection with
 * arguments 1 and 1000. The shared callback hides the loading view. It then either adds the
 * returned entries to the adapter or shows the "no records" empty page, which is also shown on
 * failure.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.user.adapter.CollectAdapter;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class UserCollectActivity extends BaseActivity {
    @BindView(R.id.rv_collect_list)
    RecyclerView rvCollectList;
    private BaseUi mBaseUi;
    private CollectAdapter adapter;
    /**
     * Request code for the collection request. loadSuccess acts only on responses that carry it.
     */
    private static final int httpresult_collect_list = 0x101;

    public static void start(Activity mContext) {
        Intent intent = new Intent(mContext, UserCollectActivity.class);
        mContext.startActivity(intent);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestType, @Nullable Object data) {
            mBaseUi.getLoadingView().hide();

            if (requestType == httpresult_collect_list) {
                BasePageList pageList = (BasePageList) data;

                if (pageList != null && pageList.list != null && pageList.list.size() > 0) {
                    // Entries are added with addData together with the argument 1. A null or empty
                    // result shows the empty page instead.
                    adapter.addData(pageList.list, 1);
                } else {
                    //显示空页面
                    mBaseUi.getLoadingView().showSuccess("暂无记录", R.drawable.ic_null_page_order);
                }
            }

        }

        // A failure is shown as an empty page, and the error is logged.
        @Override
        public void loadFail(int requestType, Throwable e) {
            mBaseUi.getLoadingView().hide();
            //显示空页面
            mBaseUi.getLoadingView().showSuccess("暂无记录", R.drawable.ic_null_page_order);
            LogUtil.e(e);
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collect);
        initView();
        // initView runs first so the adapter exists before a response can arrive.
        initData();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.setTitle(getResources().getString(R.string.my_collect));

        initRecyclerView();
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        rvCollectList.setLayoutManager(gridLayoutManager);
        adapter = new CollectAdapter(mContext, new ArrayList<>());
        rvCollectList.setAdapter(adapter);
    }

    private void initData() {
        mBaseUi.getLoadingView().show();
        // Requests the collection with arguments 1 and 1000. This is the only request the screen
        // makes.
        StoreModel.getGoodsCollectList(httpresult_collect_list, 1, 1000, httpResult);
    }
}
