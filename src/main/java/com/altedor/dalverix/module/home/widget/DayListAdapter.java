/*
 * Shows up to seven day cells in one row of a seven-column grid and tracks one selected cell.
 * addData replaces the days and selects the first one. A click moves the selection by flipping
 * teamSelect on the old and new items, refreshing both cells and notifying the DaysListner.
 * onBindViewHolder reads teamSelect to color the date and show the underline, so each item's flag
 * and the selected index must stay in step.
 */
package com.altedor.dalverix.module.home.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.renrira.recyclerview.RecyclerViewAnimUtil;
import com.renrira.utils.PerfectClickListener;

import java.util.ArrayList;
import java.util.List;

public class DayListAdapter extends RecyclerView.Adapter<DayListAdapter.StoreVH> {

    private Context mContext;
    private List<SimpleData> storeBeanList = new ArrayList<>();
    private LayoutInflater inflater;
    //被选中的
    private int selected;

    public interface DaysListner{
        public void dayClick(SimpleData simpleData);
    }

    private DaysListner listner;

    public void setListner(DaysListner listner) {
        this.listner = listner;
    }

    private DayListAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public static DayListAdapter init(RecyclerView recyclerView) {
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(recyclerView);

        // Seven columns, together with the item count capped at seven, keep the days in a single
        // row. A ten-day list still shows only the first seven days.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 7);
        recyclerView.setLayoutManager(gridLayoutManager);
        DayListAdapter adapter = new DayListAdapter(recyclerView.getContext());
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    class StoreVH extends RecyclerView.ViewHolder {



        private TextView week;
        private TextView day;
        private View bottom;

        public StoreVH(View itemView) {
            super(itemView);
            this.week = (TextView) itemView.findViewById(R.id.team_day_item_week);
            this.day = (TextView) itemView.findViewById(R.id.team_day_item_day);
            this.bottom = itemView.findViewById(R.id.team_day_item_botton_line);
        }
    }

    public void addData(List<SimpleData> storeBeanList) {
        this.storeBeanList.clear();
        this.storeBeanList.addAll(storeBeanList);

        // The selection resets to index 0 on every addData, and the listener is not called for
        // this default choice.
        if(storeBeanList!=null&&storeBeanList.size()>0){
            SimpleData simpleData = storeBeanList.get(0);
            simpleData.teamSelect = true;
            selected = 0;
        }
        notifyDataSetChanged();
    }


    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreVH(inflater.inflate(R.layout.team_day_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreVH holder, final int position) {

        final SimpleData team = storeBeanList.get(position);


        holder.week.setText(team.week);
        holder.day.setText(team.date);
        // The selected cell gets a white date and a visible underline. Other cells get a dark date
        // and an INVISIBLE underline, which still takes up its layout space.
        holder.day.setTextColor(team.teamSelect?0xffffffff:0xff333333);
        holder.bottom.setVisibility(team.teamSelect?View.VISIBLE:View.INVISIBLE);
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tapping the day that is already selected does nothing, and the listener is not
                // called.
                if(selected == position){
                    return;
                }
                storeBeanList.get(selected).teamSelect = false;
                storeBeanList.get(position).teamSelect = true;
                if(listner!=null){
                    listner.dayClick(team);
                }

                // The old row is refreshed before selected is overwritten. Swapping these steps
                // would refresh the new row twice and leave the old row drawn as selected.
                notifyItemChanged(selected);
                notifyItemChanged(position);
                selected = position;

            }
        });

    }

    @Override
    public int getItemCount() {
        return storeBeanList.size() <= 7 ? storeBeanList.size() : 7;
    }
}
