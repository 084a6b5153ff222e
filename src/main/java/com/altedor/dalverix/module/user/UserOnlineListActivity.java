/*
 * Lists the users present in the store, using a list handed over as a Serializable Intent extra.
 * onCreate reads that list, sets the title and back button, and attaches a RecyclerView adapter
 * that reads the same listUser field for its count and its rows. Each row shows a nickname, an
 * entry-time line and an avatar. An empty list instead shows an empty-state message and image
 * through the loading view.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.UserOnlines;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ValidateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserOnlineListActivity extends BaseActivity {
    /**
     * Extra key shared by start, which writes the list, and onCreate, which reads it back.
     */
    private static final String list_extra = "list_extra";
    private BaseUi mBaseUi;
    private LayoutInflater mInflater;
    private List<UserOnlines> listUser = new ArrayList<>();

    private RecyclerView mWalletList;

    public static void start(Activity activity, List<UserOnlines> list) {
        Intent intent = new Intent(activity, UserOnlineListActivity.class);
        // The cast requires the runtime List to implement Serializable, as ArrayList does, or it
        // throws ClassCastException.
        intent.putExtra(list_extra, (Serializable) list);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_list_margin15_layout);
        mInflater = LayoutInflater.from(this);
        // Replaces the field's initial empty list with the list deserialized from the Intent.
        listUser = (List<UserOnlines>) getIntent().getSerializableExtra(list_extra);
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle("在店用户");
        mBaseUi.setBackAction(true);
        // The toolbar back button finishes the activity.
        mBaseUi.getMyToolbar().setBack(true, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        mWalletList = (RecyclerView) findViewById(R.id.recycler_view);
        mWalletList.setLayoutManager(new LinearLayoutManager(this));
        mWalletList.addItemDecoration(new DividerItemDecoration(this, 1));
        mWalletList.setAdapter(new WalletAdapter());

        // The adapter is already attached at this point, so a non-empty list only needs a data-set
        // refresh. Zero users shows the empty-state string and drawable instead.
        if (listUser.size() > 0) {
            mWalletList.getAdapter().notifyDataSetChanged();
        } else {
            mBaseUi.getLoadingView().showSuccess(getResources().getString(R.string.user_online_is_null), R.drawable.ic_null_page_nouser);
        }
    }

    private class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {

        @Override
        public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passes false for attachToRoot because the RecyclerView adds the row view itself.
            View view = mInflater.inflate(R.layout.user_online_item, parent, false);
            return new WalletViewHolder(view);
        }

        @Override
        public void onBindViewHolder(WalletViewHolder holder, final int position) {
            UserOnlines item = listUser.get(position);
            holder.name.setText(item.nickname);
            // Appends the entry suffix only when intoStore has text. Otherwise the text is
            // cleared, so a recycled holder does not keep a previous user's time.
            if (ValidateUtil.isNotEmpty(item.intoStore)) {
                holder.time.setText(item.intoStore + "进店");
            } else {
                holder.time.setText("");
            }
            // Clears any pending Glide load on the recycled ImageView, so an earlier row's avatar
            // cannot finish loading into this row.
            GlideApp.with(holder.head).clear(holder.head);
            if (ValidateUtil.isNotEmpty(item.headImg)) {
                // A non-empty headImg is loaded circle-cropped, and anything else gets the default
                // circular head.
                ImageLoader.loadHeadImageCircleCrop(item.headImg, holder.head);
            } else {
                holder.head.setImageResource(R.mipmap.user_default_head_circle);
            }
        }

        @Override
        public int getItemCount() {
            return listUser.size();
        }

        class WalletViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView time;

            ImageView head;

            public WalletViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.online_user_nickname);
                time = (TextView) itemView.findViewById(R.id.online_user_entertime);

                head = (ImageView) itemView.findViewById(R.id.online_user_head);
            }
        }
    }
}
