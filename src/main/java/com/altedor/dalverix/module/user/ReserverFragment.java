/*
 * Lists a user's gym appointment orders in a RecyclerView, either the open ones (type 1) or the
 * finished ones (any other type), chosen by the int passed to newInstance. The list is fetched
 * through StoreModel on every resume, on reload from the loading view, and whenever a bus event
 * with code 131 arrives; every response lands in the one httpResult callback, which branches on
 * the request code. For open orders, the bottom button's action depends on the order's status
 * type. Cancelling takes three steps in order: fetch cancel info, show a confirmation dialog, then
 * send the cancel, with cancelPosition carrying the tapped row between them. Both adapters read
 * the shared orders list, which addStoreList replaces as a whole.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.AppointmentUseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.base.Order;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.widget.LoadingView;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities that contain this fragment must implement the
 * {@link ReserverFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ReserverFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ReserverFragment extends BaseFragment implements LoadingView.OnReloadListener {
    /**
     * Bundle key under which newInstance stores the type and onCreate reads it back into mType.
     */
    private static final String ARG_PARAM = "param";
    /**
     * Request codes passed to StoreModel and echoed back to httpResult, so one callback object can
     * tell the list load, the cancel and the cancel-info fetch apart.
     */
    private static final int HTTP_RESULT_LIST = 0;
    private static final int HTTP_RESULT_CANCEL = 1;
    private static final int HTTP_RESULT_CANCELINFO = 2;
    /**
     * Backing list for whichever adapter initView attaches; only addStoreList replaces its
     * contents, and rows index into it by adapter position.
     */
    private List<Order> orders = new ArrayList<>();
    private BaseUi mUI;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    /**
     * 1 selects the open-orders adapter and its empty-page button; 0 (no arguments) or any other
     * value selects the finished-orders adapter.
     */
    private int mType;
    private OnFragmentInteractionListener mListener;
    /**
     * Shared by all three requests; each request passes its own code, and loadSuccess or loadFail
     * branches on it.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int code, Object result) {
            // Hidden first so the empty-state branch below can replace it with its own view.
            mUI.getLoadingView().hide();
            if (code == HTTP_RESULT_LIST) {
                // The list request's result is cast to a list of Order; the shape of the object
                // comes from StoreModel.
                List<Order> temDatas = (List< Order>) result;
                if (ValidateUtil.isNotEmpty(temDatas)) {
                    addStoreList(temDatas);
                } else {
                    // An empty or null result still clears the adapter, so rows from an earlier
                    // load do not stay under the empty-state view.
                    addStoreList(new ArrayList<Order>());
                    if (mType == 1) {
                        mUI.getLoadingView().showSuccess("您还没有预约下次健身", "健身房走起", R.drawable.ic_null_page_appointment, new PerfectClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // The button posts the bus event and closes the host activity; the
                                // meaning of the two numbers is not shown here.
                                RxBus2.getIntanceBus().post(107, 91);
                                getActivity().finish();
                            }
                        });
                    } else {
                        mUI.getLoadingView().showSuccess("您还没有已完成的预约", R.drawable.ic_null_page_appointment);
                    }
                }
            } else if (code == HTTP_RESULT_CANCEL) {
                ToastUtil.show("订单取消成功");
                // After a successful cancel the account is refreshed and the list reloaded, so the
                // cancelled row's new status comes from the server and not from a local edit.
                UserRepository.refreshUserAccount();
                getAppointmentList();
            } else if (code == HTTP_RESULT_CANCELINFO) {
                SimpleData simpleData = (SimpleData) result;
                // Reads the row saved by the bottom-button click; if the user dismisses the
                // dialog, cancelPosition is not reset here.
                final String cancelId = orders.get(cancelPosition).id + "";
                // The dialog text is built from the three counts in SimpleData; the cancel request
                // is sent only from onConfirm.
                DialogUtil.showConfirmDialog("本月您已累计取消订单"+simpleData.cancleOrderNum+"次，超过"+simpleData.cancleLimitNum+"次将扣除" + simpleData.reduceCreditScore + "个信用分。支付金额和优惠券将原路返回。您确认继续操作吗？", null, "放弃操作", "确认取消", false, getContext(), new ConfirmDialog.OnDialogCallbackAdapter() {
                    @Override
                    public void onConfirm() {
                        mUI.getLoadingView().show();
                        // cancelId is the order of the row whose cancel button was tapped, read when
                        // the cancel-info request returns; cancelPosition is then reset to 0.
                        StoreModel.cancelReserverGym(HTTP_RESULT_CANCEL, cancelId, httpResult);
                        cancelPosition = 0;
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
            }
        }

        @Override
        public void loadFail(int code, Throwable t) {
            // A failed list load shows the network error view, whose reload calls onReload. A
            // failed cancel hides the loading view and shows a message.
            if (code == HTTP_RESULT_LIST) {
                mUI.getLoadingView().showNetworkError();
            } else if (code == HTTP_RESULT_CANCEL) {
                mUI.getLoadingView().hide();
                ToastUtil.show("取消订单失败");
            } else if (code == HTTP_RESULT_CANCELINFO) {
                ToastUtil.show("取消订单失败");
                // Resetting here matches the reset after a confirmed cancel, so a later cancel
                // always sets cancelPosition again before it is read.
                cancelPosition = 0;
            }
        }

        @Override
        public void disposable(Disposable d) {
            // Hands each request's Disposable to the base fragment through addDisposable.
            addDisposable(d);
        }
    };

    public ReserverFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ReserverFragment.
     */
    public static ReserverFragment newInstance(int param) {
        ReserverFragment fragment = new ReserverFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType stays 0, which gives the finished-orders list.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mType was set in onCreate, which runs before this, so initView can choose the adapter
        // from it.
        super.onViewCreated(view, savedInstanceState);
        inflater = LayoutInflater.from(view.getContext());
        initView(view);
        // mUI is built after initView; the loading view's reload calls onReload, and the bus
        // subscription below triggers reloads too.
        mUI = new BaseUi(this);
        mUI.getLoadingView().setReloadListener(this);
        appealOrderRefresh();
    }

    /**
     * Swaps in the new list in place (clear, then addAll) and redraws every row; the adapter keeps
     * reading the same orders object.
     */
    public void addStoreList(List<Order> temDatas) {
        orders.clear();
        orders.addAll(temDatas);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from an order, appeal or detail screen shows fresh
        // statuses.
        getAppointmentList();
    }

    private void getAppointmentList() {
        // Shows the loading state before the request; loadSuccess or loadFail later replaces it.
        mUI.getLoadingView().showByNullBackground();
        StoreModel.getAppointmentList(HTTP_RESULT_LIST, mType, httpResult);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getBaseActivity(), 1));
        if (mType == 1)
            recyclerView.setAdapter(new ReveserOrderUnfinishedAdapter());
        else
            recyclerView.setAdapter(new ReveserOrderFinishedAdapter());
    }

    @Override
    public void onReload() {
        getAppointmentList();
    }

    /**
     * Rows for open orders; the tap area and the bottom button behave differently by
     * orderStatusType.
     */
    class ReveserOrderUnfinishedAdapter extends RecyclerView.Adapter<ReveserOrderUnfinishedAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.reverse_order_unfinished_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.title.setText("预约健身房");
            // Holders are reused, so the old click listener is cleared first; a status-0 row then
            // keeps no bottom action.
            holder.bottom.setOnClickListener(null);
            holder.name.setText(orders.get(position).storeName);
            holder.address.setText(orders.get(position).storeAddress);
            holder.date.setText(getAppointmentTime(orders.get(position).appointmentTime));
            holder.status.setText(orders.get(position).statusInfo);
            holder.top.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Status types 4, 5 and 6 make the top area do nothing; every other type opens
                    // the appointment screen with the order id and 1.
                    if (orders.get(position).orderStatusType == 4 || orders.get(position).orderStatusType == 5 || orders.get(position).orderStatusType == 6) {
                    } else
                        AppointmentUseActivity.start(getActivity(), orders.get(position).id + "", 1);
                }
            });
            // Type 0 hides the status, its icon and the bottom button and gives the top its
            // all-round rounded background; any other type shows them, with the label from
            // orderStatusContent.
            if (orders.get(position).orderStatusType != 0) {
                holder.bottom.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // the bottom action depends on the order's status type
                        switch (orders.get(position).orderStatusType) {
                            case 1:
                                // Saves the tapped row so the cancel-info response in httpResult
                                // can look up which order to cancel.
                                cancelPosition = position;
                                StoreModel.getCancelInfoGym(HTTP_RESULT_CANCELINFO, httpResult);
                                break;
                            case 2:
                            case 3:
                                // Types 2 and 3 both open the appeal screen with orderId; type 6
                                // opens it with an extra false argument, and type 4 opens the
                                // appeal-process screen with id.
                                AppealOrderActivity.start(getBaseActivity(), orders.get(position).orderId);
                                break;
                            case 4:
                                AppealOrderProcessActivity.start(getBaseActivity(),orders.get(position).id);
                                break;
                            case 5:
                                OrderDetailActivity.start((Activity) holder.bottom.getContext(), orders.get(position).id + "");
                                break;
                            case 6:
                                AppealOrderActivity.start(getBaseActivity(), orders.get(position).orderId, false);
                                break;
                        }
                    }
                });
                // Top-only rounded background, so the top and the visible bottom button together
                // form one card.
                holder.top.setBackgroundResource(R.drawable.bg_gradient_ffffff_top_r10);
                holder.status.setVisibility(View.VISIBLE);
                holder.statusIv.setVisibility(View.VISIBLE);
                holder.bottom.setVisibility(View.VISIBLE);
                holder.bottom.setText(orders.get(position).orderStatusContent);
            } else {
                holder.top.setBackgroundResource(R.drawable.bg_gradient_ffffff_r10);
                holder.status.setVisibility(View.GONE);
                holder.statusIv.setVisibility(View.GONE);
                holder.bottom.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private View item, statusIv;
            private ConstraintLayout top;
            private TextView name, address, date, status, title, bottom;

            public ViewHolder(View itemView) {
                super(itemView);
                item = itemView;
                name = itemView.findViewById(R.id.order_resverse_item_name);
                date = itemView.findViewById(R.id.order_resverse_item_date);
                address = itemView.findViewById(R.id.order_resverse_item_address);
                title = itemView.findViewById(R.id.order_resverse_item_title);
                top = itemView.findViewById(R.id.order_item_top);
                bottom = itemView.findViewById(R.id.order_item_bottom);
                status = itemView.findViewById(R.id.order_resverse_item_status);
                statusIv = itemView.findViewById(R.id.order_resverse_item_status_iv);
            }
        }
    }

    private int cancelPosition = 0;

    /**
     * Rows for finished orders; the whole row opens a report web page, with no status or bottom
     * button.
     */
    class ReveserOrderFinishedAdapter extends RecyclerView.Adapter<ReveserOrderFinishedAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.reverse_order_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.title.setText("预约健身房");
            holder.name.setText(orders.get(position).storeName);
            holder.date.setText(getAppointmentTime(orders.get(position).appointmentTime));
            holder.address.setText(orders.get(position).storeAddress);
            holder.item.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The report URL and the share URL both carry UserRepository.userId and the
                    // row's orderSn; the share URL also carries the user's nickname and head
                    // image, and shareContent is passed alongside.
                    WebActivity.gotoWeb((Activity) holder.item.getContext(),
                            "http://h5.studio.example/v1_2/app/dist/#/reportByOrder?userId=" + UserRepository.userId + "&orderSn=" + orders.get(position).orderSn,
                            100,orders.get(position).shareContent,
                            "http://h5.studio.example/v1_2/app/dist/#/reportshare?userName="+UserRepository.mUser.nickname+"&userIcon="+UserRepository.mUser.headImg+"&userId=" + UserRepository.userId + "&orderSn=" + orders.get(position).orderSn);
                }
            });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private View item;
            private TextView name, date,address, title;

            public ViewHolder(View itemView) {
                super(itemView);
                item = itemView;
                name = itemView.findViewById(R.id.order_resverse_item_name);
                date = itemView.findViewById(R.id.order_resverse_item_date);
                address = itemView.findViewById(R.id.order_resverse_item_address);
                title = itemView.findViewById(R.id.order_resverse_item_title);
            }
        }
    }

    /**
     * Forwards a Uri to the host activity, and does nothing once onDetach has cleared the
     * listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; attaching to any other
        // context throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after detaching.
        mListener = null;
    }

    @Override
    public int setContentView() {
        // Layout resource id that this override returns to the base fragment.
        return R.layout.fragment_resever_order;
    }

    private void appealOrderRefresh() {
        // Subscribes this fragment to bus code 131 with Integer values; every value, whatever it
        // is, triggers onReload and a fresh list request.
        RxBus2.getIntanceBus().doSubscribe(this, 131, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer flag) throws Exception {
                onReload();
            }
        });
    }

    /**
     * Expects a date and a time separated by a space, with the date split by dashes into three
     * parts, for example Y-M-D T gives M月D日 T (the year is dropped); a string with no space or
     * fewer than three dash-separated parts throws ArrayIndexOutOfBoundsException.
     */
    private String getAppointmentTime(String time){
        String[] times =time.split(" ");
        String[] days=times[0].split("-");
        return days[1]+"月"+days[2]+"日 "+times[1];
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri that onButtonPressed forwards.
         */
        void onFragmentInteraction(Uri uri);
    }
}
