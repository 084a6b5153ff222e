/*
 * Shows four filter labels in one row of a four-column grid that cannot scroll vertically, and
 * highlights each label once a caller has replaced its default text. The constructor fills
 * positions 0 to 3 with default labels, and setData overwrites one position and redraws.
 * onBindViewHolder compares each label with its default constant to choose the text colour. A tap
 * reports the position to the registered TopListner and then redraws every item.
 */
package com.altedor.dalverix.module.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.recyclerview.FullyGridLayoutManager;

import java.util.ArrayList;

public class TeamFilterTopListAdapter extends RecyclerView.Adapter<TeamFilterTopListAdapter.StoreVH> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds four labels: setData removes and then inserts at the same index, so the size stays the
     * same.
     */
    private ArrayList<String> storeBeanList = new ArrayList<>();
    private TopListner listner;


    private TeamFilterTopListAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        // These literals must match filterName1 to filterName4 exactly, including the surrounding
        // spaces, or the defaults render in the highlight colour.
        storeBeanList.add(" 全部门店 ");
        storeBeanList.add(" 全部类型 ");
        storeBeanList.add(" 课程等级 ");
        storeBeanList.add(" 开始时间 ");

        notifyDataSetChanged();
    }

    /**
     * Builds a four-span grid manager that refuses vertical scrolling, disables nested scrolling,
     * and then attaches a fresh adapter.
     */
    public static TeamFilterTopListAdapter init(RecyclerView recyclerView) {

        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(recyclerView.getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fullyGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(fullyGridLayoutManager);

        TeamFilterTopListAdapter adapter = new TeamFilterTopListAdapter(recyclerView.getContext());
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * pos must be 0 to 3; otherwise remove throws IndexOutOfBoundsException before anything
     * changes. Passing back the default text for that position, such as filterName2 at position 1,
     * clears its highlight.
     */
    public void setData(int pos, @NonNull String value) {
        this.storeBeanList.remove(pos);
        this.storeBeanList.add(pos, value);
        notifyDataSetChanged();
    }

    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreVH vh = new StoreVH(inflater.inflate(R.layout.team_top_filter_item, parent, false));
        return vh;
    }

    /**
     * These are the defaults compared against in onBindViewHolder. Equality is exact, so a value
     * that differs only by the surrounding spaces counts as chosen.
     */
    private static final String filterName1 = " 全部门店 ";
    private static final String filterName2 = " 全部类型 ";
    private static final String filterName3 = " 课程等级 ";
    private static final String filterName4 = " 开始时间 ";

    // default label colour, and highlight colour once a filter is chosen
    final int color1 = Color.parseColor("#333333");
    final int color2 = Color.parseColor("#FF5679");

    @Override
    public void onBindViewHolder(StoreVH holder, int position) {
        String value = storeBeanList.get(position);
        holder.value.setText(value);

        // Each position is checked against its own default: equal text uses color1, and anything
        // else uses color2.
        if (position == 0) {
            holder.value.setTextColor(filterName1.equals(value) ? color1 : color2);
        } else if (position == 1) {
            holder.value.setTextColor(filterName2.equals(value) ? color1 : color2);
        } else if (position == 2) {
            holder.value.setTextColor(filterName3.equals(value) ? color1 : color2);
        } else if (position == 3) {
            holder.value.setTextColor(filterName4.equals(value) ? color1 : color2);
        }

        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The position captured at bind time is passed on, and notifyDataSetChanged then
                // rebinds every item, which picks up any setData the listener made.
                if (listner != null) listner.dayClick(position);
                notifyDataSetChanged();
            }
        });
    }

    public void setListner(TopListner listner) {
        this.listner = listner;
    }

    public interface TopListner {
        void dayClick(int position);
    }


    @Override
    public int getItemCount() {
        // Caps the count at 7; with the four labels this class keeps, it returns 4.
        return storeBeanList.size() <= 7 ? storeBeanList.size() : 7;
    }

    class StoreVH extends RecyclerView.ViewHolder {
        private TextView value;

        public StoreVH(View view) {
            super(view);
            value = view.findViewById(R.id.team_top_four_item);
        }

    }

}
