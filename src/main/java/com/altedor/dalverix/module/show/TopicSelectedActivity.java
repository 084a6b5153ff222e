/*
 * Hosts the topic list fragment for a list of topics passed in by a caller that starts it for a
 * result. onCreate copies the serialized list into mTopicList, where the fragment reads it. It
 * then either adds a fresh fragment or reuses one the fragment manager restored, and finally shows
 * the first fragment and hides any others. The back control in the title bar finishes the
 * activity.
 */
package com.altedor.dalverix.module.show;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.altedor.dalverix.module.show.model.entity.TopicDetailBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TopicSelectedActivity extends BaseActivity implements View.OnClickListener, TopicSelecetdFragment.OnFragmentInteractionListener {

    /**
     * Public so the fragment can read it; filled once in onCreate.
     */
    public ArrayList<TopicDetailBean> mTopicList = new ArrayList<>();
    private FrameLayout container;
    public BaseUi mUi;
    private FragmentManager manager;
    private List<Fragment> fragments = new ArrayList<>();

    public TextView title;
    public static final String PAGE_List = "PAGE_List";

    /**
     * The list travels as a Serializable extra, and code is the request code the caller later gets
     * back in onActivityResult.
     */
    public static void start(Activity activity, ArrayList<TopicDetailBean> topicList, int code) {
        Intent intent = new Intent(activity, TopicSelectedActivity.class);
        intent.putExtra(PAGE_List, topicList);
        activity.startActivityForResult(intent, code);
    }

    public static final int UNFINISHED_INT = 1;
    public static final int FINISHED_INT = 2;
    public String mCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_favor);
        mUi = new BaseUi(this);
        // The cast is unchecked, and a missing extra makes addAll throw a NullPointerException.
        mTopicList.addAll((Collection<TopicDetailBean>) getIntent().getSerializableExtra(PAGE_List));
        container = (FrameLayout) findViewById(R.id.order_container);
        manager = getSupportFragmentManager();
        findViewById(R.id.title_back_).setOnClickListener(this);
        title = (TextView) findViewById(R.id.user_favor_title);
        title.setText("话题");
        container = (FrameLayout) findViewById(R.id.order_container);
        // After recreation the manager has already re-added the fragment, so it is reused here
        // instead of adding a second copy.
        Fragment restored = manager.findFragmentById(R.id.order_container);
        if (restored == null) {
            addFragment();
        } else {
            fragments.add(restored);
        }
        // UNFINISHED_INT - 1 is 0, the index of the single fragment in the list.
        selected(UNFINISHED_INT - 1);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_:
                finish();
                break;
        }
    }

    /**
     * Shows the fragment at index i if it is not already visible and hides every other one, all in
     * one transaction.
     */
    private void selected(int i) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int j = 0; j < fragments.size(); j++) {
            if (i == j) {
                if (!fragments.get(j).isVisible()) {
                    transaction.show(fragments.get(j));

                }
            } else {
                transaction.hide(fragments.get(j));
            }
        }
        // The commit goes through even after the state is saved, but the change is then lost if
        // the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private void addFragment() {
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment gets UNFINISHED_INT as its type; the loop below adds each fragment in the
        // list, here just this one.
        fragments.add(TopicSelecetdFragment.newInstance(UNFINISHED_INT));
        for (Fragment fragment : fragments) {
            transaction.add(R.id.order_container, fragment);
        }
        transaction.commitAllowingStateLoss();
    }



    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
