/*
 * Binds FindBean.GroupClass entries to team_main_item rows in a vertical RecyclerView with a
 * divider, an optional row cap and a flag that controls the recommendation badge. init configures
 * the RecyclerView and returns the attached adapter. addData diffs the old and new lists, replaces
 * the backing list and dispatches the changes. A full bind loads the image, styles the status
 * label, builds two-size text spans for the name and price, and sets up a nested TipsListAdapter
 * for the labels. A Bundle payload carrying KEY_State restyles only the status.
 */
package com.altedor.dalverix.module.home.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.StoreVH> {

    /**
     * Sentinel for maxItem meaning no row cap.
     */
    private static final int NO_LIMIT = -1;
    private LayoutInflater inflater;
    private Context mContext;

    private List<FindBean.GroupClass> storeBeanList = new ArrayList<>();
    private int mMaxItem = NO_LIMIT;
    private boolean mIsPlan = false;

    private TeamListAdapter(Context context, boolean isPlan, int maxItem) {
        this.mContext = context;
        this.mMaxItem = maxItem;
        this.mIsPlan = isPlan;

        inflater = LayoutInflater.from(mContext);
    }

    public static TeamListAdapter init(RecyclerView rvContainer, boolean isPlan) {
        return init(rvContainer, isPlan, NO_LIMIT);
    }

    /**
     * With a cap, vertical scrolling and nested scrolling are turned off so the rows scroll only
     * with their parent; without one a plain LinearLayoutManager is used.
     */
    public static TeamListAdapter init(RecyclerView rvContainer, boolean isPlan, int maxItem) {
        // 普通列表
        if (maxItem == NO_LIMIT) {
            rvContainer.setLayoutManager(new LinearLayoutManager(rvContainer.getContext()));
        } else {
            // 不能滚动的列表
            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(rvContainer.getContext()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            fullyLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvContainer.setNestedScrollingEnabled(false);
            rvContainer.setLayoutManager(fullyLinearLayoutManager);
        }

        // The divider is added for both capped and uncapped lists, once per init call.
        rvContainer.addItemDecoration(new DividerItemDecoration(rvContainer.getContext(), RecyclerView.VERTICAL, R.drawable.rlv_item_decoration_linear_20));

        TeamListAdapter teamMainListAdapter = new TeamListAdapter(rvContainer.getContext(), isPlan, maxItem);
        rvContainer.setAdapter(teamMainListAdapter);

        return teamMainListAdapter;
    }

    public void addData(List<FindBean.GroupClass> storeList) {
        // Diffs the full old and new lists with move detection, then copies the caller's items
        // into the backing list before dispatching, since dispatch works on the adapter's new
        // contents.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackTeamList(storeBeanList, storeList), true);
        storeBeanList.clear();
        storeBeanList.addAll(storeList);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreVH(inflater.inflate(R.layout.team_main_item,parent, false));
    }

    @Override
    public void onBindViewHolder(StoreVH holder, int  position) {
        final FindBean.GroupClass team = storeBeanList.get(position);
        ImageLoader.loadListCorners(team.classImage, holder.teamImage, 5 , R.mipmap.find_bg_team_default);
        holder.teamStatusText.setText(team.storeName);
        setStatus(holder, team);
        // The coach name gets two leading spaces so it stands apart from the class name in the
        // same TextView.
        setTextColor1(holder.teamNameValue, team.className, "  " + team.coachName);
        holder.teamDateStorename.setText(team.appointmentTime + "  |  " +  team.storeName);
        setTextColor(holder.teamPrice, team.payMoney + "");

        // Labels get a nested horizontal list rebuilt on every bind; with no labels the list is
        // GONE so it takes no space in a reused row.
        if (team.label != null && team.label.size() > 0) {
            holder.teamTipsList.setVisibility(View.VISIBLE);
            TipsListAdapter.init(holder.teamTipsList, team.label);
        } else {
            holder.teamTipsList.setVisibility(View.GONE);
        }

        holder.teamImageTip.setVisibility(mIsPlan && team.recommend == 1 ? View.VISIBLE : View.INVISIBLE); // 推荐时显示，否则因为复用问题需要隐藏
        holder.itemView.setOnClickListener(v -> {
            TeamTrainingDetailActivity.start((Activity)holder.itemView.getContext(), team.id, 1);
        });
    }

    @Override
    public void onBindViewHolder(StoreVH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read and must be a Bundle; of its keys only KEY_State
            // acts, redrawing the status label and leaving the rest of the row as bound.
            for (String key : ((Bundle) payloads.get(0)).keySet()) {
                switch (key) {
                    case "KEY_State":
                        setStatus(holder, storeBeanList.get(position));
                        break;
                }
            }
        }
    }

    /**
     * States 1 to 5 each set a background and text colour, with 4 and 5 alike; other values keep
     * the recycled view's previous style, while the text always comes from reservationStateShow.
     */
    private void setStatus(StoreVH holder, FindBean.GroupClass team) {
        if (team.reservationState == 1) {

            holder.teamStatusText.setBackgroundResource(R.drawable.bg_gradient_ffffff_left_r13);
            holder.teamStatusText.setTextColor(0xFFFF5679);
        } else if (team.reservationState == 2) {

            holder.teamStatusText.setBackgroundResource(R.drawable.bg_gradient_fff5679_left_r13);
            holder.teamStatusText.setTextColor(0xFFFFFFFF);
        }  else if (team.reservationState == 3) {

            holder.teamStatusText.setBackgroundResource(R.drawable.bg_gradient_ff7856_left_r13);
            holder.teamStatusText.setTextColor(0xFFFFFFFF);
        } else if (team.reservationState == 4) {

            holder.teamStatusText.setBackgroundResource(R.drawable.bg_gradient_999999_left_r13);
            holder.teamStatusText.setTextColor(0xFFFFFFFF);
        } else if (team.reservationState == 5) {

            holder.teamStatusText.setBackgroundResource(R.drawable.bg_gradient_999999_left_r13);
            holder.teamStatusText.setTextColor(0xFFFFFFFF);
        }
        holder.teamStatusText.setText(team.reservationStateShow);
    }

    /**
     * Sizes the name from dip2px of 18 and the coach from dip2px of 12 in one builder; the second
     * span starts at name.length(), e.g. name "Yoga" and coach "  AB" give spans 0–4 and 4–8.
     */
    private void setTextColor1(TextView nameText, String name, String coach) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(name).setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(nameText.getContext(), 18)),
                0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(coach).setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(nameText.getContext(), 12)),
                name.length(), (name + coach).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameText.setText(builder);
    }

    /**
     * Prefixes the amount with ¥, sizing the symbol from dip2px of 16 and the digits from dip2px
     * of 20 in bold, e.g. payMoney 99 becomes "¥99" with spans 0–1 and 1–3.
     */
    private void setTextColor(TextView textView, String data) {
        data = "¥" + data;
        SpannableStringBuilder span = SpannableStringBuilder.valueOf(data);
        span.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(textView.getContext(), 16)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(textView.getContext(), 20)), 1, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 1, data.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    @Override
    public int getItemCount() {
        // Reports at most mMaxItem rows, e.g. 5 items with a cap of 2 report 2.
        if(mMaxItem == NO_LIMIT) {
            return storeBeanList.size();
        } else {
            return storeBeanList.size() > mMaxItem ? mMaxItem : storeBeanList.size();
        }
    }

    /**
     * Looks up each row's views once per inflated layout so binding does not repeat findViewById.
     */
    class StoreVH extends RecyclerView.ViewHolder {
        private ImageView teamImage;
        private TextView teamStatusText;
        private TextView teamDateStorename;
        private TextView teamNameValue;
        private TextView teamGoal;
        private TextView teamPrice;
        private RecyclerView teamTipsList;
        private ImageView teamImageTip;

        public StoreVH(View itemView) {
            super(itemView);
            teamImage = itemView.findViewById(R.id.team_image);
            teamStatusText = itemView.findViewById(R.id.team_status_text);
            teamNameValue = itemView.findViewById(R.id.team_name_value_coach);
            teamDateStorename = itemView.findViewById(R.id.team_date_storename);
            teamGoal = itemView.findViewById(R.id.team_goal);
            teamPrice = itemView.findViewById(R.id.team_price);
            teamTipsList = itemView.findViewById(R.id.team_tips_list);
            teamImageTip = itemView.findViewById(R.id.team_image_tips);
        }
    }
}
