/*
 * Shows a short, non-scrolling list of filter options, each a text whose color shows whether it is
 * selected. init attaches the layout manager, the class-wide divider and a new adapter to a
 * RecyclerView. addData then replaces all options and records which of four filter groups they
 * belong to. A tap reports the row position together with that group to the listener.
 */
package com.altedor.dalverix.module.home.widget;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.StoreVH> {

    public static final int mType_filter_1 = 0;
    public static final int mType_filter_2 = 1;
    public static final int mType_filter_3 = 2;
    public static final int mType_filter_4 = 3;

    /**
     * Shared by every adapter of this class and created from the first RecyclerView's context.
     */
    private static DividerItemDecoration itemDecoration;

    private Context mContext;
    private LayoutInflater inflater;
    private List<SimpleData> mData = new ArrayList<>();
    private FilterListner listner;
    private int mType = 0;

    private FilterListAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public static FilterListAdapter init(RecyclerView rv) {

        // Vertical scrolling is refused and nested scrolling is off, so the list is meant to sit
        // inside another scrolling container.
        FullyLinearLayoutManager llm = new FullyLinearLayoutManager(rv.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(llm);


        // Removing the divider first keeps repeated init calls on the same RecyclerView from
        // stacking it.
        if (itemDecoration == null) {
            itemDecoration = new DividerItemDecoration(rv.getContext(), LinearLayoutManager.VERTICAL,
                    R.drawable.rlv_item_decoration_linear_1);
        } else {
            rv.removeItemDecoration(itemDecoration);
        }
        rv.addItemDecoration(itemDecoration);
        FilterListAdapter adapter = new FilterListAdapter(rv.getContext());
        rv.setAdapter(adapter);
        return adapter;
    }

    public void addData(@NonNull ArrayList<SimpleData> list, @IntRange(from = 0, to = 3) int type) {
        // Rows are always replaced, never appended, and the type applies to the whole list.
        mData.clear();
        mData.addAll(list);
        mType = type;
        notifyDataSetChanged();
    }

    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreVH(inflater.inflate(R.layout.activity_team_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreVH holder, int position) {
        holder.filter.setText(mData.get(position).name);
        // Selected rows use the accent ARGB color; other rows use dark grey.
        holder.filter.setTextColor(mData.get(position).teamFilterSelect ? 0xffff5679 : 0xff333333);
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // mType is read at click time, so after a later addData every row reports the
                // newest group.
                if (listner != null) listner.dayClick(position, mType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class StoreVH extends RecyclerView.ViewHolder {

        private TextView filter;

        public StoreVH(View itemView) {
            super(itemView);
            filter = (TextView) itemView.findViewById(R.id.filter_item_name);
        }
    }

    public void setListner(FilterListner listner) {
        this.listner = listner;
    }

    public interface FilterListner {
        void dayClick(int pos, int type);
    }
}
