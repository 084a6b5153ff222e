/*
 * Shows the detail page for either a group class or a training camp, chosen by a page type that
 * arrives in the intent with the record id and an optional recommend id. Each time the page
 * resumes, it requests the detail and the evaluations through StoreModel. Request codes route both
 * responses into one shared HttpResult, which fills TeamTrainingDetailUi and caches the detail
 * bean. That cached bean drives sharing, the map, the coach page and the main button. The main
 * button first demands face collection and then either opens a post-booking screen or builds a
 * ConfirmBean for the order flow.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.text.TextUtils;
import android.view.View;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.home.model.entity.TeamDetailBean;
import com.altedor.dalverix.module.home.ui.TeamTrainingDetailUi;
import com.altedor.dalverix.module.sports.SportShareAnalyseActivity;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.module.user.CoachActivity;
import com.altedor.dalverix.module.user.EvaluationListActivity;
import com.altedor.dalverix.module.user.FaceLivenessReserverActivity;
import com.altedor.dalverix.module.user.OrderDetailActivity;
import com.altedor.dalverix.util.MapUtils;
import com.altedor.dalverix.widget.LoadingView;
import com.jaeger.library.StatusBarUtil;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

import dalverix.hxs.com.sharesdk.ShareUtilCommon;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 团课详情与训练营详情
 *
 */

public class TeamTrainingDetailActivity extends BaseActivity implements LoadingView.OnReloadListener {
  /**
   * Intent extra keys; the id is stored as a String even though callers pass an int.
   */
  private static final String KEY_ID = "KEY_TEAM_ID";
  private static final String KEY_RECOMMEND_ID = "KEY_RECOMMEND_ID";
  private static final String KEY_TYPE = "KEY_TYPE";
  public static final int PAGE_TYPE_TEAM = 1;
  public static final int PAGE_TYPE_TRAINING = 2;

  /**
   * Request codes let the single httpResult tell which call answered; team and training pages each
   * use their own detail/evaluation pair.
   */
  private static final int httpResult_team_detail = 256;
  private static final int httpResult_team_elevation = 257;
  private static final int httpResult_training_detail = 260;
  private static final int httpResult_training_elevation = 261;

  /**
   * Limits page-type ints to the two constants; source retention means it is only a compile-time
   * lint check.
   */
  @IntDef({ PAGE_TYPE_TEAM, PAGE_TYPE_TRAINING })
  @Retention(RetentionPolicy.SOURCE) public @interface PAGE_TYPE {
  }

  private String mId;
  /**
   * -1 when the caller gave no recommend id, matching both the short start overload and the
   * default in initView.
   */
  private int mRecommendId;

  /**
   * Stays team when the intent carries no type.
   */
  @PAGE_TYPE private int mPageType = PAGE_TYPE_TEAM;
  private TeamTrainingDetailUi mUi;
  /**
   * Null until the detail request succeeds; share, booking and map actions return early while it
   * is null.
   */
  private TeamDetailBean teamDetailBean;

  public static void start(Activity activity, int id, @PAGE_TYPE int pageType) {
    start(activity, id, -1, pageType);
  }

