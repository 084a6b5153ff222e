/*
 * Shows a card's details and lets the user buy it once the purchase agreement is ticked. start
 * puts a serializable CardExtraBean into the intent. initData reads it back and requests the card
 * detail, and the callback passes the CardBean to setData, which fills the views and records the
 * card's status. Clicks can toggle the agreement tick, open the agreement page, or, when the card
 * is buyable and ticked, disable the buy button and start ConfirmCheckOrder. The button is enabled
 * again when the order finishes or the activity resumes. Two RxBus subscriptions close the
 * activity when event 118 or 134 arrives.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.ConfirmCheckOrder;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.sports.model.entity.CardBean;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.image.ImageLoader;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;

public class CardDetailActivity extends BaseActivity {

    /**
     * Intent key that carries the CardExtraBean from start to initData.
     */
    private static final String ExtraFrom = "ExtraFrom";

    private static final String ExtraCardId = "cardId";
    private BaseUi mBaseUi;
    /**
     * Request tag sent with the detail call; both callbacks act only on this type.
     */
    private static final int HttpResultCardDetail = 1;

    /**
     * Copy of the loaded card's status. It is 0 before any load, so buying is blocked but the tick
     * can still be toggled.
     */
    private int cardStatus;
    /**
     * Agreement tick state, flipped by iv_select; buying requires it to be true.
     */
    private boolean isSelect;
    private CardBean mCardBean;
    private  CardExtraBean cardExtraBean;

    public static void start(Activity activity, CardExtraBean cardExtraBean) {
        Intent intent = new Intent(activity, CardDetailActivity.class);
        intent.putExtra(ExtraFrom, cardExtraBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);

        initView();
        initData();
        initRxBusConfirmSuccess();
        initRxBusConfirmSuccessMonth();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle(getResources().getString(R.string.card_detail));
        mBaseUi.setBackAction(true);
    }

    private void initData() {
        mBaseUi.getLoadingView().show();
        // Needs the extra set by start, because the result is dereferenced on the very next line.
        cardExtraBean = (CardExtraBean) getIntent().getSerializableExtra(ExtraFrom);
        StoreModel.getCardDetail(HttpResultCardDetail, cardExtraBean.mCardId, httpResult);
    }

    /**
     * Serializable so it can travel as an intent extra. storeId, mRecommendId and fromConfirm are
     * only passed on into the ConfirmBean at purchase.
     */
    public static class CardExtraBean implements Serializable {
        public int mCardId;
        /**
         * 推荐码id
         */
        public int mRecommendId = -1;
        public String fromConfirm;
        public String storeId;
        public CardExtraBean(int mCardId, String fromConfirm, String storeId, int mRecommendId) {
            this.mCardId = mCardId;
            this.fromConfirm = fromConfirm;
            this.storeId = storeId;
            this.mRecommendId = mRecommendId;
        }
    }

    /**
     * Expects non-null data: name, price and status are read without any check.
     */
    private void setData(CardBean mCardBean) {
        this.mCardBean = mCardBean;

        tvCardName.setText(mCardBean.name);
        tvCardDetail.setText(mCardBean.detail);
        // price is a string and is shown as it is, after the yen sign.
        tvCardPrice.setText("￥" + mCardBean.price);

        // TextUtils.isEmpty is also true for null, so a missing old price hides the view.
        if (TextUtils.isEmpty(mCardBean.oldPrice)) {
            tvCardPriceOld.setVisibility(View.GONE);
        } else {
            tvCardPriceOld.setText("￥" + mCardBean.oldPrice);
            // Strike-through is added to the paint's existing flag set.
            tvCardPriceOld.getPaint().setFlags(tvCardPriceOld.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);
        }

        ImageLoader.loadListCorners(mCardBean.image, ivCard, 10);
        if (mCardBean.status == 2) {     // 已抢完
            tvCardStatus.setText(R.string.sell_out);
        } else {  // 可购买
            tvCardStatus.setText(R.string.buy);
        }

        // Stored separately so click handling can check the status without touching mCardBean.
        cardStatus = mCardBean.status;

        // The privilege text is rendered as HTML with a null base URL and UTF-8 encoding.
        wbPrivilege.loadDataWithBaseURL(null, mCardBean.privilege, "text/html", "UTF-8", null);
    }

    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_detail)
    TextView tvCardDetail;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.wb_privilege)
    WebView wbPrivilege;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_buy_agreement)
    TextView tvBuyAgreement;
    @BindView(R.id.tv_card_price)
    TextView tvCardPrice;
    @BindView(R.id.tv_card_price_old)
    TextView tvCardPriceOld;
    @BindView(R.id.tv_card_status)
    TextView tvCardStatus;

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int type, Object data) {
            mBaseUi.getLoadingView().hide();
            // Any other type is ignored after the loading view is hidden.
            if (type == HttpResultCardDetail) {
                CardBean data1 = (CardBean) data;
                setData(data1);
            }
        }

        @Override
        public void loadFail(int type, Throwable throwable) {
            mBaseUi.getLoadingView().hide();
            if (type == HttpResultCardDetail) {
                mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    @OnClick({R.id.iv_select, R.id.tv_buy_agreement, R.id.tv_card_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                // A sold-out card cannot be ticked; the return leaves before the toggle.
                if (cardStatus == 2) return;

                isSelect = !isSelect;

                if (isSelect) {
                    GlideApp.with(this)
                            .load(R.drawable.ic_card_select)
                            .into(ivSelect);
                    // The status button's background switches along with the tick to show whether
                    // buying is possible.
                    tvCardStatus.setBackground(getResources().getDrawable(R.drawable.bg_round_ff5679_r100));
                } else {
                    GlideApp.with(this)
                            .load(R.drawable.ic_card_unselected)
                            .into(ivSelect);
                    tvCardStatus.setBackground(getResources().getDrawable(R.drawable.bg_round_999999_r100));
                }

                break;
            case R.id.tv_buy_agreement:
                WebActivity.gotoWeb(this, "http://h5-gym.example/v1_3/app/dist/#/cardAgreement");
                break;
            case R.id.tv_card_status:
                // Any status other than 1, or an unticked agreement, makes this click do nothing.
                if (cardStatus == 1 && isSelect) {
                    // Disabling the button stops a second purchase flow from starting until
                    // orderFinished runs or the activity resumes.
                    tvCardStatus.setEnabled(false);
                    // Prices are decimal yuan strings turned into integer fen, rounded to the
                    // nearest fen. For example "99.5" gives 9950, and an empty oldPrice
                    // gives 0. A non-numeric price makes parseDouble throw NumberFormatException.
                    ConfirmCheckOrder.startProcess(this, new ConfirmBean(2, 8, 0, 0, mCardBean.name, mCardBean.image, cardExtraBean.storeId, mCardBean.name,
                            (int) Math.round(Double.parseDouble(mCardBean.price) * 100), TextUtils.isEmpty(mCardBean.oldPrice) ? 0 : (int) Math.round(Double.parseDouble(mCardBean.oldPrice) * 100), 0, mCardBean.id + "", cardExtraBean.mRecommendId, false, cardExtraBean.fromConfirm),
                             new ConfirmCheckOrder.OrderStatus() {
                                 @Override
                                 public void orderFinished() {
                                     // Called by ConfirmCheckOrder when the order flow ends, so
                                     // the user can buy again.
                                     tvCardStatus.setEnabled(true);
                                 }
                             });


                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the buy button on every resume, separately from orderFinished.
        tvCardStatus.setEnabled(true);
        mBaseUi.getLoadingView().hide();
    }

    private void initRxBusConfirmSuccess() {
        // Event 118 closes this screen; the Integer payload is ignored and the subscription is
        // registered with this activity as owner.
        RxBus2.getIntanceBus().doSubscribe(this, 118, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                CardDetailActivity.this.finish();
            }
        });
    }

    private void initRxBusConfirmSuccessMonth() {
        // Event 134 closes the screen the same way.
        RxBus2.getIntanceBus().doSubscribe(this, 134, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                CardDetailActivity.this.finish();
            }
        });
    }

    @Override
    public BuryData postBuryCall(int position, RecyclerData<ArrayList<View>> data, BuryData buryData) {
        if (cardExtraBean != null) {
            // The card id becomes a string, so 15 gives "15". Before initData sets cardExtraBean,
            // buryData is returned unchanged.
            buryData.contextId = cardExtraBean.mCardId + "";
        }
        return buryData;
    }
}
