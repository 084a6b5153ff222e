/*
 * Shows a reservations screen with two tabs, unpaid and paid, and one ReserverFragment for each
 * tab in a shared container. onCreate wires the tab views, reuses any fragments the manager
 * restored by tag, and then selects the unpaid tab through the same click path a user takes.
 * onClick creates each fragment lazily, shows it, and hides the other one. A bus subscription to
 * event 130 closes the screen.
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
import com.renrira.rxjava.RxBus2;

import io.reactivex.functions.Consumer;

public class Reserver1Activity extends BaseActivity implements View.OnClickListener, ReserverFragment.OnFragmentInteractionListener {

    public BaseUi mUi;
    public static final String PAGE_TYPE = "PAGE_TYPE";//跳转类型

    /**
     * This is static, so it holds the page type from the most recently created instance; it is 0
     * when the intent carries no extra.
     */
    public static int mPageType = 0;//上个页面的参数

    //选中状态 1未付款 2已付款
    public static final int UNFINISHED_INT = 1;
    public static final int FINISHED_INT = 2;

    private TextView unfinished, finished;
    private View unfinishedBottom, finishedBottom;
    /**
     * Each fragment stays null until its tab is first selected, unless the fragment manager
     * restores it by tag.
     */
    private ReserverFragment unFinishedFragment, finishedFragment;
    private FragmentManager manager;
    private FrameLayout container;

    /**
     * 跳转到预订管理界面
     */
    public static void getNewIntent(Activity activity, int pageType) {
        Intent intent = new Intent(activity, Reserver1Activity.class);
        intent.putExtra(PAGE_TYPE, pageType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_reserve1);
        mPageType = getIntent().getIntExtra(PAGE_TYPE, 0);

        mUi = new BaseUi(this);
        mUi.setTitle("我的预约");
        mUi.setBackAction(true);
        mUi.getMyToolbar().setDividerGone(true);

        unfinished = (TextView) findViewById(R.id.order_unfinished);
        finished = (TextView) findViewById(R.id.order_finished);
        unfinishedBottom = findViewById(R.id.order_unfinished_botton_line);
        finishedBottom = findViewById(R.id.order_finished_botton_line);
        container = (FrameLayout) findViewById(R.id.container);

        unfinished.setOnClickListener(this);
        finished.setOnClickListener(this);
        manager = getSupportFragmentManager();
        // After recreation the fragments added earlier are restored by the manager; reuse them.
        unFinishedFragment = (ReserverFragment) manager.findFragmentByTag("unfinished");
        finishedFragment = (ReserverFragment) manager.findFragmentByTag("finished");

        // performClick goes through onClick, so the initial tab is set up exactly as a user tap
        // would set it up, including creating the fragment if needed.
        unfinished.performClick();


        // This subscribes after the views and fragments are ready; any event 130 finishes this
        // activity.
        appealOrderTopay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_unfinished:
                // Tapping the tab that is already showing does nothing, so the fragment is not
                // added or shown a second time.
                if (unFinishedFragment != null && unFinishedFragment.isVisible()) return;
                setTitleStatus(true);

                FragmentTransaction unft = manager.beginTransaction();
                // The fragment is added only once and gets the "unfinished" tag so that onCreate
                // can find it again after recreation.
                if (unFinishedFragment == null) {
                    unFinishedFragment = ReserverFragment.newInstance(UNFINISHED_INT);

                    unft.add(R.id.container, unFinishedFragment, "unfinished");
                }
                unft.show(unFinishedFragment);
                // The other fragment may not exist yet, so it is hidden only if it was created.
                if (finishedFragment != null) {
                    unft.hide(finishedFragment);
                }
                // commitAllowingStateLoss lets the switch run even after the state has been saved,
                // at the risk that it is not restored.
                unft.commitAllowingStateLoss();
                break;

            case R.id.order_finished:
                // This mirrors the unfinished branch with the roles of the two fragments swapped.
                if (finishedFragment != null && finishedFragment.isVisible()) return;
                setTitleStatus(false);

                FragmentTransaction ft = manager.beginTransaction();
                if (finishedFragment == null) {
                    finishedFragment = ReserverFragment.newInstance(FINISHED_INT);

                    ft.add(R.id.container, finishedFragment, "finished");
                }
                ft.show(finishedFragment);
                if (unFinishedFragment != null) {
                    ft.hide(unFinishedFragment);
                }
                ft.commitAllowingStateLoss();
                break;
        }
    }


    /**
     * @param isFirst 是否是未付款
     */
    private void setTitleStatus(boolean isFirst) {
        // When isFirst is true, the unfinished tab gets the selected color and a visible
        // underline, and the finished tab gets the normal color and an invisible underline; false
        // gives the reverse.
        int firstColor = isFirst ? R.color.color_common_tab_selected : R.color.color_common_tab_normal;
        int secondColor = isFirst ? R.color.color_common_tab_normal : R.color.color_common_tab_selected;
        unfinished.setTextColor(getResources().getColor(firstColor));
        finished.setTextColor(getResources().getColor(secondColor));
        unfinishedBottom.setVisibility(isFirst ? View.VISIBLE : View.INVISIBLE);
        finishedBottom.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    private void appealOrderTopay() {
        // The Integer payload of event 130 is ignored, and any delivery closes the screen.
        RxBus2.getIntanceBus().doSubscribe(this, 130, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer pageType) throws Exception {
                finish();
            }
        });
    }

}
