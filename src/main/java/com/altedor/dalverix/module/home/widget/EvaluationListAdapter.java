/*
 * Shows evaluations (avatar, nickname, time and text) in a RecyclerView, either with no limit or
 * capped at a fixed number of rows. init sets the layout manager, the shared divider and a new
 * adapter on the given RecyclerView, and callers then feed rows through addData. The cap chosen in
 * init decides both how addData treats existing rows and how many rows getItemCount exposes. Row
 * taps are passed on as positions to the listener set with setListner.
 */
package com.altedor.dalverix.module.home.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.entity.base.Evaluation;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListAdapter extends RecyclerView.Adapter<EvaluationListAdapter.StoreVH> {

    /**
     * Marks "no cap": with this value addData appends and every row is shown.
     */
    private static final int min = -1;

    /**
     * One divider shared by all adapters of this class, created with the context of the first
     * RecyclerView passed to init.
     */
    private static DividerItemDecoration itemDecoration;

    private Context mContext;
    private LayoutInflater inflater;
    private List<Evaluation> mData = new ArrayList<>();
    private ElevationListner listner;
    private int mMaxItem = min;

    private EvaluationListAdapter(Context context, int maxCount) {
        mContext = context;
        mMaxItem = maxCount;
        inflater = LayoutInflater.from(mContext);
    }

    public static EvaluationListAdapter init(RecyclerView rv) {
        return init(rv, min);
    }

    public static EvaluationListAdapter init(RecyclerView rv, int maxCount) {
        // A capped list gets a layout manager that refuses vertical scrolling, and nested
        // scrolling is turned off, so scrolling is left to the enclosing view.
        if (maxCount != min) {
            FullyLinearLayoutManager llm = new FullyLinearLayoutManager(rv.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(llm);
        } else {
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        }


        // Removing the divider before adding it keeps a RecyclerView passed to init again from
        // holding it twice.
        if (itemDecoration == null) {
            itemDecoration = new DividerItemDecoration(rv.getContext(), LinearLayoutManager.VERTICAL,
                    R.drawable.rlv_item_decoration_linear_1);
        } else {
            rv.removeItemDecoration(itemDecoration);
        }
        rv.addItemDecoration(itemDecoration);
        EvaluationListAdapter adapter = new EvaluationListAdapter(rv.getContext(), maxCount);
        rv.setAdapter(adapter);
        return adapter;
    }

    public void addData(@NonNull List<Evaluation> list) {
        // In capped mode each call replaces the rows. With no cap the rows are appended, so pages
        // of 10 grow the list to 20, then 30.
        if (mMaxItem != min) {
            mData.clear();
        }
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public List<Evaluation> getData() {
        return mData;
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreVH(inflater.inflate(R.layout.activity_team_elevation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreVH holder, int position) {
        ImageLoader.loadHeadImageCircleCrop(mData.get(position).headImg, holder.header);
        holder.name.setText(mData.get(position).nickname);
        // Concatenating an empty string turns time into text, whatever its type.
        holder.time.setText(mData.get(position).time + "");
        // An empty or null evaluationDetail shows a fixed placeholder text instead.
        if (!TextUtils.isEmpty(mData.get(position).evaluationDetail))
            holder.content.setText(mData.get(position).evaluationDetail);
        else
            holder.content.setText("此用户没有评价");

        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // position is the value captured at bind time. The listener is read at click time,
                // so a listener set after binding still receives taps.
                if (listner != null) listner.dayClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mMaxItem == min) {
            return mData.size();
        } else {
            // Shows at most mMaxItem rows: with a cap of 3 and 5 rows, 3 are shown; with 2 rows, 2
            // are shown.
            return mData.size() > mMaxItem ? mMaxItem : mData.size();
        }
    }

    class StoreVH extends RecyclerView.ViewHolder {

        private ImageView header;
        private TextView name;
        private TextView time;
        private TextView content;

        public StoreVH(View itemView) {
            super(itemView);
            header = (ImageView) itemView.findViewById(R.id.elevation_item_header);
            name = (TextView) itemView.findViewById(R.id.elevation_item_name);
            time = (TextView) itemView.findViewById(R.id.elevation_item_time);
            content = (TextView) itemView.findViewById(R.id.elevation_item_content);
        }
    }

    public void setListner(ElevationListner listner) {
        this.listner = listner;
    }

    public interface ElevationListner {
        void dayClick(int pos);
    }
}
