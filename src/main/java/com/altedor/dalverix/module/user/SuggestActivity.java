/*
 * Shows a two-tab feedback screen whose tabs swap between two fragments in one container, and
 * loads a store list into static lists that the second tab depends on. onCreate binds the tab
 * views, looks up any fragments already restored by tag, selects the first tab through a simulated
 * click, and then requests the store list. The response handler fills cityList and cityListName,
 * or empties them on failure. While cityList is empty, the second tab refuses to open and shows a
 * toast instead.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.renrira.http.APIResponse;
import com.renrira.http.HttpResult;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SuggestActivity extends BaseActivity implements View.OnClickListener, SuggestFragment.OnFragmentInteractionListener, SuggestTroubleFragment.OnFragmentInteractionListener {
    /**
     * Argument for the second tab's fragment and the request type for the store list; httpResult
     * ignores callbacks with any other type.
     */
    public static final int FINISHED_INT = 2;
    public static final int UNFINISHED_INT = 1;


    /**
     * Static, so it outlives this activity and is shared with other classes; filled by httpResult,
     * and the second tab is blocked while it is empty.
     */
    public static List<SimpleData> cityList = new ArrayList<>();
    /**
     * Store names in the same order as cityList, so one index refers to the same store in both
     * lists.
     */
    public static List<String> cityListName = new ArrayList<>();

    private FrameLayout container;
    private TextView unfinished;
    private TextView finished;
    private View unfinishedBottom;
    private View finishedBottom;
    private FragmentManager manager;
    public BaseUi mUi;
    private SuggestFragment unFinishedFragment;
    private SuggestTroubleFragment finishedFragment;
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SuggestActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_base);
        mUi = new BaseUi(this);
        mUi.setTitle("意见反馈");
        mUi.setBackAction(true);
        mUi.getMyToolbar().setDividerGone(true);

        unfinished = findViewById(R.id.order_unfinished);
        finished = findViewById(R.id.order_finished);
        unfinishedBottom = findViewById(R.id.order_unfinished_botton_line);
        finishedBottom = findViewById(R.id.order_finished_botton_line);
        container = findViewById(R.id.container);
        unfinished.setOnClickListener(this);
        finished.setOnClickListener(this);
        manager = getSupportFragmentManager();
        // Fragments are looked up by their class-name tags, the same tags onClick adds them with,
        // so after recreation the restored instances are reused instead of adding duplicates over
        // them.
        unFinishedFragment = (SuggestFragment) manager.findFragmentByTag(SuggestFragment.class.getName());
        finishedFragment = (SuggestTroubleFragment) manager.findFragmentByTag(SuggestTroubleFragment.class.getName());
        // performClick runs onClick, which selects the first tab and adds or shows its fragment.
        unfinished.performClick();
        // Asynchronous; until it returns, the static lists hold whatever an earlier load left,
        // possibly nothing.
        StoreModel.getStoreList(FINISHED_INT, httpResult);
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction;
        switch (v.getId()) {
            case R.id.order_unfinished:
                // Tapping the tab that is already showing does nothing.
                if (unFinishedFragment != null && unFinishedFragment.isVisible()) {
                    return;
                }
                setTitleStatus(true);
                transaction = manager.beginTransaction();
                // Each fragment is created once and then only shown or hidden, so its form state
                // survives switching tabs.
                if (unFinishedFragment == null) {
                    unFinishedFragment = SuggestFragment.newInstance(UNFINISHED_INT);
                    transaction.add(R.id.container, unFinishedFragment, SuggestFragment.class.getName());
                }
                transaction.show(unFinishedFragment);
                if (finishedFragment != null) {
                    transaction.hide(finishedFragment);
                }
                // Allowing state loss avoids an exception when committing after state is saved, at
                // the cost that this switch may not be restored.
                transaction.commitAllowingStateLoss();
                break;
            case R.id.order_finished:
                // The store-list gate is checked before anything else, so with no stores the tab
                // styling and fragments stay unchanged.
                if(cityList.size() ==0){
                    ToastUtil.show("当前时间不存在有效订单，请先预约健身房");
                    return;
                }
                if (finishedFragment != null && finishedFragment.isVisible()) {
                    return;
                }
                setTitleStatus(false);
                transaction = manager.beginTransaction();
                if (finishedFragment == null) {
                    finishedFragment = SuggestTroubleFragment.newInstance(FINISHED_INT);
                    transaction.add(R.id.container, finishedFragment, SuggestTroubleFragment.class.getName());
                }
                transaction.show(finishedFragment);
                if (unFinishedFragment != null) {
                    transaction.hide(unFinishedFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Selected tab gets the selected color and a visible underline; the other gets the normal
     * color and an INVISIBLE underline, which keeps its space in the layout.
     */
    private void setTitleStatus(boolean unfinishedIsSelected) {
        int unfinishedColor = unfinishedIsSelected ? R.color.color_common_tab_selected : R.color.color_common_tab_normal;
        int finishedColor = unfinishedIsSelected ? R.color.color_common_tab_normal : R.color.color_common_tab_selected;
        unfinished.setTextColor(getResources().getColor(unfinishedColor));
        finished.setTextColor(getResources().getColor(finishedColor));
        unfinishedBottom.setVisibility(unfinishedIsSelected ? View.VISIBLE : View.INVISIBLE);
        finishedBottom.setVisibility(unfinishedIsSelected ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * One empty method satisfies both fragment listener interfaces, since they declare the same
     * signature.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Handles only the store-list request, identified by FINISHED_INT.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int type, Object result) {


            if (type == FINISHED_INT) {
                APIResponse ar = (APIResponse) result;
                // Cleared before checking success, so an unsuccessful response leaves the lists
                // empty rather than stale.
                cityList.clear();
                cityListName.clear();
                if(ar.isSuccess()) {
                    // Assumes the response data is a collection of SimpleData; the cast is
                    // unchecked.
                    cityList.addAll((Collection<? extends SimpleData>) ar.data);
                    for (SimpleData item : cityList) {
                        cityListName.add(item.storeName);
                    }
                }

            }
        }

        @Override
        public void disposable(Disposable disposable) {
            // Passes the request subscription to addBaseDisposable in the base activity.
            addBaseDisposable(disposable);
        }

        @Override
        public void loadFail(int type, Throwable throwable) {
            // A failed load empties both lists, which blocks the second tab.
            if (type == FINISHED_INT) {
                cityList.clear();
                cityListName.clear();
            }
        }
    };
}
