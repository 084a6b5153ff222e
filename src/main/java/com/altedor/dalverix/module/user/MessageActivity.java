/*
 * Hosts four paged lists in a tabbed ViewPager and fetches the unread counts for the first page
 * once per creation. onCreate records the open time, builds the toolbar, creates the four pages
 * with indexes 0 to 3, attaches them with their tab titles and selects the page named in the
 * intent. Once the pager has laid out, the count request goes out. httpResult stores the answer in
 * unReadMsgCount and hands the system and station counts to the first page if its view exists;
 * request subscriptions go to the base activity through addBaseDisposable.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.MessageFirstFragment;
import com.altedor.dalverix.module.show.MessageFourFragment;
import com.altedor.dalverix.module.show.MessageSecondFragment;
import com.altedor.dalverix.module.show.MessageThirdFragment;
import com.altedor.dalverix.module.show.model.ShowMeModel;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.widget.MyFragmentPagerAdapter;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Message centre: notices (system and private), comments, likes and follows, one page each. The
 * unread counts mark the newest rows of each list; "read all" marks the shown page read (bus 139
 * with the page index).
 */
public class MessageActivity extends BaseActivity implements MessageFirstFragment.OnFragmentInteractionListener,
        MessageSecondFragment.OnFragmentInteractionListener, MessageThirdFragment.OnFragmentInteractionListener,
        MessageFourFragment.OnFragmentInteractionListener {

    /**
     * Intent extra naming the page to open; start writes it and onCreate reads it, falling back to
     * page 0.
     */
    private static final String KEY_PAGE = "KEY_PAGE";
    /**
     * Passed as the what argument of the count request; loadSuccess does not check it.
     */
    private static final int HTTP_RESULT_COUNT = 1;

    /** When this screen was opened. */
    public String timeTemp;
    /** The unread counts; null until loaded. */
    public SimpleData unReadMsgCount;

    /**
     * Kept apart from the pager list because loadSuccess pushes the counts into this page.
     */
    private MessageFirstFragment mFirstFragment;
    private ViewPager mViewPager;

    /**
     * page is the tab index 0 to 3; onCreate passes it to setCurrentItem unchanged.
     */
    public static void start(Activity activity, int page) {
        activity.startActivity(new Intent(activity, MessageActivity.class).putExtra(KEY_PAGE, page));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Milliseconds since the epoch as a string, taken in each onCreate, so a recreated
        // activity gets a new value.
        timeTemp = String.valueOf(System.currentTimeMillis());
        BaseUi ui = new BaseUi(this);
        ui.setTitle("消息");
        ui.setBackAction(true);
        // The lambda reads mViewPager when tapped, not now, so it sees the pager assigned below
        // and whichever page is showing at that moment.
        ui.getMyToolbar().setRightTextButton("一键已读", getResources().getColor(R.color.color_text_common),
                v -> RxBus2.getIntanceBus().post(139, mViewPager.getCurrentItem()));

        // Each factory gets its own position 0 to 3, matching the pager order and the tab titles
        // below.
        mFirstFragment = MessageFirstFragment.newInstance(0);
        List<Fragment> fragments = Arrays.asList(mFirstFragment, MessageSecondFragment.newInstance(1),
                MessageThirdFragment.newInstance(2), MessageFourFragment.newInstance(3));
        mViewPager = findViewById(R.id.message_view_pager);
        // Titles and fragments are paired by position, so both lists must keep the same order; the
        // fragments are copied into a resizable ArrayList because Arrays.asList gives a fixed-size
        // list.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
                Arrays.asList("通知", "评论", "赞", "关注"), new ArrayList<>(fragments)));
        ((TabLayout) findViewById(R.id.message_tab)).setupWithViewPager(mViewPager);
        // Runs after the adapter is set; with no extra, index 0, the notices page, is shown.
        mViewPager.setCurrentItem(getIntent().getIntExtra(KEY_PAGE, 0));

        // Asked once the pages are laid out, so that the notices page is there to show the counts.
        mViewPager.post(() -> ShowMeModel.getMessageUnreadCount(HTTP_RESULT_COUNT, UserRepository.userId, httpResult));
    }

    /**
     * Required by the four pages' listener interfaces; the uri is not used.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    /**
     * Callback for the unread-count request; the request starts after mFirstFragment is assigned.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object data) {
            // The cast expects SimpleData; a null answer leaves unReadMsgCount null and nothing is
            // shown.
            unReadMsgCount = (SimpleData) data;
            // If the first page has no view at this moment, the counts are only kept in
            // unReadMsgCount and the page is not updated.
            if (unReadMsgCount != null && mFirstFragment.getView() != null) {
                mFirstFragment.setMessageNums(unReadMsgCount.system_message_count, unReadMsgCount.station_message_count);
            }
        }

        @Override
        public void loadFail(int what, Throwable e) {
            // A failure is only logged; unReadMsgCount stays null.
            LogUtil.e(e);
        }

        @Override
        public void disposable(Disposable d) {
            // Hands the request subscription to the base activity's disposables.
            addBaseDisposable(d);
        }
    };
}
