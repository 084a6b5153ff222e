/*
 * Shows the QR code for one order. A caller passes an order id, and optionally a goods flag,
 * through the Intent; init reads them, relabels the screen in goods mode and calls
 * StoreModel.getQRCode with the httpResult callback. When that callback receives a result tagged
 * HTTP_ORDER_DETAIL, setData fills in the portion counts, the validity text, the QR image and the
 * spaced order number. The refresh icon runs init again, which repeats the whole request.
 */
package com.altedor.dalverix.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.model.entity.MallQRCodeBean;
import com.altedor.dalverix.util.TimeUtil;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.http.HttpResult;

import io.reactivex.disposables.Disposable;

public class QRCodeActivity extends BaseActivity {

    /**
     * Request tag passed to getQRCode and checked in loadSuccess, so only this request's result is
     * cast to MallQRCodeBean.
     */
    private static final int HTTP_ORDER_DETAIL = 0x0111;
    private static final String KEY_ORDER_ID = "KEY_ORDER_ID";
    private static final String KEY_IS_GOOD = "KEY_IS_GOOD";
    @BindView(R.id.toolbar_left_back)
    ImageView toolbarLeftBack;
    @BindView(R.id.toolbar_refresh)
    ImageView toolbarRefresh;
    @BindView(R.id.tv_code_des)
    TextView tvCodeDes;
    @BindView(R.id.tv_not_use)
    TextView tvNotUse;
    @BindView(R.id.tv_validity_date)
    TextView tvValidityDate;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;
    @BindView(R.id.tv_use_number)
    TextView tvUseNumber;
    @BindView(R.id.tv_not_use_center)
    TextView tvNotUseCenter;
    @BindView(R.id.iv_use_finish)
    ImageView ivUseFinish;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private String mOrderId;
    /**
     * This is false unless the three-argument start was used, since getBooleanExtra falls back to
     * false when the extra is absent.
     */
    private boolean mIsGood;

    public static void start(Activity context, String orderId) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    public static void start(Activity context, String orderId, boolean isGood) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_IS_GOOD, isGood);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and init must follow binding because it writes to the bound views.
        ButterKnife.bind(this);
        init();
    }

    /**
     * This also serves as the refresh action, so it must stay repeatable: each call rereads the
     * same extras and issues a new request.
     */
    private void init() {

        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mIsGood = getIntent().getBooleanExtra(KEY_IS_GOOD, false);

        // Goods mode hides the validity line. setData still writes that line's text, but it stays
        // invisible.
        if (mIsGood) {
            toolbarTitle.setText("二维码详情");
            tvCodeDes.setText("请向店员出示下方取货码完成取货");
            tvValidityDate.setVisibility(View.GONE);
        }

        StoreModel.getQRCode(HTTP_ORDER_DETAIL, mOrderId, httpResult);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestId, Object result) {
            if (requestId == HTTP_ORDER_DETAIL) {
                MallQRCodeBean bean = (MallQRCodeBean) result;

                setData(bean);
            }
        }

        @Override
        public void loadFail(int requestId, Throwable throwable) {
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    private void setData(MallQRCodeBean bean) {
        if (bean.shopOrderInfo != null) {
            tvNotUse.setText("未使用（" + bean.shopOrderInfo.goods_num_left + "份）");
            // The used count is total minus remaining, e.g. goods_num 5 and goods_num_left 2 show
            // 3 used.
            tvUseNumber.setText("已使用（" + (bean.shopOrderInfo.goods_num - bean.shopOrderInfo.goods_num_left) + "份）");

            // A goods_validity of 0 means no expiry. Otherwise the end-time string is parsed as
            // seconds and multiplied by 1000 to give the milliseconds the formatter takes, e.g.
            // "1500" becomes 1500000L.
            if (bean.shopOrderInfo.goods_validity == 0) {
                tvValidityDate.setText("有效期：永久有效");
            } else {
                tvValidityDate
                        .setText("有效期至" + TimeUtil.simpleDateFormat5.format(Long.parseLong(bean.shopOrderInfo.goods_validity_end_time) * 1000L));
            }
            // The finished stamp is set hidden again when portions remain, so a refresh can clear
            // it.
            if (bean.shopOrderInfo.goods_num_left == 0) {
                ivUseFinish.setVisibility(View.VISIBLE);
            } else {
                ivUseFinish.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(bean.qrcodeUrl)) {
            GlideApp.with(mContext).load(bean.qrcodeUrl).into(ivQrCode);
        }

        if (!TextUtils.isEmpty(bean.orderNumber)) {
            String orderNumber = bean.orderNumber;
            // This groups the digits as 4, 4 and the rest, e.g. "123456789012" becomes "1234 5678
            // 9012", and needs at least eight characters.
            tvCodeNumber.setText(orderNumber.substring(0, 4) + " " + orderNumber.substring(4, 8) + " " + orderNumber.substring(8, orderNumber.length()));
        }
    }

    @OnClick({R.id.toolbar_left_back, R.id.toolbar_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_back:
                finish();
                break;
            case R.id.toolbar_refresh:
                init();
                break;
            default:
                break;
        }
    }
}
