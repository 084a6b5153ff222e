/*
 * Shows a ranking of up to ten users' sport results, as either calories or time, in a vertical
 * list that does not scroll on its own. init builds the layout manager and the adapter, and
 * addData supplies the rows and picks which value to show. onBindViewHolder fills each row, marks
 * the top three positions with icons and highlights the signed-in user's row.
 */
package com.altedor.dalverix.module.sports.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.sports.model.entity.SportShareAnalyseDataList;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SportShareListAdapter extends RecyclerView.Adapter<SportShareListAdapter.SportShareVH>{
    /**
     * Values for the type passed to addData; only TypeKcal is tested, so any other value,
     * including the default 0 before the first addData, shows time.
     */
    public static final int TypeKcal = 1;
    public static final int TypeTime = 2;

    private List<SportShareAnalyseDataList> listAnalyse;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Loaded once from the app assets in the constructor and applied to every value view on bind.
     */
    private Typeface font;
    private int mType;

    private SportShareListAdapter(Context context) {
        listAnalyse = new ArrayList<>();
        this.mContext = context;
        font = Typeface.createFromAsset(mContext.getAssets(),"user_sport_data.ttf");
        inflater = LayoutInflater.from(mContext);
    }

    public static SportShareListAdapter init(RecyclerView recyclerView) {
        // Vertical scrolling is turned off in the layout manager and nested scrolling is turned
        // off on the view, so all rows are laid out and the parent does the scrolling.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(recyclerView.getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        SportShareListAdapter adapter = new SportShareListAdapter(recyclerView.getContext());
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Replaces the rows with a copy of data and sets one display type for all of them before
     * redrawing.
     */
    public void addData(List<SportShareAnalyseDataList> data,int type){
        this.mType = type;
        this.listAnalyse.clear();
        this.listAnalyse.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public SportShareVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SportShareVH(inflater.inflate(R.layout.sport_share_item, parent,false));
    }

    @Override
    public void onBindViewHolder(SportShareVH holder, int position) {
        final SportShareAnalyseDataList data = listAnalyse.get(position);
        holder.index.setText(data.rankNo);
        holder.value.setTypeface(font);
        // The first three positions get rank icons 1 to 3; later rows use INVISIBLE rather than
        // GONE, which keeps the icon's space so rows stay aligned and also hides an icon a
        // recycled holder may still carry.
        if(position == 0){
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.mipmap.sport_share_item_index_icon_1);
        }else if(position ==1){
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.mipmap.sport_share_item_index_icon_2);
        }else if(position == 2){
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.mipmap.sport_share_item_index_icon_3);
        }else{
            holder.icon.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadHeadImageCircleCrop(data.headImg,holder.head);
        holder.name.setText(data.nickName);
        // Calorie mode shows the des view; time mode hides it.
        if(mType == TypeKcal){
            holder.value.setText(data.getKcal());
            holder.des.setVisibility(View.VISIBLE);
        }else{
            holder.value.setText(data.getTime());
            holder.des.setVisibility(View.GONE);
        }

        // The signed-in user's id is compared with the row's user id to color that user's row
        // differently; UserRepository.mUser and its userId must be set, since equals is called on
        // them.
        holder.value.setTextColor(UserRepository.mUser.userId.equals(data.userId)?
                -43399:
                -10066330);

        holder.des.setTextColor(UserRepository.mUser.userId.equals(data.userId)?
                -43399:
                -14013910);

        holder.itemView.setOnClickListener(view -> {});
    }

    @Override
    public int getItemCount() {
        // Caps the list at ten rows; extra items are kept in the list but never bound.
        return listAnalyse.size() > 10? 10: listAnalyse.size();
    }

    class SportShareVH extends RecyclerView.ViewHolder{

        private TextView index;
        private ImageView icon;
        private ImageView head;
        private TextView name;
        private TextView value;
        private TextView des;

        public SportShareVH(View itemView) {
            super(itemView);
            index = (TextView) itemView.findViewById(R.id.sport_share_item_index);
            icon = (ImageView) itemView.findViewById(R.id.sport_share_item_index_icon);
            head = (ImageView) itemView.findViewById(R.id.sport_share_item_head_img);
            name = (TextView) itemView.findViewById(R.id.sport_share_item_name);
            value = (TextView) itemView.findViewById(R.id.sport_share_item_value);
            des = (TextView) itemView.findViewById(R.id.sport_share_item_des);
        }
    }
}
