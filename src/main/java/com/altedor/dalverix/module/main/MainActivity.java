/*
 * Four tab fragments share R.id.main_content, and only one is shown at a time while the others are
 * hidden. Each fragment is created on its first visit and tagged "tab0" to "tab3", so it can be
 * found again after the system recreates the activity. onCreate also subscribes to the bus codes,
 * starts the push SDK with the stored phone and opens a tapped push message. The first onResume
 * asks the home fragment for its pop-up.
 */
package com.altedor.dalverix.module.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.altedor.dalverix.BuildConfig;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.network.HttpUrl;
import com.altedor.dalverix.module.home.FindFragment;
import com.altedor.dalverix.module.home.SportHomeFragment;
import com.altedor.dalverix.module.home.model.entity.StoreListBean;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.show.ShowMeFragment;
import com.altedor.dalverix.module.user.UserMainFragment;
import com.altedor.dalverix.module.user.model.LoginModel;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.LoginUtil;
import com.altedor.dalverix.util.xinge.XingeSdk;
import com.renrira.database.UserRepository;
import com.renrira.http.AppUpdate;
import com.renrira.rxjava.RxBus2;

/**
 * The four tabs (home, find, community, me) over a bottom tab bar. It answers the app-wide bus
 * codes: 107 switches the tab (payload 90/91/92), 108 signs out, 101/103 refresh the user and the
 * account, 116 shows the update prompt.
 */
public class MainActivity extends BaseActivity {

    /** The city picked on the home or find tab; null until one is picked. */
    public static StoreListBean.City mCitySelected;
    /** Set while an update prompt has been shown. */
    public static boolean isShowUpdate;

    /**
     * Index 0 home, 1 find, 2 community, 3 me, in the same order as mTabViews; a slot stays null
     * until its tab is first shown.
     */
    private final Fragment[] mTabs = new Fragment[4];
    private TextView[] mTabViews;
    /**
     * An instance field, unlike the static ones above, so a recreated activity shows the pop-up
     * again.
     */
    private boolean isPopupShown;

    /** Returns to the one MainActivity, closing the screens above it. */
    public static void start(Activity activity) {
        // CLEAR_TOP finishes the activities above an existing MainActivity, and SINGLE_TOP hands
        // the intent to that instance instead of creating a new one.
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabViews = new TextView[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_find),
                findViewById(R.id.main_tab_show), findViewById(R.id.main_tab_me)};
        for (int i = 0; i < mTabViews.length; i++) {
            final int index = i;
            // The copied index makes each tab view show the fragment at its own position.
            mTabViews[i].setOnClickListener(v -> showTab(index));
        }
        // After recreation the fragment manager has already restored the old fragments; taking
        // them back by tag keeps showTab from adding duplicates on top of them.
        if (savedInstanceState != null) {
            for (int i = 0; i < mTabs.length; i++) {
                mTabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        // Tab 0 is shown before onResume, so the cast of mTabs[0] there finds a fragment.
        showTab(0);
        initRxBus();
        XingeSdk.initSdk(this, UserRepository.phone, BuildConfig.XINGE_REGISTER);
        // A tapped push message opens its detail page.
        String clickId = XingeSdk.getClickInfo(this);
        if (!TextUtils.isEmpty(clickId)) {
            // The tapped message's id is appended to the detail page URL.
            WebActivity.gotoWeb(this, HttpUrl.STORE_MESSAGE_DETAIL_XG_H5 + clickId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The home tab's coupon or advert pop-up, once per start.
        if (!isPopupShown) {
            isPopupShown = true;
            ((SportHomeFragment) mTabs[0]).showCouponsAndAdvert();
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mTabs[index] == null) {
            // The index picks the fragment type; any index above 2 gives the me tab.
            mTabs[index] = index == 0 ? new SportHomeFragment() : index == 1 ? new FindFragment()
                    : index == 2 ? new ShowMeFragment() : new UserMainFragment();
            transaction.add(R.id.main_content, mTabs[index], "tab" + index);
        }
        for (int i = 0; i < mTabs.length; i++) {
            // Every other created tab is hidden, and each tab label is recoloured, pink for the
            // shown one and gray for the rest.
            if (mTabs[i] != null && i != index) transaction.hide(mTabs[i]);
            mTabViews[i].setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.main_pink : R.color.color_text_common_gray));
        }
        transaction.show(mTabs[index]);
        // Allowing state loss lets a bus event switch tabs after the state was saved, though that
        // switch may be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    private void initRxBus() {
        RxBus2.getIntanceBus().doSubscribe(this, 107, Integer.class, tab -> {
            // Example: payload 91 gives 91 - 90 = 1 and shows the find tab; values outside 90 to
            // 92 are ignored.
            if (tab >= 90 && tab <= 92) showTab(tab - 90);
        });
        // The Integer payload is handed on to LoginUtil.logout as its action.
        RxBus2.getIntanceBus().doSubscribe(this, 108, Integer.class, action -> LoginUtil.logout(this, action));
        RxBus2.getIntanceBus().doSubscribe(this, 101, Integer.class, i -> LoginModel.refreshUserInfo());
        RxBus2.getIntanceBus().doSubscribe(this, 103, Integer.class, i -> PayModel.getUserAccount());
        // The AppUpdate payload goes to the prompt screen as it is.
        RxBus2.getIntanceBus().doSubscribe(this, 116, AppUpdate.class, update -> AppUpdateActivity.start(this, update));
    }
}
