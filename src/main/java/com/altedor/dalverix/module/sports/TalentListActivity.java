/*
 * Hosts two ranking lists for one store, today and all-time, as TalentListFragment instances in
 * one container, with two tab labels to switch between them. Each fragment is created on first
 * selection and tagged; after that it is only shown or hidden, so both keep their state and are
 * found again by tag after the activity is recreated. The store id from the intent is kept in a
 * static field and passed, with the current tab, to the search screen.
 */
package com.altedor.dalverix.module.sports;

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
import com.renrira.utils.PerfectClickListener;

/**
 *
 * 达人排行榜
 */
public class TalentListActivity extends BaseActivity implements View.OnClickListener, TalentListFragment.OnFragmentInteractionListener {

    public static final int INT_LEFT = 1;
    public static final int INT_RIGHT = 2;
    /**
     * Static, so it holds the last opened store's id for the whole process and is overwritten by
     * each onCreate.
     */
    public static String mStoreId = "";
    private FrameLayout container;
    private static final String STROE_ID = "stroe_id";
    private TextView talentTaday;
    private TextView talentAll;
    private View talentTadayBottom;
    private View talentAllBottom;
    private FragmentManager manager;
    private TalentListFragment talentAllFragment;
    private TalentListFragment talentTadayFragment;
    /**
     * Tracks the selected tab for the search button; only setTitleStatus updates it.
     */
    private boolean isTodayList = true;
    public BaseUi mUi;

    public static void start(Activity activity, String storeId) {
        Intent intent = new Intent(activity, TalentListActivity.class);
        intent.putExtra(STROE_ID, storeId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_talent_activity);
        mStoreId = getIntent().getStringExtra(STROE_ID);
        mUi = new BaseUi(this);
        mUi.setTitle("达人排行榜");
        mUi.setBackAction(true);
        mUi.getMyToolbar().setDividerGone(true);
        mUi.getMyToolbar().setRightImageVisible(true);
        mUi.getMyToolbar().setRightImage(R.mipmap.talent_search, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TalentSearchActivity.start(TalentListActivity.this, mStoreId, isTodayList);
            }
        });
        talentTaday = findViewById(R.id.talent_taday);
        talentAll = findViewById(R.id.talent_all);
        talentTadayBottom = findViewById(R.id.talent_taday_botton_line);
        talentAllBottom = findViewById(R.id.talent_all_botton_line);
        container = findViewById(R.id.container);
        talentTaday.setOnClickListener(this);
        talentAll.setOnClickListener(this);
        manager = getSupportFragmentManager();
        // Picks up fragments the manager restored after recreation, so onClick shows them instead
        // of adding duplicates.
        talentTadayFragment = (TalentListFragment) manager.findFragmentByTag("talent_taday");
        talentAllFragment = (TalentListFragment) manager.findFragmentByTag("talent_all");
        // Selects the today tab first, which runs the same add-or-show path as a user tap.
        talentTaday.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.talent_taday:
                // Tapping the tab that is already visible does nothing.
                if (talentTadayFragment != null && talentTadayFragment.isVisible()) {
                    return;
                }
                setTitleStatus(true);
                FragmentTransaction transaction = manager.beginTransaction();
                // The fragment is added only on first use; afterwards it is just shown, keeping
                // its loaded list.
                if (talentTadayFragment == null) {
                    // INT_LEFT is the type passed for the today tab; the other branch passes
                    // INT_RIGHT for the all-time tab.
                    talentTadayFragment = TalentListFragment.newInstance(INT_LEFT, false);
                    transaction.add(R.id.container, talentTadayFragment, "talent_taday");
                }
                transaction.show(talentTadayFragment);
                if (talentAllFragment != null) {
                    transaction.hide(talentAllFragment);
                }
                // commitAllowingStateLoss lets the switch run even after state is saved, though
                // that change may then be lost if the activity is restored.
                transaction.commitAllowingStateLoss();
                break;
            case R.id.talent_all:
                if (talentAllFragment != null && talentAllFragment.isVisible()) {
                    return;
                }
                setTitleStatus(false);
                FragmentTransaction transaction2 = manager.beginTransaction();
                if (talentAllFragment == null) {
                    talentAllFragment = TalentListFragment.newInstance(INT_RIGHT, false);
                    transaction2.add(R.id.container, talentAllFragment, "talent_all");
                }
                transaction2.show(talentAllFragment);
                if (talentTadayFragment != null) {
                    transaction2.hide(talentTadayFragment);
                }
                transaction2.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    private void setTitleStatus(boolean isToday) {
        isTodayList = isToday;
        // Each tab gets the selected colour and a visible underline only when it is current; the
        // other underline is INVISIBLE, so it keeps its layout space.
        int bottonLeft = isToday? R.color.color_common_tab_selected : R.color.color_common_tab_normal;
        int bottonRight = !isToday? R.color.color_common_tab_selected : R.color.color_common_tab_normal;
        talentTaday.setTextColor(getResources().getColor(bottonLeft));
        talentAll.setTextColor(getResources().getColor(bottonRight));
        talentTadayBottom.setVisibility(isToday ? View.VISIBLE : View.INVISIBLE);
        talentAllBottom.setVisibility(!isToday ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
