/*
 * Shows the user's reservations as two tabs, each backed by a ReseverOrderFragment built with mode
 * 1 or 2. onCreate binds the header views and recovers any fragments the FragmentManager still
 * holds under the tags "1" and "2". It then simulates a tap on the unfinished tab, so onClick sets
 * up the first screen. onClick adds a tab's fragment to the shared container the first time that
 * tab is chosen, and later only swaps show and hide. Once created, both fragments therefore stay
 * attached together. setTitleStatus keeps the header colours and underlines in step with the
 * selected tab.
 */
package com.altedor.dalverix.module.user;

import android.content.Context;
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

/**
 * 描述：我的预约
 */
public class UserReserveActivity extends BaseActivity implements View.OnClickListener, ReseverOrderFragment.OnFragmentInteractionListener {

    /**
     * Callers start this screen through this intent; it carries no extras.
     */
    public static Intent getNewIntent(Context context) {
        return new Intent(context, UserReserveActivity.class);
    }

    public BaseUi mUi;

    private TextView unfinished;
    private TextView finished;
    private View unfinishedBottom;
    private View finishedBottom;
    private FrameLayout container;

    private FragmentManager manager;

    /**
     * These mode values go to ReseverOrderFragment.newInstance, and their string forms "1" and "2"
     * also serve as the fragment tags used by findFragmentByTag and add.
     */
    public final static int UNFINISHED_INT = 1;
    public final static int FINISHED_INT = 2;
    /**
     * Each stays null until its tab is first selected or the fragment is recovered by tag; onClick
     * reads null as "not yet added".
     */
    private ReseverOrderFragment unFinishedFragment;
    private ReseverOrderFragment finishedFragment;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_reserve);

        mUi = new BaseUi(this);
        mUi.setTitle("我的预约");
        mUi.setBackAction(true);

        unfinished = (TextView) findViewById(R.id.order_unfinished);
        finished = (TextView) findViewById(R.id.order_finished);
        unfinishedBottom = (View) findViewById(R.id.order_unfinished_botton_line);
        finishedBottom = (View) findViewById(R.id.order_finished_botton_line);
        container = (FrameLayout) findViewById(R.id.container);

        unfinished.setOnClickListener(this);
        finished.setOnClickListener(this);

        manager = getSupportFragmentManager();
        // After the activity is recreated, the manager may already hold these fragments. Picking
        // them up by tag stops onClick from adding a second fragment under the same tag.
        unFinishedFragment = (ReseverOrderFragment) manager.findFragmentByTag(String.valueOf(UNFINISHED_INT));
        finishedFragment = (ReseverOrderFragment) manager.findFragmentByTag(String.valueOf(FINISHED_INT));

        // performClick runs onClick for the unfinished tab, so the initial state comes from the
        // same code path as a user tap.
        unfinished.performClick();
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction;

        switch (v.getId()) {
            case R.id.order_unfinished:
                // When this tab's fragment is already on screen, the early return skips a
                // redundant transaction and header repaint.
                if (unFinishedFragment != null && unFinishedFragment.isVisible()) {
                    return;
                }

                setTitleStatus(true);
                transaction = manager.beginTransaction();
                // On the first selection the fragment is created and added under its tag. Later
                // selections reuse the same instance, which keeps its state across tab switches.
                if (unFinishedFragment == null) {
                    unFinishedFragment = ReseverOrderFragment.newInstance(UNFINISHED_INT);
                    transaction.add(R.id.container, unFinishedFragment, String.valueOf(UNFINISHED_INT));
                }
                transaction.show(unFinishedFragment);
                // The other fragment is null until its tab has been opened once, so it is hidden
                // only if it exists.
                if (finishedFragment != null) {
                    transaction.hide(finishedFragment);
                }
                // The commit goes ahead even after the activity state has been saved, but the
                // change may then be lost if the activity is restored.
                transaction.commitAllowingStateLoss();
                break;
            case R.id.order_finished:
                if (finishedFragment != null && finishedFragment.isVisible()) {
                    return;
                }
                setTitleStatus(false);
                transaction = manager.beginTransaction();
                if (finishedFragment == null) {
                    finishedFragment = ReseverOrderFragment.newInstance(FINISHED_INT);
                    transaction.add(R.id.container, finishedFragment, String.valueOf(FINISHED_INT));
                }
                transaction.show(finishedFragment);
                if (unFinishedFragment != null) {
                    transaction.hide(unFinishedFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * For true, the unfinished label gets color_common_btn_end and shows its underline, while the
     * finished label gets color_text_common. For false the roles swap. INVISIBLE keeps the hidden
     * underline's space, so the header does not shift.
     */
    private void setTitleStatus(boolean isSelectedUnFinished) {
        int selectedColor = isSelectedUnFinished
                ? R.color.color_common_btn_end
                : R.color.color_text_common;
        int unselectedColor = isSelectedUnFinished
                ? R.color.color_text_common
                : R.color.color_common_btn_end;

        unfinished.setTextColor(getResources().getColor(selectedColor));
        finished.setTextColor(getResources().getColor(unselectedColor));
        unfinishedBottom.setVisibility(isSelectedUnFinished ? View.VISIBLE : View.INVISIBLE);
        finishedBottom.setVisibility(!isSelectedUnFinished ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * The fragment's callback is accepted but ignored here.
     */
    @Override public void onFragmentInteraction(Uri uri) {

    }
}
