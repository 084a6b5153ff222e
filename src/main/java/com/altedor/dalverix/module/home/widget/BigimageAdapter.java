/*
 * Renders a goods detail body as a vertical, non-scrolling list of mixed rows. Items whose type is
 * "image" become BigImageView rows, and every other item becomes a plain text row. init wires a
 * layout manager and this adapter onto a RecyclerView, and addData replaces the backing list and
 * refreshes it. getItemViewType decides which of the two holders onCreateViewHolder builds and
 * onBindViewHolder fills.
 */
package com.altedor.dalverix.module.home.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.sports.model.entity.ShoppingGoodsDetail;
import com.renrira.glideimageview.BigImageView;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BigimageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type codes are returned by getItemViewType and checked in onCreateViewHolder. Any
     * value other than type_image yields a text holder.
     */
    public static final int type_image = 1;
    public static final int type_text = 2;

    /**
     * This value is passed to BigImageView.setImage for every image row.
     */
    public static final int marginWidth = 30;
    private Context mContext;
    private List<ShoppingGoodsDetail.GoodsDetail.GoodsInfo.MobileBody> storeBeanList = new ArrayList<>();
    private LayoutInflater inflater;



    private BigimageAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * The layout manager refuses vertical scrolling and nested scrolling is turned off. As a
     * result the list never scrolls by itself and moves only with a scrolling parent.
     */
    public static BigimageAdapter init(RecyclerView recyclerView) {

        // 不能建议一上来就使用该LayoutManager
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        BigimageAdapter adapter = new BigimageAdapter(recyclerView.getContext());
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public int getItemViewType(int position) {
        // The constant comes first in equals, so an item with a null type falls through to
        // type_text instead of throwing.
        if("image".equals(storeBeanList.get(position).type)){
            return type_image;
        }else{
            return type_text;
        }
    }

    class StoreVH extends RecyclerView.ViewHolder {

        private BigImageView teamImageTip;

        public StoreVH(View itemView) {
            super(itemView);
            this.teamImageTip = (BigImageView)itemView.findViewById(R.id.goods_detail_image_list_1);
        }
    }
    class StoreVHText extends RecyclerView.ViewHolder {

        private TextView textView;

        public StoreVHText(View itemView) {
            super(itemView);
            this.textView =(TextView)itemView.findViewById(R.id.goods_detail_text);

        }
    }

    /**
     * The old list is cleared and the new items are copied in, so the adapter keeps its own list.
     * Later edits to the caller's list don't appear until addData runs again, and a null argument
     * makes addAll throw.
     */
    public void addData(List<ShoppingGoodsDetail.GoodsDetail.GoodsInfo.MobileBody> storeBeanList) {
        this.storeBeanList.clear();
        this.storeBeanList.addAll(storeBeanList);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==type_image) {
            return new StoreVH(inflater.inflate(R.layout.goods_detail_introduce_img, parent, false));
        }else{
            return new StoreVHText(inflater.inflate(R.layout.goods_detail_introduce_text, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof StoreVH) {
            StoreVH storeVH = (StoreVH) holder;
            final ShoppingGoodsDetail.GoodsDetail.GoodsInfo.MobileBody team = storeBeanList.get(position);
            // Each bind builds fresh LinearLayout params for setImage. The text branch instead
            // applies RecyclerView params directly to its TextView.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            BigImageView.setImage(storeVH.teamImageTip, layoutParams, marginWidth, team.value);

        } else {
            StoreVHText storeVHText = (StoreVHText) holder;
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            storeVHText.textView.setLayoutParams(layoutParams);
            // Concatenating with an empty string turns value into its String form before setText.
            storeVHText.textView.setText(""+storeBeanList.get(position).value);

        }


    }

    @Override
    public int getItemCount() {
        return storeBeanList.size();
    }
}
