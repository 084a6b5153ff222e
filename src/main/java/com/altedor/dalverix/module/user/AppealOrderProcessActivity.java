/*
 * Read-only screen showing a submitted appeal. start passes an int order id, onCreate binds the
 * views and requests the appeal detail for that id, and initData fills the rows from the returned
 * OrderAppeal. If the request fails, the loading view shows an empty-data state in place of the
 * details.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.model.entity.OrderAppeal;
import com.altedor.dalverix.util.TimeUtil;
import com.renrira.http.HttpResult;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;

public class AppealOrderProcessActivity extends BaseActivity {
    /**
     * Same key as the appeal screen, but here it carries an int, which is read with getIntExtra.
     */
    private static String param_extra = "param_extra";
    //region UI
    public BaseUi mUi;
    private TextView item_1_value;
    private TextView edit_input;
    private TextView commonValue1;
    private TextView commonValue2;
    private TextView commonValue3;
    private TextView commonValue4;
    private TextView commonValue5;
    private TextView commonValue6;
    private TextView commonValue7;
    //endregion

    /**
     * 申请已提交
     * @param context
     * @param order_id
     */
    public static void start(Activity context,int order_id) {
            Intent intent = new Intent(context, AppealOrderProcessActivity.class);
            intent.putExtra(param_extra, order_id);
            context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_order_process);
        initView();
        // A missing extra gives 0, which is still sent to the request as "0".
        int order_id = getIntent().getIntExtra(param_extra,0);
        StoreModel.getAppealDetailByOrderId(0,order_id+"",httpResult);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }

        @Override
        public void loadSuccess(int what, Object o) {
            mUi.getLoadingView().hide();
            initData((OrderAppeal) o);
        }

        @Override
        public void loadFail(int what, Throwable e) {
            mUi.getLoadingView().hide();
            // The failure replaces the content with a "no data" message and icon.
            mUi.getLoadingView().showSuccess("暂无数据",R.drawable.ic_null_page_find);
        }
    };

    /**
     * Formats the order times with TimeUtil patterns. The leave and real-leave rows are set only
     * when their guarding fields are above zero; otherwise they keep the layout text. The reason
     * row shows appealState as text.
     */
    private void initData(OrderAppeal orderAppeal) {
        // 	门店名 初始化门店信息
        commonValue1.setText(orderAppeal.storeName);
        // 	初始化订单信息 日期
        commonValue2.setText(TimeUtil.simpleDateFormat3.format(orderAppeal.startTime));
        // 	初始化预计时间 一段时间
        commonValue3.setText(TimeUtil.simpleDateFormat1.format(orderAppeal.startTime) + "-" + TimeUtil.simpleDateFormat1.format(orderAppeal.endTime));
        // 	初始化进店时间
        commonValue4.setText(TimeUtil.simpleDateFormat1.format(orderAppeal.intoStore));
        // 	初始化离店时间
        if (orderAppeal.leaveTime>0)
        commonValue5.setText(TimeUtil.simpleDateFormat1.format(orderAppeal.leaveStore));
        //初始化超时时间
        commonValue6.setText(orderAppeal.exceedMinute+"分钟");
        //初始化超时计费
        commonValue7.setText(PublicFunction.reverseRMB(orderAppeal.exceedMoney)+"");
        //实际离店时间
        if (orderAppeal.realLeaveTime>0)
        item_1_value.setText(TimeUtil.simpleDateFormat1.format(orderAppeal.realLeaveTime));
        //离店原因
        edit_input.setText(orderAppeal.appealState+"");
    }

    /**
     * Uses the same view ids as the appeal screen, so the two layouts must keep matching ids for
     * these rows.
     */
    private void initView() {
        mUi = new BaseUi(this);
        mUi.setTitle("申请已提交");
        mUi.setBackAction(true);

        commonValue1 = (TextView) findViewById(R.id.order_item_value_1);
        commonValue2 = (TextView) findViewById(R.id.order_item_value_2);
        commonValue3 = (TextView) findViewById(R.id.order_item_value_3);
        commonValue4 = (TextView) findViewById(R.id.order_item_value_4);
        commonValue5 = (TextView) findViewById(R.id.order_item_value_5);
        commonValue6 = (TextView) findViewById(R.id.order_item_value_6);
        commonValue7 = (TextView) findViewById(R.id.order_item_value_7);
        item_1_value = (TextView) findViewById(R.id.item_1_value);
        edit_input = (TextView) findViewById(R.id.edit_input);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
