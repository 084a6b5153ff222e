/*
 * Shows class schedule rows (index, title, time and completion state), optionally capped to a row
 * count that showMax can raise. init configures the RecyclerView, adds a divider decoration and
 * attaches the adapter. addData then replaces the list and refreshes everything with
 * notifyDataSetChanged. getItemCount applies the cap, so binding only reads positions inside it.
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
import com.altedor.dalverix.module.home.model.entity.base.ClassSchedule;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.PublicFunction;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TrainingLessonListAdapter extends RecyclerView.Adapter<TrainingLessonListAdapter
        .StoreVH> {

    // 不作限定
    private static final int min = -1;
    private List<ClassSchedule> classSchedules = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * -1 (min) means no cap; showMax overwrites it with the current list size.
     */
    private int mMaxItem = -1;

    private TrainingLessonListAdapter(Context mContext,int mMaxItem) {
        this.mContext = mContext;
        this.mMaxItem = mMaxItem;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * Only this capped form exists here, so pass min for a normally scrolling list. With any other
     * value, vertical and nested scrolling are turned off and the list does not scroll on its own.
     */
    public static TrainingLessonListAdapter init(RecyclerView recyclerView, int max) {
        if (max != min) {
            FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(recyclerView
                    .getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }

           // Added on every init call, so initialising the same RecyclerView twice stacks two
           // dividers.
           recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
           1,R.drawable.rlv_item_decoration_linear_10));
        TrainingLessonListAdapter adapter = new TrainingLessonListAdapter(recyclerView
                .getContext(),max);
        recyclerView.setAdapter(adapter);
        return adapter;
    }


    /**
     * Full replacement with no diffing, so no item animations run. The caller's rows are copied
     * into classSchedules, so later structural changes to the caller's list are not seen.
     */
    public void addData(List<ClassSchedule> list) {

        this.classSchedules.clear();
        this.classSchedules.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * 显示最大值~
     */
    public void showMax() {
        // Sets the cap to the size loaded now rather than removing it. With 5 rows and a cap of 2,
        // showMax sets the cap to 5, and a later addData of 8 rows still shows only 5. On an empty
        // list the cap becomes 0, and rows added later stay hidden.
        this.mMaxItem = classSchedules.size();
        notifyDataSetChanged();
    }

    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreVH(inflater.inflate(R.layout.training_lesson_main_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreVH vh, int position) {

        ClassSchedule classSchedule = classSchedules.get(position);
        vh.index.setText(PublicFunction.addZeroPer(classSchedule.rankId) + "");
        vh.name.setText(classSchedule.title + "");
        vh.time.setText(classSchedule.time+"");
        // Status 1 shows completed in pink and 0 shows not completed in grey; any other value
        // leaves the text and color that a recycled holder last had.
        if( classSchedule.status ==  1){
            vh.status.setText("已完成");
            vh.status.setTextColor(0xFFFF5679);
        }else if(classSchedule.status ==  0){
            vh.status.setText("未完成");
            vh.status.setTextColor(0xFF999999);
        }

        // Clears any listener left on a recycled row, so rows start nothing when tapped.
        vh.itemView.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        if (mMaxItem == min) {
            return classSchedules.size();
        } else {
            return classSchedules.size()> mMaxItem ? mMaxItem : classSchedules.size();
        }
    }

    /*===============================*/

    // 2.ViewHodler类
    class StoreVH extends RecyclerView.ViewHolder {

        // 序号
        private TextView index;
        // 训练名字
        private TextView name;
        // 时间
        private TextView time;
        // 课程 状态
        private TextView status;

        public StoreVH(View view) {
            super(view);

            index = view.findViewById(R.id.lesson_title_index);

            name = view.findViewById(R.id.lesson_name);

            time = view.findViewById(R.id.lesson_time);
            status = view.findViewById(R.id.lesson_status);

        }
    }


}
