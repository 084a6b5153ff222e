/*
 * Shows a list of gym appointment orders, loaded through StoreModel and drawn by one of two nested
 * adapters chosen by the type argument. Every request reports to the one shared httpResult
 * callback, which branches on a request code. The list code replaces the orders list and refreshes
 * the adapter. The cancel-info code opens a confirm dialog, which then sends the cancel request.
 * Both adapters read the same orders list and the inflater captured in onViewCreated, so that
 * method must run before any row is bound. The list reloads on resume, when the fragment is shown
 * again, on retry from the loading view and on a bus event.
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
 * {@link ReserverItemGymFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ReserverItemGymFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ReserverItemGymFragment extends BaseFragment implements LoadingView.OnReloadListener {

    /**
     * Bundle key for the type argument; newInstance writes it and onCreate reads it back into
     * mType.
     */
    private static final String ARG_PARAM = "param";

    /**
     * Request codes passed with each StoreModel call and handed back to httpResult, so one
     * callback can tell apart the list load, the cancel request and the cancel-terms lookup.
     */
    private static final int HTTP_RESULT_LIST = 0;

    private static final int HTTP_RESULT_CANCEL = 1;

    private static final int HTTP_RESULT_CANCELINFO = 2;

    /**
     * A value of 1 selects the unfinished adapter and the empty state with an action button; any
     * other value selects the finished view. It is also sent with the list request, and stays 0
     * when no arguments were set.
     */
    private int mType;
    private OnFragmentInteractionListener mListener;

    /**
     * Backing list shared with whichever adapter is installed; addStoreList replaces its contents
     * wholesale rather than appending.
     */
    private List<Order> orders = new ArrayList<>();

    /**
     * Set in onViewCreated and used by both adapters' onCreateViewHolder to inflate rows.
     */
    private LayoutInflater inflater;

    /**
     * Created in onViewCreated after initView; getAppointmentList and every callback branch use
     * its loading view, so it must exist before any request runs.
     */
    private BaseUi mUI;

    private HttpResult httpResult = new HttpResult() {


        @Override
        public void loadSuccess(int resultType, Object data) {
            // Any successful result first hides the loading view; the empty-list branch below then
            // replaces it with an empty-state page.
            mUI.getLoadingView().hide();
            if (resultType == HTTP_RESULT_LIST) {
                List<Order> newData = (List<Order>) data;
                // When the list is empty, the orders list and adapter are left as they were and an
                // empty-state page covers them; only type 1 gets a button on that page.
                if (ValidateUtil.isNotEmpty(newData)) {
                    addStoreList(newData);
                } else {

                    if (mType == 1) {
                        mUI.getLoadingView().showSuccess("您还没有预约下次健身",
                                "健身房走起", R.drawable.ic_null_page_appointment,
                                new PerfectClickListener() {
                                    @Override
                                    protected void onNoDoubleClick(View view) {
                                        // Posts an event on the bus, then closes the host
                                        // activity.
                                        RxBus2.getIntanceBus().post(107, 91);
                                        getActivity().finish();

                                    }
                                });
                    } else {
                        mUI.getLoadingView().showSuccess("您还没有已完成的预约", R.drawable.ic_null_page_appointment
                        );
                    }
                }

            } else if (resultType == HTTP_RESULT_CANCEL) {
                ToastUtil.show("订单取消成功");
                // After a successful cancel, the account data is refreshed and the list is
                // reloaded so the cancelled order shows its new state.
                UserRepository.refreshUserAccount();
                getAppointmentList();
            } else if (resultType == HTTP_RESULT_CANCELINFO) {
                SimpleData data1 = (SimpleData) data;
                // cancelPosition was set by the bottom button just before the cancel-info request.
                // The id is read now, before the dialog opens, so a later change to orders or
                // cancelPosition does not change which order is cancelled.
                final String cancelId = orders.get(cancelPosition).id + "";
                // The message is built from the three counts in the response. Confirming sends the
                // cancel under HTTP_RESULT_CANCEL, whose success lands in the branch above.
                DialogUtil.showConfirmDialog("本月您已累计取消订单" + data1.cancleOrderNum + "次，超过" + data1.cancleLimitNum + "次将扣除" + data1.reduceCreditScore + "个信用分。支付金额和优惠券将原路返回。您确认继续操作吗？",
                        null, "放弃操作", "确认取消", false, getContext(), new ConfirmDialog.OnDialogCallbackAdapter() {
                            @Override
                            public void onConfirm() {
                                mUI.getLoadingView().show();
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
        public void loadFail(int resultType, Throwable data) {
            // Only a list failure shows the network-error page, whose retry calls onReload. A
            // failed cancel just hides the spinner, and a failed cancel-info lookup shows a toast
            // and resets the selected position.
            if (resultType == HTTP_RESULT_LIST) {
                mUI.getLoadingView().showNetworkError();
            }else if (resultType == HTTP_RESULT_CANCEL) {
                mUI.getLoadingView().hide();
            }else if (resultType == HTTP_RESULT_CANCELINFO) {
                ToastUtil.show("取消订单失败");
                cancelPosition = 0;
            }
        }

        @Override
        public void disposable(Disposable d) {
            // Each request's subscription is handed to the base fragment through addDisposable.
            addDisposable(d);
        }
    };

    /**
     * Index into orders of the row whose cancel is in progress: set by the bottom button, read
     * when the cancel info arrives, and reset to 0 afterwards.
     */
    private int cancelPosition = 0;
    private RecyclerView recyclerView;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment ReserverItemGymFragment.
     */
    public static ReserverItemGymFragment newInstance(int param1) {
        // Stores the type in the arguments bundle so it is restored with the fragment; onCreate
        // reads it back.
        ReserverItemGymFragment fragment = new ReserverItemGymFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the list each time the fragment becomes visible again.
        if (hidden == false) {
            getAppointmentList();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflater is captured before initView so the adapters can inflate rows. mUI is built
        // after initView, and the bus subscription is set up last.
        inflater = LayoutInflater.from(view.getContext());
        initView(view);
        mUI = new BaseUi(this);
        mUI.getLoadingView().setReloadListener(this);
        appealOrderRefresh();
    }

    public void addStoreList(List<Order> list) {
        // Clears and then adds, so the adapter keeps reading the same list object, then redraws
        // every row.
        orders.clear();
        orders.addAll(list);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        getAppointmentList();
    }

    private void getAppointmentList() {
        // Shows the loading view, then requests the orders for mType; the result comes back to
        // httpResult under HTTP_RESULT_LIST.
        mUI.getLoadingView().showByNullBackground();
        StoreModel.getAppointmentList(HTTP_RESULT_LIST, mType, httpResult);
    }

    private void initView(View view) {


        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getBaseActivity(), 1));
        // The adapter is chosen once, when the view is created, so mType must already be read in
        // onCreate.
        if (mType == 1) {
            recyclerView.setAdapter(new ReveserOrderUnfinishedAdapter());
        } else {
            recyclerView.setAdapter(new ReveserOrderFinishedAdapter());
        }
    }

    @Override
    public void onReload() {
        getAppointmentList();
    }

    /**
     * Rows for type 1 show the store, address, time and status text. Each row has a top area that
     * opens the appointment page and a bottom button whose action depends on orderStatusType.
     */
    class ReveserOrderUnfinishedAdapter extends RecyclerView.Adapter<ReveserOrderUnfinishedAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.reverse_order_unfinished_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.title.setText("预约健身房");
            // Holders are recycled, so the old click listener is cleared first; a status-0 row
            // must not keep the previous row's bottom action.
            holder.bottom.setOnClickListener(null);
            holder.name.setText(orders.get(position).storeName);
            holder.address.setText(orders.get(position).storeAddress);
            holder.date.setText(getAppointmentTime(orders.get(position).appointmentTime));
            holder.status.setText(orders.get(position).statusInfo);
            holder.top.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Status types 4, 5 and 6 do not open the appointment page
                    if (orders.get(position).orderStatusType == 4 ||
                            orders.get(position).orderStatusType == 5 ||
                            orders.get(position).orderStatusType == 6) {


                    } else {
                        AppointmentUseActivity.start(getActivity(), orders.get(position).id + "", 1);
                    }
                }
            });

            // A nonzero status shows the status views and a bottom button labelled with
            // orderStatusContent, on a different top background. Status 0 hides all three views.
            if (orders.get(position).orderStatusType != 0) {
                holder.bottom.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // Types 2, 3 and 6 open AppealOrderActivity with orderId, and type 6 also
                        // passes false. Types 4 and 5 use the row id instead. Any other value does
                        // nothing.
                        switch (orders.get(position).orderStatusType) {
                            case 1:
                                // Fetch the cancel terms first; the cancel itself follows the confirm dialog
                                cancelPosition = position;
                                StoreModel.getCancelInfoGym(HTTP_RESULT_CANCELINFO, httpResult);
                                break;
                            case 2:
                            case 3:
                                AppealOrderActivity.start(getBaseActivity(), orders.get(position).orderId);
                                break;
                            case 4:
                                AppealOrderProcessActivity.start(getBaseActivity(), orders.get(position).id);
                                break;
                            case 5:
                                // The activity is taken from the button's own context, cast to
                                // Activity.
                                OrderDetailActivity.start((Activity) holder.bottom.getContext(), orders.get(position).id + "");
                                break;
                            case 6:
                                AppealOrderActivity.start(getBaseActivity(), orders.get(position).orderId, false);
                                break;

                        }
                    }
                });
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

            private View item;
            private TextView title;
            private TextView name;
            private TextView date;
            private TextView address;
            private ConstraintLayout top;
            private TextView bottom;
            private TextView status;
            private View statusIv;

            public ViewHolder(View item) {
                super(item);
                this.item = item;
                title = item.findViewById(R.id.order_resverse_item_title);
                name = item.findViewById(R.id.order_resverse_item_name);
                date = item.findViewById(R.id.order_resverse_item_date);
                address = item.findViewById(R.id.order_resverse_item_address);
                top = item.findViewById(R.id.order_item_top);
                bottom = item.findViewById(R.id.order_item_bottom);
                status = item.findViewById(R.id.order_resverse_item_status);
                statusIv = item.findViewById(R.id.order_resverse_item_status_iv);

            }
        }
    }

    /**
     * Rows for any type other than 1 show the time and the store name with its address, and hide
     * the bottom button. Tapping the whole row opens a web report.
     */
    class ReveserOrderFinishedAdapter extends RecyclerView.Adapter<ReveserOrderFinishedAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.reverse_team_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.title.setText("预约健身房");
            holder.date.setText(getAppointmentTime(orders.get(position).appointmentTime));
            holder.address.setText(orders.get(position).storeName + " " + orders.get(position).storeAddress);

            holder.top.setBackgroundResource(R.drawable.bg_gradient_ffffff_r10);
            holder.statusIv.setVisibility(View.VISIBLE);
            holder.bottom.setOnClickListener(null);
            holder.bottom.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Opens a web page with two links. The first is a report keyed by the user id
                    // and this order's orderSn. The second is a share link that also carries the
                    // user's nickname and avatar. The value 100 and the order's shareContent are
                    // passed alongside. UserRepository.mUser is read at click time.
                    WebActivity.gotoWeb((Activity) holder.itemView.getContext(),
                            "http://h5.gym.example/v1_2/app/dist/#/reportByOrder?userId=" + UserRepository.userId + "&orderSn=" + orders.get(position).orderSn,
                            100, orders.get(position).shareContent,
                            "http://h5.gym.example/v1_2/app/dist/#/reportshare?userName=" + UserRepository.mUser.nickname +
                                    "&userIcon=" + UserRepository.mUser.headImg + "&userId=" + UserRepository.userId + "&orderSn=" + orders.get(position).orderSn);
                }
            });

        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView title;
            private TextView date;
            private TextView address;
            private ConstraintLayout top;
            private TextView bottom;
            private View statusIv;

            public ViewHolder(View itemView) {
                super(itemView);
                top = itemView.findViewById(R.id.order_team_item_top);
                bottom = itemView.findViewById(R.id.order_team_item_bottom);
                title = itemView.findViewById(R.id.order_team_item_title);
                date = itemView.findViewById(R.id.order_team_item_date);
                address = itemView.findViewById(R.id.order_team_item_address);
                statusIv = itemView.findViewById(R.id.order_team_item_iv);
            }
        }
    }


    /**
     * Subscribes this fragment on the bus for that event code with an Integer payload; any such
     * event reloads the list, whatever its value.
     */
    private void appealOrderRefresh() {
        RxBus2.getIntanceBus()
                .doSubscribe(this, 131, Integer.class, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        onReload();
                    }
                });
    }

    private String getAppointmentTime(String oldTime) {
        // Expects a date and a time separated by a space. For an input like "Y-M-D h:m", the date
        // part becomes "Y/M/D" and the time is kept, giving "Y/M/D h:m". Anything after a second
        // space is dropped.
        String substring[] = oldTime.split(" ");
        return substring[0].replace("-", "/") + " " + substring[1];
    }

    /**
     * Forwards the uri to the host only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; otherwise attaching throws a
        // RuntimeException.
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
        // Cleared on detach, so onButtonPressed does nothing until the fragment is attached again.
        mListener = null;
    }

    @Override
    public int setContentView() {
        // Layout handed to BaseFragment; it must contain R.id.recyclerView, which initView looks
        // up.
        return R.layout.fragment_resever_order;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
