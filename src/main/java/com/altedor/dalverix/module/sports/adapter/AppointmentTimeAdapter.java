/*
 * Shows a store's bookable time slots in a four-column grid and lets the user pick one run of
 * adjacent slots, up to six of them. init wires the RecyclerView and builds the adapter, and
 * addData fills it. onBindViewHolder attaches click handlers that grow or shrink the run kept in
 * startTime, endTime and selectedCount. After each click that changes the run, setTimeLength
 * reports it to the hosting Context, which must implement TimeSelectedListner. Grids of different
 * types coordinate over RxBus2 event 132, so starting a pick in one grid clears the others.
 */
package com.altedor.dalverix.module.sports.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.sports.model.entity.StoreAppointmentTime;
import com.renrira.recyclerview.RecyclerViewAnimUtil;
import com.renrira.recyclerview.itemdecoration.DividerGridItemDecoration;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 描述：预约时间段
 * <p>
 * ================================================
 */
public class AppointmentTimeAdapter extends RecyclerView.Adapter<AppointmentTimeAdapter.TimeVH>{

    private LayoutInflater inflater;
    private List<StoreAppointmentTime> timeList;
    private Context mContext;
    /**
     * Type tag of this grid; it is posted on event 132 and passed back in timeLength so the host
     * can tell grids apart.
     */
    private int mType;
    /**
     * Start of the selected run, 0 when nothing is selected; adding a slot whose end equals this
     * value moves it earlier.
     */
    private long startTime;//开始时间
    /**
     * End of the selected run, 0 when empty; adding a slot whose start equals this value moves it
     * later.
     */
    private long endTime;//结束时间
    /**
     * Number of selected slots; the bind logic caps it at 6 and returns startTime and endTime to 0
     * when it drops to 0 or below.
     */
    private int selectedCount;//已选中的数量
    private TimeSelectedListner listner;


    private AppointmentTimeAdapter(Context context, int type) {
        timeList = new ArrayList<>();
        startTime = 0;
        endTime = 0;
        selectedCount = 0;
        this.mContext = context;
        this.mType = type;
        this.inflater = LayoutInflater.from(mContext);
        // The context must implement TimeSelectedListner, otherwise this cast throws
        // ClassCastException and the adapter cannot be built.
        listner = (TimeSelectedListner) mContext;
        initRxbus();
    }

    /**
     * Entry point in place of the private constructor: turns off default item animations, sets a
     * 4-column grid with transparent dividers, then attaches and returns an adapter built from the
     * view's context.
     */
    public static AppointmentTimeAdapter init(RecyclerView recyclerView, int type) {
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(recyclerView.getContext(),R.drawable.rlv_item_decoration_grid_transparent));
        AppointmentTimeAdapter adapter = new AppointmentTimeAdapter(recyclerView.getContext(), type);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    // 其他类型的时间段被选中时，清空本列表的选择
    private void initRxbus() {
        // A grid posts its own mType on event 132 when it starts a selection; grids that receive a
        // different type clear themselves, while the sender keeps its pick because the type
        // matches.
        RxBus2.getIntanceBus().doSubscribe(this, 132,Integer.class, integer -> {
            if(integer != mType){
                resetData();
            }
        });
    }

    /**
     * Replaces the whole list with a copy of the given items; the run fields stay as they were, so
     * resetData is what clears the selection.
     */
    public void addData(List<StoreAppointmentTime> data){
        this.timeList.clear();
        this.timeList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so callers read each item's isSelected flag directly, and
     * any change they make shows at the next bind.
     */
    public List<StoreAppointmentTime> getTimeList(){
        return timeList;
    }

    /**
     * Clears every item's flag and the run fields, then redraws all cells; it does not call
     * setTimeLength, so the host is not told.
     */
    public void resetData(){
        for (StoreAppointmentTime time : timeList){
            time.isSelected = false;
        }
        startTime = 0;
        endTime = 0;
        selectedCount = 0;
        notifyDataSetChanged();
    }


    @Override
    public TimeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeVH(inflater.inflate(R.layout.appointment_time_item,parent,false));
    }

