/*
 * Shows images for a list of string addresses and, on a tap, hands the tapped view, every bound
 * view and the parsed Uris to the hosting BaseActivity's iwHelper. The constructor parses each
 * string into uris in the same order, so index i of mList and uris refer to the same picture.
 */
package com.altedor.dalverix.module.show.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    /**
     * Maps each bound position to the ImageView last bound there; the whole map is passed to the
     * viewer on every tap.
     */
    public SparseArray<ImageView> pictureList = new SparseArray<>();
    private List<Uri> uris = new ArrayList<>();

    public PictureAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
        // uris is filled only here, so it reflects mList as it was at construction.
        for (String uri : mList) {
            uris.add(Uri.parse(uri));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoader.loadListCorners(mList.get(position), holder.iv, 5);
        pictureList.put(position, holder.iv);
        // The click casts the view's context to BaseActivity, so the adapter only works inside
        // one.
        holder.iv.setOnClickListener(view -> {
            ((BaseActivity) view.getContext()).iwHelper().show(pictureList.get(position), pictureList, uris, null);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.picture);
        }
    }

}
