/*
 * Runs a guided test as a chain of six server-supplied videos, recording a number the user picks
 * for four of the stages. Each RxBus event 125 calls dealVideoPlay, which raises videoPosition:
 * stage 1 plays the second video, and stages 2 to 5 start a 30-second countdown in which the user
 * scrolls the number selector. When a countdown ends, the choice is added to intScore and
 * listTest, and the next video plays; after stage 5 the four results are uploaded. The step after
 * the last video posts the total on RxBus event 126 (for type 1 only) and closes the screen.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.sports.model.entity.Num4MBean;
import com.altedor.dalverix.module.sports.model.entity.Test4MBean;
import com.altedor.dalverix.module.sports.model.entity.VideoUrlBean;
import com.altedor.dalverix.util.DialogUtil;
import com.altedor.dalverix.widget.MyGSYVideoPlayer;
import com.altedor.dalverix.widget.MyHorizontalselectedView;
import com.altedor.dalverix.widget.dialog.ConfirmDialog;
import com.jaeger.library.StatusBarUtil;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class Video4MActivity extends BaseActivity {

    Unbinder bind;
    @BindView(R.id.video_player)
    MyGSYVideoPlayer videoPlayer;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_sport_name)
    TextView tvSportName;
    @BindView(R.id.iv_skip)
    ImageView ivSkip;
    @BindView(R.id.horizon_view)
    MyHorizontalselectedView horizonView;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    /**
     * Request codes that HttpResult uses to tell the responses apart; getData passes the literals
     * 1 and 0 for the number and video requests.
     */
    private static final int HttpResult_URL = 0;
    private static final int HttpResult_NUM = 1;
    private static final int httpResult_PLAN_4M = 2;
    private static final String Extra_Make_Type = "Extra_Make_Type";
    /**
     * Defaults to 1 when the launching intent has no extra, and only type 1 posts the score on
     * exit.
     */
    private int mType = 1;


    public static void start(Activity activity, int mType) {
        Intent intent = new Intent(activity, Video4MActivity.class);
        intent.putExtra(Extra_Make_Type, mType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video4_m);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        mType = getIntent().getIntExtra(Extra_Make_Type, 1);
        bind = ButterKnife.bind(this);
        // The countdown overlay stays hidden until a timer's first tick.
        rlVideo.setVisibility(View.GONE);
        intStartTime = 30;
        initVideoPlayer();
        getData();
        initRxBus();

    }

    /**
     * The two requests run independently; the video response starts playback and the number
     * response fills the selector, which is needed before stage 2.
     */
    private void getData() {
        StoreModel.planBaseConfList(1, httpResult);//数字接口
        StoreModel.planFmConfList(0, httpResult);

    }

    private void initVideoPlayer() {
        // Sets the shared GSYVideoManager's playback type and disables orientation tracking so the
        // screen does not rotate with the device.
        GSYVideoManager.instance().setVideoType(this, 4);
        OrientationUtils orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures and automatic rotation are turned off, so the user can only move forward
        // through the skip and close controls.
        gsyVideoOption
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setLockLand(true)
                .setRotateViewAuto(false).build(videoPlayer);
    }

    private void VideoPlay() {
        // Stage 5 plays the last video, and the skip control lets the user end the test from
        // there.
        if (videoPosition == 5) {
            ivSkip.setVisibility(View.VISIBLE);
        }
        // videoPosition doubles as the list index, so the last allowed value is 5, which is the
        // sixth video.
        videoPlayer.setUp(videoUrlList.get(videoPosition).videoUrl, true, "");
        videoPlayer.startPlayLogic();
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int reqCode, Object data) {
            switch (reqCode) {
                case HttpResult_URL:
                    BasePageList bean = (BasePageList) data;
                    // Replacing the list and playing at once starts the first video, since
                    // videoPosition is still 0.
                    videoUrlList = bean.list;
                    VideoPlay();
                    break;
                case HttpResult_NUM:
                    Num4MBean numBean = (Num4MBean) data;
                    getNumberList(numBean);
                    break;
            }
        }

        @Override
        public void loadFail(int reqCode, Throwable t) {
            switch (reqCode) {
                case HttpResult_URL:
                    // On confirmation the same request code is sent again, so a retry success also
                    // starts playback.
                    DialogUtil.showConfirmDialog("视频加载失败，是否重试？",
                            null, "否", "是", false, Video4MActivity.this, new ConfirmDialog.OnDialogCallbackAdapter() {
                                @Override
                                public void onConfirm() {
                                    super.onConfirm();
                                    StoreModel.planFmConfList(HttpResult_URL, httpResult);
                                }
                            });
                    break;

                case HttpResult_NUM:
                    // If the number range cannot be loaded, the selector falls back to 10 to 50
                    // with 20 preselected.
                    Num4MBean bean = new Num4MBean();
                    bean.fmMixValue = 10;
                    bean.fmMaxValue = 50;
                    bean.fmDefault = 20;
                    getNumberList(bean);
            }
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };
    private int selectPosition;
    private List<String> arrayNumberlist = new ArrayList<>();

    private void getNumberList(Num4MBean numBean) {
        arrayNumberlist.clear();
        // The selected index is an offset from the minimum; e.g. min 10, max 50 and default 20
        // give 41 entries, "10" through "50", with index 10 ("20") selected.
        selectPosition = numBean.fmDefault - numBean.fmMixValue;
        for (int i = numBean.fmMixValue; i <= numBean.fmMaxValue; i++) {
            arrayNumberlist.add(String.valueOf(i));
        }
    }

    private void initRxBus() {
        // The Integer carried by event 125 is ignored; each event just advances one stage.
        RxBus2.getIntanceBus().doSubscribe(this, 125, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                dealVideoPlay();
            }
        });
    }

    private int videoPosition;
    private int intScore;
    private String sportName;

    private void dealVideoPlay() {
        // The skip control is hidden at every step and shown again only when the last video
        // starts.
        ivSkip.setVisibility(View.GONE);
        videoPosition++;

        // Stages 2 to 5 label the stage with the description of video videoPosition-1 and start
        // the countdown; the next video starts only when that countdown ends.
        if (videoPosition > 1 && videoPosition < 6) {
            sportName = videoUrlList.get(videoPosition - 1).descText;
            tvSportName.setText(sportName);

            horizonView.setData(arrayNumberlist, selectPosition);
            setTimer(30);
        } else if (videoPosition == 1) {
            // Stage 1 clears earlier results so a repeated run does not send stale entries.
            listTest.clear();
            VideoPlay();

        } else {
            // Stage 6 and above: the run is over, so the score is published (type 1 only) and the
            // screen closes.
            if (mType == 1)
                RxBus2.getIntanceBus().post(126, intScore);
            onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is cancelled rather than paused; onResume rebuilds it from intCountdown.
        if (timer != null) {
            timer.cancel();
        }
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        // Resumes only a countdown that was running; e.g. 12 ticks before the pause restart it
        // with 18 seconds.
        if (videoPosition > 1 && videoPosition < 6 && isTimerStart) {
            intStartTime = 30 - intCountdown;
            setTimer(intStartTime);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        GSYVideoManager.releaseAllVideos();
        // Unbinding comes after the timer and video are released, so neither callback touches
        // cleared views.
        bind.unbind();
    }

    @Override
    public void onBackPressed() {
        if (timer != null) {
            timer.cancel();
        }
        // Removing the player callback before leaving keeps late video events from acting on a
        // closing screen.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    private List<VideoUrlBean> videoUrlList;

    @OnClick({R.id.iv_skip, R.id.tv_close, R.id.rl_control})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                onBackPressed();
                break;
            case R.id.iv_skip:
                // At stage 0 skipping moves past the first video into stage 1; at stage 5 it ends
                // the test. Other stages do nothing.
                if (videoPosition == 0) {
                    showSkipDialog("是否确定快进到正式测试？");
                } else if (videoPosition == 5) {
                    showSkipDialog("是否确定不做拉伸，直接结束？");
                }
                break;
            case R.id.rl_control:
                break;
        }
    }

    private void showSkipDialog(String tips) {
        DialogUtil.showConfirmDialog(tips,
                null, "否", "是", false, this, new ConfirmDialog.OnDialogCallbackAdapter() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        dealVideoPlay();
                    }
                });
    }
    private int intStartTime;
    private int intCountdown;//当前计时已走过的秒数,用于暂停后恢复剩余时间

    private void setTimer(int time) {
        // Ticks once per second for the given number of seconds; intCountdown counts the ticks so
        // a pause can restart with the remaining time.
        timer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                isTimerStart = true;
                rlVideo.setVisibility(View.VISIBLE);
                tvTimer.setVisibility(View.VISIBLE);
                tvTimer.setText("剩余" + millisUntilFinished / 1000 + "秒");
                intCountdown++;
            }

            @Override
            public void onFinish() {
                intCountdown = 0;
                isTimerStart = false;
                rlVideo.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
                // The selector's current text is parsed as an integer and added to the running
                // total.
                intScore = intScore + Integer.parseInt(horizonView.getSelectedString());
                Test4MBean bean = new Test4MBean();
                bean.userId = Integer.parseInt(UserRepository.mUser.userId);
                // The entry is tied to the video whose description labelled this stage, not to the
                // one about to play.
                bean.planFmId = videoUrlList.get(videoPosition - 1).id;
                bean.testNum = Integer.parseInt(horizonView.getSelectedString());
                listTest.add(bean);
                Log.e("========", "=====score====" + videoPosition + "=====" + horizonView.getSelectedString());
                if (videoPosition == 5) {//下次跳转不再计数
                    StoreModel.userUpdata4MResult(httpResult_PLAN_4M, listTest, httpResult);
                }
                // Plays the video at the current index, which is the next one in the list, e.g.
                // index 3 after the stage-3 countdown.
                VideoPlay();
            }
        };

        timer.start();
    }

    /**
     * True only while a countdown is running; onResume checks it to decide whether to rebuild the
     * timer.
     */
    private boolean isTimerStart;
    private List<Test4MBean> listTest = new ArrayList<>();
    private CountDownTimer timer;

}
