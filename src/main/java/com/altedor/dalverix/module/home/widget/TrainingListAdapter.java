/*
 * Shows training camps as divided RecyclerView rows with a status label, image, names, styled
 * price and a hidden tag list, optionally capped to a maximum row count. init picks the layout
 * manager from the cap, adds a divider and attaches the adapter. addData then replaces the data
 * and animates the difference with DiffUtil. The full list is kept in storeBeanList while
 * getItemCount limits what is shown, and both the diff and binding work only inside that limit.
 * Partial rebinds carrying a Bundle with "KEY_State" restyle only the status label.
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
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.DisplayUtil;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TrainingListAdapter extends RecyclerView.Adapter<TrainingListAdapter.StoreVH> {

    // 不作限定
    private static final int min = -1;
    private List<FindBean.TrainingCamp> storeBeanList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * -1 (min) disables the cap; any other value limits the visible rows to at most this many.
     */
    private int mMaxItem = -1;

    private TrainingListAdapter(Context mContext,int mMaxItem) {
        this.mContext = mContext;
        this.mMaxItem = mMaxItem;
        inflater = LayoutInflater.from(mContext);
    }


    /**
     * Uncapped form: a normally scrolling list that shows every row.
     */
    public static TrainingListAdapter init(RecyclerView recyclerView) {
        return init(recyclerView, min);
    }

    public static TrainingListAdapter init(RecyclerView recyclerView, int max) {
        // With a cap the list stops scrolling vertically and drops nested scrolling, so scroll
        // gestures are not handled by this list.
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
        // Added each time init runs, so initialising one RecyclerView twice gives two dividers.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
        1,R.drawable.rlv_item_decoration_linear_10));
        TrainingListAdapter adapter = new TrainingListAdapter(recyclerView
                .getContext(),max);
        recyclerView.setAdapter(adapter);
        return adapter;
    }


    /**
     * Diffs only the rows visible before and after the cap, so the notifications match the
     * positions RecyclerView knows. Example: with cap 3, 5 stored rows and a new list of 2,
     * oldCount is 3 and newCount is 2; with no cap, both counts are the full sizes.
     */
    public void addData(List<FindBean.TrainingCamp> list) {
        // 用于定义 计算 新旧List的规则
        int oldCount = getItemCount();
        // Applies the getItemCount rule to the incoming list: with no cap, or a list within the
        // cap, its own size is used; otherwise the cap is used.
        int newCount = mMaxItem == min || list.size() <= mMaxItem ? list.size() : mMaxItem;
        // Both sides are copied, so neither storeBeanList.clear() below nor later changes to the
        // caller's list can alter the rows the callback compares.
        DiffUtil.Callback diffCallback = new DiffCallbackTrainingList(
                new ArrayList<>(this.storeBeanList.subList(0, oldCount)),
                new ArrayList<>(list.subList(0, newCount)));

        //利用DiffUtil.calculateDiff()方法，传入定义的DiffUtil.Callback对象，
        //以及新旧集合数据是否检测移动项->并用DiffResult保存
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, true);

        //更新集合
        storeBeanList.clear();
        // The full list is stored even beyond the cap. Updates are dispatched only after this
        // swap, so rebinds read the new rows.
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

        // position is always below getItemCount, so it stays inside the capped part of
        // storeBeanList.
        FindBean.TrainingCamp camp = storeBeanList.get(position);

        ImageLoader.loadListCorners(camp.campImage, vh.teamImage, 5, R.mipmap.find_bg_training_default);

        // 门店名字
        vh.teamStatusText.setText(camp.storeName );
        // setStatus replaces the label text with reservationStateShow; payload rebinds reuse the
        // same call.
        setStatus(vh, camp);

        // 营地名字
        vh.teamNameValue.setText(camp.campName);
        // 时间 门店名字
        vh.teamDateStorename.setText( camp.appointmentTime +"  " + camp.storeName);
        // 金额
        setTextColor(vh.teamPrice, camp.payMoney +"", "起/" + camp.campTime + "课时");
        // 标签
        vh.teamTipsList.setVisibility(View.GONE);
        // Casting the view's context to Activity requires the RecyclerView to live in an Activity
        // context, or the tap throws ClassCastException. camp is captured per bind, so a recycled
        // row opens the camp it currently shows.
        vh.itemView.setOnClickListener(view -> TeamTrainingDetailActivity.start(((Activity) view.getContext()), camp.id, 2));
    }

    /**
     * An empty payload list means a full bind. Otherwise only the first payload is read as a
     * Bundle, and only "KEY_State" does anything, refreshing the status label while the image,
     * texts and price stay untouched.
     */
    @Override
    public void onBindViewHolder(TrainingListAdapter.StoreVH holder, int position, List<Object> payloads) {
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
     * reservationState 1, 2 and 3 each choose a background with white text; other values keep the
     * background and color from the row's previous bind. The label stays visible here.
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
    }

    /**
     * Builds "¥" + value + suffix in three sizes: the symbol at 10dip, the amount in bold at 15dip
     * and the suffix at 10dip. For payMoney 128 and campTime 8 the text is "¥128起/8课时" (9 chars):
     * 0..1 is "¥", 1..4 is "128" in bold, and 4..9 is "起/8课时".
     */
    private void setTextColor(TextView view, String value, String suffix) {

        String generalStr = "¥" + value + suffix;//共有的数据

        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(generalStr);

        // ¥ 符号, 金额
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(view.getContext(), 10)), 0,
                1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end offset value.length() + 1 counts the one-character "¥" prefix, so the amount
        // span starts exactly after the symbol.
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(view.getContext(), 15)), 1,
                value.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 金额设置为粗体字
        StyleSpan icss = new StyleSpan(Typeface.BOLD);
        builder.setSpan(icss, 1, value.length() + 1, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(view.getContext(),
                10)), value.length() + 1, generalStr.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(builder);
    }


    /**
     * Example: 6 stored rows with cap 4 return 4; 2 stored rows return 2.
     */
    @Override
    public int getItemCount() {
        if (mMaxItem == min) {
            return storeBeanList.size();
        } else {
            return storeBeanList.size()> mMaxItem ? mMaxItem : storeBeanList.size();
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
        // 目标
        private TextView teamGoal;
        // 金额
        private TextView teamPrice;
        // 标签列表
        private RecyclerView teamTipsList;

        /**
         * Each view is looked up once per holder and reused on every bind; the camp name view uses
         * the id team_name_value_coach.
         */
        public StoreVH(View view) {
            super(view);
            teamImage = view.findViewById(R.id.team_image);
            teamStatusText = view.findViewById(R.id.team_status_text);

            teamNameValue = view.findViewById(R.id.team_name_value_coach);

            // 时间 门店
            teamDateStorename = view.findViewById(R.id.team_date_storename);
            // 目标
            teamGoal = view.findViewById(R.id.team_goal);

            // 金额
            teamPrice = view.findViewById(R.id.team_price);

            teamTipsList = view.findViewById(R.id.team_tips_list);
        }
    }


}
