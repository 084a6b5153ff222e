/*
 * Shows one product's details, identified by the goods id from the launching Intent. onCreate
 * shows a loading view, and loadData sends two requests: one for the detail and one for the
 * favourite status. Both results return through one HttpResult and are routed by request code. One
 * PerfectClickListener handles share, store list, favourite toggle, back, spec selection and tab
 * switching; some actions need window focus or a loaded detail. The spec screen sends an updated
 * detail back through onActivityResult, and an RxBus event closes the screen.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.GoodsStoreListActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.ShoppingGoodsDetail;
import com.altedor.dalverix.module.sports.ui.GoodsDetailUI;
import com.altedor.dalverix.util.ImageCaptureAsyncTask;
import com.altedor.dalverix.widget.LoadingView;
import com.jaeger.library.StatusBarUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 功能：商品详情界面
 */
public class GoodsDetailActivity extends BaseActivity implements LoadingView.OnReloadListener {
    /**
     * Request codes passed to StoreModel and returned as dataLoadType, so loadSuccess and loadFail
     * can tell the three requests apart.
     */
    public final static int HttpRestult_detail = 258;
    public final static int HttpRestult_collect = 259; //获取收藏状态
    public final static int HttpRestult_add_collect = 260; //添加与移除收藏
    /**
     * Shared by all three requests; each subscription goes to addBaseDisposable so that the base
     * class holds it.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }

        @Override
        public void loadSuccess(int dataLoadType, Object model) {
            // On success the loading view is hidden and the model is kept; the store-list and
            // spec-selection taps need it.
            if (dataLoadType == HttpRestult_detail) {
                goodsDetailUI.getLoadingView().hide();
                goodsDetail = (ShoppingGoodsDetail) model;
                goodsDetailUI.initData(goodsDetail);
            } else if (dataLoadType == HttpRestult_collect) {
                int data = (int) model;
                // A value of 1 means favourited; any other integer shows the item as not
                // favourited.
                goodsDetailUI.setFavorStatus(1 == data);
            } else if (dataLoadType == HttpRestult_add_collect) {
                // Clearing the flag lets the next favourite tap send a request. The toast reads
                // the state before it is flipped: if the item was favourited, the request removed
                // it, so "取消收藏成功" shows and the state becomes unfavourited.
                isFavoring = false;
                ToastUtil.show(goodsDetailUI.getFavorStatus()?"取消收藏成功":"收藏成功");
                goodsDetailUI.setFavorStatus(!goodsDetailUI.getFavorStatus());
            }
        }

        @Override
        public void loadFail(int dataLoadType, Throwable model) {
            LogUtil.e(model);
            if (dataLoadType == HttpRestult_detail) {
                // onReload, which this class implements, repeats both requests from this error
                // state.
                goodsDetailUI.getLoadingView().showNetworkError();
            } else if (dataLoadType == HttpRestult_collect) {
                // A failed status query or failed toggle shows the item as unfavourited instead of
                // keeping the earlier state.
                goodsDetailUI.setFavorStatus(false);
            } else if (dataLoadType == HttpRestult_add_collect) {
                isFavoring = false;
                goodsDetailUI.setFavorStatus(false);
            }
        }
    };
    private PerfectClickListener clickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.toolbar_share_temp:
                case R.id.toolbar_share:
                case R.id.detail_share_iv:
                case R.id.detail_share://分享
                    // Taps are ignored while the window lacks focus, as tracked by
                    // onWindowFocusChanged.
                    if(!mHasFocus){
                        return;
                    }
                    // The capture task is built on a tap and dropped when it reports success. The shared
                    // view is shown for the capture and hidden again when the task reports success.
                    if (task == null) {
                        goodsDetailUI.setShareVisible(true);
                        task = new ImageCaptureAsyncTask(goodsDetailUI.getSharedView(), new ImageCaptureAsyncTask.CaptureListner() {
                            @Override
                            public void success() {
                                goodsDetailUI.setShareVisible(false);
                                task = null;
                            }
                        });
                    }
                    // Runs on every tap, whether the task was just built or is still kept from an
                    // earlier tap that has not reported success.
                    task.init("All_Platform");
                    break;
                case R.id.goods_detail_store_icon_temp:
                    // The store list needs the loaded detail; taps before it arrives do nothing.
                    if (goodsDetail == null) {
                        return;
                    }
                    GoodsStoreListActivity.start((Activity) v.getContext(), goodsDetail.store_list, false);
                    break;
                case R.id.toolbar_favor_temp:
                case R.id.toolbar_favor:
                case R.id.detail_follow_iv:
                case R.id.detail_follow://收藏or取消收藏
                    // isFavoring blocks a second toggle while one is in flight. The action is "2"
                    // when the item is currently favourited and "1" otherwise; loadSuccess and
                    // loadFail clear the flag.
                    if (!isFavoring) {
                        isFavoring = true;
                        StoreModel.userAddGoodsCollect(HttpRestult_add_collect, "" + goodsId, goodsDetailUI.getFavorStatus() ? "2" : "1", httpResult);
                    }
                    break;
                case R.id.toolbar_left_back_temp:
                case R.id.toolbar_left_back:
                case R.id.detail_back_iv:
                case R.id.detail_back://返回
                    finish();
                    break;
                case R.id.detail_btn:
                case R.id.goods_detail_type_icon:
                case R.id.goods_detail_type_select:
                    if (goodsDetail == null) {
                        return;
                    }
                    // Spec selection opens only for a loaded detail whose getGoodsState returns
                    // true.
                    if (!goodsDetail.goods_detail.goods_info.getGoodsState()) {
                        return;
                    }
                    // Passes 10 when goods_goods_class is "2" and 9 otherwise, then resets the
                    // selected count on the kept detail.
                    GoodsDetailTypeSelectedActivity.start((Activity) v.getContext(), goodsId, goodsDetail,
                            "2".equals(goodsDetail.goods_detail.goods_info.goods_goods_class) ? 10 : 9);
                    goodsDetail.goods_detail.goods_info.resetSelectedcount();
                    break;
                case R.id.detail_title_left_botton_line:
                case R.id.detail_title_left:
                    // Each tab sets its selection and scrolls to its section, 0 for the left tab
                    // and 1 for the right.
                    goodsDetailUI.selectedPosition(0);
                    goodsDetailUI.processScroll(0);
                    break;
                case R.id.detail_title_right_botton_line:
                case R.id.detail_title_right:
                    goodsDetailUI.selectedPosition(1);
                    goodsDetailUI.processScroll(1);
                    break;
            }
        }
    };

    public final static String KEY_ID = "KEY_STORE_ID";
    public String goodsId;
    private GoodsDetailUI goodsDetailUI;
    private ShoppingGoodsDetail goodsDetail;
    /**
     * True from the moment a favourite request is sent until its result arrives.
     */
    private boolean isFavoring;
    /**
     * Non-null while a share capture is pending; its success callback clears it.
     */
    private ImageCaptureAsyncTask task;

