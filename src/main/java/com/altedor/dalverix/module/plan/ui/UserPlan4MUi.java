/*
 * Drives the screen that lists videos for a plan step, on top of BaseUi. The constructor looks up
 * the views and attaches a vertical RecyclerView whose adapter reads mVideoList directly.
 * setVideoList fills the description, a two-colour "last result" title and the list from a
 * BasePageList. setType shows or hides the ignore button. setViewClick hands one
 * PerfectClickListener to the header views, and the adapter gives the same listener to each row
 * and icon. Those views carry their bean and position as tags so the listener can tell them apart.
 * setBuildVisible and setBuildGone toggle an overlay showing an animated GIF.
 */
package com.altedor.dalverix.module.plan.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.sports.model.entity.VideoUrlBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.PerfectClickListener;

import java.util.ArrayList;
import java.util.List;

public class UserPlan4MUi extends BaseUi {
    private LinearLayout left_back;
    private LinearLayout left_close;
    private TextView mStepTo4m;
    private TextView mStepIgnore4m;
    private TextView mPlanTitle;
    private TextView mPlanDes;
    private TextView mPlanPre;
    private TextView mBuildWord;
    private ImageView planBuildGifIv;
    private RecyclerView mVideoRecyclerView;
    /**
     * Backing list of VideoAdapter, refilled in place by setVideoList and followed by
     * notifyDataSetChanged.
     */
    private List<VideoUrlBean> mVideoList = new ArrayList<>();
    private LayoutInflater mInflater;
    private ConstraintLayout mPlanBuild;
    /**
     * Kept so that onBindViewHolder can attach it to rows. Rows bound before setViewClick is
     * called get a null listener until they are bound again.
     */
    private PerfectClickListener listener;

    private BasePageList mPageList;
    private int mType;

    public UserPlan4MUi(BaseActivity activity) {
        super(activity);
        initView();
    }

    private void initView() {
        mInflater = LayoutInflater.from(getBaseActivity());
        mPlanTitle = (TextView) findViewById(R.id.make_plan_4m_title);
        mPlanPre = (TextView) findViewById(R.id.make_plan_4m_pre);
        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
        // be switched back on afterwards.
        mPlanPre.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPlanPre.getPaint().setAntiAlias(true);
        mPlanDes = (TextView) findViewById(R.id.make_plan_4m_des);
        left_back = (LinearLayout) findViewById(R.id.left_back);
        left_close = (LinearLayout) findViewById(R.id.left_close);
        mStepTo4m = (TextView) findViewById(R.id.make_plan_to_4m);
        mStepIgnore4m = (TextView) findViewById(R.id.make_plan_ignore_4m);
        mPlanBuild = (ConstraintLayout) findViewById(R.id.ll_plan_build);
        mBuildWord = (TextView) findViewById(R.id.tv_build_word);
        planBuildGifIv = (ImageView) findViewById(R.id.plan_build_gif_iv);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mVideoRecyclerView = (RecyclerView) findViewById(R.id.make_plan_4m_list);
        LinearLayoutManager mManager = new LinearLayoutManager(mVideoRecyclerView.getContext());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVideoRecyclerView.setLayoutManager(mManager);
        mVideoRecyclerView.addItemDecoration(new DividerItemDecoration(mVideoRecyclerView.getContext(), 1, R.drawable.rlv_item_decoration_linear_30));
        mVideoRecyclerView.setAdapter(new VideoAdapter());
    }


