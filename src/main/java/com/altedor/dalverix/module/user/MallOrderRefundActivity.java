/*
 * Lets the user request a refund for one mall order. It loads the order's details, shows a fixed
 * list of reasons to pick from and sends the refund with the chosen reasons. Both network calls
 * share the single httpResult callback, which tells them apart by request code. The detail reply
 * fills the goods views. The refund reply shows a toast, opens the order list, refreshes the
 * account and closes this screen. The refund button does nothing until the detail has loaded, and
 * a failure only hides the loading view.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.adapter.GoodsRefundReasonsAdapter;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.model.entity.OrderBean;
import com.altedor.dalverix.module.user.model.entity.ReasonsData;
import com.altedor.dalverix.util.image.ImageLoader;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 订单退款的页面
 */
public class MallOrderRefundActivity extends BaseActivity {
    /**
     * Request codes passed with each StoreModel call and handed back to httpResult to pick the
     * branch, so they must stay distinct.
     */
    private static final int HTTP_CANCEL_RESERVER = 0x110;
    private static final int HTTP_ORDER_DETAIL = 0x111;
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";

    @BindView(R.id.iv_good)
    ImageView ivGood;
    @BindView(R.id.tv_good_detail)
    TextView tvGoodDetail;
    @BindView(R.id.tv_good_spec)
    TextView tvGoodSpec;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_good_num)
    TextView tvGoodNum;
    @BindView(R.id.goods_order_refund_reason_list)
    RecyclerView reason_list;
    @BindView(R.id.goods_order_refund_money)
    TextView refund_money;
    @BindView(R.id.goods_info_ll)
    RelativeLayout goods_info_ll;
    @BindView(R.id.bt_refund)
    Button btRefund;


    private String mOrderId; //当前订单ID
    private BaseUi mBaseUi;
    private OrderBean mOrderBean;

    private int mOrderType = 10;
    private GoodsRefundReasonsAdapter adapter;
    private ArrayList<ReasonsData> refundReasons = new ArrayList<>();


    /**
     * The order id travels under KEY_ORDER_ID and is read back in initData.
     */
    public static void start(Activity act, String orderId) {
        Intent intent = new Intent(act, MallOrderRefundActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_mall_refund);
        ButterKnife.bind(this);
        // initView must run first because initData uses mBaseUi, which initView creates.
        initView();
        initData();

    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle("申请退款");
        mBaseUi.setBackAction(true);
        // The seven reasons are fixed strings built here, not loaded.
        adapter = GoodsRefundReasonsAdapter.init(reason_list);
        refundReasons.add(new ReasonsData("计划有变，没时间消费"));
        refundReasons.add(new ReasonsData("去过了，不太满意"));
        refundReasons.add(new ReasonsData("地址太远，不想去取货了"));
        refundReasons.add(new ReasonsData("朋友/网上评价不好"));
        refundReasons.add(new ReasonsData("买多了/买错了"));
        refundReasons.add(new ReasonsData("后悔了，不想要了"));
        refundReasons.add(new ReasonsData("联系不上商家"));
        adapter.addData(refundReasons);
        PublicFunction.setFocus(goods_info_ll);
    }


    private void initData() {
        mBaseUi.getLoadingView().show();
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        // The reply arrives in httpResult under HTTP_ORDER_DETAIL, which hides the loading view
        // and calls setData.
        StoreModel.getOrderDetailById(HTTP_ORDER_DETAIL, mOrderId, httpResult);
    }

    private void setData() {
        // Called only after mOrderBean has been set from the detail reply.
        tvGoodDetail.setText(mOrderBean.goodsName);
        tvGoodSpec.setText(mOrderBean.goodsSpec);
        tvGoodNum.setText("×" + mOrderBean.goodsNum);
        tvGoodPrice.setText("¥" + mOrderBean.goodsPrice);
        refund_money.setText(PublicFunction.reverseRMB(mOrderBean.payMoney));
        ImageLoader.loadListCorners(mOrderBean.goodsImg, ivGood, 3);
    }


    @OnClick({R.id.bt_refund})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_refund) {
            // Before the detail reply arrives, or if it failed, mOrderBean is null and the tap is
            // ignored.
            if (mOrderBean == null) {
                return;
            }
            if (TextUtils.isEmpty(adapter.getSelectedReasons())) {
                ToastUtil.show("至少选择一条退款原因");
            } else {
                mBaseUi.getLoadingView().showByNullBackground();
                // Sends the selected reasons checked above with the order's serial number turned
                // into a string; the reply returns as HTTP_CANCEL_RESERVER.
                StoreModel.refundGoodsOrder(HTTP_CANCEL_RESERVER, mOrderBean.orderSn + "", adapter.getSelectedReasons(), httpResult);
            }
        }
    }

    /**
     * 接口调用回调
     */
    private HttpResult httpResult = new HttpResult() {

        @Override
        public void loadSuccess(int inteCode, Object o) {
            // Hides the loading view for either request before branching on the code.
            mBaseUi.getLoadingView().hide();
            if (inteCode == HTTP_ORDER_DETAIL) {
                // The detail reply must be an OrderBean for this cast to succeed.
                mOrderBean = (OrderBean) o;
                setData();
            } else if (inteCode == HTTP_CANCEL_RESERVER) {
                ToastUtil.show("退款成功");
                UserOrderActivity.start((Activity) mContext, 1);
                UserRepository.refreshUserAccount();
                finish();
            }
        }

        @Override
        public void loadFail(int inteCode, Throwable e) {
            // No message is shown on failure. A failed detail load leaves mOrderBean null, so
            // refunds stay blocked.
            mBaseUi.getLoadingView().hide();
        }

        @Override
        public void disposable(Disposable d) {
            // Each request's Disposable is handed to the base class through addBaseDisposable.
            addBaseDisposable(d);
        }
    };

    @Override
    public BuryData postBuryCall(int position, RecyclerData<ArrayList<View>> recyclerData, BuryData data) {
        // Tags the tracking data passed in with the current order id and returns the same object.
        data.contextId = mOrderId;
        return data;
    }


}
