/*
 * Fills ArticleFragment's list and empty-text fields from the inflated view. Each lookup throws if
 * its id is missing or has the wrong type. unbind clears both fields and then the target, so a
 * second call throws.
 */
package com.altedor.dalverix.module.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altedor.dalverix.R;

public class ArticleFragment_ViewBinding<T extends ArticleFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ArticleFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
        target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvArticle = null;
        target.llNull = null;

        this.target = null;
    }
}
