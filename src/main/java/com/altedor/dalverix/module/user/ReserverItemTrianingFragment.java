/*
 * Shows one category of training orders in a list and, for unfinished orders, lets the user cancel
 * one. The type passed to newInstance is read in onCreate and then picks one of the two adapters
 * in initView. That type is also sent with every list request. getTrainingList runs on resume,
 * when the fragment is shown again, on reload and on a bus event. Its callback refills the orders
 * list that both adapters read. A cancel takes three steps: fetch the cancel count, ask in a
 * dialog, then cancel and refetch. The host must implement OnFragmentInteractionListener or
 * onAttach throws.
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
import com.altedor.dalverix.module.home.model.entity.base.TrainingOrder;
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
 * Implements OnReloadListener so that the loading view's retry action ends in onReload and a new
 * list request.
 */
public class ReserverItemTrianingFragment extends BaseFragment implements
        LoadingView.OnReloadListener {


    /**
     * Request code sent with the list request and checked in both callbacks, so only list
     * responses change the loading view.
     */
    private static final int HTTP_RESULT_LIST = 0;

    private BaseUi mUI;

    private static final String ARG_PARAM = "param";

    /**
     * Shared backing list for whichever adapter is installed. It is replaced as a whole by
     * addStoreList and read by position in every bind.
     */
    private ArrayList<TrainingOrder> orders = new ArrayList<>();
    /**
     * Set in onViewCreated from the view's context and used by both adapters' onCreateViewHolder,
     * so rows can only be built after the view exists.
     */
    private LayoutInflater inflater;

    /**
     * Order category from the arguments. The value 1 installs the unfinished adapter, any other
     * value installs the finished one, and the value is passed unchanged to the list request.
     */
    private int mType;

    private OnFragmentInteractionListener mListener;

    private RecyclerView recyclerView;

    public ReserverItemTrianingFragment() {
    }


    /**
     * Stores the type in the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment and onCreate reads it back.
     */
    public static ReserverItemTrianingFragment newInstance(int param1) {
        ReserverItemTrianingFragment fragment = new ReserverItemTrianingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mType stays 0, which installs the finished adapter and requests type
        // 0.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not call onResume, so the list is refetched here when
        // it becomes visible again.
        if (!hidden) {
            getTrainingList();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflater = LayoutInflater.from(view.getContext());
        // initView must run before addStoreList can be called, because addStoreList uses
        // recyclerView's adapter.
        initView(view);

        mUI = new BaseUi(this);
        // mUI is created after initView but before onResume, whose getTrainingList call needs the
        // loading view.
        mUI.getLoadingView().setReloadListener(this);
        appealOrderRefresh();
    }

    /**
     * Clearing first makes the list match the latest response exactly, with no rows carried over.
     * notifyDataSetChanged then rebinds every row.
     */
    public void addStoreList(List<TrainingOrder> list) {
        orders.clear();
        orders.addAll(list);
        recyclerView.getAdapter().notifyDataSetChanged();

    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object object) {
            mUI.getLoadingView().hide();

            if (requestCode == HTTP_RESULT_LIST) {
                List<TrainingOrder> list = (List<TrainingOrder>) object;
                // An empty response leaves the previous orders in place and covers them with the
                // empty-page state ("no data yet").
                if (ValidateUtil.isNotEmpty(list)) {
                    addStoreList(list);
                } else {
                    mUI.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);

                }
            }
        }

        @Override
        public void loadFail(int requestCode, Throwable e) {
            if (requestCode == HTTP_RESULT_LIST) {
                // The network-error state offers a retry, which calls onReload and repeats the
                // request.
                mUI.getLoadingView().showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            addDisposable(disposable);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        getTrainingList();
    }

    private void getTrainingList() {
        // The overlay stays up until loadSuccess hides it or loadFail replaces it with the network
        // error.
        mUI.getLoadingView().showByNullBackground();
        StoreModel.getOrderTrainingList(HTTP_RESULT_LIST, mType, httpResult);
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        // Adds a divider between rows; the second argument sets its orientation.
        recyclerView.addItemDecoration(new DividerItemDecoration(getBaseActivity(), 1));
        // type 1: orders not yet finished
        if (mType == 1) {
            recyclerView.setAdapter(new ReveserOrderUnfinishedAdapter());
        } else {
            recyclerView.setAdapter(new ReveserOrderFinishedAdapter());
        }
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_resever_order;
    }

    @Override
    public void onReload() {
        getTrainingList();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private void appealOrderRefresh() {
        // Any Integer event on bus channel 131 triggers a reload. The value is ignored, and the
        // subscription is registered with this fragment as owner.
        RxBus2.getIntanceBus().doSubscribe(this, 131, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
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
        // Fails fast at attach time if the host cannot receive onButtonPressed calls.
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
        // Drops the host reference so a detached fragment no longer calls into its activity.
        mListener = null;
    }

    /**
     * Row adapter for completed orders. Only status 0 rows show the evaluation prompt.
     */
    class ReveserOrderFinishedAdapter extends RecyclerView.Adapter<ReveserOrderFinishedAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.reverse_team_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.title.setText(orders.get(position).title + " " + orders.get(position).progress);
            // Rows are recycled, so listeners left over from a previous order are cleared before
            // this row sets its own.
            holder.top.setOnClickListener(null);
            holder.bottom.setOnClickListener(null);
            holder.date.setText(orders.get(position).appointmentTime);
            holder.address.setText(orders.get(position).detailedAddress + orders.get(position).room);
            // Status 0 gives a top-rounded card with a tappable bottom bar that opens the
            // evaluation screen. Any other status hides the bar and uses a fully rounded card.
            if (orders.get(position).status == 0) {
                holder.bottom.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Passes the course id, the order id and the shared content of the order
                        // at this position, plus the constant 2.
                        EvaluateActivity.start((Activity) v.getContext(), (orders.get(position).trainCourseId),
                                orders.get(position).id, orders.get(position).sharedContent, 2);
                    }
                });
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
            private ConstraintLayout top;
            private TextView bottom, title, date, address;
            private View statusIv, item;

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

    /**
     * Row adapter for pending orders. Status 1 can be cancelled, while statuses 2 to 4 show a
     * coloured badge instead.
     */
    class ReveserOrderUnfinishedAdapter extends RecyclerView.Adapter<ReveserOrderUnfinishedAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.reverse_team_unfinished_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The title is followed by a space, the progress and the character "课", so progress 3
            // reads as "<title> 3课".
            holder.title.setText(orders.get(position).title + " " + orders.get(position).progress + "课");
            holder.address.setText(orders.get(position).detailedAddress + " " + orders.get(position).room);
            holder.date.setText(orders.get(position).appointmentTime);
            holder.coach.setText(orders.get(position).coachName);
            // Shows the cancel icon for status 1 and hides it for every other status, including
            // values outside 1 to 4.
            holder.delete.setVisibility(orders.get(position).status == 1 ? View.VISIBLE : View.INVISIBLE);
            if (orders.get(position).status == 1) {
                //显示取消
                holder.delete.setVisibility(View.VISIBLE);
                // Cancelling begins by fetching the cancel count, not by cancelling directly.
                holder.delete.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        //允许取消
                        getCancelInfo(position);

                    }
                });
                //隐藏状态图
                holder.status.setVisibility(View.INVISIBLE);
            } else if (orders.get(position).status == 2) {
                //不显示取消
                holder.delete.setVisibility(View.INVISIBLE);
                // Clears any cancel listener a recycled holder kept from an earlier status 1 row.
                holder.delete.setOnClickListener(null);
                //展示状态图
                holder.status.setVisibility(View.VISIBLE);
                // Status 2 shows a grey "not started" badge.
                holder.status.setText("未开始");
                holder.status.setBackgroundResource(R.drawable.bg_gradient_999999_left_r15);
            } else if (orders.get(position).status == 3) {
                //不显示取消
                holder.delete.setVisibility(View.INVISIBLE);
                holder.delete.setOnClickListener(null);
                //展示状态图
                holder.status.setVisibility(View.VISIBLE);
                // Status 3 shows a pink "entry allowed" badge.
                holder.status.setText("允许进店");
                holder.status.setBackgroundResource(R.drawable.bg_gradient_ff5679_left_r15);
            } else if (orders.get(position).status == 4) {
                //不显示取消
                holder.delete.setVisibility(View.INVISIBLE);
                holder.delete.setOnClickListener(null);
                //展示状态图
                holder.status.setVisibility(View.VISIBLE);
                // Status 4 shows a yellow "started" badge.
                holder.status.setText("已开始");
                holder.status.setBackgroundResource(R.drawable.bg_gradient_ffc71e_left_r15);
            }
            // Tapping anywhere on the row opens AppointmentUseActivity with the order id as a
            // string and the constant 3.
            holder.item.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    AppointmentUseActivity.start((Activity) holder.item.getContext(), (orders.get(position).id + ""), 3);
                }
            });
        }

        /**
         * On success the response is passed to showCancelInfo, which opens the confirm dialog. On
         * failure only a toast appears and nothing changes.
         */
        private void getCancelInfo(final int index) {
            StoreModel.getCancelInfoTraining(0, new HttpResult() {
                @Override
                public void loadSuccess(int requestCode, Object object) {
                    showCancelInfo(index, object);
                }

                @Override
                public void loadFail(int requestCode, Throwable e) {
                    ToastUtil.show("取消订单失败");
                }

                @Override
                public void disposable(Disposable disposable) {
                    addDisposable(disposable);
                }
            });
        }

        private void showCancelInfo(final int index, Object object) {
            // The response is cast to Integer and shown as this month's cancel count. The dialog
            // also warns that more than 3 cancels cost a credit point.
            DialogUtil.showConfirmDialog("本月您已累计取消订单" + ((Integer) object)
                    + "次,超过 3 次将扣除1个信用分，支付金额和优惠券将原路返回。同时将取消原训练营时间内赠送的月卡期限。您确认继续操作吗？"
                    , null, "放弃操作", "确认取消", false,
                    getContext(), new ConfirmDialog.OnDialogCallbackAdapter() {
                        @Override
                        public void onConfirm() {
                            // The loading view covers the list while the cancel request runs.
                            // loadFail hides it, and on success getTrainingList shows it again for
                            // the refetch.
                            mUI.getLoadingView().show();
                            cancelOrder(index);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();

                        }
                    });
        }

        private void cancelOrder(int index) {
            // Cancels by the order's trainCampId, sent as a string, not by its order id.
            StoreModel.cancelReserverTrain(0, orders.get(index).trainCampId + "", new HttpResult() {
                @Override
                public void loadSuccess(int requestCode, Object object) {
                    ToastUtil.show("订单取消成功");
                    // A successful cancel refreshes the stored account and then reloads the list,
                    // so the cancelled row disappears.
                    UserRepository.refreshUserAccount();
                    getTrainingList();
                }

                @Override
                public void loadFail(int requestCode, Throwable e) {
                    mUI.getLoadingView().hide();
                }

                @Override
                public void disposable(Disposable disposable) {
                    addDisposable(disposable);
                }
            });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView title, address, date, coach, status;
            private ImageView delete;
            private View item;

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
