/*
 * Hosts a single FollowedFavorFragment that lists a user's followers, with a back button and a
 * title that depends on whose list it is. start packs the user id, user name and page type into
 * the intent, and onCreate reads them back. It then adds the fragment, or reuses one restored by
 * the fragment manager, and shows it through selected(0).
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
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
import com.renrira.database.UserRepository;

import java.util.ArrayList;
import java.util.List;

public class UserFavorActivity extends BaseActivity implements View.OnClickListener, FollowedFavorFragment.OnFragmentInteractionListener {

  public static final String PAGE_USERID = "PAGE_USERID";
  public static final String PAGE_TYPE = "PAGE_TYPE";
  public static final String PAGE_USERNAME = "PAGE_USERNAME";
  /**
   * UNFINISHED_INT is passed to the fragment created in addFragment. FINISHED_INT is not
   * referenced in this class.
   */
  public static final int UNFINISHED_INT = 1;
  public static final int FINISHED_INT = 2;

  public int mPageType = 0;
  public String mUserId;
  public String mUserName;
  public BaseUi mUi;

  /**
   * pageType is stored in the intent and read back into mPageType.
   */
  public static void start(Activity activity, String userId, String userName, @IntRange(from = 0, to = 1) int pageType) {
    Intent intent = new Intent(activity, UserFavorActivity.class);
    intent.putExtra(PAGE_TYPE, pageType);
    intent.putExtra(PAGE_USERID, userId);
    intent.putExtra(PAGE_USERNAME, userName);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_favor);
    mUi = new BaseUi(this);

    // Keeps 0 when the intent has no page type.
    mPageType = getIntent().getIntExtra(PAGE_TYPE, mPageType);
    mUserId = getIntent().getStringExtra(PAGE_USERID);
    mUserName = getIntent().getStringExtra(PAGE_USERNAME);

    container = (FrameLayout) findViewById(R.id.order_container);
    manager = getSupportFragmentManager();

    findViewById(R.id.title_back_).setOnClickListener(this);
    title = (TextView) findViewById(R.id.user_favor_title);
    // If the shown user id matches the logged-in user's id, a fixed own-list title is used.
    // Otherwise the title is the user name followed by a suffix.
    title.setText(UserRepository.mUser.userId.equals(mUserId) ? "我的粉丝" : mUserName + "的粉丝");
    container = (FrameLayout) findViewById(R.id.order_container);
    addFragment();
    selected(0);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.title_back_:
        finish();
        break;
    }
  }

  public TextView title;
  private FrameLayout container;
  private FragmentManager manager;
  private List<Fragment> fragments = new ArrayList<>();

  /**
   * Shows the fragment at index page and hides every other one. show is skipped for a fragment
   * that is already visible.
   */
  private void selected(int page) {
    FragmentTransaction transaction = manager.beginTransaction();
    for (int i = 0; i < fragments.size(); i++) {
      if (i == page) {
        if (!fragments.get(i).isVisible()) {
          transaction.show(fragments.get(i));
        }
      } else {
        transaction.hide(fragments.get(i));
      }
    }
    // Commits even after the activity state has been saved, at the cost of that change possibly
    // being lost.
    transaction.commitAllowingStateLoss();
  }

  private void addFragment() {
    // After recreation the fragment manager has already restored the fragment in the container, so
    // it is reused and not added a second time.
    Fragment restored = manager.findFragmentById(R.id.order_container);
    if (restored != null) {
      fragments.add(restored);
      return;
    }
    FragmentTransaction transaction = manager.beginTransaction();
    fragments.add(FollowedFavorFragment.newInstance(UNFINISHED_INT));
    for (Fragment fragment : fragments) {
      transaction.add(R.id.order_container, fragment);
    }
    transaction.commitAllowingStateLoss();
  }

  /**
   * Required by FollowedFavorFragment's listener interface. Interactions from the fragment are
   * ignored.
   */
  @Override
  public void onFragmentInteraction(Uri uri) {

  }
}
