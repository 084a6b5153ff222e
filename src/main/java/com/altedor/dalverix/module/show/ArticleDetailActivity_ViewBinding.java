/*
 * Wires ArticleDetailActivity's fields to views found in a source view with ButterKnife and routes
 * clicks to the activity. Twenty fields are filled. Ten of those views also get a debounced click
 * listener, and every listener calls the same onViewClicked(View). The binding keeps its own
 * reference to each of those ten views so that unbind can detach the listeners after the
 * activity's fields are cleared. The constructor must run after the layout holding every id
 * exists. unbind may be called once only.
 */
package com.altedor.dalverix.module.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;
import com.altedor.dalverix.widget.CommentExpandableListView;

public class ArticleDetailActivity_ViewBinding<T extends ArticleDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. A null value marks the binding as already
     * released.
     */
    protected T target;

    /**
     * References kept only for unbind, so listeners can be removed even after the target's fields
     * are nulled. Views without a listener need no such copy.
     */
    private View ivArticleHeadClickView;
    private View tvArticleNameClickView;
    private View tvArticleFollowClickView;
    private View tvAllCommentClickView;
    private View tvDetailCommentClickView;
    private View ivDetailCommentClickView;
    private View ivDetailFavorClickView;
    private View ivDetailShareClickView;
    private View tvArticleThemeClickView;
    private View tvSkipExerciseClickView;

    @UiThread
    public ArticleDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted text names the field in that error.
        target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
        // One local is reused for each clickable view: it is looked up once, cast into the field,
        // stored for unbind, and then given a listener.
        View view;
        // The lookup and the cast are separate here because the same view object must be both
        // stored as a field and wired to a click.
        view = Utils.findRequiredView(source, R.id.iv_article_head, "field 'ivArticleHead' and method 'onViewClicked'");
        target.ivArticleHead = Utils.castView(view, R.id.iv_article_head, "field 'ivArticleHead'", ImageView.class);
        ivArticleHeadClickView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been released, so quick double taps do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls this one method. The activity must tell them apart by
                // the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article_name, "field 'tvArticleName' and method 'onViewClicked'");
        target.tvArticleName = Utils.castView(view, R.id.tv_article_name, "field 'tvArticleName'", TextView.class);
        tvArticleNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvArticleTime = Utils.findRequiredViewAsType(source, R.id.tv_article_time, "field 'tvArticleTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_article_follow, "field 'tvArticleFollow' and method 'onViewClicked'");
        target.tvArticleFollow = Utils.castView(view, R.id.tv_article_follow, "field 'tvArticleFollow'", TextView.class);
        tvArticleFollowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The WebView and the comment views that follow are bound without listeners, so the
        // activity handles their behaviour itself.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_article, "field 'mWebView'", WebView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
        // The comment list is bound as the app's own CommentExpandableListView type. The cast
        // fails if the layout declares another class under lv_comment.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'expandableListView'", CommentExpandableListView.class);
        view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
        target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
        tvAllCommentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAllComment = Utils.findRequiredViewAsType(source, R.id.ll_all_comment, "field 'llAllComment'", LinearLayout.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_detail_comment, "field 'tvDetailComment' and method 'onViewClicked'");
        target.tvDetailComment = Utils.castView(view, R.id.tv_detail_comment, "field 'tvDetailComment'", TextView.class);
        tvDetailCommentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_detail_comment, "field 'ivDetailComment' and method 'onViewClicked'");
        target.ivDetailComment = Utils.castView(view, R.id.iv_detail_comment, "field 'ivDetailComment'", ImageView.class);
        ivDetailCommentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDetailCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_number, "field 'tvDetailCommentNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_detail_favor, "field 'ivDetailFavor' and method 'onViewClicked'");
        target.ivDetailFavor = Utils.castView(view, R.id.iv_detail_favor, "field 'ivDetailFavor'", ImageView.class);
        ivDetailFavorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDetailFavor = Utils.findRequiredViewAsType(source, R.id.tv_detail_favor, "field 'tvDetailFavor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_detail_share, "field 'ivDetailShare' and method 'onViewClicked'");
        target.ivDetailShare = Utils.castView(view, R.id.iv_detail_share, "field 'ivDetailShare'", ImageView.class);
        ivDetailShareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article_theme, "field 'tvArticleTheme' and method 'onViewClicked'");
        target.tvArticleTheme = Utils.castView(view, R.id.tv_article_theme, "field 'tvArticleTheme'", TextView.class);
        tvArticleThemeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the ten clickable views. Any view added here with a listener also needs a
        // click-view field and a matching release in unbind.
        view = Utils.findRequiredView(source, R.id.tv_skip_exercise, "field 'tvSkipExercise' and method 'onViewClicked'");
        target.tvSkipExercise = Utils.castView(view, R.id.tv_skip_exercise, "field 'tvSkipExercise'", TextView.class);
        tvSkipExerciseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the binding. All twenty fields are nulled first, then each of the ten listeners is
     * removed and its reference is dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvArticleTitle = null;
        target.ivArticleHead = null;
        target.tvArticleName = null;
        target.tvArticleTime = null;
        target.tvArticleFollow = null;
        target.mWebView = null;
        target.tvComment = null;
        target.tvCommentNumber = null;
        target.expandableListView = null;
        target.tvAllComment = null;
        target.llAllComment = null;
        target.llComment = null;
        target.tvDetailComment = null;
        target.ivDetailComment = null;
        target.tvDetailCommentNumber = null;
        target.ivDetailFavor = null;
        target.tvDetailFavor = null;
        target.ivDetailShare = null;
        target.tvArticleTheme = null;
        target.tvSkipExercise = null;

        // Removing each listener matters because the anonymous listeners capture target. A view
        // that outlives the activity would otherwise keep it reachable.
        ivArticleHeadClickView.setOnClickListener(null);
        ivArticleHeadClickView = null;
        tvArticleNameClickView.setOnClickListener(null);
        tvArticleNameClickView = null;
        tvArticleFollowClickView.setOnClickListener(null);
        tvArticleFollowClickView = null;
        tvAllCommentClickView.setOnClickListener(null);
        tvAllCommentClickView = null;
        tvDetailCommentClickView.setOnClickListener(null);
        tvDetailCommentClickView = null;
        ivDetailCommentClickView.setOnClickListener(null);
        ivDetailCommentClickView = null;
        ivDetailFavorClickView.setOnClickListener(null);
        ivDetailFavorClickView = null;
        ivDetailShareClickView.setOnClickListener(null);
        ivDetailShareClickView = null;
        tvArticleThemeClickView.setOnClickListener(null);
        tvArticleThemeClickView = null;
        tvSkipExerciseClickView.setOnClickListener(null);
        tvSkipExerciseClickView = null;

        // Clearing target last is what makes any further unbind call fail the guard above.
        this.target = null;
    }
}