    @Override
    public void onBindViewHolder(TimeVH holder, int position) {
        // Holders are recycled, so every branch below sets colors, text and the click listener
        // again; cells that must not react get a null listener to drop one left from an earlier
        // bind.
        final StoreAppointmentTime time = timeList.get(position);
        holder.time.setText(time.intervalLable);
        // The stock count is shown in parentheses; booked, full or paused cells overwrite it with
        // a status label further down.
        holder.des.setText("（"+time.intervalStock+"）");
        if(time.isSelected){
            holder.itemView.setBackgroundColor(-43399);
            holder.time.setTextColor(-1);
            holder.des.setTextColor(-1);
            holder.itemView.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {

                    logger("===========AAA=111=start========="+startTime);
                    logger("===========AAA=222=end==========="+endTime);
                    logger("===========AAA=333=click_start===" + time.startTime);
                    logger("===========AAA=444=click_end=====" + time.endTime);

                    // Clicking the earliest selected slot, whose start equals startTime, drops
                    // only that slot and moves the run start to its end, which in a contiguous run
                    // is the next slot's start.
                    if(time.startTime == startTime){
                        timeList.get(position).isSelected = false;
                        selectedCount -- ;
                        startTime = time.endTime;
                    }else if(time.startTime > startTime){
                        // Clicking a later selected slot trims the run there: endTime becomes its
                        // start, and it plus every selected slot starting at or after it is
                        // cleared. Example: run A-B-C, click B, endTime becomes B's start, B and C
                        // are cleared, and the count goes from 3 to 1.
                        endTime = time.startTime;
                        for (int i = 0; i < timeList.size(); i++){
                            if(timeList.get(i).isSelected && timeList.get(i).startTime >= time.startTime){
                                timeList.get(i).isSelected = false;
                                selectedCount --;
                            }
                        }
                    }

                    // Once nothing is left selected, the run fields go back to 0, the empty state
                    // the first-pick branch relies on.
                    if(selectedCount <= 0){
                        startTime = 0;
                        endTime = 0;
                    }
                    logger("===========AAA=555=start========="+startTime);
                    logger("===========AAA=666=end==========="+endTime);
                    // The full redraw is needed because the trim above can clear several items at
                    // once.
                    setTimeLength();
                    notifyDataSetChanged();
                }
            });
        }else{
            holder.time.setTextColor(-13421773);
            holder.des.setTextColor(-13421773);
            // Only slots with intervalStatus 0 can be booked or picked; any other value shows the
            // paused label and gets no listener.
            if(time.intervalStatus == 0){
                if(time.use == 1){//已约1
                    holder.itemView.setBackgroundColor(-43399);
                    holder.time.setTextColor(-1);
                    holder.des.setTextColor(-1);
                    holder.itemView.setOnClickListener(null);
                    holder.des.setText("（已约）");
                }else if(time.status == 1){
                    // An open slot with status 1 shows a white background and takes clicks; other
                    // status values fall through to the full branch.
                    holder.itemView.setBackgroundColor(-1);
                    holder.itemView.setOnClickListener(new PerfectClickListener() {
                        @Override
                        protected void onNoDoubleClick(View view) {
                            logger("===========BBB=111=start========="+startTime);
                            logger("===========BBB=222=end==========="+endTime);
                            logger("===========BBB=333=click_start===" + time.startTime);
                            logger("===========BBB=444=click_end=====" + time.endTime);

                            // First pick: the run becomes exactly this slot, event 132 carries
                            // mType so other grids clear, and event 133 is posted with 260.
                            if(selectedCount == 0){
                                timeList.get(position).isSelected = true;
                                selectedCount = 1;
                                startTime = time.startTime;
                                endTime = time.endTime;
                                notifyItemChanged(position);
                                RxBus2.getIntanceBus().post(132, mType);

                                RxBus2.getIntanceBus().post(133, 260);

                                setTimeLength();

                            }else if(selectedCount < 6){

                                // Further picks must touch the run: a slot ending at startTime
                                // extends it earlier, a slot starting at endTime extends it later,
                                // and any other slot only shows a toast asking for consecutive
                                // slots. Example: with the run at 100..200, a slot 200..300 sets
                                // endTime to 300 and the count to 2.
                                if(startTime == time.endTime){
                                    timeList.get(position).isSelected = true;
                                    selectedCount ++;
                                    startTime = time.startTime;
                                    notifyItemChanged(position);
                                    setTimeLength();
                                }else if(endTime == time.startTime){
                                    timeList.get(position).isSelected = true;
                                    selectedCount ++;
                                    endTime = time.endTime;
                                    notifyItemChanged(position);
                                    setTimeLength();
                                }else{
                                    ToastUtil.show("请选择连续的时间段");
                                }
                            }else{
                                // Reached when six slots are already selected; the toast says the
                                // run may not exceed three hours.
                                ToastUtil.show("最长不得超过3小时");
                            }
                            logger("===========BBB=555=start========="+startTime);
                            logger("===========BBB=666=end==========="+endTime);
                        }
                    });
                }else{
                    // Open but with status other than 1: shown greyed as full and not clickable.
                    holder.itemView.setBackgroundColor(-1710619);
                    holder.des.setText("（满）");
                    holder.itemView.setOnClickListener(null);
                }
            }else{
                holder.itemView.setBackgroundColor(-1710619);
                holder.des.setText("（暂停）");
                holder.itemView.setOnClickListener(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    /**
     * Holds the label view and the stock/status view of one grid cell.
     */
    class TimeVH extends RecyclerView.ViewHolder{
        private TextView time;
        private TextView des;
        public TimeVH(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.appointment_time_title);
            des = (TextView) itemView.findViewById(R.id.appointment_time_des);
        }
    }

    /**
     * Passes the current run bounds and this grid's type to the host; the bounds are 0 and 0 after
     * a click empties the run.
     */
    private void setTimeLength(){
        if(null != listner){
            listner.timeLength(startTime,endTime,mType);
        }
    }

    /**
     * Implemented by the hosting Context, which receives the run bounds and the grid type.
     */
    public interface TimeSelectedListner {
        void timeLength(long startTime, long endTime, int mType);
    }

    private void logger(String msg) {
        LogUtil.e(msg);
    }
}
