/*
 * Binds FindBean.GroupClass entries to team_find_item rows in a vertical RecyclerView, with an
 * optional cap on how many rows are shown. Callers get an instance only through init, which picks
 * the layout manager from the cap and attaches the adapter. addData diffs the current and incoming
 * lists and dispatches the changes, while capped and getItemCount trim both sides to the same
 * maximum. A Bundle payload carrying KEY_State restyles only the status label.
 */
package com.altedor.dalverix.module.home.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.TeamTrainingDetailActivity;
import com.altedor.dalverix.module.home.model.entity.FindBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TeamFindListAdapter extends RecyclerView.Adapter<TeamFindListAdapter.StoreVH> {

    /**
     * Sentinel for maxItem meaning every row is shown; any other value is used as the row cap.
     */
    private static final int NO_LIMIT = -1;
    private LayoutInflater inflater;
    private Context mContext;

    private List<FindBean.GroupClass> storeBeanList = new ArrayList<>();
    private int mMaxItem = NO_LIMIT;
    private boolean mIsPlan = false;

    private TeamFindListAdapter(Context context, boolean isPlan, int maxItem) {
        this.mContext = context;
        this.mMaxItem = maxItem;
        this.mIsPlan = isPlan;

        inflater = LayoutInflater.from(mContext);
    }

    public static TeamFindListAdapter init(RecyclerView rvContainer, boolean isPlan) {
        return init(rvContainer, isPlan, NO_LIMIT);
    }

    /**
     * With a cap, a FullyLinearLayoutManager that refuses vertical scrolling is used and nested
     * scrolling is turned off, so the rows move only with their parent; without a cap a plain
     * LinearLayoutManager scrolls on its own.
     */
    public static TeamFindListAdapter init(RecyclerView rvContainer, boolean isPlan, int maxItem) {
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

        TeamFindListAdapter teamMainListAdapter = new TeamFindListAdapter(rvContainer.getContext(), isPlan, maxItem);
        rvContainer.setAdapter(teamMainListAdapter);

        return teamMainListAdapter;
    }

    public void addData(List<FindBean.GroupClass> storeList) {
        // Both sides are trimmed before diffing so the diff covers only visible rows, e.g. with a
        // cap of 3, an old list of 5 and a new list of 6 are compared as 3 against 3, matching
        // getItemCount before and after. The diff has to run before storeBeanList is cleared
        // because the old side is read from it.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackTeamList(capped(storeBeanList), capped(storeList)), true);
        storeBeanList.clear();
        storeBeanList.addAll(storeList);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Returns the list itself when there is no cap or it already fits; otherwise it returns a new
     * ArrayList of the first mMaxItem items, so the result is not a subList view of a list that
     * addData clears and refills.
     */
    private List<FindBean.GroupClass> capped(List<FindBean.GroupClass> list) {
        if (mMaxItem == NO_LIMIT || list.size() <= mMaxItem) {
            return list;
        }
        return new ArrayList<>(list.subList(0, mMaxItem));
    }

    @Override
    public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreVH(inflater.inflate(R.layout.team_find_item,parent, false));
    }

    @Override
    public void onBindViewHolder(StoreVH holder, int  position) {
        final FindBean.GroupClass team = storeBeanList.get(position);
        ImageLoader.loadListCorners(team.classImage, holder.teamImage, 5 , R.mipmap.find_bg_team_default);
        holder.teamNameValue.setText(team.className);
        holder.team_coach.setText(team.coachName);
        holder.teamDate.setText(team.appointmentTime);
        holder.teamStorename.setText(team.storeName);
        // Joins label names with " | " and no trailing separator, e.g. labels A, B, C give "A | B
        // | C"; an empty label list leaves the text empty.
        String tips = "";
        for (int i = 0; i < team.label.size(); i++) {
            tips += team.label.get(i).name;
            if (i < team.label.size()-1) {
                tips += " | ";
            }
        }
        holder.team_tips_tv.setText(tips);
        setStatus(holder, team);
        // The item view's context is cast to Activity, so the list must live in an Activity; the
        // captured team is replaced on each full bind of a recycled holder.
        holder.itemView.setOnClickListener(v -> {
            TeamTrainingDetailActivity.start((Activity)holder.itemView.getContext(), team.id, 1);
        });
    }

    @Override
    public void onBindViewHolder(StoreVH holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise only the first payload is read, it
        // must be a Bundle, and only its KEY_State key does anything.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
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
     * Maps reservationState 1 to 5 onto a background and text colour, with 4 and 5 styled alike;
     * any other value keeps the style the recycled view last had, while the text is always set
     * from reservationStateShow.
     */
    private void setStatus(StoreVH holder, FindBean.GroupClass team) {
        if (team.reservationState == 1) {

            holder.teamStatusText.setBackgroundResource(R.drawable.bg_stroke_ff5679_r13);
            holder.teamStatusText.setTextColor(0xFFFF5679);
        } else if (team.reservationState == 2) {

            holder.teamStatusText.setBackgroundResource(R.drawable.bg_gradient_ff5679_r13);
            holder.teamStatusText.setTextColor(0xFFFFFFFF);
        }  else if (team.reservationState == 3) {

            holder.teamStatusText.setBackgroundResource(R.drawable.bg_gradient_ff7856_r13);
            holder.teamStatusText.setTextColor(0xFFFFFFFF);
        } else if (team.reservationState == 4) {

            holder.teamStatusText.setBackgroundResource(R.drawable.bg_gradient_999999_r11);
            holder.teamStatusText.setTextColor(0xFFFFFFFF);
        } else if (team.reservationState == 5) {

            holder.teamStatusText.setBackgroundResource(R.drawable.bg_gradient_999999_r11);
            holder.teamStatusText.setTextColor(0xFFFFFFFF);
        }
        holder.teamStatusText.setText(team.reservationStateShow);
    }

    @Override
    public int getItemCount() {
        // Caps the count at mMaxItem, e.g. 7 items with a cap of 3 report 3; the extra items stay
        // in storeBeanList but are never bound.
        if(mMaxItem == NO_LIMIT) {
            return storeBeanList.size();
        } else {
            return storeBeanList.size() > mMaxItem ? mMaxItem : storeBeanList.size();
        }
    }

    class StoreVH extends RecyclerView.ViewHolder {
        private ImageView teamImage;
        private TextView teamStatusText;
        private TextView teamNameValue;
        private TextView teamDate;
        private TextView team_coach;
        private TextView teamStorename;
        private TextView team_tips_tv;

        public StoreVH(View itemView) {
            super(itemView);
            teamImage = itemView.findViewById(R.id.team_image);
            teamStatusText = itemView.findViewById(R.id.team_status_text);
            teamNameValue = itemView.findViewById(R.id.team_name);
            team_coach = itemView.findViewById(R.id.team_coach);
            teamStorename = itemView.findViewById(R.id.team_storename);
            teamDate = itemView.findViewById(R.id.team_date);
            team_tips_tv = itemView.findViewById(R.id.team_tips_tv);
        }
    }
}
