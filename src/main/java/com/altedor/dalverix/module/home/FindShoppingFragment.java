/*
 * Shows a refreshable shopping page with a banner and a goods list filtered by class. loadData
 * sends the banner request and the goods request for mClassId together; both replies reach
 * httpResult and are told apart by tag. The first goods reply also builds the class title row,
 * whose clicks change mClassId and request the goods again. Pull-to-refresh and reload call
 * loadData again, except that refresh only posts bus event 149 when the fragment holds a FindUi
 * whose search is not shown.
 */
package com.altedor.dalverix.module.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.base.FindShopping;
import com.altedor.dalverix.module.home.ui.FindShoppingUi;
import com.altedor.dalverix.module.home.ui.FindUi;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FindShoppingFragment extends BaseFragment implements OnRefreshListener, LoadingView.OnReloadListener {

    private FindShoppingUi mStoreListUi;
    private FindUi mFindUI;
    /**
     * Starts at class "2" and is replaced by class clicks, so refresh and reload fetch the class
     * chosen last.
     */
    private String mClassId = "2";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mStoreListUi = new FindShoppingUi(this);
        mStoreListUi.setTitle("健身房");
        mStoreListUi.setOnclick(listener);
        mStoreListUi.setRefreshListner(this);

        mStoreListUi.getLoadingView().show();


        loadData();
    }

    private void loadData() {
        StoreModel.getAdvertsInApp(httpResult_banner, 5, httpResult);
        StoreModel.getFindShopping(httpResult_goods, mClassId, httpResult);
    }

    public FindShoppingFragment() {
    }

    /**
     * The FindUi is used only as a non-null check in onRefresh. A fragment that the system
     * recreates goes through the empty constructor, so in that case refresh always reloads.
     */
    public FindShoppingFragment(FindUi findUI) {
        mFindUI = findUI;
    }

    private static final int httpResult_banner = 0x200 + 0x00;
    private static final int httpResult_goods = 0x200 + 0x01;

    /**
     * Ensures the class row is built only from the first goods reply; later replies from class
     * clicks or refreshes only replace the goods list and leave the row as it is.
     */
    private boolean firstTitle = false;
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int tag, Object object) {
            mStoreListUi.getLoadingView().hide();
            if (tag == httpResult_banner) {
                List list = (List) object;
                // Only a banner reply that is not null ends the refresh indicator; a goods reply
                // alone leaves it running.
                if (list != null) {
                    mStoreListUi.initBanner(list);
                    mStoreListUi.setRefreshComplete();
                }
            } else if (tag == httpResult_goods) {
                FindShopping findShopping = (FindShopping) object;
                if (!firstTitle) {
                    firstTitle = true;
                    mStoreListUi.setShopTitleList(findShopping.class_list, new FindShoppingUi.ClassListClick() {
                        @Override
                        public void onClassClick(String classId) {
                            mClassId = classId;
                            StoreModel.getFindShopping(httpResult_goods, mClassId, httpResult);
                        }
                    });
                }
                mStoreListUi.setFindShopGoods(findShopping.goods_list);
            }
        }

        @Override
        public void loadFail(int tag, Throwable t) {
            // Any failure, banner or goods, ends the refresh indicator but does not hide the
            // loading view.
            mStoreListUi.setRefreshComplete();
        }

        @Override
        public void disposable(Disposable d) {
            addDisposable(d);
        }
    };

    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            int id = v.getId();

        }
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Example: when built with a FindUi whose search is hidden, the refresh ends at once and
        // bus event 149 is posted with 2; otherwise both requests are sent again.
        if ( mFindUI != null && !FindUi.getSearchIsShow()) {
            refreshlayout.finishRefresh();
            RxBus2.getIntanceBus().post(149, 2);
        }else {
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner runs only between onStart and onStop, and mStoreListUi must already exist
        // from onViewCreated.
        mStoreListUi.onBannerStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mStoreListUi.onBannerStop();
    }

    @Override
    public void onReload() {
        // Reload from the loading view sends both the banner and the goods requests for the
        // current class.
        loadData();
    }

    @Override
    public int setContentView() {
        return R.layout.find_shopping_fragment;
    }
}
