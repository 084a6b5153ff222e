/*
 * Binds AllCommentActivity's annotated views: the constructor looks up lv_comment, tv_reply and
 * sv_comment in the source view and assigns them to the activity's fields. It also routes tv_reply
 * clicks to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener and can run only once, because it throws once target has been cleared.
 */
package com.altedor.dalverix.module.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;
import com.altedor.dalverix.widget.CommentExpandableListView;

public class AllCommentActivity_ViewBinding<T extends AllCommentActivity> implements Unbinder {
    protected T target;

    private View tvReplyView;


    @UiThread
    public AllCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'expandableListView'", CommentExpandableListView.class);
        // A missing id makes the lookup throw, and the message names the field and method given
        // here.
        View tvReplyViews = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
        target.tvReply = Utils.castView(tvReplyViews, R.id.tv_reply, "field 'tvReply'", TextView.class);
        // Kept so that unbind can remove the click listener from tv_reply.
        this.tvReplyView = tvReplyViews;
        tvReplyViews.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.svComment = Utils.findRequiredViewAsType(source, R.id.sv_comment, "field 'svComment'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.expandableListView = null;
        target.tvReply = null;
        target.svComment = null;

        tvReplyView.setOnClickListener(null);
        tvReplyView = null;

        this.target = null;
    }
}
