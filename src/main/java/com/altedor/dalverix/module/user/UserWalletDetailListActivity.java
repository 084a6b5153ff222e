/*
 * Shows the signed-in user's wallet transactions as a paged list that can be filtered by type
 * through a popup menu. onCreate wires the toolbar, the filter popup and the list adapter, then
 * requests the first page; each successful response appends its bills to listsBillList, which
 * WalletAdapter renders directly. Choosing a filter stores its index in billType and calls
 * onReload, which restarts paging at page 1 so the list is cleared before the new results arrive.
 * Load-more is switched off once the server reports the last page and switched back on by
 * onReload.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.user.model.entity.UserBillList;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.utils.DateUtil;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.widget.PopWindowUtil;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class UserWalletDetailListActivity extends BaseActivity implements LoadingView.OnReloadListener {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserWalletDetailListActivity.class));
    }

    private LayoutInflater mInflater;
    private BaseUi mBaseUi;
    /**
     * Rows from every page loaded so far, in arrival order; WalletAdapter reads it by position, so
     * any change to it must be followed by a notify call.
     */
    private List<UserBillList.Bill> listsBillList = new ArrayList<>();
    /**
     * Filter labels; a label's index is the billType sent to the server, so their order must match
     * the BILL_TYPE constants.
     */
    private List<String> listsPop = new ArrayList<>();
    private RecyclerView mWalletList;
    /**
     * Rebuilt on each tap of the filter bar and kept so the popup can be dismissed later; null
     * until the first tap.
     */
    private PopWindowUtil popWindowUtil;
    /**
     * Inflated once in initPop and reused by every popup instance, so the list adapter inside it
     * is set up only once.
     */
    private View viewPop;
    private LinearLayout baseItemType;

    private TextView baseItemTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_list_layout);
        setRefresh();
        setToolBarMarginTop(DisplayUtil.dip2px(UserWalletDetailListActivity.this, 86));
        // Pull-to-refresh is off; new data comes only from load-more paging or from onReload.
        mSmartRefreshLayout.setEnableRefresh(false);
        mInflater = LayoutInflater.from(this);
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle("交易记录");
        mBaseUi.setBackAction(true);
        mBaseUi.getMyToolbar().setBack(true, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mWalletList = (RecyclerView) findViewById(R.id.recycler_view);
        initPop();
        mWalletList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be set before smartLoadData, because a page-1 load calls getAdapter()
        // to clear the list.
        mWalletList.setAdapter(new WalletAdapter());
        smartLoadData(mCurrentPage);
    }

    @Override
    public void onReload() {
        // Used by the loading view's retry and by the filter popup; re-enabling load-more undoes
        // the switch-off made when the previous query hit its last page.
        mCurrentPage = 1;
        mSmartRefreshLayout.setEnableLoadMore(true);
        smartLoadData(mCurrentPage);
    }

    @Override
    protected void smartLoadData(int page) {
        // A page-1 load starts a new query, so stale rows from the previous filter are removed
        // before the response arrives.
        if (page == 1) {
            listsBillList.clear();
            mWalletList.getAdapter().notifyDataSetChanged();
        }
        // The current filter goes with every page request, so later pages stay within the same
        // transaction type.
        PayModel.getWalletBillFlow(0, billType, page, httpResult, mSmartRefreshLayout);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int reqCode, Object data) {
            UserBillList bill = (UserBillList) data;
            // Pages are appended, never replaced; e.g. two pages of 10 leave 20 rows.
            listsBillList.addAll(bill.list);
            finishLoadMore();
            // Disabling load-more stops further page requests once the server reports the final
            // page.
            if (bill.isLastPage) {
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
            // The check uses the whole accumulated list, so an empty page after earlier non-empty
            // pages still hides the loading view.
            if (listsBillList.size() == 0) {
                setDataNull();
            } else {
                mBaseUi.getLoadingView().hide();
            }
            mWalletList.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void loadFail(int reqCode, Throwable t) {
            LogUtil.e(t);
            // loadError steps the page back so the next load-more asks it again; the empty
            // placeholder is shown only when no records have been loaded.
            finishRefresh();
            loadError();
            if (listsBillList.size() == 0) {
                setDataNull();
            }
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };

    private void setDataNull() {
        // Uses the loading view's success state with an empty-record message and icon as the
        // placeholder.
        mBaseUi.getLoadingView().showSuccess("您暂时还没有交易记录", R.drawable.ic_null_page_order);
    }

    /**
     * Values match the positions in listsPop, because a popup click stores the chosen position
     * directly as billType.
     */
    public static final int BILL_TYPE_ALL = 0;//全部
    public static final int BILL_TYPE_CONSUMEW = 1;//消费
    public static final int BILL_TYPE_REFUND = 2;//有退款
    public static final int BILL_TYPE_RECHARGE = 3;//充值

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillType {
    }

    /**
     * Filter index sent with each request; 0 selects every type and is the starting value.
     */
    private int billType = 0;

    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Creates the popup around the shared viewPop and keeps the reference so later clicks
            // can dismiss it.
            popWindowUtil = new PopWindowUtil(UserWalletDetailListActivity.this, viewPop, false);
        }
    };

    private void initPop() {
        baseItemType = findViewById(R.id.base_item_type);
        // The filter bar is hidden by the shared list layout, so it is made visible here.
        baseItemType.setVisibility(View.VISIBLE);
        baseItemType.setOnClickListener(listener);

        baseItemTypeName = findViewById(R.id.base_item_type_name);

        // Order matters: index 0 is all, then consumption, refund and recharge, matching
        // BILL_TYPE_ALL through BILL_TYPE_RECHARGE.
        listsPop.add("全部交易");
        listsPop.add("消费");
        listsPop.add("有退款");
        listsPop.add("充值");

        viewPop = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);

        // Clicking the popup's root view closes the popup without changing the filter.
        viewPop.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The guard covers a click arriving before any popup instance has been stored.
                if (popWindowUtil != null) {
                    popWindowUtil.dismiss();
                }
            }
        });
        RecyclerView popListView = viewPop.findViewById(R.id.recycler_view);
        LinearLayoutManager popListViewlayoutManager = new LinearLayoutManager(this);
        popListViewlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        popListView.setLayoutManager(popListViewlayoutManager);
        popListView.setAdapter(new PopAdapter());
    }

    private class PopAdapter extends RecyclerView.Adapter<PopAdapter.PopHolder> {

        @Override
        public PopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PopHolder(mInflater.inflate(R.layout.popup_wallet_item, parent, false));
        }

        @Override
        public void onBindViewHolder(PopHolder holder, final int position) {
            holder.mType.setText(listsPop.get(position));
            holder.mType.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The row position becomes the filter value, e.g. the third label gives
                    // billType 2.
                    billType = position;
                    baseItemTypeName.setText(listsPop.get(position));

                    // Dismissing here relies on popWindowUtil having been set when the filter bar
                    // was tapped to show this list.
                    popWindowUtil.dismiss();
                    // Restarts at page 1 with the new billType and re-enables load-more.
                    onReload();
                }
            });
        }

        @Override
        public int getItemCount() {
            return listsPop.size();
        }

        class PopHolder extends RecyclerView.ViewHolder {
            TextView mType;

            public PopHolder(View itemView) {
                super(itemView);
                mType = itemView.findViewById(R.id.wallet_type);
            }
        }
    }

    private class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {


        @Override
        public WalletAdapter.WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WalletViewHolder(mInflater.inflate(R.layout.walle_detail_item, parent, false));
        }

        @Override
        public void onBindViewHolder(WalletAdapter.WalletViewHolder holder, int position) {
            final UserBillList.Bill bill = listsBillList.get(position);
            holder.mPayMsg.setText(bill.payMsg);
            holder.mWalletDate.setText(DateUtil.getCurrentTime2(bill.createTime));
            // Types 3, 4, 8 and 9 count as money coming in and get a plus sign; every other type
            // gets a minus sign.
            if (bill.billType == 3 || bill.billType == 4 || bill.billType == 8 || bill.billType == 9) {
                // The first character of the formatted amount is dropped and replaced with the
                // sign.
                holder.mWalletMoney.setText("+" + PublicFunction.reverseRMB(bill.actualAmount).substring(1));
                holder.mWalletMoney.setTextColor(Color.parseColor("#0DC013"));
            } else {
                holder.mWalletMoney.setText("-" + PublicFunction.reverseRMB(bill.actualAmount).substring(1));
                holder.mWalletMoney.setTextColor(Color.parseColor("#262628"));
            }
            // Only statuses 1 to 3 have a label; any other status clears the text so a recycled
            // row does not keep an earlier row's label.
            if (bill.status == 1) {
                holder.mPayDes.setText("超时未付");
                holder.mPayDes.setTextColor(Color.parseColor("#000000"));
            } else if (bill.status == 2) {
                holder.mPayDes.setText("已全额退款");
                holder.mPayDes.setTextColor(Color.parseColor("#FF4343"));
            } else if (bill.status == 3) {
                holder.mPayDes.setText("退款成功");
                holder.mPayDes.setTextColor(Color.parseColor("#000000"));
            } else {
                holder.mPayDes.setText("");
            }
            // When a coupon was used, the original bill amount is shown struck through next to the
            // paid amount; otherwise the text is cleared.
            if (bill.couponId > 0) {
                holder.mPayMode.setText(PublicFunction.reverseRMB(bill.billAmount));
                holder.mPayMode.getPaint().setFlags(holder.mPayMode.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.mPayMode.setText("");
            }

            // Type 0 rows overwrite the message and the signed amount set above and show the
            // amount without a sign.
            if (bill.billType == 0) {
                holder.mPayMsg.setText("体验官活动结束");
                holder.mWalletMoney.setText(PublicFunction.reverseRMB(bill.actualAmount));
                // Clearing the listener matters because the holder may be recycled from a row that
                // had one.
                holder.itemView.setOnClickListener(null);
            } else {
                holder.itemView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                        // Types 4, 8 and 9 open the refund screen by order number; all others,
                        // including type 3, open the transaction detail screen with the whole
                        // bill.
                        if (bill.billType == 4 || bill.billType == 8 || bill.billType == 9) {
                            OrderRefundActivity.start(UserWalletDetailListActivity.this, bill.orderSn + "", bill.billType);
                        } else {
                            UserWalletDetailActivity.start(UserWalletDetailListActivity.this, bill);

                        }
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return listsBillList.size();
        }

        class WalletViewHolder extends RecyclerView.ViewHolder {
            TextView mPayMsg;
            TextView mWalletMoney;
            TextView mWalletDate;
            ImageView mTips;
            TextView mPayDes;
            TextView mPayMode;

            public WalletViewHolder(View itemView) {
                super(itemView);
                mPayMode = itemView.findViewById(R.id.pay_mode);
                mWalletDate = itemView.findViewById(R.id.wallet_date);
                mWalletMoney = itemView.findViewById(R.id.wallet_money);
                mPayMsg = itemView.findViewById(R.id.pay_msg);
                mPayDes = itemView.findViewById(R.id.pay_des);
                mTips = itemView.findViewById(R.id.wallet_status_tips);
            }
        }
    }

}
