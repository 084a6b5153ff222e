/*
 * Feeds a two-level expandable list. Each group row is a CommentBean from commentBeanList, and its
 * child rows are the ReplyBean entries in that bean's comment_info. The constructor keeps the
 * caller's list object itself, and getGroupList returns that same object, so the caller and the
 * add and reset methods all work on one shared list. Every mutator ends with notifyDataSetChanged
 * so the rows are rebuilt. Row views are inflated once and reused through a holder kept in the
 * view tag. Name clicks open UserHomepageActivity and reply clicks open ReplyDetailActivity; both
 * cast context to Activity, so context must be an Activity.
 */
package com.altedor.dalverix.module.show.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.show.ReplyDetailActivity;
import com.altedor.dalverix.module.show.UserHomepageActivity;
import com.altedor.dalverix.module.show.model.bean.CommentBean;
import com.altedor.dalverix.module.show.model.bean.ReplyBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private List<CommentBean> commentBeanList;
    private Context context;
    private List<ReplyBean> replyBeanList;
    private static final String TAG = "CommentExpandAdapter";
    private int pageIndex = 1; //默认为第一页

    public CommentExpandAdapter(Context context, List<CommentBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a position past the end of the list or for a group whose comment_info is
        // null, and the reply list's size otherwise. For example, with 4 groups, position 4 gives
        // 0, and a group holding 3 replies gives 3. The inner size>0 test yields either the size
        // or 0, which are equal when the list is empty.
        return groupPosition < commentBeanList.size() ? (commentBeanList.get(groupPosition).comment_info == null ? 0 :
                commentBeanList.get(groupPosition).comment_info.size() > 0 ? commentBeanList.get(groupPosition).comment_info.size() : 0) : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Has none of getChildrenCount's guards, so call it only with positions that count
        // reported as valid.
        return commentBeanList.get(groupPosition).comment_info.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Group ids are plain positions. For children, getCombinedChildId packs the group and
        // child positions into one long, so children of different groups get different ids.
        return getCombinedChildId(groupPosition, childPosition);
    }

    boolean isLike = false;

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        // A null convertView means there is no row to reuse. The row is inflated, its views are
        // bound once through GroupHolder, and the holder is kept in the tag so reused rows skip
        // the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_show_comment, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else holder = (GroupHolder) convertView.getTag();

        final CommentBean dataBean = commentBeanList.get(groupPosition);
        // Avatar and nickname are set only when the bean and its user_info exist; time and content
        // below are set either way.
        if (dataBean != null && dataBean.user_info != null) {
            ImageLoader.loadHeadImageCircleCrop(dataBean.user_info.head_img, holder.ivHead);
            holder.tvUserName.setText(dataBean.user_info.nickname);
        }
        holder.tvTime.setText(dataBean.current_time);
        holder.tvCommentContent.setText(dataBean.content);

        // A new listener replaces the old one on every bind and reads the dataBean captured for
        // this position, so a reused row opens the profile of the user it now shows.
        holder.rlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.start((Activity) context, String.valueOf(dataBean.user_id));
            }
        });

        /*
        @desc 是否显示分隔线
         */
        if (getChildrenCount(groupPosition) == 0) holder.viewDivideLine.setVisibility(View.VISIBLE);
        else holder.viewDivideLine.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_show_comment_reply, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ChildHolder) convertView.getTag();

        /*
        @desc 说明 回复(某一条回复)-评论的显示格式 评论/回复 A:nick 回复 B:nick 回复:content .我们需要动态的给相关
        文本进行前景色设置!其中昵称是点击某人昵称的文本跳转到该用户的主页，content则跳转到评论的详情页面!
         */
        final ReplyBean dataBean = commentBeanList.get(groupPosition).comment_info.get(childPosition);
        // The sentence needs both the replier and the replied-to user. A reply missing either
        // user_info takes the else branch and shows a fixed placeholder text.
        if (dataBean != null && dataBean.user_info != null && dataBean.target_user_info != null) {
            // The replier's span opens the homepage for dataBean.user_id and the replied-to span
            // opens the one for target_user_id, each passed through String.valueOf. A null
            // nickname is shown as the literal text null rather than being left out.
            holder.tvReply.setText(
                    SpannableStringUtils.getBuilder(dataBean.user_info.nickname == null ? "null" : dataBean.user_info.nickname)//第一个人的名字
                            .setClickSpan(new ClickableSpan() {//点击进去该用户的主页
                                @Override
                                public void onClick(@NonNull View view) {
                                    UserHomepageActivity.start((Activity) context, String.valueOf(dataBean.user_id));
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    // Overriding updateDrawState sets the link color and turns off
                                    // the underline a ClickableSpan draws by default, so the names
                                    // look like colored text.
                                    ds.setColor(context.getResources().getColor(R.color.blue_show));
                                    ds.setUnderlineText(false);
                                }
                            }, holder.tvReply)
                            .setForegroundColor(context.getResources().getColor(R.color.blue_show))
                            .append(" 回复 ")
                            .setForegroundColor(context.getResources().getColor(R.color.gray_2a))
                            .append(dataBean.target_user_info.nickname == null ? "null" : dataBean.target_user_info.nickname)
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    UserHomepageActivity.start((Activity) context, String.valueOf(dataBean.target_user_id));
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setColor(context.getResources().getColor(R.color.blue_show));
                                    ds.setUnderlineText(false);
                                }
                            }, holder.tvReply).setForegroundColor(context.getResources().getColor(R.color.blue_show))
                            .append(": " + dataBean.content)
                            .setClickSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    // Reads the group from commentBeanList at click time using the
                                    // captured groupPosition, so it opens whichever comment sits
                                    // at that position when the text is tapped.
                                    CommentBean bean = commentBeanList.get(groupPosition);
                                    ReplyDetailActivity.start((Activity) context, bean.id, bean.article_type);//进入到父评论的详情列表
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setColor(context.getResources().getColor(R.color.gray_2a));
                                    ds.setUnderlineText(false);
                                }
                            }, holder.tvReply).create()
            );
        } else {
            holder.tvReply.setText("数据问题");
        }

        // 这里的小于2条全部都要展示，如果是大于2条的话，需要以一定的样式来展示
        holder.tvReplyNumber.setVisibility(View.GONE);
        // Together with the line above, this hides all three extras first, because a reused row
        // may still show them from an earlier position. Only the cases below turn them back on.
        holder.viewDivideLine.setVisibility(View.GONE);
        holder.viewBottomLine.setVisibility(View.GONE);
        // 当的回复仅为一条时显示底部分割线
        if (childPosition == 0 && commentBeanList.get(groupPosition).comment_total == 1) {
            // The choice depends on comment_total, not on the size of comment_info. With
            // comment_total 1, the single reply at position 0 gets both lines.
            holder.viewBottomLine.setVisibility(View.VISIBLE);
            holder.viewDivideLine.setVisibility(View.VISIBLE);
        }
        // 当回复条数不少于2条时在第2条回复下显示更多条回复按钮
        if (commentBeanList.get(groupPosition).comment_total >= 2 && childPosition == 1) {
            // Once there are two or more replies, the row at position 1 carries the count label;
            // for example, comment_total 5 shows 共5条回复> under the second reply. Rows at position 2
            // or later get no extras.
            holder.tvReplyNumber.setVisibility(View.VISIBLE);
            holder.tvReplyNumber.setText("共" + commentBeanList.get(groupPosition).comment_total + "条回复>");
            holder.viewDivideLine.setVisibility(View.VISIBLE);
        }
        //当点击改评论时，进入到该评论下的所有回复消息中
        holder.llReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same target as the content span, so tapping the llReply area also
                // opens the parent comment's reply list.
                CommentBean bean = commentBeanList.get(groupPosition);
                ReplyDetailActivity.start((Activity) context, bean.id, bean.article_type);//进入到父评论的详情列表
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void addCommentData(List<CommentBean> commentBeenList) {
        // The size logged here is that of the held list before the append. The null check comes
        // afterwards, so this line runs even when the argument is null.
        Log.e("=============", "=====commentBeanList==0===" + commentBeanList.size());
        // A null argument throws IllegalArgumentException instead of counting as an empty page; a
        // non-null list is appended after the current groups.
        if (commentBeenList != null) {
            this.commentBeanList.addAll(commentBeenList);
            Log.e("=============", "=====commentBeanList=1====" + commentBeanList.size());
            this.notifyDataSetChanged();
        } else throw new IllegalArgumentException("评论数据为空!");
    }

    public void resetData(List<CommentBean> commentBeenList) {
        if (commentBeenList != null) {
            // The held list is emptied before the copy, so the argument must be a different list
            // object; passing the result of getGroupList would leave the adapter empty.
            commentBeanList.clear();
            this.commentBeanList.addAll(commentBeenList);
            this.notifyDataSetChanged();
        } else throw new IllegalArgumentException("评论数据为空!");
    }

    /**
     * 当评论下来成功之后!
     * <p>
     * 这里不讨论直接添加到底部位置
     *
     * @param replyBean 评论的回复！
     */
    public void addTheReplyData(ReplyBean replyBean, int groupPosition) {
        // Appends the reply as the group's last child but leaves comment_total unchanged. The
        // count label and line choices in getChildView therefore keep using the old total.
        if (replyBean != null) {
            Log.e("CommentExpandAdapter", "addTheReplyData: >>>>该刷新回复列表了:" + replyBean.toString());
            // groupPosition must be a valid group index, or the get throws. A group with no reply
            // list yet gets a new ArrayList holding only this reply.
            if (commentBeanList.get(groupPosition).comment_info != null)
                commentBeanList.get(groupPosition).comment_info.add(replyBean);
            else {
                ArrayList<ReplyBean> beanList = new ArrayList<>();
                beanList.add(replyBean);
                commentBeanList.get(groupPosition).comment_info = beanList;
            }

            //接着刷新显示该条评论的所有二级回复列表
            this.notifyDataSetChanged();
        } else throw new IllegalArgumentException("回复数据为空!");
    }

    /**
     * 将回复数据添加到属于它的父评论中，该组下已有的二级回复数据会先被清空再替换
     */
    private void addReplyList(List<ReplyBean> beanList, int groupPosition) {
        // Clears and refills an existing list object instead of swapping in beanList; with no list yet, beanList is used.
        if (commentBeanList.get(groupPosition).comment_info != null) {
            // If beanList is the very list object already held, clear empties it before addAll,
            // and the group is left with no replies.
            commentBeanList.get(groupPosition).comment_info.clear();
            commentBeanList.get(groupPosition).comment_info.addAll(beanList);
        } else commentBeanList.get(groupPosition).comment_info = beanList;

        this.notifyDataSetChanged();
    }


    /**
     * The fields stay package-private so the binding class in the same package can assign them,
     * and the constructor fills them through ButterKnife.bind.
     */
    public class GroupHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_user)
        RelativeLayout rlUser;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.ll_comment_root)
        LinearLayout llCommentRoot;
        @BindView(R.id.view_divide_line)
        View viewDivideLine;

        public GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Filled the same way as GroupHolder, from the reply row layout inflated in getChildView.
     */
    public class ChildHolder {
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_reply_number)
        TextView tvReplyNumber;
        @BindView(R.id.view_bottom_line)
        View viewBottomLine;
        @BindView(R.id.view_divide_line)
        View viewDivideLine;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;

        public ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public List<CommentBean> getGroupList() {
        // Returns the held list itself, so changes made through it show on screen only after
        // notifyDataSetChanged.
        return commentBeanList;
    }

}
