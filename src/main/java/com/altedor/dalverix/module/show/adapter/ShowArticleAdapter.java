/*
 * Lists articles with a cover, a title and a like count, and opens the article detail screen when
 * a row is tapped. The adapter keeps the list passed to its constructor rather than a copy, so
 * setData and notifyPosition change the caller's list too. setData either replaces or extends the
 * rows by page number and redraws all of them, while notifyPosition flips one row's favor state
 * and redraws only that row.
 */
package com.altedor.dalverix.module.show.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.show.ArticleDetailActivity;
import com.altedor.dalverix.module.show.model.bean.ArticleBean;
import com.altedor.dalverix.util.NumberUtil;
import com.altedor.dalverix.util.image.ImageLoader;

import java.util.List;

public class ShowArticleAdapter extends RecyclerView.Adapter<ShowArticleAdapter.ViewHolder> {
    private Context mContext;
    private List<ArticleBean> mList;

    public ShowArticleAdapter(Context context, List<ArticleBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_trend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArticleBean dataBean = mList.get(position);

        ImageLoader.loadListCorners(dataBean.cover, holder.ivArticle, 5);
        holder.tvArticleContent.setText(dataBean.title);
        // The shown count is favor_start plus favor_real, e.g. 100 + 23 gives 123 before
        // convertNumberToWan formats it, followed by the 赞 suffix.
        holder.tvFavorNumber.setText(NumberUtil.convertNumberToWan(dataBean.favor_start + dataBean.favor_real) + " 赞");


        // The click casts mContext to Activity, so the adapter must be built with an Activity
        // context.
        holder.rlTrendRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //文章短篇章详情页
                ArticleDetailActivity.start((Activity) mContext, dataBean.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_article_root)
        RelativeLayout rlTrendRoot;
        @BindView(R.id.iv_article)
        ImageView ivArticle;
        @BindView(R.id.tv_article_content)
        TextView tvArticleContent;
        @BindView(R.id.tv_favor_number)
        TextView tvFavorNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields, which is why they are package-private rather
            // than private.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(List<ArticleBean> data, int pageNo) {
        // Page 1 replaces the rows and any other page number appends, e.g. 10 rows, then page 2
        // with 10 more, gives 20.
        if (pageNo == 1) {
            mList.clear();
        }
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it need a notify call before they show.
     */
    public List<ArticleBean> getList() {
        return mList;
    }

    public void notifyPosition(int position, int favor_id) {
        mList.get(position).favor_id = favor_id;
        // Toggles the favor flag: any value other than 1 becomes 1, and 1 becomes 2.
        if (mList.get(position).favor_status != 1) {
            mList.get(position).favor_status = 1;
        } else {
            mList.get(position).favor_status = 2;
        }
        notifyItemChanged(position);
    }
}
