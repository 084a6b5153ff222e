/*
 * Shows a user's collected goods as swipeable rows and keeps the list in step with deletions. The
 * adapter works directly on the list passed to its constructor. addData clears that list on page 1
 * and appends later pages, and a successful delete request removes the row through removeData.
 * Each bind fills the image, the name and either the prices or a status label from a CollectBean.
 * It also wires the delete button to StoreModel and the row tap to GoodsDetailActivity.
 */
package com.altedor.dalverix.module.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.GoodsDetailActivity;
import com.altedor.dalverix.module.user.model.entity.CollectBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.http.HttpResult;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This is the same list object the caller passed in, not a copy, so clearing or removing items
     * here also changes the caller's list.
     */
    private List<CollectBean> mList;

    public CollectAdapter(Context context, List<CollectBean> list) {
        this.mContext = context;
        this.mList = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false lets the row take its layout params
        // from the RecyclerView while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CollectBean dataBean = mList.get(position);
        ImageLoader.loadListCorners(dataBean.goods_image, holder.ivCollect, 5);
        holder.tvCollectDes.setText(dataBean.goods_common.goods_name);
        // goods_state must hold an integer string, because a non-numeric value makes parseInt
        // throw while the row binds. Value 1 shows the prices and hides the status label, and any
        // other value does the opposite.
        if (Integer.parseInt(dataBean.goods_state) == 1){ //已上架
            holder.tvCollectStatus.setVisibility(View.GONE);
            holder.llCollectPrice.setVisibility(View.VISIBLE);
            holder.tvCollectPrice.setText("￥" + dataBean.goods_price);
            holder.tvCollectOriginalPrice.setText("￥" + dataBean.goods_marketprice);
            // OR-ing adds strike-through while keeping the paint's existing flags.
            holder.tvCollectOriginalPrice.getPaint().setFlags(holder.tvCollectOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            holder.tvCollectStatus.setVisibility(View.VISIBLE);
            holder.llCollectPrice.setVisibility(View.GONE);
        }
        holder.btnCollectDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures dataBean, so the request targets the bean shown when this
                // row was bound.
                StoreModel.userAddGoodsCollect(0, dataBean.goods_id, "2", new HttpResult() {
                    @Override
                    public void loadSuccess(int type, Object o) {
                        // The position from bind time can be stale once other rows have been
                        // removed, so the bean's current index is looked up again. A result of -1
                        // means the bean is already gone, and nothing is removed.
                        int current = mList.indexOf(dataBean);
                        if (current >= 0) {
                            removeData(current);
                        }
                    }

                    @Override
                    public void loadFail(int type, Throwable throwable) {

                    }

                    @Override
                    public void disposable(Disposable disposable) {

                    }

                });
            }
        });
        holder.rlGoodItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity, or this cast throws when the row is tapped.
                GoodsDetailActivity.start((Activity) mContext, dataBean.goods_id);
            }
        });
    }

    /**
     * Removes one item and animates it out, then rebinds the rows that moved up. Example: with 5
     * items, removing index 1 leaves 4, so the changed range starts at 1 with count 3.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Page 1 replaces the contents and any other page number appends. For example, page 2 with 10
     * items grows a 10-item list to 20. The whole list is redrawn in both cases.
     */
    public void addData(@NonNull List<CollectBean> list, int mPageNumber) {
        if (mPageNumber == 1) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The fields stay package-visible because the binding class assigns them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_top_collect)
        View lineTopCollect;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;
        @BindView(R.id.tv_collect_des)
        TextView tvCollectDes;
        @BindView(R.id.tv_collect_price)
        TextView tvCollectPrice;
        @BindView(R.id.tv_collect_original_price)
        TextView tvCollectOriginalPrice;
        @BindView(R.id.ll_collect_price)
        LinearLayout llCollectPrice;
        @BindView(R.id.tv_collect_status)
        TextView tvCollectStatus;
        @BindView(R.id.btn_collect_delete)
        Button btnCollectDelete;
        @BindView(R.id.swipe_layout_collect)
        SwipeMenuLayout swipeLayoutCollect;
        @BindView(R.id.rl_good_item)
        RelativeLayout rlGoodItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
