/*
 * Shows paged evaluations for one team, training or coach id. start() passes the id and type as
 * extras. onCreate reads them, enables load-more only, sets up the toolbar and adapter, then loads
 * the first page. smartLoadData clears the list on page 1 and calls the StoreModel method that
 * matches the type, 10 rows per page. The callback appends rows, ends the load-more animation, and
 * stops further loading after the last page or page 5. mCurrentPage, mSmartRefreshLayout,
 * setRefresh, finishLoadMore and loadError are inherited from BaseActivity.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.widget.EvaluationListAdapter;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;

public class EvaluationListActivity extends BaseActivity implements LoadingView.OnReloadListener {
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_ID = "KEY_ID";


    private String itemId;
    /**
     * These three values are the only types smartLoadData acts on, matching the IntRange on
     * start().
     */
    public static final int KEY_TYPE_TEAM = 0;
    public static final int KEY_TYPE_TRAINING = 1;
    public static final int KEY_TYPE_COACH = 2;
    private int type;
    private EvaluationListAdapter elevationAdapter;
    private BaseUi mBaseUi;

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object object) {
            BasePageList pageList = (BasePageList) object;
            // Rows are appended to what is already shown; only a request for page 1 clears the
            // adapter first.
            elevationAdapter.addData(pageList.list);
            finishLoadMore();
            // Loading stops when the server reports the last page or when page 5 is reached. At 10
            // rows a page, that caps the list at 50 evaluations.
            if (pageList.isLastPage || mCurrentPage == 5) {
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
            // The empty state depends on the adapter's total, not on this page, so an empty later
            // page keeps the rows already shown.
            if (elevationAdapter.getData().size() == 0) {
                setDataNull();
            } else {
                mBaseUi.getLoadingView().hide();
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable e) {
            // Failure hides the spinner, stops further load-more and calls the inherited
            // loadError. The empty text is shown only if nothing has been loaded.
            LogUtil.e(e);
            mBaseUi.getLoadingView().hide();
            mSmartRefreshLayout.setEnableLoadMore(false);
            finishLoadMore();
            loadError();
            if (elevationAdapter.getData().size() == 0) {
                setDataNull();
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    public static void start(Activity activity, String itemId, @IntRange(from = KEY_TYPE_TEAM, to = KEY_TYPE_COACH) int type) {
        Intent intent = new Intent(activity, EvaluationListActivity.class);
        intent.putExtra(KEY_ID, itemId);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.evaluation_list_layout);
        itemId = getIntent().getStringExtra(KEY_ID);
        // A missing type defaults to team.
        type = getIntent().getIntExtra(KEY_TYPE, KEY_TYPE_TEAM);
        setRefresh();
        // Pull-to-refresh is turned off, so new pages arrive only through load-more and onReload.
        mSmartRefreshLayout.setEnableRefresh(false);
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle("学员评价");
        mBaseUi.setBackAction(true);
        // Overrides the toolbar back button so it closes this screen.
        mBaseUi.getMyToolbar().setBack(true, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        elevationAdapter = EvaluationListAdapter.init((RecyclerView) findViewById(R.id.recycler_view));
        // 首次加载
        smartLoadData(mCurrentPage);
    }

    @Override
    public void onReload() {
        // Resetting to page 1 makes smartLoadData clear the existing rows before refetching.
        mCurrentPage = 1;
        smartLoadData(mCurrentPage);
    }

    @Override
    protected void smartLoadData(int currentPage) {
        if (currentPage == 1) {
            elevationAdapter.clearData();
        }
        // A type outside the three constants issues no request at all.
        if (type == KEY_TYPE_TEAM) {
            StoreModel.getTeamElevation(0, currentPage, 10, itemId + "", httpResult);
        } else if (type == KEY_TYPE_TRAINING) {
            StoreModel.getTrainingElevation(0, currentPage, 10, itemId + "", httpResult);
        } else if (type == KEY_TYPE_COACH) {
            StoreModel.getCoachElevation(0, currentPage, 10, itemId + "", httpResult);
        }
    }

    private void setDataNull() {
        mBaseUi.getLoadingView().showSuccess("暂无评价", R.drawable.ic_null_page_evalution);
    }
}
