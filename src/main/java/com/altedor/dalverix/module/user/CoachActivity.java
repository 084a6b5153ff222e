/*
 * Shows a coach's detail page. start launches it with the coach id as an extra; onCreate binds the
 * views and sets up the two lists; then initData shows the loading view and requests the detail
 * for that id. The shared httpResult callback receives the response, hides the loading view and
 * hands the CoachBean to setData. setData fills the header and either fills or hides the
 * qualification, store and class sections. A failed request leaves the page on the network-error
 * state, and tapping a store tag opens that store's detail page.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.StoreDetailActivity;
import com.altedor.dalverix.module.sports.model.entity.CoachBean;
import com.altedor.dalverix.module.user.adapter.AptitudePictureAdapter;
import com.altedor.dalverix.module.user.adapter.CoachClassAdapter;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.widget.flowlayout.FlowLayout;
import com.renrira.widget.flowlayout.TagAdapter;
import com.renrira.widget.flowlayout.TagFlowLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练详情页面
 */
public class CoachActivity extends BaseActivity {

    private BaseUi mBaseUi;

    @BindView(R.id.tv_coach_name)
    TextView tvCoachName;
    @BindView(R.id.tv_class_times)
    TextView tvClassTimes;
    @BindView(R.id.iv_coach_head)
    ImageView ivCoachHead;
    @BindView(R.id.tv_coach_detail)
    TextView tvCoachDetail;
    @BindView(R.id.rv_picture_aptitude)
    RecyclerView rvPictureAptitude;
    @BindView(R.id.rv_coach_class)
    RecyclerView rvCoachClass;
    @BindView(R.id.flow_layout_store)
    TagFlowLayout flowLayoutStore;
    @BindView(R.id.ll_coach_aptitude)
    LinearLayout llCoachAptitude;
    @BindView(R.id.tv_no_store)
    TextView tvNoStore;
    private LoadingView loadingView;

    private AptitudePictureAdapter aptitudePictureAdapter;
    private CoachClassAdapter coachClassAdapter;
    @BindView(R.id.ll_no_class)
    LinearLayout llNoClass;

    private String mCoachId;
    /**
     * Request tag passed to StoreModel.getCoachDetail and checked in each callback, so only
     * responses for this request update the page.
     */
    private static final int HttpResultCoachDetail = 1;
    private static final String KEY_CoachID = "KEY_Coach_ID";

    public static void start(Activity activity, String coachId) {
        Intent intent = new Intent(activity, CoachActivity.class);
        // Concatenating with an empty string stores the id as a String extra, so a null coachId
        // arrives as the four-letter text null.
        intent.putExtra(KEY_CoachID, "" + coachId);
        activity.startActivity(intent);
    }

    /**
     * Each callback ignores any type other than HttpResultCoachDetail, and disposables for the
     * request are handed to addBaseDisposable.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int type, Object data) {
            if (HttpResultCoachDetail == type) {
                loadingView.hide();
                CoachBean bean = (CoachBean) data;
                setData(bean);
            }
        }

        @Override
        public void loadFail(int type, Throwable throwable) {
            if (HttpResultCoachDetail == type) {
                loadingView.showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach);
        // Binding must come after setContentView so the annotated fields find their views, and
        // before initView, which uses them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle(getResources().getString(R.string.coach_detail));
        mBaseUi.setBackAction(true);
        // loadingView is looked up by hand because it has no BindView annotation.
        loadingView = (LoadingView) this.findViewById(R.id.loading_view);

        // Qualification pictures are laid out three per row; both adapters start with empty lists
        // and are filled later by setData.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvPictureAptitude.setLayoutManager(manager);
        aptitudePictureAdapter = new AptitudePictureAdapter(this, new ArrayList<>());
        rvPictureAptitude.setAdapter(aptitudePictureAdapter);

        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCoachClass.setLayoutManager(linearManager);
        coachClassAdapter = new CoachClassAdapter(this, new ArrayList<>());
        rvCoachClass.setAdapter(coachClassAdapter);
    }

    private void initData() {
        loadingView.show();

        // The id read back here is the extra written by start.
        mCoachId = getIntent().getStringExtra(KEY_CoachID);
        StoreModel.getCoachDetail(HttpResultCoachDetail, mCoachId, httpResult);
    }

    /**
     * Each section is only ever hidden when its list is empty, never shown again, which relies on
     * setData running once after the single request in initData. For example, a coach with two
     * stores and no classes gets two store tags, while the class list is hidden and the no-class
     * placeholder is shown.
     */
    private void setData(CoachBean bean) {
        tvCoachName.setText(bean.name);
        // The count is placed inside a fixed label, so a sum of 12 is shown with the number 12
        // between the label's two parts.
        tvClassTimes.setText("累计上课" + bean.sum + "节");
        ImageLoader.loadHeadImageCircleCrop(bean.image, ivCoachHead);
        tvCoachDetail.setText(bean.introduction);

        if (bean.qualification.size() > 0) {
            aptitudePictureAdapter.setData(bean.qualification);
        } else {
            llCoachAptitude.setVisibility(View.GONE);
        }

        if (bean.storeList.size() > 0) {
            setStoreData(bean.storeList);
        } else {
            flowLayoutStore.setVisibility(View.GONE);
            tvNoStore.setVisibility(View.VISIBLE);
        }

        if (bean.classList.size() > 0) {
            coachClassAdapter.setData(bean.classList);
        } else {
            rvCoachClass.setVisibility(View.GONE);
            llNoClass.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each store becomes a tag view inflated from layout_textview that shows its name. The click
     * listener looks up the tapped store by position in the same list, so tag positions and list
     * indexes must stay aligned.
     */
    private void setStoreData(final List<CoachBean.StoreList> storeList) {

        TagAdapter tagAdapter = new TagAdapter<CoachBean.StoreList>(storeList) {
            @Override
            public View getView(FlowLayout parent, int position, CoachBean.StoreList s) {
                TextView text = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_textview,
                        parent, false);
                text.setText(s.storeName);
                return text;
            }
        };
        flowLayoutStore.setAdapter(tagAdapter);
        flowLayoutStore.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, int parent, FlowLayout flowLayout) {
                StoreDetailActivity.start(CoachActivity.this, storeList.get(position).id);
                // Returning true marks the tag click as handled.
                return true;
            }
        });
    }

    @OnClick({R.id.tv_coach_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_coach_name:
                break;
        }
    }
}