  public static void start(Activity activity, int id, int recommendId, @PAGE_TYPE int pageType) {
    Intent intent = new Intent(activity, TeamTrainingDetailActivity.class);
    intent.putExtra(KEY_TYPE, pageType);
    // Concatenated to a String because initView reads it back with getStringExtra.
    intent.putExtra(KEY_ID, "" + id);
    intent.putExtra(KEY_RECOMMEND_ID, recommendId);
    activity.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.team_detail_activity);
    initView();
    // Bus subscriptions are made once here, while data is reloaded on every onResume.
    initRxBusConfirmSuccess();
    initRxBusConfirmSuccessMonth();
  }

  private void initView() {
    mId = getIntent().getStringExtra(KEY_ID);
    mPageType = getIntent().getIntExtra(KEY_TYPE, PAGE_TYPE_TEAM);
    mRecommendId = getIntent().getIntExtra(KEY_RECOMMEND_ID, -1);
    // Offsets the toolbar by 71dp converted to pixels for the current screen density.
    setToolBarMarginTop(DisplayUtil.dip2px(this, 71));
    StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    // The UI receives the page type, so it can vary its layout between class and camp.
    mUi = new TeamTrainingDetailUi(this, mPageType);
    mUi.setOnclick(clickListener);
    mUi.getMyToolbar().setRightImageVisible(true);
    mUi.getMyToolbar().setRightImage(R.mipmap.share_sport_data, new PerfectClickListener() {
      @Override protected void onNoDoubleClick(View v) {
        toShare();
      }
    });
  }

  private void toShare() {
    // Sharing needs the loaded name and id, so it does nothing before the detail arrives.
    if (teamDetailBean == null) return;
    // The page type picks the share texts and the web page path; both paths end with the bean id.
    if (mPageType == PAGE_TYPE_TEAM) {
      ShareUtilCommon.getBuilder()
          .setTitle("我正在悦动坊上"
              + teamDetailBean.name
              + "课，就差你了！")
          .setContent("这是女性专属的智能健身房，环境优美，课程丰富，姐妹们快来！")
          .showCopyUrl(true)
          .showShare("http://h5.fitstudio.example/v1_2/app/dist/#/GroupLessonDetail?id=" + teamDetailBean.id);
    } else {
      ShareUtilCommon.getBuilder()
          .setTitle("我正在悦动坊参加" + teamDetailBean.name + "训练营，一起来变型吧！")
          .setContent("运动+营养+服务，2v1伴随式监督指导，全面提升减重塑型效果！")
          .showCopyUrl(true)
          .showShare("http://h5.fitstudio.example/v1_2/app/dist/#/TrainCampDetail?id=" + teamDetailBean.id);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // faceDetect turns true only for request code 17 returning result 18. It lets the booking
    // button skip the face check for the rest of this activity instance.
    if (requestCode == 17 && resultCode == 18) {
      faceDetect = true;
    }
  }

  @Override protected void onResume() {
    super.onResume();
    loadData();
  }

  @Override public void onReload() {
    loadData();
  }

  /**
   * The detail and evaluation requests run independently, so their responses may arrive in either
   * order.
   */
  private void loadData() {
    if (mPageType == PAGE_TYPE_TEAM) {
      StoreModel.getTeamDetail(httpResult_team_detail, "" + mId, httpResult);
      StoreModel.getTeamElevation(httpResult_team_elevation, 1, 2, "" + mId, httpResult);
    } else {
      StoreModel.getTrainingDetail(httpResult_training_detail, "" + mId, httpResult);
      StoreModel.getTrainingElevation(httpResult_training_elevation, 1, 2, "" + mId, httpResult);
    }
  }

  private HttpResult httpResult = new HttpResult() {
    @Override public void loadSuccess(int code, Object result) {
      // Hidden on any success, including an evaluation response that lands before the detail.
      mUi.getLoadingView().hide();
      if (code == httpResult_team_detail || code == httpResult_training_detail) {
        teamDetailBean = (TeamDetailBean) result;
        mUi.setData(teamDetailBean);
      } else if (code == httpResult_team_elevation || code == httpResult_training_elevation) {
        mUi.setEvaluationData((BasePageList) result);
      }
    }

    @Override public void loadFail(int code, Throwable e) {
      LogUtil.e(e);
      // A detail failure shows the network-error view; an evaluation failure passes null so the UI
      // draws its empty evaluation state.
      if (code == httpResult_team_detail || code == httpResult_training_detail) {
        mUi.getLoadingView().showNetworkError();
      } else if (code == httpResult_team_elevation || code == httpResult_training_elevation) {
        mUi.setEvaluationData(null);
      }
    }

    @Override public void disposable(Disposable d) {
      // Hands each request's Disposable to the base activity.
      addBaseDisposable(d);
    }
  };

  private PerfectClickListener clickListener = new PerfectClickListener() {
    @Override protected void onNoDoubleClick(View view) {
      // Both back ids finish the page and both share ids call toShare, so either view of each pair
      // does the same thing.
      switch (view.getId()) {
        case R.id.detail_back:
        case R.id.detail_back_iv:
          finish();
          break;
        case R.id.detail_share:
        case R.id.detail_share_iv:
          toShare();
          break;
        case R.id.detail_btn: {

          // Checked before the bean null check, so a user without face collection is sent to the
          // liveness screen even before data loads.
          if (!UserRepository.mUser.isFaceCollect() && !faceDetect) {
            FaceLivenessReserverActivity.start(TeamTrainingDetailActivity.this);
            return;
          }
          if (teamDetailBean == null) return;
          // For status 4 the page only opens an existing booking and returns, so no new order is
          // built. A team with orderStatus 2 opens the sport share analysis; any other team opens
          // AppointmentUseActivity; a training camp opens the order detail.
          if (teamDetailBean.status == 4) {
            if (mPageType == PAGE_TYPE_TEAM) {
              if (2 == teamDetailBean.orderStatus) {
                SportShareAnalyseActivity.start((Activity) view.getContext(), 1, teamDetailBean.id+"",
                        teamDetailBean.name, teamDetailBean.beginTime, teamDetailBean.storeName);
              } else {
                AppointmentUseActivity.start((Activity) view.getContext(),
                        teamDetailBean.appointmentId+"",
                        2);

              }
            } else {
              OrderDetailActivity.start((Activity) view.getContext(), teamDetailBean.appointmentId+"");
            }
            return;
          }

          LogUtil.e("===========" + mRecommendId);
          int showQR = 0;
          // Type 6 is used for team and 7 for training. The location is store name, a space, then
          // classroom name, and the final flag is true only when cardStatus is 1.
          ConfirmBean confirmBean =
              new ConfirmBean(1, mPageType == PAGE_TYPE_TEAM ? 6 : 7,
                  teamDetailBean.beginTime, teamDetailBean.endTime, teamDetailBean.name,
                  teamDetailBean.classImage, teamDetailBean.storeId,
                  teamDetailBean.storeName + " " + teamDetailBean.classroomName,
                  teamDetailBean.getPriceInt(), teamDetailBean.getOldPriceInt(), showQR, mId,
                  mRecommendId, teamDetailBean.cardStatus == 1);
          ConfirmCheckOrder.startProcess(TeamTrainingDetailActivity.this, confirmBean);
        }
        break;
        case R.id.common_elevation_more_ll:
          // Passes 0 for team and 1 for training to the evaluation list.
          EvaluationListActivity.start(TeamTrainingDetailActivity.this, mId, mPageType == PAGE_TYPE_TEAM ? 0 : 1);
          break;
        case R.id.team_detail_map_index:
          // Needs the bean's longitude, latitude and store name.
          if (teamDetailBean == null) return;
          MapUtils.start(view.getContext(), teamDetailBean.longitude, teamDetailBean.latitude,
              teamDetailBean.storeName);
          break;
        case R.id.team_detail_coach_layout:
          // Opens the coach page only when the detail is loaded and has a non-empty coachId.
          if (teamDetailBean != null && !TextUtils.isEmpty(teamDetailBean.coachId)) {
            CoachActivity.start(TeamTrainingDetailActivity.this, teamDetailBean.coachId);
          }
          break;
        default:
          break;
      }
    }
  };

  /**
   * Plain field starting false; nothing here saves it, so a recreated activity starts false again.
   */
  private boolean faceDetect = false;

  private void initRxBusConfirmSuccess() {
    // Event 118 finishes this page; TrainingListActivity subscribes to the same id, so both close
    // on it.
    RxBus2.getIntanceBus().doSubscribe(this, 118, Integer.class,
        new Consumer<Integer>() {
          @Override public void accept(Integer integer) throws Exception {
            finish();
          }
        });
  }

  private void initRxBusConfirmSuccessMonth() {
    RxBus2.getIntanceBus().doSubscribe(this, 134, Integer.class,
        new Consumer<Integer>() {
          @Override public void accept(Integer integer) throws Exception {
          }
        });
  }

  /**
   * Analytics hook that stamps the record id onto the BuryData as its context id.
   */
  @Override public BuryData postBuryCall(int clickType,
      RecyclerData<ArrayList<View>> recyclerData, BuryData bd) {
    bd.contextId = mId;
    return bd;
  }
}
