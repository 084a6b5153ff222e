/*
 * Shows a list of strings in a vertical, non-scrolling RecyclerView with a divider decoration
 * between rows. init configures the RecyclerView and returns the adapter, and addData replaces the
 * strings and redraws every row.
 */
package com.altedor.dalverix.module.home.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ConfirmSuccessListAdapter extends RecyclerView.Adapter<ConfirmSuccessListAdapter.StoreVH> {

    /**
     * This field is static, so one decoration object is shared by every RecyclerView passed to
     * init. It is built with the context of the first RecyclerView.
     */
    private static DividerItemDecoration itemDecoration = null;
    private Context mContext;
    private List<String> storeBeanList = new ArrayList<>();
    private LayoutInflater inflater;


    private ConfirmSuccessListAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * The layout manager refuses vertical scrolling and nested scrolling is disabled, so the rows
     * move only with an enclosing scrolling parent.
     */
    public static ConfirmSuccessListAdapter init(RecyclerView recyclerView) {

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

        // Removing the shared decoration before adding it keeps repeated init calls on the same
        // RecyclerView from stacking duplicate dividers.
        if (itemDecoration != null) recyclerView.removeItemDecoration(itemDecoration);
        if (itemDecoration == null)
            itemDecoration = new DividerItemDecoration(recyclerView.getContext(), 1, R.drawable.rlv_item_decoration_linear_5);
        recyclerView.addItemDecoration(itemDecoration);

        ConfirmSuccessListAdapter adapter = new ConfirmSuccessListAdapter(recyclerView.getContext());
        recyclerView.setAdapter(adapter);
        return adapter;
    }


    class StoreVH extends RecyclerView.ViewHolder {

        private TextView content;

        public StoreVH(View itemView) {
            super(itemView);
            this.content = (TextView)itemView.findViewById(R.id.success_content);
        }
    }

    /**
     * This replaces rather than appends: the old strings are cleared before the new ones are
     * copied in.
     */
    public void addData(List<String> storeBeanList) {
        this.storeBeanList.clear();
        this.storeBeanList.addAll(storeBeanList);
        notifyDataSetChanged();
    }


    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreVH(inflater.inflate(R.layout.confirm_success_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreVH holder, final int position) {
        holder.content.setText(storeBeanList.get(position));


        holder.itemView.setOnClickListener(v -> {
        });


    }

    @Override
    public int getItemCount() {
        return storeBeanList.size();
    }
}
