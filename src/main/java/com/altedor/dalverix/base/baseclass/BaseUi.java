/*
 * Every lookup goes through one root, either the activity's decor view or the fragment's inflated
 * rootView. The toolbar and loading helpers quietly do nothing when their view is not in that
 * layout. Views gathered by findViewByIdAndSetClick are remembered, so the click listener can be
 * given before or after they are found.
 */
package com.altedor.dalverix.base.baseclass;

import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.widget.LoadingView;
import com.altedor.dalverix.widget.MyToolbar;
import com.renrira.utils.PerfectClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * View helper of a screen or fragment: finds its views, the toolbar (R.id.toolbar) and the loading
 * view (R.id.loading_view), whose retry goes to the host when the host is a LoadingView.OnReloadListener.
 */
public class BaseUi {

    private final BaseActivity mActivity;
    private final View mRoot;
    private final List<View> mClickViews = new ArrayList<>();
    private PerfectClickListener mClickListener;

    public BaseUi(BaseActivity activity) {
        mActivity = activity;
        // The decor view holds the whole window, so the helper must be built after setContentView
        // for the lookups to find the layout.
        mRoot = activity.getWindow().getDecorView();
        init(activity);
    }

    public BaseUi(BaseFragment fragment) {
        // The fragment's view must already exist, so build this in or after onCreateView; rootView
        // is read only once, here.
        mActivity = fragment.getBaseActivity();
        mRoot = fragment.rootView;
        init(fragment);
    }

    private void init(Object host) {
        LoadingView loadingView = getLoadingView();
        // The retry of the loading view goes to the host only if the host implements the reload
        // interface; otherwise no reload listener is set.
        if (loadingView != null && host instanceof LoadingView.OnReloadListener) {
            loadingView.setReloadListener((LoadingView.OnReloadListener) host);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mRoot.findViewById(id);
    }

    /** The view gets the listener given to setOnClickListener. */
    public View findViewByIdAndSetClick(int id) {
        View view = findViewById(id);
        if (view != null) {
            // Kept even when no listener has been given yet, so a later setOnClickListener still
            // reaches this view.
            mClickViews.add(view);
            if (mClickListener != null) view.setOnClickListener(mClickListener);
        }
        return view;
    }

    public void setOnClickListener(PerfectClickListener listener) {
        mClickListener = listener;
        for (View view : mClickViews) {
            view.setOnClickListener(listener);
        }
    }

    public BaseActivity getBaseActivity() {
        return mActivity;
    }

    public MyToolbar getMyToolbar() {
        return findViewById(R.id.toolbar);
    }

    public LoadingView getLoadingView() {
        return findViewById(R.id.loading_view);
    }

    public void setTitle(String title) {
        MyToolbar toolbar = getMyToolbar();
        if (toolbar != null) toolbar.setTitle(title);
    }

    /** Shows the toolbar's back button, which acts as the back key. */
    public void setBackAction(boolean back) {
        MyToolbar toolbar = getMyToolbar();
        // The button goes through onBackPressed, so BaseActivity.onBackUp can still consume it,
        // for instance to close the image viewer.
        if (toolbar != null) toolbar.setBack(back, v -> mActivity.onBackPressed());
    }

    public void startLoading() {
        LoadingView loadingView = getLoadingView();
        if (loadingView != null) loadingView.show();
    }

    public void endLoading() {
        LoadingView loadingView = getLoadingView();
        if (loadingView != null) loadingView.hide();
    }
}
