/*
 * Lists the articles of one theme in a one-column list. The fragment must be hosted by
 * ThemeDetailActivity, which owns the pull-to-refresh layout. The theme id comes from the
 * arguments, and the first page loads as soon as the view is created. Later pages or a reload are
 * requested by the host through refresh(page). The reply tells the host to stop refreshing, turns
 * off load-more once the last page arrives, and shows the empty text when the adapter holds no
 * items.
 */
package com.altedor.dalverix.module.show;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.show.adapter.ShowArticleAdapter;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.renrira.http.HttpResult;
import com.renrira.recyclerview.itemdecoration.DividerGridItemDecoration;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 关于秀场-图文
 */
public class ArticleFragment extends BaseFragment {

    @BindView(R.id.rv_article)
    RecyclerView rvArticle;
    @BindView(R.id.ll_null)
    TextView llNull;

    private ShowArticleAdapter showArticleAdapter;

    private static final int httpResult_show_article = 0x100;
    /**
     * Argument key under which newInstance stores the theme id and loadData reads it.
     */
    private static final String THEME_ID = "THEME_ID";

    /**
     * Host activity, cast once in onViewCreated. The reply handlers reach the refresh layout
     * through it.
     */
    private ThemeDetailActivity mActivity;
    private int mThemeId;

    /**
     * Page of the request in flight. The reply passes it to the adapter and compares it with the
     * page count.
     */
    private int mPage = 1;

    /**
     * Public flag for the host: true while more pages remain after the last reply, false once the
     * final page has loaded.
     */
    public boolean isCanLoadMore;

    public static ArticleFragment newInstance(int themeId) {
        Bundle args = new Bundle();
        ArticleFragment fragment = new ArticleFragment();
        args.putInt(THEME_ID, themeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_article;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hosting this fragment in any other activity throws ClassCastException here.
        mActivity = (ThemeDetailActivity) getActivity();
        initRecyclerView();
        // Only the text and background are set here. The reply handlers control when it is
        // visible.
        PublicFunction.setTextViewShowNull(llNull, "暂无文章", R.drawable.bg_gradient_dfdfdf_r1);
        loadData();
    }


    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rvArticle.setLayoutManager(gridLayoutManager);
        rvArticle.addItemDecoration(new DividerGridItemDecoration(getContext(), R.drawable.rv_item_decoration_grid_white));
        showArticleAdapter = new ShowArticleAdapter(getContext(), new ArrayList<>());
        rvArticle.setAdapter(showArticleAdapter);
    }

    /**
     * Without arguments nothing is requested and mThemeId stays 0, which refresh would then send.
     */
    private void loadData() {
        if (getArguments() != null) {
            mThemeId = getArguments().getInt(THEME_ID);
            ShowMeModel.getArticleList(httpResult_show_article, String.valueOf(mThemeId), 1, mPage, httpResult);
        }
    }

    /**
     * The page is stored before the request so the reply handles the same page. Asking for page 1
     * turns load-more back on, because reaching the last page earlier had turned it off.
     */
    public void refresh(int mPage) {
        this.mPage = mPage;
        if (mPage == 1) {
            mActivity.getRefreshLayout().setEnableLoadMore(true);
        }
        ShowMeModel.getArticleList(httpResult_show_article, String.valueOf(mThemeId), 1, mPage, httpResult);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int flag, Object object) {
            if (flag == httpResult_show_article) {
                llNull.setVisibility(View.GONE);
                BasePageList basePageList = (BasePageList) object;
                showArticleAdapter.setData(basePageList.list, mPage);
                mActivity.refreshFinish();
                // The last page is detected by equality. For example, with pages = 3, a reply for
                // page 3 disables load-more, and pages 1 and 2 leave it enabled.
                if (basePageList.pages == mPage) {
                    isCanLoadMore = false;
                    mActivity.getRefreshLayout().setEnableLoadMore(false);
                } else {
                    isCanLoadMore = true;
                }

                // Checked after setData, so the empty text appears only when the adapter's total
                // is 0, not whenever a page comes back empty.
                if (showArticleAdapter.getItemCount() == 0) {// 没有数据
                    setDataNull();
                }

            }
        }

        @Override
        public void loadFail(int flag, Throwable throwable) {
            // A failure of any flag still ends the host's refresh so its spinner does not hang.
            mActivity.refreshFinish();
            if (showArticleAdapter.getItemCount() == 0) {// 没有数据
                setDataNull();
            }
            LogUtil.e(throwable);
        }

        @Override
        public void disposable(Disposable subscription) {
            addDisposable(subscription);
        }
    };

    private void setDataNull() {
        llNull.setVisibility(View.VISIBLE);
    }

}
