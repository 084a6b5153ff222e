/*
 * Drives the sport home screen: it builds a SportHomeUi, then requests the store list, the home
 * status, recent appointments and either the plan or the transformation status through StoreModel.
 * Every response comes back into one shared HttpResult, keyed by the request type constants. Each
 * callback hides the loading view, ends the pull-to-refresh and pushes the parsed result into the
 * UI. It also caches the store id, plan status and transformation status, which the click handler
 * later reads to choose a destination. RxBus2 subscriptions reload the store list or toggle the
 * new-user entry on events, and showCouponsAndAdvert chooses between a one-time coupon popup and
 * an advert.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.AppAdvertBean;
import com.altedor.dalverix.module.home.model.entity.OrderStatus;
import com.altedor.dalverix.module.home.model.entity.PlanStatus;
import com.altedor.dalverix.module.home.model.entity.StoreListBean;
import com.altedor.dalverix.module.home.ui.SportHomeUi;
import com.altedor.dalverix.module.main.DenatutionIntroduceActivity;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.module.plan.UserPlanStepGoalActivity;
import com.altedor.dalverix.module.plan.UserPlanStepIntroduceActivity;
import com.altedor.dalverix.module.sports.StoreDetailActivity;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.user.PlanActivity;
import com.altedor.dalverix.module.user.PlanCompleteActivity;
import com.altedor.dalverix.module.user.model.entity.ChangeBodyBean;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.LocationUtil;
import com.altedor.dalverix.util.ZxingUtil;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.database.UserRepository;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SportHomeFragment extends BaseFragment implements LoadingView.OnReloadListener, OnRefreshListener {
    /**
     * Request type tags passed to each StoreModel call and echoed back in loadSuccess and
     * loadFail, so the shared callback can tell which response arrived; the values only need to be
     * distinct.
     */
    private static final int HttpResultOrderStatus = 0;
    private static final int HttpResultPlanStatus = 1; // 计划状态
    private static final int HttpResultOrderList = 2;// 最近几条
    private static final int HttpResultDenatutionStatus = 3;// 脱胎换骨状态
    private static final int HttpResultStoreList = 4;
    private OrderStatus orderStatus;
    private PlanStatus mPlanStatus;
    private SportHomeUi mStoreHomeUi;
    /**
     * Id of the first store in the last store list, as text; it is empty when that list came back
     * empty, and then the store click does nothing.
     */
    private String storeListId;
    private ChangeBodyBean mDenatutionStatus;

    /**
     * Shared callback for all home requests; responses may arrive in any order, and each one,
     * whatever its type, hides the loading view and finishes the refresh.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int type, Object object) {
            mStoreHomeUi.getLoadingView().hide();
            mStoreHomeUi.setRefreshComplete();
            if (type == HttpResultOrderStatus) {
                // 红色的状态
                orderStatus = (OrderStatus) object;
                mStoreHomeUi.setEncourage(orderStatus);
            } else if (type == HttpResultOrderList) {
                // 近几个预约成功的列表;
                BasePageList pageList = (BasePageList) object;
                mStoreHomeUi.setHomeOrderList(pageList);
            } else if (type == HttpResultStoreList) {
                // 列表
                StoreListBean storeListBean = (StoreListBean) object;
                // The numeric store id is turned into a string by concatenation, e.g. id 12
                // becomes "12", which onHomeClick later parses back.
                storeListId = storeListBean.list.isEmpty() ? "" : storeListBean.list.get(0).storeInfo.id + "";
                // Stores the first city whose name contains the fixed city text in the static
                // MainActivity.mCitySelected, which doWork and StoreListActivity read; if no city
                // matches, the previous selection stays.
                for (StoreListBean.City city1 : storeListBean.city) {
                    if (city1.cityName.contains("广州")) {
                        MainActivity.mCitySelected = city1;
                        break;
                    }
                }
                mStoreHomeUi.addStoreList(storeListBean);
            } else if (type == HttpResultPlanStatus) {
                // 健身计划状态
                mPlanStatus = (PlanStatus) object;
                mStoreHomeUi.setPlanStatus(mPlanStatus);
            } else if (type == HttpResultDenatutionStatus) {
                // 脱胎换骨首页状态
                APIResponse result = (APIResponse) object;
                if (result.isSuccess()) {
                    mDenatutionStatus = (ChangeBodyBean) result.data;
                    mStoreHomeUi.setDenatutionStatus(mDenatutionStatus);
                } else
                    mStoreHomeUi.setDenatutionStatus(null);

            }
        }

        @Override
        public void loadFail(int type, Throwable e) {
            LogUtil.e(e);
            mStoreHomeUi.getLoadingView().hide();
            mStoreHomeUi.setRefreshComplete();
            if (type == HttpResultOrderStatus) {
                orderStatus = null;
                mStoreHomeUi.setEncourage(orderStatus);
            } else if (type == HttpResultStoreList) {
                mStoreHomeUi.addStoreList(null);
            } else if (type == HttpResultDenatutionStatus) {
                mStoreHomeUi.setDenatutionStatus(null);
            }
        }

        @Override
        public void disposable(Disposable d) {
            // Registers the request's Disposable with the fragment so it is disposed together with
            // it.
            addDisposable(d);
        }
    };

    @Override
    public int setContentView() {
        return R.layout.sports_home_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The UI wrapper is created before the subscriptions and doWork, since every callback
        // writes into it.
        mStoreHomeUi = new SportHomeUi(this);
        mStoreHomeUi.setTitle("智能健身房");
        // PerfectClickListener filters repeated taps before forwarding to onHomeClick.
        mStoreHomeUi.setOnclick(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View clickedView) {
                onHomeClick(clickedView);
            }
        });
        mStoreHomeUi.setRefreshListner(this);
        initRxBus();
        initRxBusUserSuccess();
        doWork();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
    }


    private void doWork() {
        mStoreHomeUi.getLoadingView().showByNullBackground();
        // Sends the current location and the selected city id, falling back to a fixed id until a
        // city has been set from a store list response or elsewhere.
        StoreModel.storeListHome(HttpResultStoreList, LocationUtil.getLatitude(), LocationUtil.getLongitude()
                , MainActivity.mCitySelected != null ? MainActivity.mCitySelected.cityId : "2126", "", httpResult);
    }

    /**
     * Status data is refetched on every resume, not only on creation, so returning from other
     * screens shows fresh values; the literal 0 equals HttpResultOrderStatus, so that response
     * goes to setEncourage. The store list is not reloaded here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 最前面状态
        StoreModel.getHomeStatus(0, httpResult);
        StoreModel.getAppointmentListByType(HttpResultOrderList, 1, 1, 100, httpResult);
        // Plan type 1 is the fitness plan tab and any other value the transformation tab; only the
        // active tab's status is requested.
        if (mStoreHomeUi.getPlanType() == 1)
            StoreModel.userPlanType(HttpResultPlanStatus, httpResult);
        else
            StoreModel.userDenatutionType(HttpResultDenatutionStatus, httpResult);
        UserRepository.refreshUserInfo();
    }

    @Override
    public void onReload() {
        doWork();
    }

    /**
     * Routes taps by view id; the plan targets branch on the active tab from getPlanType and read
     * the statuses cached by the callbacks, so before those arrive the fallback screens open.
     */
    public void onHomeClick(View v) {
        switch (v.getId()) {
            case R.id.home_page_scan:
                ZxingUtil.startZxing((Activity) getContext());
                break;
            case R.id.store_btn:
            case R.id.store_layout:
                // Without a store id the tap does nothing; the id string was built from a numeric
                // id, so parseInt gets digits.
                if (!TextUtils.isEmpty(storeListId))
                    StoreDetailActivity.start((Activity) v.getContext(), Integer.parseInt(storeListId));
                break;
            case R.id.to_make_plan:
                if (mStoreHomeUi.getPlanType() == 1) {
                    UserPlanStepGoalActivity.start((Activity) v.getContext(), false);
                }
                break;
            case R.id.to_pre_plan:
                // 预览计划
                if (mStoreHomeUi.getPlanType() == 1)
                    PlanCompleteActivity.start(getActivity());
                break;
            case R.id.plan_item_1:
                if (mStoreHomeUi.getPlanType() == 1) {
                    PlanActivity.start(getActivity());
                } else {
                    planDenatutionFirstImg(v);
                }
                break;
            case R.id.plan_item_1_iv:
                if (mStoreHomeUi.getPlanType() == 1) {
                    // Plan status 1 or 4, or no status yet, opens the introduction flow; any other
                    // status opens the plan itself.
                    if (mPlanStatus != null && mPlanStatus.planStatus != 1 && mPlanStatus.planStatus != 4)
                        PlanActivity.start(getActivity());
                    else
                        UserPlanStepIntroduceActivity.start(getBaseActivity());
                } else {
                    planDenatutionFirstImg(v);
                }
                break;
            case R.id.plan_item_2:
                if (mStoreHomeUi.getPlanType() == 1) {
                    PlanActivity.start(getActivity());
                } else {
                    // In the transformation tab a cached status picks the next screen itself;
                    // without one the introduction opens.
                    if (mDenatutionStatus != null)
                        mDenatutionStatus.gotoActivitySport(v, true);
                    else DenatutionIntroduceActivity.start(getBaseActivity());
                }
                break;
            // The new-user guide web page gets the current user's id appended as a query
            // parameter.
            case R.id.home_page_new_user:
                // 跳转到h5的
                WebActivity.gotoWeb(getBaseActivity(), "http://h5.gym.example/v1_2/hxsapp/dist/#/beginnerguide?uid=" + UserRepository.mUser.userId);


                break;
            case R.id.home_page_item_plan:
                // Switching tabs sets the tab title and refetches only that tab's status.
                mStoreHomeUi.setPlanItemTitle(1);
                StoreModel.userPlanType(HttpResultPlanStatus, httpResult);
                break;
            case R.id.home_page_item_denatution:
                mStoreHomeUi.setPlanItemTitle(2);
                StoreModel.userDenatutionType(HttpResultDenatutionStatus, httpResult);
                break;
            case R.id.image:
                WebActivity.gotoWeb(getBaseActivity(), "http://h5.gym.example/v1_2/fingerpost/active.html");
                break;

        }

    }

    /**
     * Shared by both first plan item views in the transformation tab; the cached status chooses
     * the next screen, otherwise the introduction opens.
     */
    private void planDenatutionFirstImg(View v) {
        if (mDenatutionStatus != null)
            mDenatutionStatus.gotoNextActivity(v);
        else DenatutionIntroduceActivity.start(getBaseActivity());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*收到事件后刷新新手引导入口的显示*/
    private void initRxBusUserSuccess() {
        // Subscribes to event code 109 bound to this fragment; on each event the new-user entry is
        // set invisible when noviceSign is 2.
        RxBus2.getIntanceBus().doSubscribe(this, 109, Integer.class
                , new Consumer<Integer>() {
                    @Override
                    public void accept(Integer s) throws Exception {
                        mStoreHomeUi.setNewUserInvisible(UserRepository.mUser.noviceSign == 2);
                    }
                });
    }

    /**
     * Users whose loginTimes is other than 0 or 1, or whose per-user preference flag is already
     * set, get the advert; otherwise the coupons load. For example, a first login with loginTimes
     * 1 and no flag loads coupons, and a later call for the same user goes to the advert.
     */
    public void showCouponsAndAdvert() {
        if ((UserRepository.mUser.loginTimes != 0 && UserRepository.mUser.loginTimes != 1)
                || PublicFunction.getPrefBoolean("isShowCouponsTips" + UserRepository.mUser.userId, false)) {
            loadHomeAdvert();
        } else {
            // The flag is written before the request, so a failed coupon load is not retried on
            // later calls.
            PublicFunction.setPrefBoolean("isShowCouponsTips" + UserRepository.mUser.userId, true);
            loadHomeCoupons();
        }
    }

    /**
     * Requests adverts with arguments 0 and 2 and shows only the first one, and only while the
     * current time lies within its start and end times; failures are ignored.
     */
    private void loadHomeAdvert() {
        StoreModel.getAdvertsInApp(0, 2, new HttpResult() {
            @Override
            public void loadSuccess(int type, Object json) {
                if (json != null) {
                    List<AppAdvertBean> models = (List<AppAdvertBean>) json;
                    // Both bounds are inclusive: startTime 1000 and endTime 2000 show the advert
                    // at any time from 1000 through 2000.
                    if (models.size() > 0
                            && System.currentTimeMillis() >= models.get(0).startTime
                            && models.get(0).endTime >= System.currentTimeMillis()) {
                        mStoreHomeUi.showAdvertTips(models.get(0));
                    }
                }
            }

            @Override
            public void loadFail(int type, Throwable e) {

            }

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * Coupon request; a failure, a null result or an empty list all fall back to the advert
     * request.
     */
    private void loadHomeCoupons() {
        StoreModel.getAdvertsInApp(0, 4, new HttpResult() {
            @Override
            public void loadSuccess(int type, Object json) {
                if (json != null) {
                    List<AppAdvertBean> models = (List<AppAdvertBean>) json;
                    if (models.size() > 0) {
                        mStoreHomeUi.showCouponsTips(models.get(0));
                    } else loadHomeAdvert();
                } else loadHomeAdvert();
            }

            @Override
            public void loadFail(int type, Throwable e) {
                loadHomeAdvert();
            }

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /*收到事件后重新加载门店列表*/
    private void initRxBus() {
        // Event code 106 reloads the store list behind the loading view, reapplying the currently
        // selected city.
        RxBus2.getIntanceBus().doSubscribe(this, 106, Integer.class
                , new Consumer<Integer>() {
                    @Override
                    public void accept(Integer s) throws Exception {
                        doWork();
                    }
                });
    }

    /**
     * Pull-to-refresh refetches the home status, the active tab's status and the store list, but
     * not the appointment list, which only onResume loads.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        StoreModel.getHomeStatus(0, httpResult);
        if (mStoreHomeUi.getPlanType() == 1)
            StoreModel.userPlanType(HttpResultPlanStatus, httpResult);
        else
            StoreModel.userDenatutionType(HttpResultDenatutionStatus, httpResult);
        doWork();
    }
}
