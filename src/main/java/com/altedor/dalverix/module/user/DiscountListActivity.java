/*
 * Shows a list of discounts or activities in a single-column grid. onCreate sets up the toolbar,
 * the RecyclerView and the DiscountAdapter, then initData() shows the loading view and calls
 * StoreModel.getDisCountList. The callback either hands the returned rows to the adapter or shows
 * an empty-state message. A failure shows the same message with a different image, and no retry
 * path is wired up.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.user.adapter.DiscountAdapter;
import com.renrira.http.HttpResult;

import io.reactivex.disposables.Disposable;

public class DiscountListActivity extends BaseActivity {
    RecyclerView rvCardList;
    private BaseUi mBaseUi;
    private DiscountAdapter adapter;

    private HttpResult httpResult = new HttpResult() {
        // The raw BasePageList cast makes list.list untyped, hence the suppression.
        @SuppressWarnings("unchecked")
        @Override
        public void loadSuccess(int requestCode, Object object) {
            mBaseUi.getLoadingView().hide();
            BasePageList list = (BasePageList) object;
            // A null result and a total of zero are handled the same way: the empty-state text is
            // shown and the adapter is left untouched.
            if (list == null || list.total == 0) {
                mBaseUi.getLoadingView().showSuccess("活动筹备中～", R.drawable.ic_null_page_discount);
            } else {
                adapter.setData(list.list);
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable e) {
            // The failure path reuses the empty-state text with another drawable, so the user sees
            // no distinct error.
            mBaseUi.getLoadingView().showSuccess("活动筹备中～", R.drawable.ic_null_page_find);
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);

        }
    };

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DiscountListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_discount_list);
        initView();
        initData();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.getMyToolbar().setTitle("活动中心");
        mBaseUi.setBackAction(true);
        rvCardList = (RecyclerView) findViewById(R.id.rv_card_list);
        // A span count of 1 lays items out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        rvCardList.setLayoutManager(manager);
        adapter = new DiscountAdapter(mContext);
        rvCardList.setAdapter(adapter);
    }

    private void initData() {
        mBaseUi.getLoadingView().show();
        StoreModel.getDisCountList(0, httpResult);
    }
}
