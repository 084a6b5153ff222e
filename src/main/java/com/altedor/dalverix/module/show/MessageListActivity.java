/*
 * Opens a paged list of system or in-site messages, chosen by the PAGE_TYPE extra, and shows it
 * with a MessageSystemAdapter. start packs the type and an unread count into the Intent. onCreate
 * reads both, sets the title and back action, passes the count to the adapter and fetches the
 * first page. getMessageData is the only request path: onReload and smartLoadData both end there.
 * Its callback uses the inherited mCurrentPage to choose between replacing and appending rows.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.adapter.MessageSystemAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;

public class MessageListActivity extends BaseActivity implements LoadingView.OnReloadListener {
    public static final String PAGE_TYPE = "PAGE_TYPE";
    public static final String PAGE_COUNT = "PAGE_COUNT";
    /**
     * Request code echoed back to loadSuccess; successful results carrying another code are
     * dropped.
     */
    public static final int HTTP_RESULT_LIST = 256;

    /**
     * Only the value 1 gets the system title; 2 or any other value, including the default 0, gets
     * the in-site title.
     */
    public static final int Message_type_system = 1;//系统消息
    public static final int Message_type_inner = 2;//站内消息


    private MessageSystemAdapter adapter;
    public BaseUi mUi;
    public int mPageType = 0;
    public int mPageCount = 0;

    public TextView title;

    /**
     * The count becomes the adapter's unread count; the type is also sent as-is to the list
     * request.
     */
    public static void start(Activity context, int pageType, int count) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(PAGE_TYPE, pageType);
        intent.putExtra(PAGE_COUNT, count);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        mUi = new BaseUi(this);
        // Each default is the field's own initial 0, so an Intent not built by start yields type 0
        // and count 0.
        mPageType = getIntent().getIntExtra(PAGE_TYPE, mPageType);
        mPageCount = getIntent().getIntExtra(PAGE_COUNT, mPageCount);
        setRefresh();
        mUi.setTitle(mPageType == Message_type_system ? "系统消息" : "站内消息");
        mUi.setBackAction(true);
        // The toolbar's back button closes the activity through a listener that filters rapid
        // repeat taps.
        mUi.getMyToolbar().setBack(true, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        adapter = MessageSystemAdapter.init((RecyclerView) findViewById(R.id.recycler_view), mUi);
        adapter.setUnredCount(mPageCount);

        getMessageData();
    }

    //获取列表
    private void getMessageData() {
        // Page 1 uses the full loading view; later pages use the variant without background so the
        // rows already shown stay visible.
        if (mCurrentPage == 1) {
            mUi.getLoadingView().show();
        } else {
            mUi.getLoadingView().showByNullBackground();
        }
        // Asks for 10 items per page of the current type.
        ShowMeModel.getMessageList(HTTP_RESULT_LIST, mPageType, mCurrentPage, 10, new HttpResult() {
            @Override
            public void loadSuccess(int requestCode, Object data) {
                mUi.getLoadingView().hide();
                if (requestCode == HTTP_RESULT_LIST) {
                    BasePageList pageList = (BasePageList) data;
                    if (pageList != null && pageList.total > 0) {
                        finishLoadMore();
                        // For example, 25 messages come as 3 pages of 10, so the answer for page 3
                        // turns load-more off.
                        if (pageList.pages <= mCurrentPage) {
                            mSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        if (mCurrentPage == 1) {
                            adapter.resetData();
                        }
                        adapter.addData(pageList.list);
                    } else {
                        // An empty or null result shows the empty-message state only on the first
                        // page; a later empty page just hides the loading view.
                        if (mCurrentPage == 1) {
                            mUi.getLoadingView().showSuccess("暂无消息", R.drawable.ic_null_page_message);
                        }
                    }
                }
            }

            @Override
            public void loadFail(int requestCode, Throwable e) {
                // This branch does not check the request code; a failed first page shows the
                // network-error view, whose retry leads to onReload.
                if (mCurrentPage == 1) {
                    mUi.getLoadingView().showNetworkError();
                } else {
                    mUi.getLoadingView().hide();
                    finishLoadMore();
                }
            }

            @Override
            public void disposable(Disposable d) {
                addBaseDisposable(d);
            }
        });
    }


    @Override
    public void onReload() {
        mCurrentPage = 1;
        smartLoadData(mCurrentPage);
    }

    @Override
    protected void smartLoadData(int page) {
        // Ignores the page argument and loads mCurrentPage, so the counter must already hold the
        // page to fetch.
        getMessageData();
    }
}
