/*
 * Shows a feed of posts in a RecyclerView using two row layouts chosen by each item's
 * article_type, and sends every tap in a row through one dispatcher that opens screens, shares,
 * deletes or toggles a favor. init prepares a vertical list that does not scroll on its own and
 * attaches a new adapter; addData then replaces or appends items. The list mDynamicList is the one
 * source for item count, view type, binding and click handling, so each change to it is paired
 * with a notify call. Favor and delete requests go to the server first and update the list only on
 * success.
 */
package com.altedor.dalverix.module.show.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.AllCommentActivity;
import com.altedor.dalverix.module.show.ArticleDetailActivity;
import com.altedor.dalverix.module.show.ThemeDetailActivity;
import com.altedor.dalverix.module.show.TrendDetailActivity;
import com.altedor.dalverix.module.show.UserHomepageActivity;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.show.model.bean.DynamicBean;
import com.altedor.dalverix.module.show.widget.DiffCallbackDynamicList;
import com.altedor.dalverix.util.NumberUtil;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.glideimageview.util.GlideApp;
import com.renrira.http.HttpResult;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import dalverix.hxs.com.sharesdk.ShareUtilCommon;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowFollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Compared against article_type through getItemViewType: onCreateViewHolder builds the post
     * layout for ONE_ITEM and the article layout for any other value.
     */
    public static final int ONE_ITEM = 2;
    public static final int TWO_ITEM = 1;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Current items, read by index in binding, view-type lookup and click handling.
     */
    private List<DynamicBean> mDynamicList = new ArrayList<>();
    /**
     * Rebuilt by addData and notifyPosition as the new state that DiffUtil compares against
     * mDynamicList.
     */
    private List<DynamicBean> mDynamicListNew;
    /**
     * Supplies the loading overlay shown while favor and delete requests run.
     */
    private BaseUi mBaseUi;

    /**
     * mContext is cast to Activity when a tap opens another screen, so it has to be an Activity
     * context.
     */
    public ShowFollowAdapter(Context mContext, BaseUi ui) {
        this.mContext = mContext;
        this.mBaseUi = ui;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Sets up rv and attaches a fresh adapter, returning it so the caller can feed it items
     * through addData.
     */
    public static ShowFollowAdapter init(RecyclerView rv, BaseUi baseUi) {

        // With canScrollVertically false and nested scrolling turned off below, this list never
        // scrolls vertically by itself.
        FullyLinearLayoutManager gridLayoutManager = new FullyLinearLayoutManager(rv.getContext()) {
            //禁止列表自身纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(gridLayoutManager);
        ShowFollowAdapter adapter = new ShowFollowAdapter(rv.getContext(), baseUi);
        rv.setAdapter(adapter);
        return adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the item's article_type, so only 2 selects the post layout.
        if (ONE_ITEM == viewType) {
            return new OneViewHolder(mInflater.inflate(R.layout.adapter_trend_detail, parent, false));
        } else {
            return new TwoViewHolder(mInflater.inflate(R.layout.adapter_show_article, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every click listener below captures this position, and processClick reads the item again
        // at that index, so taps use the index from this row's most recent bind.
        final DynamicBean mData = mDynamicList.get(position);

        if (holder instanceof OneViewHolder) {
            final OneViewHolder oneViewHolder = (OneViewHolder) holder;
            oneViewHolder.tvTrendTitle.setText(mData.comm_title);
            oneViewHolder.tvTrendContent.setText(mData.content);
            // Posting defers the check until the TextView has been laid out; before that getLayout
            // can return null, which the else branch treats as nothing to expand.
            oneViewHolder.tvTrendContent.post(new Runnable() {
                @Override
                public void run() {
                    Layout l = oneViewHolder.tvTrendContent.getLayout();
                    if (l != null) {
                        // Reads the ellipsized character count of line index 1; a positive count
                        // means text was cut there, so the full-text label is shown, while 0 or no
                        // layout hides it.
                        int lines = l.getEllipsisCount(1);
                        if (lines > 0) {
                            oneViewHolder.tvTrendAll.setVisibility(View.VISIBLE);
                        } else {
                            oneViewHolder.tvTrendAll.setVisibility(View.GONE);
                        }
                    } else {
                        oneViewHolder.tvTrendAll.setVisibility(View.GONE);
                    }
                }
            });
            // effective_count is shown as the comment count, formatted by
            // NumberUtil.convertNumberToWan.
            oneViewHolder.tvTrendComment.setText(NumberUtil.convertNumberToWan(mData.effective_count));
            oneViewHolder.tvTrendTime.setText(mData.current_time);

            if (mData != null && mData.user_info != null) {
                ImageLoader.loadHeadImageCircleCrop(mData.user_info.head_img, oneViewHolder.ivTrendHead);
                oneViewHolder.tvTrendName.setText(mData.user_info.nickname);
            }

            final int userId = mData.create_user_id;
            // The logged-in user's id is kept as a string and parsed here; the delete icon shows
            // only when it equals the item's create_user_id.
            final int myUserId = Integer.valueOf(UserRepository.mUser.userId);
            if (userId == myUserId) {
                oneViewHolder.ivTrendDelete.setVisibility(View.VISIBLE);
            } else {
                oneViewHolder.ivTrendDelete.setVisibility(View.GONE);
            }

            // All tap targets in this row forward to processClick with the same position; it tells
            // them apart by view id.
            oneViewHolder.ivTrendDelete.setOnClickListener(new PerfectClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });
            oneViewHolder.ivTrendComment.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });

            // cover holds ';'-separated image paths, shown in a 3-column grid. The grid is cleared
            // when cover is null or empty.
            if (!TextUtils.isEmpty(mData.cover)) {
                String[] aa = mData.cover.split(";");
                // A new three-column manager and PictureAdapter are set on each bind, replacing
                // what a recycled holder showed before. Example: cover "a;b;c;d" gives four cells,
                // three in the first row and one in the next.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                oneViewHolder.rvTrendPicture.setLayoutManager(layoutManager);
                PictureAdapter im = new PictureAdapter(mContext, Arrays.asList(aa));
                oneViewHolder.rvTrendPicture.setAdapter(im);
            } else {
                oneViewHolder.rvTrendPicture.setAdapter(null);
            }

            oneViewHolder.ivTrendFavor.setOnClickListener(new PerfectClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });
            oneViewHolder.rlTrendUser.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });
            oneViewHolder.tvTrendTitle.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });
            oneViewHolder.llTrendRoot.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });
            oneViewHolder.ivTrendShare.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });
        } else {
            final TwoViewHolder twoViewHolder = (TwoViewHolder) holder;

            // Unlike the post layout, cover is passed whole as a single image here rather than
            // split on ';'.
            ImageLoader.loadListCorners(mData.cover, twoViewHolder.ivArticle, 5);
            twoViewHolder.tvArticleTheme.setText(mData.comm_title);
            // Article rows show comm_title in the theme field and title as the body, where post
            // rows show content.
            twoViewHolder.tvArticleContent.setText(mData.title);
            twoViewHolder.tvArticleComment.setText(NumberUtil.convertNumberToWan(mData.effective_count));
            twoViewHolder.tvArticleTime.setText(mData.current_time);

            if (mData != null && mData.user_info != null) {
                ImageLoader.loadHeadImageCircleCrop(mData.user_info.head_img, twoViewHolder.ivArticleHead);
                twoViewHolder.tvArticleUserName.setText(mData.user_info.nickname);
            }

            final int userId = mData.create_user_id;
            final int myUserId = Integer.valueOf(UserRepository.mUser.userId);
            if (userId == myUserId) {
                twoViewHolder.ivArticleDelete.setVisibility(View.VISIBLE);
            } else {
                twoViewHolder.ivArticleDelete.setVisibility(View.GONE);
            }

            twoViewHolder.ivArticleFavor.setOnClickListener(new PerfectClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });
            twoViewHolder.rlArticleUser.setOnClickListener(new PerfectClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });
            twoViewHolder.llArticleRoot.setOnClickListener(new PerfectClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });
            twoViewHolder.tvArticleTheme.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });
            twoViewHolder.ivArticleComment.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });
            twoViewHolder.ivArticleShare.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });
            twoViewHolder.ivArticleDelete.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    processClick(v, position);
                }
            });

        }
        // Both layouts finish with setFavorStatus, the same method the payload path uses, so full
        // and partial binds draw favor state identically.
        setFavorStatus(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, as
        // a Bundle whose keys name what changed; keys other than key_favor_status are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //只是收藏
            Bundle o = (Bundle) payloads.get(0);
            for (String key : o.keySet()) {
                switch (key) {
                    case "key_favor_status":
                        setFavorStatus(holder, position);
                        break;
                }
            }
        }
    }

    /**
     * An item counts as favored only when favor_id is non-zero and favor_status is 1. Example:
     * favor_id 57 with favor_status 2 shows the unfavored icon. The count beside it comes from
     * getFavor().
     */
    private void setFavorStatus(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneViewHolder) {
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            GlideApp.with(mContext).load(mDynamicList.get(position).favor_id != 0
                    && mDynamicList.get(position).favor_status == 1 ?
                    R.mipmap.ic_favor_list : R.mipmap.ic_un_favor_list).into(oneViewHolder.ivTrendFavor);
            oneViewHolder.tvTrendFavor.setText(NumberUtil.convertNumberToWan(mDynamicList.get(position).getFavor()));
        } else {
            TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
            GlideApp.with(mContext).load(mDynamicList.get(position).favor_id != 0
                    && mDynamicList.get(position).favor_status == 1 ?
                    R.mipmap.ic_favor_list : R.mipmap.ic_un_favor_list).into(twoViewHolder.ivArticleFavor);
            twoViewHolder.tvArticleFavor.setText(NumberUtil.convertNumberToWan(mDynamicList.get(position).getFavor()));
        }
    }

    /**
     * Each pair of cases handles the same action for the post and the article layout. The item is
     * read from getList() at position at the moment of the tap.
     */
    private void processClick(View v, final int position) {
        switch (v.getId()) {
            case R.id.rl_trend_user:
            case R.id.rl_article_user:
                // create_user_id is passed to the homepage screen as a string.
                UserHomepageActivity.start((Activity) mContext, getList().get(position).create_user_id + "");
                break;
            case R.id.tv_trend_title:
            case R.id.tv_article_theme:
                ThemeDetailActivity.start((Activity) mContext, getList().get(position).conversation_id);
                break;
            case R.id.iv_trend_comment:
            case R.id.iv_article_comment:
                AllCommentActivity.start((Activity) mContext, getList().get(position).id,
                        getList().get(position).conversation_id, getList().get(position).article_type);
                break;
            case R.id.iv_trend_delete:
            case R.id.iv_article_delete:
                deleteDialog(getList().get(position).id,
                        getList().get(position).conversation_id, position);
                break;
            case R.id.ll_trend_root:
                TrendDetailActivity.start((Activity) mContext, getList().get(position).id);
                break;
            case R.id.ll_article_root:
                ArticleDetailActivity.start((Activity) mContext, getList().get(position).id);
                break;
            case R.id.iv_trend_share:
            case R.id.iv_article_share:
                // A null or empty cover yields an empty array instead of splitting, so the check
                // below can test length.
                String[] aa = TextUtils.isEmpty(getList().get(position).cover)
                        ? new String[0] : getList().get(position).cover.split(";");

                // Sharing needs an image, since aa[0] becomes the share image path; an id of -1 or
                // no cover returns without showing anything.
                if (getList().get(position).id == -1 || aa.length == 0) {
                    return;
                }
                // Type 1 shares title and h5_content with the article detail page; any other type
                // builds its texts from content and the poster's name and links to the dynamic
                // detail page with the conversation id and type=1.
                if (getList().get(position).article_type == 1) {
                    ShareUtilCommon.getBuilder().setTitle(getList().get(position).title)
                            .setContent(getList().get(position).h5_content)
                            .setWeichatContent(getList().get(position).title)
                            .setWeiBoContent(getList().get(position).title + " 来自"
                                    + " 示例运动馆")
                            .setIamgePath(aa[0])
                            .showCopyUrl(true)
                            .setListner(new ShareUtilCommon.SharedResultListner() {
                                @Override
                                public void shareSuccess(String s) {
                                    // A successful share is reported to the server; the request's
                                    // outcome is not used.
                                    ShowMeModel.shareCount(0, getList().get(position).id, new HttpResult() {
                                        @Override
                                        public void loadSuccess(int requestId, Object data) {

                                        }

                                        @Override
                                        public void loadFail(int requestId, Throwable e) {

                                        }

                                        @Override
                                        public void disposable(Disposable disposable) {

                                        }
                                    });
                                }

                                @Override
                                public void shareFailuer(String s) {

                                }
                            })
                            .showShare("http://h5.fitness-demo.example/v1_2/app/dist/#/articleDetail?id=" +
                                    "" + getList().get(position).id + "&userId="
                                    + UserRepository.mUser.userId);
                } else {
                    String title = "";
                    // The share title is content cut to its first 30 characters. Example: 45
                    // characters of content give a 30-character title, 20 characters are kept
                    // whole, and null or empty content is used as is.
                    if (!TextUtils.isEmpty(getList().get(position).content) && getList().get(position).content.length() > 30) {
                        title = getList().get(position).content.substring(0, 30);
                    } else {
                        title = getList().get(position).content;
                    }
                    // A post without user_info shares with an empty name, as its row shows none.
                    String nickname = getList().get(position).user_info == null ? "" : getList().get(position).user_info.nickname;
                    ShareUtilCommon.getBuilder().setTitle(title)
                            .setContent(getList().get(position).comm_title + " " +
                                    nickname + "的动态")
                            .setWeichatContent(nickname + " "
                                    + "来自健身房的分享")
                            .setWeiBoContent(nickname
                                    + "发表的动态'" + title + "'" + " 来自" + " 示例运动馆")
                            .setIamgePath(aa[0])
                            .showCopyUrl(true)
                            .setListner(new ShareUtilCommon.SharedResultListner() {
                                @Override
                                public void shareSuccess(String s) {
                                    ShowMeModel.shareCount(0, getList().get(position).id, new HttpResult() {
                                        @Override
                                        public void loadSuccess(int requestId, Object data) {

                                        }

                                        @Override
                                        public void loadFail(int requestId, Throwable e) {

                                        }

                                        @Override
                                        public void disposable(Disposable disposable) {

                                        }
                                    });
                                }

                                @Override
                                public void shareFailuer(String s) {

                                }
                            })
                            .showShare("http://h5.fitness-demo.example/v1_2/app/dist/#/dynamicDetails?id="
                                    + "" + getList().get(position).id + "&userId="
                                    + UserRepository.mUser.userId + "&conversationId="
                                    + getList().get(position).conversation_id + "&type=1");
                }

                break;
            case R.id.iv_trend_favor:
            case R.id.iv_article_favor:
                // The overlay is hidden in both the success and the failure callback.
                mBaseUi.getLoadingView().showByNullBackground();
                DynamicBean mData = getList().get(position);
                // Action 2 is sent when the item is currently favored (favor_status 1 and favor_id
                // above 0), otherwise 1. Example: status 1 with favor_id 12 sends 2; status 1 with
                // favor_id 0 sends 1. getItemViewType passes the item's article_type.
                ShowMeModel.favor(0, mData.id, mData.favor_id,
                        getItemViewType(position), mData.favor_status == 1 &&
                                mData.favor_id > 0 ? 2 : 1,
                        mData.conversation_id, new HttpResult() {

                            @Override
                            public void loadSuccess(int requestId, Object data) {
                                mBaseUi.getLoadingView().hide();
                                // The server's result is stored by notifyPosition as the item's
                                // new favor_id.
                                Integer id = (Integer) data;
                                notifyPosition(position, id);
                            }

                            @Override
                            public void loadFail(int requestId, Throwable e) {
                                mBaseUi.getLoadingView().hide();
                            }

                            @Override
                            public void disposable(Disposable disposable) {

                            }
                        });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // article_type is used as the view type as it stands, which is why onCreateViewHolder
        // compares it with ONE_ITEM.
        return mDynamicList.get(position).article_type;
    }

    @Override
    public int getItemCount() {
        return mDynamicList.size();
    }

    /**
     * With isNew the list is replaced and fully refreshed. Otherwise the new state is the old
     * items followed by the incoming ones; DiffUtil compares it with the current list and
     * dispatches only the changes.
     */
    public void addData(List<DynamicBean> dynamicBeanList, boolean isNew) {
        if (isNew) {
            mDynamicList.clear();
            mDynamicList.addAll(dynamicBeanList);
            notifyDataSetChanged();
        } else {
            mDynamicListNew = null;
            mDynamicListNew = new ArrayList<>();
            if (!isNew) {
                mDynamicListNew.addAll(mDynamicList);
            }
            mDynamicListNew.addAll(dynamicBeanList);

            DiffCallbackDynamicList diffCallbackDynamicList =
                    new DiffCallbackDynamicList(mDynamicList, mDynamicListNew);
            // mDynamicList must still hold the old items here, because the callback compares it
            // with mDynamicListNew; the append afterwards brings it level with the new state.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallbackDynamicList, true);
            //这步的作用就是通知更新，但是会避免整体更新，自动对比进行录入更新
            diffResult.dispatchUpdatesTo(this);
            if (isNew) {
                mDynamicList.clear();
            }
            //对比完了再赋值给原数组
            mDynamicList.addAll(dynamicBeanList);
        }
    }

    /**
     * Returns the live list itself, which processClick reads for each tap.
     */
    public List<DynamicBean> getList() {
        return mDynamicList;
    }

    /**
     * Toggles one item's favor state and redraws only what changed.
     */
    public void notifyPosition(int position, int id) {
        mDynamicListNew = null;
        mDynamicListNew = new ArrayList<>();
        for (DynamicBean b : mDynamicList) {
            // Each item is cloned so the old list keeps the pre-toggle values; DiffUtil needs both
            // versions to see the change.
            mDynamicListNew.add(b.clone());
        }
        // The id returned by the server is stored whichever way the toggle goes.
        mDynamicListNew.get(position).favor_id = id;
        // Example: favor_status 1 with favor_real 10 becomes status 2 with favor_real 9; any other
        // status becomes 1 and adds one.
        if (mDynamicListNew.get(position).favor_status != 1) {
            mDynamicListNew.get(position).favor_status = 1;
            mDynamicListNew.get(position).favor_real = mDynamicListNew.get(position).favor_real + 1;
        } else {
            mDynamicListNew.get(position).favor_status = 2;
            mDynamicListNew.get(position).favor_real = mDynamicListNew.get(position).favor_real - 1;
        }

        DiffCallbackDynamicList diffCallbackDynamicList =
                new DiffCallbackDynamicList(mDynamicList, mDynamicListNew);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallbackDynamicList, true);
        // The list is replaced before dispatching, so rebinds triggered by the dispatch read the
        // toggled item.
        mDynamicList.clear();
        mDynamicList.addAll(mDynamicListNew);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Shows a bottom-sheet confirmation; only the delete button sends the request, and cancel just
     * closes the sheet.
     */
    public void deleteDialog(final int articleId, final int conversationId, final int position) {
        final BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        View bg = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_delete, null);
        TextView tv1 = (TextView) bg.findViewById(R.id.tv_delete);
        TextView tv2 = (TextView) bg.findViewById(R.id.tv_cancel);
        //确定
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBaseUi.getLoadingView().showByNullBackground();
                ShowMeModel.deleteShow(0, articleId, conversationId, new HttpResult() {
                    @Override
                    public void loadSuccess(int requestId, Object data) {
                        mBaseUi.getLoadingView().hide();
                        // Removes the row on success; the range change rebinds every following row
                        // so their captured positions shift down by one. Example: deleting index 2
                        // of 5 leaves 4 items and rebinds indices 2 and 3 (4 - 2 = 2 rows).
                        mDynamicList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mDynamicList.size() - position);
                    }

                    @Override
                    public void loadFail(int requestId, Throwable e) {
                        mBaseUi.getLoadingView().hide();
                    }

                    @Override
                    public void disposable(Disposable disposable) {

                    }
                });
                // The sheet closes as soon as the request is sent; the result is handled in the
                // callbacks above.
                dialog.dismiss();
            }
        });
        //取消
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(bg);
        dialog.show();
    }

    //视频或者图片
    class OneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_trend_head)
        ImageView ivTrendHead;
        @BindView(R.id.tv_trend_name)
        TextView tvTrendName;
        @BindView(R.id.tv_trend_time)
        TextView tvTrendTime;
        @BindView(R.id.iv_trend_delete)
        ImageView ivTrendDelete;
        @BindView(R.id.rv_trend_picture)
        RecyclerView rvTrendPicture;
        @BindView(R.id.tv_trend_content)
        TextView tvTrendContent;
        @BindView(R.id.tv_trend_all)
        TextView tvTrendAll;
        @BindView(R.id.iv_trend_favor)
        ImageView ivTrendFavor;
        @BindView(R.id.tv_trend_favor)
        TextView tvTrendFavor;
        @BindView(R.id.iv_trend_comment)
        ImageView ivTrendComment;
        @BindView(R.id.tv_trend_comment)
        TextView tvTrendComment;
        @BindView(R.id.iv_trend_share)
        ImageView ivTrendShare;
        @BindView(R.id.tv_trend_title)
        TextView tvTrendTitle;
        @BindView(R.id.rl_trend_user)
        RelativeLayout rlTrendUser;
        @BindView(R.id.ll_trend_root)
        LinearLayout llTrendRoot;

        public OneViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through the matching ViewBinding class
            // and throws if any id is missing from view.
            ButterKnife.bind(this, view);
        }
    }

    //文章
    class TwoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_article_head)
        ImageView ivArticleHead;
        @BindView(R.id.tv_article_user_name)
        TextView tvArticleUserName;
        @BindView(R.id.tv_article_time)
        TextView tvArticleTime;
        @BindView(R.id.iv_article)
        ImageView ivArticle;
        @BindView(R.id.tv_article_content)
        TextView tvArticleContent;
        @BindView(R.id.tv_article_theme)
        TextView tvArticleTheme;
        @BindView(R.id.iv_article_favor)
        ImageView ivArticleFavor;
        @BindView(R.id.tv_article_favor)
        TextView tvArticleFavor;
        @BindView(R.id.iv_article_comment)
        ImageView ivArticleComment;
        @BindView(R.id.tv_article_comment)
        TextView tvArticleComment;
        @BindView(R.id.iv_article_share)
        ImageView ivArticleShare;
        @BindView(R.id.iv_article_delete)
        ImageView ivArticleDelete;
        @BindView(R.id.rl_article_user)
        RelativeLayout rlArticleUser;
        @BindView(R.id.ll_article_root)
        LinearLayout llArticleRoot;

        public TwoViewHolder(View view) {
            super(view);
            // Fills the article fields the same way; a layout missing any bound id fails here.
            ButterKnife.bind(this, view);
        }
    }
}
