/*
 * Shows training camps as RecyclerView rows, optionally capped to a maximum row count. A caller
 * gets the adapter from init, which picks the layout manager from the cap and attaches the
 * adapter, then feeds data through addData. addData keeps the full list in storeBeanList but diffs
 * only the rows that getItemCount exposes, so DiffUtil's notifications match the positions on
 * screen. Binding reads storeBeanList by position, and partial rebinds carrying a Bundle payload
 * with "KEY_State" refresh only the status label through setStatus.
 */
package com.altedor.dalverix.module.home.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.TeamTrainingDetailActivity;
import com.altedor.dalverix.module.home.model.entity.FindBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.utils.DisplayUtil;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TrainingFindListAdapter extends RecyclerView.Adapter<TrainingFindListAdapter.StoreVH> {

    // 不作限定
    private static final int min = -1;
    private List<FindBean.TrainingCamp> storeBeanList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Row cap: -1 (the min constant) means no cap, and any other value limits getItemCount to at
     * most this many rows.
     */
    private int mMaxItem = -1;

    /**
     * Private, so init is the only way to build one, and the RecyclerView always gets a layout
     * manager that matches the cap before the adapter is attached.
     */
    private TrainingFindListAdapter(Context mContext, int mMaxItem) {
        this.mContext = mContext;
        this.mMaxItem = mMaxItem;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Uncapped form: passing min selects a normally scrolling LinearLayoutManager and shows every
     * row.
     */
    public static TrainingFindListAdapter init(RecyclerView recyclerView) {
        return init(recyclerView, min);
    }

    public static TrainingFindListAdapter init(RecyclerView recyclerView, int max) {
        // With a cap the list does not scroll on its own: canScrollVertically returns false and
        // nested scrolling is disabled, so scroll gestures are not consumed by this list.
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
        TrainingFindListAdapter adapter = new TrainingFindListAdapter(recyclerView
                .getContext(), max);
        // Attached here, so callers receive an adapter that is already bound to the view.
        recyclerView.setAdapter(adapter);
        return adapter;
    }


    /**
     * Replaces the whole data set, diffing what is displayed now against what will be displayed
     * after the cap. With mMaxItem 3, 5 stored rows and a new list of 2, DiffUtil compares 3 old
     * positions with 2 new ones.
     */
    public void addData(List<FindBean.TrainingCamp> list) {
        // 用于定义 计算 新旧List的规则
        List<FindBean.TrainingCamp> oldList = this.storeBeanList;
        List<FindBean.TrainingCamp> newList = list;
        if (mMaxItem != min) {
            // Copied rather than kept as a view, so the old rows are still readable after
            // storeBeanList.clear() below; a subList of a cleared ArrayList cannot be read.
            oldList = new ArrayList<>(oldList.subList(0, getItemCount()));
            // Capped with Math.min: 10 incoming rows with a cap of 4 give 4, and a list shorter
            // than the cap is taken whole.
            newList = list.subList(0, Math.min(list.size(), mMaxItem));
        }
        // The second argument true makes DiffUtil detect moved items, so reordered camps animate
        // as moves rather than as a remove plus an insert.
        DiffUtil.Callback diffCallback = new DiffCallbackTrainingList(oldList,
                newList);

        //利用DiffUtil.calculateDiff()方法，传入定义的DiffUtil.Callback对象，
        //以及新旧集合数据是否检测移动项->并用DiffResult保存
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, true);

        //更新集合
        storeBeanList.clear();
        // The full list is stored even when capped, and getItemCount hides the rows beyond
        // mMaxItem. The swap happens before dispatch so that rebinds triggered by the
        // notifications read the new rows.
        storeBeanList.addAll(list);

        //调用DiffResult.dispatchUpdatesTo()方法传入RecyclerView的适配器，
        //为了让RecyclerView刷新机制生效
        diffResult.dispatchUpdatesTo(this);

    }


    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreVH(inflater.inflate(R.layout.training_find_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreVH vh, int position) {

        // position is always below getItemCount, so it falls inside the capped part of
        // storeBeanList.
        FindBean.TrainingCamp camp = storeBeanList.get(position);

        ImageLoader.loadListCorners(camp.campImage, vh.teamImage, 5, R.mipmap.find_bg_training_default);

        // 门店名字
        vh.teamStatusText.setText(camp.storeName);
        // setStatus replaces this label's text with reservationStateShow and styles it; payload
        // rebinds reuse the same call.
        setStatus(vh, camp);

        // 营地名字
        vh.teamNameValue.setText(camp.campName);
        // 时间 门店名字
        vh.teamDateStorename.setText(camp.appointmentTime + " | " + camp.storeName);
        // 金额
        setTextColor(vh.teamPrice, camp.payMoney + "", "起/" + camp.campTime + "课时");
        // The view's context is cast to Activity, so the RecyclerView must live in an Activity
        // context or the tap throws ClassCastException. camp is captured per bind, so a recycled
        // row opens the camp it currently shows.
        vh.itemView.setOnClickListener(view -> TeamTrainingDetailActivity.start(((Activity) view.getContext()), camp.id, 2));
    }

    /**
     * Partial rebind: an empty payload list means a full bind. Otherwise only the first payload is
     * read, as a Bundle, and only the "KEY_State" key does work, restyling the status label while
     * the image and texts stay as they are.
     */
    @Override
    public void onBindViewHolder(TrainingFindListAdapter.StoreVH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Any payload that is not a Bundle would throw ClassCastException here.
            Bundle bundle = (Bundle) payloads.get(0);
            for (String key : bundle.keySet()) {
                switch (key) {
                    case "KEY_State":
                        setStatus(holder, storeBeanList.get(position));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Picks the label background from reservationState 1, 2 or 3, each with white text; any other
     * value leaves the background and color the recycled holder already had.
     */
    private void setStatus(StoreVH vh, FindBean.TrainingCamp camp) {

        if (camp.reservationState == 1) {
            vh.teamStatusText.setBackgroundResource(R.drawable.bg_gradient_ff5679_right_r11);
            vh.teamStatusText.setTextColor(Color.WHITE);
        } else if (camp.reservationState == 2) {
            vh.teamStatusText.setBackgroundResource(R.drawable.bg_stroke_ffffff_right_r11);
            vh.teamStatusText.setTextColor(Color.WHITE);
        } else if (camp.reservationState == 3) {
            vh.teamStatusText.setBackgroundResource(R.drawable.bg_gradient_999999_right_r11);
            vh.teamStatusText.setTextColor(Color.WHITE);
        }

        vh.teamStatusText.setText(camp.reservationStateShow);
        // INVISIBLE keeps the label's layout space while hiding it, so row height and the
        // positions of neighbouring views do not depend on the state.
        vh.teamStatusText.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds "¥" + value + suffix with the symbol and amount at 20dip, the amount in bold and the
     * suffix at 12dip. For payMoney 99 and campTime 12 the text is "¥99起/12课时" (9 chars): the size
     * span 0..3 covers "¥99", bold 1..3 covers "99", and 3..9 covers "起/12课时".
     */
    private void setTextColor(TextView view, String value, String suffix) {

        // The span offsets below assume the "¥" prefix is exactly one character, so the amount
        // always starts at index 1.
        String generalStr = "¥" + value + suffix;//共有的数据

        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(generalStr);

        // 金额
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(view.getContext(), 20)), 0,
                value.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 金额设置为粗体字
        StyleSpan icss = new StyleSpan(Typeface.BOLD);
        builder.setSpan(icss, 1, value.length() + 1, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(view.getContext(),
                12)), value.length() + 1, generalStr.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(builder);
    }


    /**
     * Example: 7 stored rows with mMaxItem 5 return 5, 3 stored rows return 3, and with no cap all
     * 7 are returned.
     */
    @Override
    public int getItemCount() {
        if (mMaxItem == min) {
            return storeBeanList.size();
        } else {
            return storeBeanList.size() > mMaxItem ? mMaxItem : storeBeanList.size();
        }
    }

    /*===============================*/

    // 2.ViewHodler类
    class StoreVH extends RecyclerView.ViewHolder {

        // 状态
        private TextView teamStatusText;
        // 图片
        private ImageView teamImage;
        // 名字
        private TextView teamNameValue;
        // a 时间 | b  门店
        private TextView teamDateStorename;
        // 金额
        private TextView teamPrice;

        /**
         * Views are looked up once per holder and then reused on every bind.
         */
        public StoreVH(View view) {
            super(view);
            teamImage = view.findViewById(R.id.team_image);
            teamStatusText = view.findViewById(R.id.team_status_text);

            teamNameValue = view.findViewById(R.id.team_name_value);

            // 时间 门店
            teamDateStorename = view.findViewById(R.id.team_date_storename);

            // 金额
            teamPrice = view.findViewById(R.id.team_price);
        }
    }


}
