/*
 * RecyclerView adapter that shows one rounded picture per qualification, loading each entry's
 * image into its row. The list passed in is held, not copied, and setData refills that same list
 * in place before redrawing everything.
 */
package com.altedor.dalverix.module.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.sports.model.entity.CoachBean;
import com.altedor.dalverix.util.image.ImageLoader;

import java.util.List;

/**
 * A coach's qualification pictures.
 */
public class AptitudePictureAdapter extends RecyclerView.Adapter<AptitudePictureAdapter.ViewHolder> {

    private final Context mContext;
    private final List<CoachBean.Qualification> mList;

    public AptitudePictureAdapter(Context context, List<CoachBean.Qualification> list) {
        mContext = context;
        // The caller's list is stored as is, so it must be mutable for setData, and outside
        // changes to it show only after a notify.
        mList = list;
    }

    public void setData(List<CoachBean.Qualification> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_aptitude_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The 6 goes to loadListCorners as its corner argument.
        ImageLoader.loadListCorners(mList.get(position).image, holder.ivPicture, 6);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;

        ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_aptitude_picture);
        }
    }
}
