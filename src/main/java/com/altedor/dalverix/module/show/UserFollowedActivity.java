/*
 * Shows the people and the topics that a user follows, as two tabs over one fragment container.
 * start packs the user id, name and starting tab into the Intent, and onCreate reads them back and
 * sets the title. It then calls addFragment, which must run first because selected walks the
 * fragment list that addFragment fills. A tab click or the starting tab goes to selected, which
 * shows one fragment, hides the other and restyles both tab headers.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;

import java.util.ArrayList;
import java.util.List;

public class UserFollowedActivity extends BaseActivity implements View.OnClickListener, FollowedUserFragment.OnFragmentInteractionListener, FollowedTopicFragment.OnFragmentInteractionListener {
    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    public static final String PAGE_TYPE = "PAGE_TYPE";
    public static final String PAGE_USERNAME = "PAGE_USERNAME";
    public static final String PAGE_USERID = "PAGE_USERID";
    /**
     * Tags line up with the indexes of the fragments list, so addFragment can find fragments by
     * tag and add new ones under the same tag.
     */
    private static final String[] FRAGMENT_TAGS = {"followed_user_fragment", "followed_topic_fragment"};

    //1 关注的人 2关注的话题
    public static final int UNFINISHED_INT = 1;
    public static final int FINISHED_INT = 2;
    /**
     * Stays 0, which selects the first tab, when the Intent carries no PAGE_TYPE, because
     * getIntExtra falls back to the current value.
     */
    public int mPageType = 0;

    private FrameLayout container;
    private FragmentManager manager;
    public TextView unfinished, finished;
    private View unfinishedBottom, finishedBottom;
    private List<Fragment> fragments = new ArrayList<>();
    public BaseUi mUi;
    public String mUserId;
    public String mUserName;

    /**
     * pageType is the tab index passed to selected, 0 for followed users and 1 for followed
     * topics.
     */
    public static void start(Activity context, String userId, String userName, @IntRange(from = 0, to = 1) int pageType) {
        Intent intent = new Intent(context, UserFollowedActivity.class);
        intent.putExtra(PAGE_TYPE, pageType);
        intent.putExtra(PAGE_USERID, userId);
        intent.putExtra(PAGE_USERNAME, userName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_followed);

        mUi = new BaseUi(this);
        mPageType = getIntent().getIntExtra(PAGE_TYPE, mPageType);
        mUserId = getIntent().getStringExtra(PAGE_USERID);
        mUserName = getIntent().getStringExtra(PAGE_USERNAME);

        container = findViewById(R.id.order_container);
        manager = getSupportFragmentManager();
        findViewById(R.id.title_back_).setOnClickListener(this);

        TextView title = findViewById(R.id.user_followed_title);
        // The title depends on whether the viewed id equals the logged-in user's id. A null
        // mUserId compares unequal and gets the other-user title.
        title.setText(UserRepository.mUser.userId.equals(mUserId) ? "我的关注" : mUserName + "的关注");

        unfinished = findViewById(R.id.order_unfinished);
        finished = findViewById(R.id.order_finished);
        unfinishedBottom = findViewById(R.id.order_unfinished_botton_line);
        finishedBottom = findViewById(R.id.order_finished_botton_line);
        container = findViewById(R.id.order_container);

        unfinished.setOnClickListener(this);
        finished.setOnClickListener(this);

        addFragment();
        selected(mPageType);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_:
                finish();
                break;
            case R.id.order_unfinished:
                selected(0);
                break;
            case R.id.order_finished:
                selected(1);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the fragment at position and hides every other one. For example, selected(1) styles
     * the second header, shows fragments[1] if it is not visible and hides fragments[0]. An index
     * outside the list hides both fragments, while the header styling still follows the index's
     * parity.
     */
    private void selected(int position) {
        setChildTitleStatus(position % 2 == 0);

        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) {
                if (!fragments.get(i).isVisible()) {
                    transaction.show(fragments.get(i));
                }
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        // commitAllowingStateLoss does not throw once state is saved, but such a change can be
        // lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private void addFragment() {
        FragmentTransaction transaction = manager.beginTransaction();
        // List order fixes the tab indexes: the user fragment is 0 and the topic fragment is 1.
        // Fragments restored by the manager after recreation are reused rather than added again.
        Fragment userFragment = manager.findFragmentByTag(FRAGMENT_TAGS[0]);
        Fragment topicFragment = manager.findFragmentByTag(FRAGMENT_TAGS[1]);
        fragments.add(userFragment != null ? userFragment : FollowedUserFragment.newInstance(UNFINISHED_INT));
        fragments.add(topicFragment != null ? topicFragment : FollowedTopicFragment.newInstance(FINISHED_INT));
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                transaction.add(R.id.order_container, fragment, FRAGMENT_TAGS[fragments.indexOf(fragment)]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * true styles the first tab header (the unfinished views) as selected and the second as
     * normal. Color, bold typeface and underline visibility always flip together.
     */
    private void setChildTitleStatus(boolean isUnfinished) {
        int unfinishedColor = isUnfinished ? R.color.color_common_tab_selected : R.color.color_common_tab_normal;
        int finishedColor = !isUnfinished ? R.color.color_common_tab_selected : R.color.color_common_tab_normal;

        unfinished.setTextColor(getResources().getColor(unfinishedColor));
        finished.setTextColor(getResources().getColor(finishedColor));

        unfinished.setTypeface(isUnfinished ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        finished.setTypeface(isUnfinished ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);

        unfinishedBottom.setVisibility(isUnfinished ? View.VISIBLE : View.INVISIBLE);
        finishedBottom.setVisibility(!isUnfinished ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public BuryData postBuryCall(int position, RecyclerData<ArrayList<View>> data, BuryData buryData) {
        // The string concatenation turns a null user id into the text "null" instead of failing.
        buryData.contextId = "" + mUserId;
        return buryData;
    }
}
