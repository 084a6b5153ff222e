/*
 * Lists the user's body-change records in a single-column RecyclerView. onCreate sets the layout,
 * builds the screen chrome with a loading view, attaches an empty adapter, and requests the list.
 * The shared httpResult callback hides the loading view. If the response has entries, they go to
 * the adapter. If the response is empty or the request fails, an empty page with a "no records"
 * message is shown.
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
import com.altedor.dalverix.module.user.adapter.ChangeBodyAdapter;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class UserChangeBodyListActivity extends BaseActivity {
    @BindView(R.id.rv_change_body)
    RecyclerView rvChangeBody;

    public static void start(Activity mContext) {
        Intent intent = new Intent(mContext, UserChangeBodyListActivity.class);
        mContext.startActivity(intent);
    }

    private BaseUi mBaseUi;
    private ChangeBodyAdapter changeBodyAdapter;
    /**
     * Request code passed with the list request. It is checked in loadSuccess so that only this
     * response fills the adapter.
     */
    private static final int httpResult_list = 0x100;

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestType, @Nullable Object data) {
            mBaseUi.getLoadingView().hide();


            // Responses with any other request code only hide the loading view.
            if (requestType == httpResult_list) {

                BasePageList pageList = (BasePageList) data;

                // A null page, a null list or a list with zero entries all lead to the empty page.
                if (pageList != null && pageList.list != null && pageList.list.size() > 0) {
                    changeBodyAdapter.setData(pageList.list);

                } else {
                    //显示空页面
                    mBaseUi.getLoadingView().showSuccess("暂无记录", R.drawable.ic_null_page_order);
                }
            }

        }

        // A failure is shown the same way as an empty result, and the error is also logged.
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
        setContentView(R.layout.activity_user_change_body_list);
        initView();
    }

    /**
     * The adapter is created in initRecyclerView before initData sends the request, because the
     * callback uses it.
     */
    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
        mBaseUi.getLoadingView().show();
        mBaseUi.setTitle("我的变型记");
        initRecyclerView();

        initData();
    }

    private void initRecyclerView() {
        // A grid with a span count of 1, which lays the items out as one vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        rvChangeBody.setLayoutManager(gridLayoutManager);
        changeBodyAdapter = new ChangeBodyAdapter(mContext, new ArrayList<>());
        rvChangeBody.setAdapter(changeBodyAdapter);
    }

    /**
     * Shows the loading view, then requests the list tagged with httpResult_list.
     */
    private void initData() {
        mBaseUi.getLoadingView().show();
        StoreModel.getChangeBodyList(httpResult_list, httpResult);
    }
}