    public static void start(Activity activity, String goodsId) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(KEY_ID, goodsId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detail_activity);
        // setRefresh runs first so mSmartRefreshLayout is set up; pull-to-refresh is then switched
        // off.
        setRefresh();
        mSmartRefreshLayout.setEnableRefresh(false);

        setToolBarMarginTop(0);

        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        // Read before loadData, which sends it in both requests; a missing extra is sent as "null"
        // through the string concatenation.
        goodsId = getIntent().getStringExtra(KEY_ID);
        goodsDetailUI = new GoodsDetailUI(this);
        goodsDetailUI.setClick(this.clickListener);
        // Subscribes on tag 147, so any Integer posted there closes this screen.
        initRxBusConfirmSuccess();
        goodsDetailUI.getLoadingView().show();
        loadData();
    }

    private void loadData() {
        StoreModel.getShoppingGoodsDetail(HttpRestult_detail, "" + goodsId, httpResult);
        StoreModel.userGoodsCollect(HttpRestult_collect, "" + goodsId, httpResult);
    }

    /**
     * Kept up to date by onWindowFocusChanged; share taps are ignored while it is false.
     */
    private boolean mHasFocus = false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mHasFocus = hasFocus;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 规格选择返回后刷新价格
        if (requestCode == 101
                && resultCode == 100 && data != null) {
            goodsDetail = (ShoppingGoodsDetail) data.getSerializableExtra("KEY_ID_LIST");
            goodsId = goodsDetail.goods_detail.goods_info.goods_id;
            goodsDetailUI.setPrice(goodsDetail);
        }
        else if (requestCode == 201
                && resultCode == 200 && data != null) {
            data.getStringExtra("selected_extra_Id");
        }

    }

    /**
     * 确认成功之后，关闭该界面
     */
    private void initRxBusConfirmSuccess() {
        RxBus2.getIntanceBus()
                .doSubscribe(this, 147, Integer.class, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        finish();
                    }
                });
    }

    @Override
    public void onReload() {
        // Repeats both the detail request and the favourite-status request.
        loadData();
    }

    @Override
    public BuryData postBuryCall(int exTrackPage, RecyclerData<ArrayList<View>> recyclerData, BuryData buryData) {
        // The concatenation turns a null id into "null" rather than leaving contextId null.
        buryData.contextId = "" + goodsId;
        return buryData;
    }
}