    /**
     * A null pageList leaves every view unchanged. A non-null one must have a non-null levelName,
     * since levelName is trimmed before the empty check.
     */
    public void setVideoList(BasePageList pageList) {
        mPageList = pageList;
        if (mPageList != null) {
            mPlanDes.setText(mPageList.confValue);
            if (!TextUtils.isEmpty(mPageList.levelName.trim())) {
                String mWord = "上次测试结果：" + mPageList.levelName;
                SpannableString spannableString = SpannableString.valueOf(mWord);
                // The prefix is seven characters long, with a full-width colon at its end. For
                // levelName "A2", mWord has length 9: grey covers indices 0–5, pink covers 7–9,
                // and the colon at index 6 keeps the default colour.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, mWord.length() - mPageList.levelName.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5679")), mWord.length() - mPageList.levelName.length(), mWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mPlanTitle.setText(spannableString);
                // The underlined link is made visible only when a level name exists; otherwise it
                // keeps whatever visibility it already had.
                mPlanPre.setVisibility(View.VISIBLE);
            }
            // The old items are cleared even when the new list is null, so a null list empties the
            // RecyclerView.
            mVideoList.clear();
            if (mPageList.list != null) mVideoList.addAll(mPageList.list);
            mVideoRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void setType(int type) {
        mType = type;
        // Only type 1 shows the ignore button; every other value hides it.
        mStepIgnore4m.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
    }

    public void setViewClick(PerfectClickListener listener) {
        this.listener = listener;
        left_back.setOnClickListener(listener);
        left_close.setOnClickListener(listener);
        mStepTo4m.setOnClickListener(listener);
        mStepIgnore4m.setOnClickListener(listener);
        mPlanPre.setOnClickListener(listener);
    }

    public void setBuildVisible() {
        mPlanBuild.setVisibility(View.VISIBLE);
        // Loads the GIF from a local resource. DiskCacheStrategy.RESOURCE keeps the decoded result
        // in the disk cache.
        GlideApp.with(planBuildGifIv).asGif().load(R.mipmap.plan_build_gif).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(planBuildGifIv);
        // Swallows clicks so the views underneath stay untouchable while building
        mPlanBuild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void setBuildGone() {
        mPlanBuild.setVisibility(View.GONE);
    }

    @Override
    public void startLoading() {
        getLoadingView().showByNullBackground();
    }

    @Override
    public void endLoading() {
        getLoadingView().hide();
    }


    /**
     * Reads the outer mVideoList directly, so getItemCount reflects that list after each
     * notifyDataSetChanged.
     */
    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        @Override
        public VideoAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(mInflater.inflate(R.layout.plan_4m_video_item, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoAdapter.VideoViewHolder holder, int position) {
            ImageLoader.loadList(mVideoList.get(position).imgPng, holder.icon, R.mipmap.default_bg_rectangle);
            holder.title.setText(mVideoList.get(position).name);
            holder.des.setText(mVideoList.get(position).descText);
            holder.time.setText(mVideoList.get(position).videoLength + "秒");
            // The row and the icon use different tag keys for the bean, plan_4m_item_tag_item and
            // plan_4m_item_tag_icon. The shared listener can therefore tell a row click from an
            // icon click, and both carry the adapter position.
            holder.item.setTag(R.id.plan_4m_item_tag_item, mVideoList.get(position));
            holder.item.setTag(R.id.plan_4m_item_tag_position, position);
            holder.icon.setTag(R.id.plan_4m_item_tag_icon, mVideoList.get(position));
            holder.icon.setTag(R.id.plan_4m_item_tag_position, position);
            // The listener is read at bind time, so it is the one set by the last setViewClick
            // call before this bind.
            holder.item.setOnClickListener(listener);
            holder.icon.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return mVideoList.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            private View item;
            private ImageView icon;
            private TextView title;
            private TextView des;
            private TextView time;

            public VideoViewHolder(View view) {
                super(view);
                item = view.findViewById(R.id.plan_4m_item);
                icon = (ImageView) view.findViewById(R.id.plan_4m_item_icon);
                title = (TextView) view.findViewById(R.id.plan_4m_item_title);
                des = (TextView) view.findViewById(R.id.plan_4m_item_des);
                time = (TextView) view.findViewById(R.id.plan_4m_item_time);
            }
        }
    }
}
