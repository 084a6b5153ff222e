/*
 * Shows the user's wallet screen with balance, deposit state and effective cards, and sends taps
 * on those rows to the recharge, deposit, face-liveness and card-list screens. onCreate and
 * onNewIntent both run initView, which resets the views, subscribes to the RxBus2 bus and fills
 * balance and deposit text from UserRepository. The card list is loaded by initData, first from
 * onResume and later whenever a code-104 bus event arrives. Replies come back through the
 * httpResult callback, which shows either the card banner or the buy prompt. isLoading is shared
 * between initData and that callback, so only one card request runs at a time.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.pay.PayDepositActivity;
import com.altedor.dalverix.module.pay.PayRechargeActivity;
import com.altedor.dalverix.module.pay.ReturnDepositActivity;
import com.altedor.dalverix.module.sports.model.entity.CardBean;
import com.altedor.dalverix.module.user.adapter.CardBannerAdapter;
import com.altedor.dalverix.util.LocationUtil;
import com.altedor.dalverix.widget.RecyclerBanner.BannerLayout;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PublicFunction;
import com.renrira.widget.CommonSettingItemView;
import com.zhouwei.mzbanner.MZBannerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserWalletActivity extends BaseActivity {


    @BindView(R.id.recycler_banner)
    BannerLayout recyclerBanner;

    /**
     * Created with an empty list by each initView and filled only by setData after a non-empty
     * card reply.
     */
    private CardBannerAdapter cardBannerAdapter;

    /**
     * Request code passed to getEffectCardList and matched in loadSuccess; a reply with any other
     * what value changes nothing beyond hiding the loading view.
     */
    private static final int HttpResultCard = 1;

    /**
     * True while a card request is pending; set by initData and cleared in both loadSuccess and
     * loadFail, so a failed request does not block later loads.
     */
    private boolean isLoading;

    private BaseUi mBaseUi;


    @BindView(R.id.banner_card)
    MZBannerView bannerCard;
    @BindView(R.id.layout_balance)
    CommonSettingItemView layoutBalance;
    @BindView(R.id.layout_deposit)
    CommonSettingItemView layoutDeposit;
    @BindView(R.id.tv_check_to_buy)
    TextView tvCheckToBuy;
    @BindView(R.id.layout_my_card)
    CommonSettingItemView layoutMyCard;
    @BindView(R.id.rl_to_buy)
    RelativeLayout rlToBuy;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserWalletActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one, then reruns
        // initView to reset the screen.
        setIntent(intent);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_wallet_activity);
        initView();
    }

    private void initView() {

        // Reset so that the next initData, whether from onResume or the bus, sends a request.
        isLoading = false;

        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle(getResources().getString(R.string.my_wallet));
        mBaseUi.setBackAction(true);

        bannerCard.setVisibility(View.GONE);
        // The card areas start hidden; loadSuccess later shows either recyclerBanner or rlToBuy
        // depending on whether any card came back.
        rlToBuy.setVisibility(View.GONE);
        recyclerBanner.setVisibility(View.GONE);


        initRxBusAccount();
        refreshUserAccount();

        cardBannerAdapter = new CardBannerAdapter(this, new ArrayList<>());
        recyclerBanner.setAdapter(cardBannerAdapter);
        // Zero days until a card reply supplies validDays.
        layoutMyCard.setRightContent("剩余0天");
    }

    private void refreshUserAccount() {
        // Balance text is the string from reverseRMB with its first character dropped.
        layoutBalance.setRightContent(PublicFunction.reverseRMB(UserRepository.balance).substring(1));
        // Deposit codes: 1 shows deposit paid, 2 deposit waived, 3 under review, and any other
        // value deposit not paid; the same codes decide where the deposit row leads in
        // onViewClicked.
        if (UserRepository.isDepositStatus == 1) {
            layoutDeposit.setRightContent("已交押金");
        } else if (UserRepository.isDepositStatus == 2) {
            layoutDeposit.setRightContent("免交押金");
        } else if (UserRepository.isDepositStatus == 3) {
            layoutDeposit.setRightContent("申请审核中");
        } else {
            layoutDeposit.setRightContent("未交押金");
        }
    }

    private void initRxBusAccount() {
        // Each Integer event posted under code 104 refreshes the balance and deposit text and
        // requests the card list again.
        RxBus2.getIntanceBus().doSubscribe(this, 104, Integer.class, integer -> {
            refreshUserAccount();
            initData();
        });
    }


    @OnClick({R.id.tv_check_to_buy, R.id.layout_my_card, R.id.layout_balance, R.id.layout_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_to_buy:
                // CardListActivity receives 1 from the buy link and 2 from the my-card row.
                CardListActivity.start(this, 1);
                break;
            case R.id.layout_my_card:
                CardListActivity.start(this, 2);
                break;
            case R.id.layout_balance:
                //充值余额
                PayRechargeActivity.start(this);
                break;
            case R.id.layout_deposit:
                //跳转押金
                if (!UserRepository.mUser.isFaceCollect()) {
                    FaceLivenessReserverActivity.start(this);
                    return;
                }


                // A paid or waived deposit (1 or 2) leads to returning it; any status other than
                // 1, 2 or 3 leads to paying one.
                if (UserRepository.isDepositStatus == 1 || UserRepository.isDepositStatus == 2) {
                    ReturnDepositActivity.start(this);
                } else if (UserRepository.isDepositStatus == 3) {
                } else {
                    startActivity(PayDepositActivity.getNewIntent(this));
                }
                break;
        }
    }

    private void initData() {
        // Skips the request while one is pending, so onResume and a bus event arriving close
        // together send only one.
        if (!isLoading) {
            isLoading = true;
            mBaseUi.getLoadingView().show();
            // Cards are requested for the city from LocationUtil.getLastLocationCity; the reply
            // arrives in httpResult with what set to HttpResultCard.
            StoreModel.getEffectCardList(HttpResultCard, LocationUtil.getLastLocationCity(), httpResult);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object object) {
            isLoading = false;
            mBaseUi.getLoadingView().hide();
            switch (what) {
                case HttpResultCard:
                    // The reply is cast unchecked to List<CardBean>; a non-empty list shows the
                    // banner and fills it, while an empty one shows the buy prompt and resets the
                    // day count to zero.
                    List<CardBean> result = (List<CardBean>) object;
                    if (result.size() > 0) {
                        recyclerBanner.setVisibility(View.VISIBLE);
                        rlToBuy.setVisibility(View.GONE);
                        setData(result);
                    } else {
                        recyclerBanner.setVisibility(View.GONE);
                        rlToBuy.setVisibility(View.VISIBLE);
                        layoutMyCard.setRightContent("剩余0天");
                    }
                    break;
            }
        }

        @Override
        public void loadFail(int what, Throwable e) {
            isLoading = false;
            mBaseUi.getLoadingView().hide();
            // On failure the loading view shows the no-data message 暂无数据 with an empty-page image.
            mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
        }

        @Override
        public void disposable(Disposable d) {
            // Hands the request's Disposable to the base class through addBaseDisposable.
            addBaseDisposable(d);
        }
    };

    /**
     * Called only with a non-empty list, so get(0) is in range; the row shows the first card's
     * validDays, e.g. cards with 30 and 7 days give 剩余30天, while the adapter receives every card.
     */
    private void setData(List<CardBean> result) {
        layoutMyCard.setRightContent("剩余" + result.get(0).validDays + "天");
        cardBannerAdapter.setData(result);
    }

}
