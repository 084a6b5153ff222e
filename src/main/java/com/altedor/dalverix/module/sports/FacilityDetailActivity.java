/*
 * Shows one facility: a header video player, a title, a two-tab pager of detail fragments and a
 * list of training goals. onCreate finds the views first, then fires two requests that report to
 * the shared httpResult callback, told apart by request code: the detail response sets the title,
 * starts the video and builds the tabs, while the plan response fills or hides the goal section.
 * The lifecycle methods forward resume and pause to the video player and release all videos on
 * destroy.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.FacilityDetailList;
import com.altedor.dalverix.module.sports.model.entity.FacilityDetailPlan;
import com.altedor.dalverix.util.ZxingUtil;
import com.altedor.dalverix.widget.SampleControlVideo;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.http.HttpResult;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FacilityDetailActivity extends BaseActivity implements View.OnClickListener, FacilityDetailOneFragment.OnFragmentInteractionListener, FacilityDetailTwoFragment.OnFragmentInteractionListener {

    /**
     * Intent keys; start() writes both as strings and onCreate reads them back with
     * getStringExtra.
     */
    private static final String EXTRA_FACILITY_ID = "Extra_facilityId";
    private static final String EXTRA_FACILITY_TYPE = "Extra_facilityType";
    private String facilityId;
    private String facilityType;
    private LayoutInflater inflater;
    public BaseUi mUi;
    /**
     * Request codes passed to StoreModel and echoed back to httpResult, so one callback can tell
     * the detail response from the plan response.
     */
    private static final int httpresult_detail = 256;
    private static final int httpresult_plan = 257;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TabLayout facility_detail_tab;
    private ViewPager facility_detail_vp;
    private SampleControlVideo videoPlayer;
    private LinearLayout planLL;
    private TextView pan;
    /**
     * Detail set by a successful detail response; it stays null until then.
     */
    private FacilityDetailList.FacilityDetail facilities;

    public static void start(Activity activity, int id, String facilityType) {
        Intent intent = new Intent(activity, FacilityDetailActivity.class);
        // Concatenating with "" turns the int id into a string; for facilityType a null value
        // becomes the text "null".
        intent.putExtra(EXTRA_FACILITY_ID, "" + id);
        intent.putExtra(EXTRA_FACILITY_TYPE, "" + facilityType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facility_detail_activity);
        facilityId = getIntent().getStringExtra(EXTRA_FACILITY_ID);
        facilityType = getIntent().getStringExtra(EXTRA_FACILITY_TYPE);
        inflater = LayoutInflater.from(this);
        mUi = new BaseUi(this);
        mUi.setBackAction(true);
        mUi.getMyToolbar().setDividerGone(true);
        initVideoPlayer();
        // initTablayout must run before the requests below so planLL and pan exist when a response
        // arrives.
        initTablayout();
        // The detail request uses the facility id, while the plan request uses the facility type;
        // they run independently and may finish in either order.
        StoreModel.facilityDetail(httpresult_detail, facilityId, httpResult);
        StoreModel.facilityDetailPlanGoal(httpresult_plan, facilityType, httpResult);
        mUi.getLoadingView().show();

        findViewById(R.id.facility_detail_scan).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ZxingUtil.startZxing(FacilityDetailActivity.this);
            }
        });
    }

    /**
     * Shared by both requests; the requestType argument selects which branch handles the result.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestType, Object result) {
            // The loading view is hidden on any successful response, so whichever request returns
            // first removes it.
            mUi.getLoadingView().hide();
            if (requestType == httpresult_detail) {
                FacilityDetailList.FacilityDetail facility_detail = (FacilityDetailList.FacilityDetail) result;
                if (facility_detail != null) {
                    facilities = facility_detail;
                    mUi.setTitle(facilities.facilityName + "");
                    videoPlayer(facilities.typeVideoUrl);
                    loadFragment(facilities);
                } else {
                    mUi.getLoadingView().showNetworkError();
                }
            } else if (requestType == httpresult_plan) {
                ArrayList<FacilityDetailPlan> list = (ArrayList<FacilityDetailPlan>) result;
                // Trains are joined with newline separators but no trailing one: contents "A",
                // "B", "C" become "A\nB\nC". An empty or null list hides the whole plan section.
                if (list != null && list.size() > 0) {
                    planLL.setVisibility(View.VISIBLE);
                    String pan_str = "";
                    for (int i = 0; i < list.size(); i++) {
                        pan_str = pan_str + list.get(i).trainContent;
                        if (i != list.size() - 1) {
                            pan_str = pan_str + "\n";
                        }
                    }
                    pan.setText(pan_str);
                } else
                    planLL.setVisibility(View.GONE);
            }
        }

        @Override
        public void loadFail(int requestType, Throwable e) {
            LogUtil.e(e);
            // Only a failed detail request shows an error; a failed plan request is just logged
            // and leaves the plan section as the layout defines it.
            if (requestType == httpresult_detail) {
                mUi.getLoadingView().showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable d) {
            // Subscriptions go to addBaseDisposable in the base activity.
            addBaseDisposable(d);
        }
    };

    private void initVideoPlayer() {
        videoPlayer = (SampleControlVideo) findViewById(R.id.video_player);
        ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        // Sizes the player to a 720:1280 ratio of the screen width; the 1.0f makes the division
        // floating point, then the cast truncates. Example: width 1080 gives 1080 * 720 / 1280 =
        // 607.5, so height 607.
        params.height = (int) (DisplayUtil.getScreenWidth(FacilityDetailActivity.this) * 720 * 1.0f / 1280);
        videoPlayer.setLayoutParams(params);
        GSYVideoManager.instance().setVideoType(this, 4);
        //关闭自动旋转
        OrientationUtils orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);
    }

    /**
     * Called with the URL from the detail response; the same URL feeds both the cover image and
     * playback.
     */
    private void videoPlayer(String url) {
        //增加封面
        ImageView imageView = new ImageView(this);
        loadCover(imageView, url);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Auto-rotation and landscape locking are turned off to match the disabled
        // OrientationUtils above.
        gsyVideoOption.setThumbImageView(imageView)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1)

        .build(videoPlayer);
    }

    private void loadCover(ImageView imageView, String url) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide's frame() takes microseconds, so 3000000 grabs the video frame three seconds in as
        // the cover; the application context keeps the request from being tied to this activity.
        Glide.with(getApplicationContext()).setDefaultRequestOptions(
                new RequestOptions()
                        .frame(3000000)
                        .centerCrop())
                .load(url)
                .into(imageView);
    }

    /**
     * Only looks up views; the adapter and tabs are set later in loadFragment once detail data
     * exists.
     */
    private void initTablayout() {
        planLL = (LinearLayout) findViewById(R.id.facility_detail_plan_ll);
        pan = (TextView) findViewById(R.id.facility_detail_one_plan);
        facility_detail_tab = (TabLayout) findViewById(R.id.facility_detail_tab);
        facility_detail_vp = (ViewPager) findViewById(R.id.facility_detail_vp);
    }

    /**
     * setFragments must be called before the adapter is attached, since getItem and getCount read
     * mFragmentList without a null check.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;

        public void setFragments(ArrayList<Fragment> list) {
            this.mFragmentList = list;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    /**
     * Appends both fragments to the fragments field, each built from the same detail object.
     */
    private void loadFragment(FacilityDetailList.FacilityDetail facilities) {
        fragments.add(FacilityDetailOneFragment.newInstance(facilities));
        fragments.add(FacilityDetailTwoFragment.newInstance(facilities));
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        facility_detail_vp.setAdapter(pagerAdapter);

        facility_detail_tab.addTab(facility_detail_tab.newTab());
        facility_detail_tab.addTab(facility_detail_tab.newTab());
        // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page titles, so
        // the texts are set afterwards through getTabAt.
        facility_detail_tab.setupWithViewPager(facility_detail_vp);
        facility_detail_tab.getTabAt(0).setText("训练部位");
        facility_detail_tab.getTabAt(1).setText("使用要点");

        PublicFunction.setTabViewId(facility_detail_tab, R.id.common_tablayout_tab_id_1);
        PublicFunction.setIndicator(this, facility_detail_tab, 60, 60);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Clears the player's callbacks before the base class handles the back action.
     */
    @Override
    protected boolean onBackUp() {
        videoPlayer.setVideoAllCallBack(null);
        return super.onBackUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases every video held by GSYVideoManager before the activity is torn down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video player follows the activity: resumed here and paused in onPause.
        videoPlayer.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public BuryData postBuryCall(int position, RecyclerData<ArrayList<View>> data, BuryData buryData) {
        // Tags the tracking data with this facility's id as text; a null id becomes "null".
        buryData.contextId = facilityId + "";
        return buryData;
    }
}
