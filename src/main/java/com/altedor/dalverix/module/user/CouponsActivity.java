/*
 * Shows the user's coupons under three tabs (unused, used and invalid), each backed by its own
 * CouponsFragment in the container view. onCreate sets up the toolbar and tab views, recovers any
 * tab fragments the fragment manager already holds by tag, and simulates a tap on the unused tab.
 * onClick creates a tab's fragment on first selection, shows it, hides the other two and restyles
 * the tab headers through setTitleStatus. The activity also implements the listener interface that
 * CouponsFragment demands when it is attached.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.renrira.utils.PerfectClickListener;

public class CouponsActivity extends BaseActivity implements View.OnClickListener,CouponsFragment.OnFragmentInteractionListener{

    /**
     * Tab codes passed to CouponsFragment.newInstance; the fragment maps them to its own request
     * types.
     */
    public static final int INT_UNUSED = 1;
    public static final int INT_USED = 2;
    public static final int INT_INVALID = 3;
    public  BaseUi mUi;

    private TextView couponsUnused;
    private TextView couponsUsed;
    private TextView couponsInvalid;
    private View couponsUnusedBottom;
    private View couponsUsedBottom;
    private View couponsInvalidBottom;
    private CouponsFragment fragmentUnused;
    private CouponsFragment fragmentUsed;
    private CouponsFragment fragmentInvalid;
    private FragmentManager manager;

    public static void start(Activity activity){
        Intent intent = new Intent(activity,CouponsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_coupons_activity);
        mUi = new BaseUi(this);
        mUi.setTitle("我的优惠券");
        mUi.setBackAction(true);
        // The toolbar back action finishes the activity from onNoDoubleClick.
        mUi.getMyToolbar().setBack(true,new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mUi.getMyToolbar().setDividerGone(true);
        couponsUnused = findViewById(R.id.coupons_unused);
        couponsUsed = findViewById(R.id.coupons_used);
        couponsInvalid = findViewById(R.id.coupons_invalid);
        couponsUnusedBottom = findViewById(R.id.coupons_unused_botton_line);
        couponsUsedBottom = findViewById(R.id.coupons_used_botton_line);
        couponsInvalidBottom = findViewById(R.id.coupons_invalid_botton_line);
        couponsUnused.setOnClickListener(this);
        couponsUsed.setOnClickListener(this);
        couponsInvalid.setOnClickListener(this);
        manager = getSupportFragmentManager();
        // After the activity is recreated, the manager may still hold fragments added earlier.
        // Looking them up by the same tags used in onClick keeps a later tap from adding a second
        // copy.
        fragmentUnused = (CouponsFragment) manager.findFragmentByTag("coupons_unused");
        fragmentUsed = (CouponsFragment) manager.findFragmentByTag("coupons_used");
        fragmentInvalid = (CouponsFragment) manager.findFragmentByTag("coupons_invalid");
        // Selecting the unused tab through performClick runs the same onClick path, so the first
        // tab is created and styled without separate setup code.
        couponsUnused.performClick();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.coupons_unused:
                // Re-tapping the tab that is already showing does nothing; isVisible is false
                // while a fragment is hidden, so a hidden tab is shown again.
                if(fragmentUnused != null && fragmentUnused.isVisible()) return;
                setTitleStatus(0);
                FragmentTransaction transaction0 = manager.beginTransaction();
                // The fragment is created and added only on first use; later taps just show it, so
                // its view and list are not rebuilt.
                if(fragmentUnused==null){
                    fragmentUnused = CouponsFragment.newInstance(INT_UNUSED);
                    transaction0.add(R.id.container, fragmentUnused, "coupons_unused");
                }
                transaction0.show(fragmentUnused);
                if(null != fragmentUsed) transaction0.hide(fragmentUsed);
                if(null != fragmentInvalid) transaction0.hide(fragmentInvalid);
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved, at the cost of losing the change if the activity is restored from that
                // state.
                transaction0.commitAllowingStateLoss();
                break;
            case R.id.coupons_used:
                if(fragmentUsed != null && fragmentUsed.isVisible()) return;
                setTitleStatus(1);
                FragmentTransaction transaction1 = manager.beginTransaction();
                if(fragmentUsed==null){
                    fragmentUsed = CouponsFragment.newInstance(INT_USED);
                    transaction1.add(R.id.container, fragmentUsed, "coupons_used");
                }
                transaction1.show(fragmentUsed);
                if(null != fragmentUnused) transaction1.hide(fragmentUnused);
                if(null != fragmentInvalid) transaction1.hide(fragmentInvalid);
                transaction1.commitAllowingStateLoss();
                break;
            case R.id.coupons_invalid:
                if(fragmentInvalid != null && fragmentInvalid.isVisible()) return;
                setTitleStatus(2);
                FragmentTransaction transaction = manager.beginTransaction();
                if(fragmentInvalid==null){
                    fragmentInvalid = CouponsFragment.newInstance(INT_INVALID);
                    transaction.add(R.id.container, fragmentInvalid, "coupons_invalid");
                }
                transaction.show(fragmentInvalid);
                if(null != fragmentUsed) transaction.hide(fragmentUsed);
                if(null != fragmentUnused) transaction.hide(fragmentUnused);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * 设置导航的样式变化
     */
    private void setTitleStatus(int state) {
        // state is 0, 1 or 2 for unused, used and invalid. The matching tab gets bold text, the
        // selected color and a visible underline, while the others go normal and hide their
        // underline with INVISIBLE, so the row keeps its height.
        couponsUnused.setTypeface(state == 0? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        couponsUnused.setTextColor(getResources().getColor(state == 0? R.color.color_common_tab_selected : R.color.color_common_tab_normal));
        couponsUnusedBottom.setVisibility(state == 0? View.VISIBLE : View.INVISIBLE);

        couponsUsed.setTypeface(state == 1 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        couponsUsed.setTextColor(getResources().getColor(state == 1 ? R.color.color_common_tab_selected : R.color.color_common_tab_normal));
        couponsUsedBottom.setVisibility(state == 1 ? View.VISIBLE : View.INVISIBLE);


        couponsInvalid.setTextColor(getResources().getColor(state == 2 ? R.color.color_common_tab_selected : R.color.color_common_tab_normal));
        couponsInvalidBottom.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        couponsInvalid.setTypeface(state == 2 ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
