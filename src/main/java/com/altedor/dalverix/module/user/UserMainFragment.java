/*
 * Shows the signed-in user's main page and keeps it current: onViewCreated builds the UserMainUi,
 * routes its clicks through a PerfectClickListener into onDoubleClick, and registers this fragment
 * as its pull-to-refresh listener. Sport data and order detail are requested from StoreModel on
 * every resume and every refresh. Both requests share one HttpResult callback, which tells the
 * responses apart by request code. RxBus subscriptions made in onViewCreated re-render user info
 * on event 109 and re-fetch order detail on event 106. Every callback dereferences mUserMainUi, so
 * it is created before any subscription or request is made.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.SportData;
import com.altedor.dalverix.module.show.UserHomepageActivity;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.module.user.ui.UserMainUi;
import com.altedor.dalverix.module.web.WebActivity;
import com.renrira.database.UserRepository;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class UserMainFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Request codes passed to StoreModel and returned to httpResult.loadSuccess, so one callback
     * object can serve both requests.
     */
    private static final int httpResult_sportdata = 0x100;
    private static final int httpResult_usermain_info = 0x101;

    private UserMainUi mUserMainUi;

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        mUserMainUi = new UserMainUi(this);
        // Clicks reach onDoubleClick only through this listener's onNoDoubleClick, so despite its
        // name that method handles the clicks PerfectClickListener lets through.
        mUserMainUi.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onDoubleClick(v);
            }
        });

        mUserMainUi.setRefreshListner(this);
        initRxBusUserSuccess();
        initRxBusAccountSuccess();
        initRxBus();
        mUserMainUi.initUserInfo();
    }

    /**
     * Dispatches on the clicked view's id, and ids not listed here do nothing. Header and body
     * copies of the same control share a case, so both open the same screen.
     */
    public void onDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.icon_item_1:
                UserAppointmentActivity.start(getBaseActivity());
                break;
            case R.id.icon_item_2:
                UserWalletActivity.start((Activity) getContext());
                break;
            case R.id.icon_item_3:
                UserOrderActivity.start(getBaseActivity());
                break;
            case R.id.icon_item_4:
                CouponsActivity.start((Activity) getContext());
                break;
            case R.id.icon_item_5:
                // SportDataActivity gets different int arguments from this grid item (10) and from
                // the sport figures further down (43).
                SportDataActivity.start(getBaseActivity(), 10);
                break;
            case R.id.icon_item_6:
                ToastUtil.show("暂无智能设备");
                break;
            case R.id.invite_users:
                WebActivity.gotoWeb((Activity) view.getContext(), "http://h5.fitness.example/v1_3/app/dist/#/inviteNewUser");
                break;
            case R.id.good_collect:
                UserCollectActivity.start(getBaseActivity());
                break;
            case R.id.setting_about_me:
                UserAboutMeActivity.start(getBaseActivity());
                break;
            case R.id.setting_exchange:
                CouponExchangeActivity.start(getBaseActivity());
                break;
            case R.id.setting_service:
                UserSupportService.start((Activity) getContext());
                break;
            case R.id.ll_user_credit://我的积分
                CreditActivity.start((Activity) getContext());
                break;
            case R.id.user_message_sum:
            case R.id.user_message_sum_header:
            case R.id.user_message_top:
            case R.id.user_message_top_header:
                MessageActivity.start((Activity) view.getContext(), 0);
                break;
            case R.id.user_avatar:
            case R.id.user_avatar_header:
                UserInfoActivity.start((Activity) view.getContext());
                break;
            case R.id.user_home_page:
            case R.id.user_name_header:
                // Reads the user id from the static UserRepository.mUser, so a user must already
                // be loaded when this is clicked.
                UserHomepageActivity.start((Activity) view.getContext(), UserRepository.mUser.userId);
                break;
            case R.id.user_sport_cal:
            case R.id.user_sport_cal_value:
            case R.id.user_sport_lenght:
            case R.id.user_sport_lenght_value:
                SportDataActivity.start(getBaseActivity(), 43);
                break;
            case R.id.user_main_denaturation:
                UserChangeBodyListActivity.start(getBaseActivity());
                break;
            case R.id.setting_body_report:
                UserBodyRecordActivity.start(getBaseActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the page picks up changes made in the screens opened from
        // it.
        loadData();
    }

    private void initRxBusUserSuccess() {
        // Event 109 only re-renders the user info through the UI object and makes no network call.
        RxBus2.getIntanceBus().doSubscribe(this, 109, Integer.class, integer -> {
            mUserMainUi.initUserInfo();
        });
    }

    private void initRxBusAccountSuccess() {
        RxBus2.getIntanceBus().doSubscribe(this, 104, Integer.class, integer -> {

        });
    }

    private void initRxBus() {
        // Event 106 re-fetches only the order detail, and the result arrives at httpResult under
        // code 0x101 like a normal load.
        RxBus2.getIntanceBus().doSubscribe(this, 106, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                StoreModel.getUserOrderDetail(httpResult_usermain_info, httpResult);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Both requests run independently and their results can arrive in either order. The refresh
     * indicator is stopped only by the sport-data response or by any failure.
     */
    private void loadData() {
        StoreModel.getUserSportData(httpResult_sportdata, httpResult);
        StoreModel.getUserOrderDetail(httpResult_usermain_info, httpResult);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object baseEntity) {
            // For example, code 0x100 with a null entity skips rendering but still completes the
            // refresh, so the spinner never stays stuck.
            if (requestCode == httpResult_sportdata) {
                if (baseEntity != null) {
                    mUserMainUi.initSportData((SportData) baseEntity);
                }
                mUserMainUi.setRefreshComplete();
            } else if (requestCode == httpResult_usermain_info) {
                // Order detail comes wrapped in an APIResponse whose data is cast to SimpleData.
                // When isSuccess() is false, the previous order data stays on screen.
                APIResponse aPIResponse = (APIResponse) baseEntity;
                if (aPIResponse.isSuccess()) {
                    mUserMainUi.initOrderData((SimpleData) aPIResponse.data);
                }
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable e) {
            // A failure of either request ends the refresh.
            LogUtil.e(e);
            mUserMainUi.setRefreshComplete();
        }

        @Override
        public void disposable(Disposable disposable) {
            // Each request's Disposable is handed to the base class through addDisposable.
            addDisposable(disposable);
        }
    };

    @Override
    public int setContentView() {
        return R.layout.user_main_fragment;
    }
}
