/*
 * Shows the user's team reservation orders in a list whose adapter and server query are both
 * chosen by the type argument. getTeamList shows the loading view and asks StoreModel for orders
 * of that type; the shared httpResult callback then replaces the orders list and rebinds the rows,
 * or shows an empty page or a network error. The list is fetched again on resume, when the
 * fragment becomes unhidden, on a reload tap, and on a bus event. The unfinished adapter also runs
 * a three-step cancel flow: fetch the cancel count, confirm in a dialog, send the cancel request,
 * then refresh the account and the list. onViewCreated must run before any fetch, since it creates
 * mUI, the inflater and the recycler view.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.AppointmentUseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.base.TeamOrder;
import com.altedor.dalverix.module.user.ui.EvaluateActivity;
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
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link ReserverItemTeamFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class ReserverItemTeamFragment extends BaseFragment implements LoadingView.OnReloadListener {

    /**
     * Key under which newInstance stores the type and onCreate reads it back.
     */
    private static final String ARG_PARAM = "param";
    /**
     * Flag sent with the list request and checked in httpResult, so only that request's outcome
     * drives the list and the loading view.
     */
    private static final int HTTP_RESULT_LIST = 0;
    /**
     * Taken from the view's context in onViewCreated; both adapters inflate their rows with it, so
     * no row can be created before then.
     */
    private LayoutInflater inflater;
    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed does nothing while the fragment
     * is detached.
     */
    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    /**
     * Backing list for whichever adapter is installed; its contents are replaced in place so the
     * adapter keeps reading the same object.
     */
    private List<TeamOrder> orders = new ArrayList<>();
    /**
     * 1 selects the unfinished adapter and any other value the finished one; it is also sent with
     * every list request, and stays 0 when no arguments were given.
     */
    private int mType;
    /**
     * Created in onViewCreated; getTeamList dereferences it, so a fetch triggered before the view
     * exists would throw.
     */
    private BaseUi mUI;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type Parameter 1.
     * @return A new instance of fragment ReserverItemTeamFragment.
     */
    public static ReserverItemTeamFragment newInstance(int type) {
        ReserverItemTeamFragment fragment = new ReserverItemTeamFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle rather than a field, so the framework restores it when it
        // recreates the fragment.
        args.putInt(ARG_PARAM, type);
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
        // Only a fragment that becomes visible refetches; hiding it leaves the list as it is.
        if (!hidden) {
            getTeamList();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflater =LayoutInflater.from(view.getContext());
        initView(view);
        mUI = new BaseUi(this);
        // Registering this fragment makes a tap on the loading view's reload action call onReload,
        // which fetches the list again.
        mUI.getLoadingView().setReloadListener(this);
        // Subscribes once each time the view is created.
        appealOrderRefresh();
    }

    public void addStoreList(List<TeamOrder> orders) {
        // Clears and refills instead of reassigning, so both adapters' references to orders stay
        // valid; notifyDataSetChanged then rebinds every row.
        this.orders.clear();
        this.orders.addAll(orders);
        recyclerView.getAdapter().notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the fragment resumes, including on return from the evaluation or
        // appointment screens these rows open.
        getTeamList();
    }

    private void getTeamList() {
        // The loading view stays up until httpResult hides it or replaces it with an error.
        mUI.getLoadingView().showByNullBackground();
        StoreModel.getOrderTeamList(HTTP_RESULT_LIST, mType, httpResult);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getBaseActivity(), 1));
        // The choice is made once, when the view is built, so mType must be set in onCreate before
        // this runs.
        if (mType == 1) {
            recyclerView.setAdapter(new ReveserOrderUnfinishedAdapter());
        } else {
            recyclerView.setAdapter(new ReveserOrderFinishedAdapter());
        }
    }


    // 网络结果回调
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int flag, Object obj) {
            // Hidden before the flag check, so any success clears the loading state.
            mUI.getLoadingView().hide();
            if (flag == HTTP_RESULT_LIST) {
                List<TeamOrder> orders = (List<TeamOrder>) obj;
                // When ValidateUtil judges the result empty, only the empty page is shown; orders
                // keeps whatever an earlier load put in it.
                if (ValidateUtil.isNotEmpty(orders)) {
                    addStoreList(orders);
                } else {
                    mUI.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
                }
            }
        }

        @Override
        public void loadFail(int flag, Throwable throwable) {
            if (flag == HTTP_RESULT_LIST) {
                // From the error page, the reload action leads back to getTeamList through
                // onReload.
                mUI.getLoadingView().showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable d) {
            // Hands the request's subscription to the base fragment.
            addDisposable(d);
        }
    };

    @Override
    public int setContentView() {
        return R.layout.fragment_resever_order;
    }

    @Override
    public void onReload() {
        getTeamList();
    }

    // Reloads the list when a refresh event (code 131) is posted on the bus
    private void appealOrderRefresh() {
        RxBus2.getIntanceBus().doSubscribe(this, 131, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer status) throws Exception {
                // The Integer carried by the event is ignored; any post reloads.
                onReload();
            }
        });
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching throws a RuntimeException that names
        // the host.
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
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    class ReveserOrderFinishedAdapter extends RecyclerView.Adapter<ReveserOrderFinishedAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.reverse_team_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.title.setText(orders.get(position).title);
            // Holders are recycled, so listeners from an earlier row are cleared before this row
            // decides whether it needs one.
            holder.top.setOnClickListener(null);
            holder.bottom.setOnClickListener(null);
            holder.date.setText(orders.get(position).appointmentTime);
            // Plain string concatenation, so a null address or room shows as the text "null".
            holder.address.setText(orders.get(position).detailedAddress + " " + orders.get(position).room);
            // Status 0 shows a bottom bar that prompts the user to rate the order, and tapping it
            // opens EvaluateActivity; every other status hides the bar.
            if (orders.get(position).status == 0) {
                holder.bottom.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Uses the position captured at bind time to read groupId, id and
                        // sharedContent.
                        EvaluateActivity.start((Activity) v.getContext(),
                                orders.get(position).groupId,
                                orders.get(position).id,
                                orders.get(position).sharedContent, 1);
                    }
                });
                // The top area gets a different background depending on whether the bottom bar is
                // shown below it.
                holder.top.setBackgroundResource(R.drawable.bg_gradient_ffffff_top_r10);
                holder.statusIv.setVisibility(View.VISIBLE);
                holder.bottom.setVisibility(View.VISIBLE);
                holder.bottom.setText("小主,您还没有评价哦!");
            } else {
                holder.top.setBackgroundResource(R.drawable.bg_gradient_ffffff_r10);
                holder.statusIv.setVisibility(View.VISIBLE);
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
            private TextView date;
            private ConstraintLayout top;
            private TextView bottom;
            private View statusIv;
            private TextView address;

            public ViewHolder(View itemView) {
                super(itemView);
                item = itemView;
                top = itemView.findViewById(R.id.order_team_item_top);
                bottom = itemView.findViewById(R.id.order_team_item_bottom);
                title = itemView.findViewById(R.id.order_team_item_title);
                date = itemView.findViewById(R.id.order_team_item_date);
                address = itemView.findViewById(R.id.order_team_item_address);
                statusIv = itemView.findViewById(R.id.order_team_item_iv);
            }
        }
    }

    class ReveserOrderUnfinishedAdapter extends RecyclerView.Adapter<ReveserOrderUnfinishedAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.reverse_team_unfinished_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.title.setText(orders.get(position).title);
            holder.address.setText(orders.get(position).detailedAddress + " " + orders.get(position).room);
            holder.date.setText(orders.get(position).appointmentTime);
            holder.coach.setText(orders.get(position).coachName);
            // For a status outside 1 to 4 only this visibility applies; the status label and the
            // delete listener keep what an earlier binding of this holder set.
            holder.delete.setVisibility(orders.get(position).status == 1 ? View.VISIBLE : View.INVISIBLE);
            // Status 1 shows the cancel icon and hides the status label; statuses 2, 3 and 4 do
            // the reverse, each with its own label text and background.
            if (orders.get(position).status == 1) {
                holder.delete.setVisibility(View.VISIBLE);
                holder.delete.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        getCancelInfo(position);
                    }
                });
                holder.status.setVisibility(View.INVISIBLE);
            } else if (orders.get(position).status == 2) {
                holder.delete.setVisibility(View.INVISIBLE);
                // Cleared because a recycled holder may still carry the cancel listener of a
                // status-1 row.
                holder.delete.setOnClickListener(null);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("未开始");
                holder.status.setBackgroundResource(R.drawable.bg_gradient_999999_left_r15);
            } else if (orders.get(position).status == 3) {
                holder.delete.setVisibility(View.INVISIBLE);
                holder.delete.setOnClickListener(null);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("允许进店");
                holder.status.setBackgroundResource(R.drawable.bg_gradient_ff5679_left_r15);
            } else if (orders.get(position).status == 4) {
                holder.delete.setVisibility(View.INVISIBLE);
                holder.delete.setOnClickListener(null);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("已开始");
                holder.status.setBackgroundResource(R.drawable.bg_gradient_ffc71e_left_r15);
            }
            // A tap anywhere on the row opens AppointmentUseActivity with the order id turned into
            // a string.
            holder.item.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    AppointmentUseActivity.start((Activity) holder.item.getContext(), "" + orders.get(position).id, 2);
                }
            });
        }

        /**
         * First step of the cancel flow: the count fetched here is passed to showCancelInfo, and a
         * failure only shows a toast, so no dialog appears.
         */
        private void getCancelInfo(final int index) {
            StoreModel.getCancelInfoTeam(0, new HttpResult() {
                @Override
                public void loadSuccess(int flag, Object obj) {
                    showCancelInfo(index, obj);
                }

                @Override
                public void loadFail(int flag, Throwable throwable) {
                    ToastUtil.show("取消订单失败");
                }

                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }
            });
        }

        private void showCancelInfo(final int index, Object obj) {
            // The result is cast to Integer and put into the warning; for example, a count of 2
            // tells the user they have cancelled 2 times this month, that more than 3
            // cancellations cost one credit point, and that payment and coupons are refunded.
            Integer count = (Integer) obj;
            DialogUtil.showConfirmDialog("本月您已累计取消订单" + count + "次,超过 3 次将扣除1个信用分，支付金额和优惠券将原路返回，您确认继续操作吗？", null, "放弃操作", "确认取消", false, getContext(), new ConfirmDialog.OnDialogCallbackAdapter() {
                @Override
                public void onConfirm() {
                    // The loading view covers the list while the cancel request runs; a failure
                    // hides it, and a success starts a new list fetch whose callback hides it.
                    mUI.getLoadingView().show();
                    cancelOrder(index);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        }

        private void cancelOrder(final int index) {
            // The order id is read from orders at the moment of confirmation, using the index
            // captured when the row was bound.
            StoreModel.cancelReserverTeam(0,
                    orders.get(index).id + "",
                    new HttpResult() {
                        @Override
                        public void loadSuccess(int flag, Object obj) {
                            ToastUtil.show("订单取消成功");
                            // The account is refreshed before the list is fetched again.
                            UserRepository.refreshUserAccount();
                            getTeamList();
                        }

                        @Override
                        public void loadFail(int flag, Throwable throwable) {
                            // A failed cancel only removes the loading view; no message is shown
                            // and the list is not fetched again.
                            mUI.getLoadingView().hide();
                        }

                        @Override
                        public void disposable(Disposable d) {
                            addDisposable(d);
                        }
                    });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private View item;
            private TextView title;
            private TextView address;
            private TextView date;
            private TextView coach;
            private ImageView delete;
            private TextView status;

            public ViewHolder(View itemView) {
                super(itemView);
                item = itemView;
                title = itemView.findViewById(R.id.order_team_item_title);
                address = itemView.findViewById(R.id.order_team_item_address);
                date = itemView.findViewById(R.id.order_team_item_date);
                coach = itemView.findViewById(R.id.order_team_item_coach);
                delete = itemView.findViewById(R.id.order_team_item_delete);
                status = itemView.findViewById(R.id.user_team_item_status_tips);
            }
        }
    }
}
