/*
 * Shows a list of content entries, each with an image, title and description, loaded through
 * StoreModel.getStoreContent; tapping an entry opens its url in WebActivity. The list loads once
 * after the view is created, through onReload, and again each time an Integer event with code 115
 * arrives on RxBus2. Each successful response replaces storeBeanList, the adapter's backing list,
 * and an empty or failed load shows a toast. The hosting context must implement
 * OnFragmentInteractionListener, or onAttach throws.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class StoreFragmentRight extends BaseFragment implements LoadingView.OnReloadListener {
    private static final String ARG_PARAM = "param";
    private int mType;
    private OnFragmentInteractionListener mListener;
    private LayoutInflater inflater;
    private BaseUi mUI;
    private RecyclerView recyclerView;

    /**
     * The factory stores param in the arguments bundle; onCreate copies it into mType, which stays
     * 0 if no arguments are set.
     */
    public static StoreFragmentRight newInstance(int param) {
        StoreFragmentRight fragment = new StoreFragmentRight();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    public StoreFragmentRight() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // initView runs before onReload, so the RecyclerView and its adapter exist by the time a
        // response calls notifyDataSetChanged.
        inflater = LayoutInflater.from(contentView.getContext());
        initView(contentView);
        mUI = new BaseUi(this);
        onReload();

        initRxbusRight();
    }

    /**
     * 初始化事件
     */
    private void initRxbusRight() {
        // 设置事件接收
        RxBus2.getIntanceBus()
                .doSubscribe(this, 115, Integer.class, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer index) throws Exception {
                        // Any event on code 115 triggers a full reload; the Integer value itself
                        // is not used.
                        getAppointmentList();
                    }
                });
    }

    /**
     * 获取列表
     */
    private void getAppointmentList() {
        StoreModel.getStoreContent(0, new HttpResult() {
            @Override
            public void loadSuccess(int requestCode, Object response) {
                List<SimpleData> storeBeanArrayList = (List<SimpleData>) response;
                storeBeanList.clear();
                if (ValidateUtil.isNotEmpty(storeBeanArrayList)) {
                    if (storeBeanArrayList.size() > 0) {
                        storeBeanList.clear();
                        storeBeanList.addAll(storeBeanArrayList);
                    } else {
                        ToastUtil.show("暂无内容");
                    }
                } else {
                    ToastUtil.show("暂无内容");
                }

                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void loadFail(int requestCode, Throwable ex) {
                // On failure the previous items stay on screen and only a toast is shown.
                ToastUtil.show("暂无内容");
            }

            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    private List<SimpleData> storeBeanList = new ArrayList<>();

    private void initView(View contentView) {
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(new StoreRecyclerViewAdapter());
    }

    @Override
    public void onReload() {
        getAppointmentList();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException that names the context when the host does not implement the
        // listener interface.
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
        // Clearing the listener makes onButtonPressed do nothing after the fragment is detached.
        mListener = null;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_resever_order;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    static class StoreVH extends RecyclerView.ViewHolder {
        private ImageView content_image;
        private TextView content_title, content_des;

        public StoreVH(View itemView) {
            super(itemView);
            content_image = itemView.findViewById(R.id.content_image);
            content_title = itemView.findViewById(R.id.content_title);
            content_des = itemView.findViewById(R.id.content_des);
        }
    }

    public class StoreRecyclerViewAdapter extends RecyclerView.Adapter {
        /**
         * The inflater is taken from recyclerView's context, so this adapter can only be built
         * after initView has assigned recyclerView.
         */
        private LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StoreVH(inflater.inflate(R.layout.store_main_item_right, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SimpleData data = storeBeanList.get(position);
            StoreVH vh = (StoreVH) holder;
            vh.content_title.setText(data.title);
            vh.content_des.setText(data.content);
            // Loads data.pic into the row image, with 5 passed as the corner argument.
            ImageLoader.loadListCorners(data.pic, vh.content_image, 5);
            // The listener captures this row's data, so rebinding a recycled view replaces it with
            // the current row's url; the view's context is cast to Activity for the launch.
            vh.itemView.setOnClickListener(v -> {
                WebActivity.gotoWeb((Activity) v.getContext(), data.url);
            });
        }

        @Override
        public int getItemCount() {
            return storeBeanList.size();
        }
    }
}
