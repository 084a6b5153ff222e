/*
 * Lists training camps for the city currently selected in MainActivity. onCreate stops right after
 * setting the layout when no city is selected, so mBaseUI stays null and loadData does nothing.
 * Otherwise each resume shows the loading view and requests the list through StoreModel. On
 * success the adapter is filled or an empty state is shown, a failure shows the network-error
 * view, and bus event 118 closes the page.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.StoreListBean;
import com.altedor.dalverix.module.home.widget.TrainingFindListAdapter;
import com.altedor.dalverix.module.main.MainActivity;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.LogUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 训练营
 */
public class TrainingListActivity extends BaseActivity implements LoadingView.OnReloadListener {
  private static final int httpResult_training_list = 256;

  private StoreListBean.City city;
  private BaseUi mBaseUI;
  private TrainingFindListAdapter adapterTraining;

  public static void start(Activity context) {
    context.startActivity(new Intent(context, TrainingListActivity.class));
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_training_list);
    // Reads the static selection in MainActivity; if it is null, no toolbar, adapter or bus
    // subscription is set up.
    if (MainActivity.mCitySelected == null) return;
    city = MainActivity.mCitySelected;

    mBaseUI = new BaseUi(this);
    mBaseUI.setBackAction(true);
    mBaseUI.setTitle("训练营");
    RecyclerView recyclerView = findViewById(R.id.recyclerView);
    adapterTraining = TrainingFindListAdapter.init(recyclerView);
    initRxBusConfirmSuccess();
  }

  @Override protected void onResume() {
    super.onResume();
    loadData();
  }

  @Override public void onReload() {
    loadData();
  }

  private void loadData() {
    // the UI is not set up when no city was selected
    if (mBaseUI == null) return;
    mBaseUI.getLoadingView().show();
    // Whenever mBaseUI exists, city was already set non-null, so the empty-string fallback is not
    // reached in this flow.
    StoreModel.getTrainingList(httpResult_training_list, city != null ? city.cityId : "", httpResult);
  }

  private HttpResult httpResult = new HttpResult() {
    @Override public void loadSuccess(int code, Object result) {
      // Cast before the code check; the result may be null, which the next branch treats like an
      // empty list.
      ArrayList list = (ArrayList) result;
      if (code == httpResult_training_list) {
        // Both null and empty lists show the empty-state message with its image instead of the
        // list.
        if (list != null && list.size() > 0) {
          mBaseUI.getLoadingView().hide();
          adapterTraining.addData(list);
        } else {
          mBaseUI.getLoadingView().showSuccess("暂无课程", R.drawable.ic_null_page_team_store);
        }
      }
    }

    @Override  public void loadFail(int code, Throwable e) {
      LogUtil.e(e);
      if (code == httpResult_training_list) {
        mBaseUI.getLoadingView().showNetworkError();
      }
    }

    @Override public void disposable(Disposable d) {
      addBaseDisposable(d);

    }
  };

  private void initRxBusConfirmSuccess() {
    // Same event id 118 that TeamTrainingDetailActivity uses to finish itself.
    RxBus2.getIntanceBus().doSubscribe(this, 118, Integer.class, new Consumer<Integer>() {
      @Override public void accept(Integer integer) throws Exception {
        finish();
      }
    });
  }
}
