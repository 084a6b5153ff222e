/*
 * Lets the user end an order outright, or appeal it by giving an actual leave time and a reason.
 * onCreate reads the order id, binds views and listeners, then loads the order detail
 * asynchronously; on success it sets mOrder and orderStartTime and fills the summary rows. Submit
 * only sends when the time and reason are both blank (plain end) or both filled (appeal). The
 * response opens either the order detail screen or the appeal-process screen, posts an RxBus event
 * and closes this screen. The time picker and submit both depend on the detail load having
 * succeeded first.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.base.Order;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DateUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;
import com.renrira.widget.text.ContainsEmojiEditText;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AppealOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed as `what` with the end/appeal call; httpResult.loadSuccess only handles
     * the response when it carries this value.
     */
    private static final int HTTP_RESULT_APPEAL = 0b100000011;
    /**
     * Intent extra key written by both start overloads and read back in onCreate as a String order
     * id.
     */
    private static String param_extra = "param_extra";
    /**
     * Maximum reason length, enforced by textWatcher and shown in the counter as "n/200".
     */
    private static final int MAX_NUM = 200;

    private static final int selected_image = 0b100000100;
    private ConstraintLayout end_input_click;       //手风琴触发
    private TextView end_title;                     //手风琴标题
    private ImageView end_title_iv;                 //手风琴title的指示箭头
    private ConstraintLayout end_input_inner;       //手风琴内层控件

    private ImageView item_1_iv;

    private TextView inputSum;    //字数
    private ContainsEmojiEditText editInput;
    private ArrayList<String> list = new ArrayList<>();

    private String mOrderId;
    private Order mOrder;

    /**
     * Routes taps through the same processClick used by onClick, via the library's onNoDoubleClick
     * hook.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            processClick(v);
        }
    };

    //region UI
    public BaseUi mUi;

    private LayoutInflater inflater;

    private TextView commonValue1;  //名字
    private TextView commonValue2;  //日期
    private TextView commonValue3;  //时间
    private TextView commonValue4;  //进店
    private TextView commonValue5;  //实际离店
    private TextView commonValue6;  //超时时间
    private TextView commonValue7;  //超时计费

    private TextView mTimeSelected;

    /**
     * Holds the overtime rows; initData shows it only when exceedMinute is above zero.
     */
    private ConstraintLayout end_update_info_layout;    //结束订单的时候会更新结束时间和结束价格

    /**
     * Start date split on "-"; timeSelected parses parts 0, 1 and 2 as year, month and day. Stays
     * null until the detail request succeeds, and timeSelected checks for that.
     */
    private String[] orderStartTime;        //订单开始时间
    //endregion

    public static void start(Activity context,String order_id) {
        // Defaults to asking the user to confirm before the screen opens.
        start(context,order_id,true);
    }

    /**
     * With showDialog the activity starts only from onConfirm, so cancelling starts nothing;
     * without it the same intent is sent at once.
     */
    public static void start(final Activity context, final String order_id, boolean showDialog) {
        if (showDialog) {
            DialogUtil.showConfirmDialog("确认结束此次订单？结束后如需扫码出门请联系门店工作人员", null, "取消", "确定", false, context,
                    new ConfirmDialog.OnDialogCallbackAdapter() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(context, AppealOrderActivity.class);
                            intent.putExtra(param_extra, order_id);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }
                    });
        } else {
            Intent intent = new Intent(context, AppealOrderActivity.class);
            intent.putExtra(param_extra, order_id);
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_order);

        // Null if the caller sent no extra; the value is passed unchanged to the detail request.
        mOrderId = getIntent().getStringExtra(param_extra);


        initView();

        initClickListner();

        // loadFail is empty, so on failure mOrder and orderStartTime stay null; submit then shows
        // a download-failed toast and the picker shows a retry toast.
        PayModel.gymOrderInfoDetail(0, mOrderId, new HttpResult() {
            @Override
            public void loadSuccess(int what, Object o) {
                mOrder = (Order) o;
                // Set before initData so the picker range is ready as soon as the rows are filled.
                orderStartTime = DateUtil.getCurrentTime4(mOrder.startTime).split("-");
                initData();
            }

            @Override
            public void disposable(Disposable d) {
                addBaseDisposable(d);
            }

            @Override
            public void loadFail(int what, Throwable t) {

            }
        });
    }

    private void initData() {
        commonValue1.setText("" + mOrder.storeName);         //门店名字
        commonValue2.setText(DateUtil.getCurrentTime4(mOrder.startTime));         //日期
        commonValue3.setText(DateUtil.getCurrentTime17(mOrder.startTime, mOrder.endTime));         //预计时间
        // Times of zero or less count as not recorded, and the row keeps its layout text.
        if (mOrder.intoStore > 0)
            commonValue4.setText(DateUtil.getCurrentTime16(mOrder.intoStore));         //进店时间
        if (mOrder.leaveStore > 0)
            commonValue5.setText(DateUtil.getCurrentTime16(mOrder.leaveStore));         //离开时间
        // Over 15 minutes shows the charged exceedMoney. From 1 to 15 minutes the minutes are
        // shown but the fee is forced to zero, e.g. exceedMinute 10 gives "10分" and reverseRMB(0).
        // Zero or less hides the rows.
        if (mOrder.exceedMinute > 15) {
            end_update_info_layout.setVisibility(View.VISIBLE);
            commonValue6.setText(mOrder.exceedMinute + "分");         //超时时间
            commonValue7.setText("" + PublicFunction.reverseRMB(mOrder.exceedMoney));         //超时费用
        } else  if (mOrder.exceedMinute > 0){
            end_update_info_layout.setVisibility(View.VISIBLE);
            commonValue6.setText(mOrder.exceedMinute + "分");         //超时时间
            commonValue7.setText("" + PublicFunction.reverseRMB(0));         //超时费用
        } else {
            end_update_info_layout.setVisibility(View.GONE);
            PublicFunction.setTextViewLines(commonValue6,0xFF333333);
            PublicFunction.setTextViewLines(commonValue7,0xFF333333);
        }
    }

    @Override
    public void onClick(View view) {
        processClick(view);
    }

    private void processClick(View v) {
        switch (v.getId()) {
            // The arrow and the time text both open the picker.
            case R.id.item_1_iv: //离开时间
            case R.id.item_1_value: //离开时间
                timeSelected();
                break;
            case R.id.end_title_iv_pre:
            case R.id.end_title_iv:
            case R.id.end_input_click:
            case R.id.end_title:
                // Collapsing resets the time to the default text and clears the reason, so a
                // collapsed section always submits as a plain end.
                if (end_input_inner.getVisibility() == View.GONE) {
                    end_input_inner.setVisibility(View.VISIBLE);
                    end_title_iv.setImageResource(R.mipmap.goto_top);
                } else {
                    end_input_inner.setVisibility(View.GONE);
                    mTimeSelected.setText(R.string.appeal_order_selected_decult_info);
                    editInput.setText("");
                    end_title_iv.setImageResource(R.mipmap.goto_bottom);
                }
                break;
            case R.id.submit_button:        //提交申请
                // Null while the detail request is pending or after it failed.
                if (mOrder == null){
                    ToastUtil.show("数据下载失败");
                    return;
                }
                //离店时间和原因都未填写时直接结束订单，都填写时提交申诉
                if (((getResources().getString(R.string.appeal_order_selected_decult_info)).equals(mTimeSelected.getText().toString())
                        && TextUtils.isEmpty(editInput.getText().toString()))
                        || (!(getResources().getString(R.string.appeal_order_selected_decult_info)).equals(mTimeSelected.getText().toString())
                        && !TextUtils.isEmpty(editInput.getText().toString()))) {
                    mUi.getLoadingView().show();
                    // The default text maps to an empty leave time. Otherwise ":00" is added to
                    // the "yyyy-MM-dd HH:mm" value from getTime, giving "yyyy-MM-dd HH:mm:00".
                    StoreModel.orderInfoFinishOrderOrAppeal(HTTP_RESULT_APPEAL, "" + mOrder.id, (getResources().getString(R.string.appeal_order_selected_decult_info)).equals(mTimeSelected.getText().toString()) ? "" : (mTimeSelected.getText().toString()+":00"),editInput.getText().toString(), httpResult);
                    break;
                }
                // Reached only when exactly one of the two is filled; the missing one gets its own
                // toast.
                if ((getResources().getString(R.string.appeal_order_selected_decult_info)).equals(mTimeSelected.getText().toString())) {
                    ToastUtil.show("请填写您的实际离店时间");
                }
                if (TextUtils.isEmpty(editInput.getText().toString())) {
                    ToastUtil.show("说点什么吧");
                }
                break;
        }
    }

    /**
     * Callback for the end/appeal request sent from processClick.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }

        @Override
        public void loadSuccess(int what, Object o) {
            // The loading view is hidden only for this request code, but finish below runs for
            // every response.
            if (what == HTTP_RESULT_APPEAL) {
                mUi.getLoadingView().hide();
                APIResponse<SimpleData> ar = (APIResponse<SimpleData>) o;
                if (ar.isSuccess()) {
                    // payStatus 1 opens the order detail; any other non-null data opens the
                    // appeal-process screen with the same orderId. Each branch posts a different
                    // event code.
                    if (ar.data!=null&&ar.data.payStatus == 1) {
                        OrderDetailActivity.start(AppealOrderActivity.this, "" + ar.data.orderId);
                        RxBus2.getIntanceBus().post(130, 10);
                    } else if (ar.data != null) {
                        AppealOrderProcessActivity.start(AppealOrderActivity.this, ar.data.orderId);
                        RxBus2.getIntanceBus().post(131, 10);
                    }
                }
            }
            // Closes the screen even when ar.isSuccess() is false or data is null.
            finish();
        }

        @Override
        public void loadFail(int what, Throwable e) {
            // The screen stays open on failure, so the user can submit again.
            mUi.getLoadingView().hide();
        }
    };

    /**
     * Minute precision, which matches the picker's hidden seconds column; submit appends the
     * seconds.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    private void initClickListner() {
        findViewById(R.id.submit_button).setOnClickListener(listener);
        mTimeSelected.setOnClickListener(listener);
        item_1_iv.setOnClickListener(listener);
        editInput.addTextChangedListener(textWatcher);
        findViewById(R.id.end_title_iv_pre).setOnClickListener(this);
    }

    private void initView() {
        mUi = new BaseUi(this);
        mUi.setTitle("申请结束订单");
        mUi.setBackAction(true);

        inflater = LayoutInflater.from(this);

        end_input_click = (ConstraintLayout) findViewById(R.id.end_input_click);
        end_title = (TextView) findViewById(R.id.end_title);
        end_title_iv = (ImageView) findViewById(R.id.end_title_iv);
        end_input_inner = (ConstraintLayout) findViewById(R.id.end_input_inner);
        item_1_iv = (ImageView) findViewById(R.id.item_1_iv);

        mTimeSelected = (TextView) findViewById(R.id.item_1_value);
        inputSum = (TextView) findViewById(R.id.input_sum);
        editInput = (ContainsEmojiEditText) findViewById(R.id.edit_input);

        commonValue1 = (TextView) findViewById(R.id.order_item_value_1);
        commonValue2 = (TextView) findViewById(R.id.order_item_value_2);
        commonValue3 = (TextView) findViewById(R.id.order_item_value_3);
        commonValue4 = (TextView) findViewById(R.id.order_item_value_4);
        commonValue5 = (TextView) findViewById(R.id.order_item_value_5);
        commonValue6 = (TextView) findViewById(R.id.order_item_value_6);
        commonValue7 = (TextView) findViewById(R.id.order_item_value_7);

        end_update_info_layout = (ConstraintLayout) findViewById(R.id.end_update_info_layout);

    }

    /**
     * Updates the character counter on each edit and trims input that goes past MAX_NUM.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp = charSequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            inputSum.setText((editable.length() + "/" + MAX_NUM));
            selectionStart = editInput.getSelectionStart();
            selectionEnd = editInput.getSelectionEnd();
            // Over the limit, one character before the cursor is deleted and the text is set
            // again. That re-runs this watcher, which refreshes the counter with the shorter
            // length.
            if (temp.length() > MAX_NUM) {
                ToastUtil.show("你输入的字数已经超过了限制!最多输入200个字");

                editable.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;

                editInput.setText(editable);
                editInput.setSelection(tempSelection);
            }
        }
    };

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Opens a year-to-minute picker whose start and end are both the order's start date, so only
     * hours and minutes can really change. The initial selection is the current time, and the
     * chosen value goes into mTimeSelected through getTime.
     */
    private void timeSelected() {
        if (orderStartTime==null){
            ToastUtil.show("请稍后重试");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so a month part "05" becomes 4. set(y, m, d) leaves the
        // time-of-day fields from getInstance unchanged.
        calendar.set(Integer.parseInt(orderStartTime[0]), Integer.parseInt(orderStartTime[1])-1, Integer.parseInt(orderStartTime[2]));

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Integer.parseInt(orderStartTime[0]), Integer.parseInt(orderStartTime[1])-1, Integer.parseInt(orderStartTime[2]));

        Calendar selectedDate = Calendar.getInstance();

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTimeSelected.setText(getTime(date));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(15)
                .setTitleSize(15)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setLineSpacingMultiplier(2.0f)
                .isCyclic(false)//是否循环滚动
                .setTextColorCenter(0xFF000000)//设置选中项的颜色
                .setTitleColor(0xFF000000)//标题文字颜色
                .setSubmitColor(0xFFFF569E)//确定按钮文字颜色
                .setCancelColor(0xFF999999)//取消按钮文字颜色
                .setTitleBgColor(0xFF333333)//标题背景颜色
                .setRangDate(calendar, calendar1)//起始终止年月日设定
                .setDate(selectedDate)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        pvTime.show();
    }

}
