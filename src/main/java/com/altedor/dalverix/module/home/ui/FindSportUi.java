/*
 * Builds the sport page of the find screen, wiring its views once in the constructor: three
 * sections (gyms, group classes, training camps) that each swap between a list and an empty-state
 * label, and a banner that scrolls endlessly, with a dot indicator and a five-second auto-advance.
 * Every scroll of the page is posted on RxBus2 under code 148 as a "y==oldy" string, which FindUi
 * parses to show or hide its search bar. The host calls addData and initBanner1 with loaded data
 * and uses setOnclick, setRefreshListner and setRefreshComplete to route taps and pull-to-refresh.
 * startTimer should only run after initBanner1, because each auto-advance step reads the scale
 * helper that initBanner1 creates.
 */
package com.altedor.dalverix.module.home.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.AppAdvertBean;
import com.altedor.dalverix.module.home.model.entity.FindBean;
import com.altedor.dalverix.module.home.widget.StoreFindListAdapter;
import com.altedor.dalverix.module.home.widget.TeamFindListAdapter;
import com.altedor.dalverix.module.home.widget.TrainingFindListAdapter;
import com.altedor.dalverix.module.web.WebActivity;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PublicFunction;
import com.renrira.widget.CommonIconLayout;
import com.renrira.widget.OScrollView;
import com.renrira.widget.bannerRecyclerview.BannerAdapterHelper;
import com.renrira.widget.bannerRecyclerview.BannerRecyclerView;
import com.renrira.widget.bannerRecyclerview.BannerScaleHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FindSportUi extends BaseUi {

    private RecyclerView find_training_recyclerview;
    private TrainingFindListAdapter adapterTraining;
    private RecyclerView find_team_recyclerview;
    private TeamFindListAdapter adapterTeam;
    private RecyclerView find_store_recyclerview;
    private StoreFindListAdapter adapterStore;

    private CommonIconLayout find_common_icon_1;
    private CommonIconLayout find_common_icon_2;
    private CommonIconLayout find_common_icon_3;
    private CommonIconLayout find_common_icon_4;
    private CommonIconLayout find_common_icon_5;

    private TextView find_store_null;
    private TextView find_team_null;
    private TextView find_training_null;
    private SmartRefreshLayout smart_refresh_view;//刷新容器
    private BannerRecyclerView recyclerView_gallery;////轮播父容器
    private LinearLayout lineIndicator_1;///轮播圈圈父容器

    private final TextView citySelectText;
    private BannerScaleHelper mBannerScaleHelper = null;
    /**
     * Field initializers run right after super(mFragment) returns and before the constructor body,
     * so this lookup needs the base class to have its view ready by then; the scroll listener is
     * attached at the top of the constructor.
     */
    private OScrollView find_sport_scroll = (OScrollView) findViewById(R.id.find_sport_scroll);
    public FindSportUi(BaseFragment mFragment) {
        super(mFragment);

        find_sport_scroll.setScrollViewListener(new OScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(OScrollView scrollView, int x, int y, int oldx, int oldy) {

                // Encodes the new and old vertical offsets in one string, for example y=40 and
                // oldy=25 give "40==25"; FindUi splits on "==" and parses both halves as ints, so
                // this format must stay in step with that parser.
                RxBus2.getIntanceBus().post(148,y + "==" + oldy);
            }
        });

        citySelectText = (TextView) findViewById(R.id.city_item_select);

        findViewByIdAndSetClick(R.id.left_title_search);

        recyclerView_gallery = (BannerRecyclerView) findViewById(R.id.recyclerView_gallery);
        lineIndicator_1 = (LinearLayout) findViewById(R.id.lineIndicator_1);
        find_store_null = (TextView) findViewById(R.id.find_store_null);
        find_team_null = (TextView) findViewById(R.id.find_team_null);
        find_training_null = (TextView) findViewById(R.id.find_training_null);
        // Each section gets its own empty-state text and background, shown when addData finds no
        // items for that section.
        PublicFunction.setTextViewShowNull(find_training_null, "暂无课程", R.drawable.bg_gradient_dfdfdf_r1);
        PublicFunction.setTextViewShowNull(find_team_null, "暂无课程", R.drawable.bg_gradient_dfdfdf_r1);
        PublicFunction.setTextViewShowNull(find_store_null, "暂无健身房", R.drawable.bg_gradient_dfdfdf_r1);
        //刷新组件
        smart_refresh_view = (SmartRefreshLayout) findViewById(R.id.smart_refresh_view);

        find_common_icon_1 = (CommonIconLayout) findViewById(R.id.find_common_icon_1);
        find_common_icon_2 = (CommonIconLayout) findViewById(R.id.find_common_icon_2);
        find_common_icon_3 = (CommonIconLayout) findViewById(R.id.find_common_icon_3);
        find_common_icon_4 = (CommonIconLayout) findViewById(R.id.find_common_icon_4);
        find_common_icon_5 = (CommonIconLayout) findViewById(R.id.find_common_icon_5);
        find_common_icon_1.setValue(R.mipmap.find_icon_gym, "健身房");
        find_common_icon_2.setValue(R.mipmap.find_icon_team, "团体课");
        find_common_icon_3.setValue(R.mipmap.find_icon_trainingcamp, "训练营");
        find_common_icon_4.setValue(R.mipmap.find_icon_monthlycard, "月卡  ");
        find_common_icon_5.setValue(R.mipmap.find_icon_discount, "活动  ");

        find_store_recyclerview = (RecyclerView) findViewById(R.id.find_store_recyclerview);
        // Each adapter is bound to its RecyclerView here, so addData can hand items straight to
        // the adapters later.
        adapterStore = StoreFindListAdapter.init(find_store_recyclerview, 3);
        find_team_recyclerview = (RecyclerView) findViewById(R.id.find_team_recyclerview);
        adapterTeam = TeamFindListAdapter.init(find_team_recyclerview, false, 2);
        find_training_recyclerview = (RecyclerView) findViewById(R.id.find_training_recyclerview);
        adapterTraining = TrainingFindListAdapter.init(find_training_recyclerview, 1);
    }

    /**
     * Handles the three sections the same way: a non-null, non-empty list hides the empty label,
     * shows the RecyclerView and passes the items to its adapter; a null bean or a null or empty
     * list shows the label and hides the list instead. A null bean therefore shows all three empty
     * labels.
     */
    public void addData(FindBean bean) {
        if (bean != null && bean.gym != null && bean.gym.size() > 0) {
            find_store_null.setVisibility(View.GONE);
            find_store_recyclerview.setVisibility(View.VISIBLE);
            adapterStore.addData(bean.gym);
        } else {
            find_store_null.setVisibility(View.VISIBLE);
            find_store_recyclerview.setVisibility(View.GONE);
        }
        if (bean != null && bean.groupClass != null && bean.groupClass.size() > 0) {
            find_team_null.setVisibility(View.GONE);
            find_team_recyclerview.setVisibility(View.VISIBLE);
            adapterTeam.addData(bean.groupClass);
        } else {
            find_team_null.setVisibility(View.VISIBLE);
            find_team_recyclerview.setVisibility(View.GONE);
        }
        if (bean != null && bean.trainingCamp != null && bean.trainingCamp.size() > 0) {
            find_training_null.setVisibility(View.GONE);
            find_training_recyclerview.setVisibility(View.VISIBLE);
            adapterTraining.addData(bean.trainingCamp);
        } else {
            find_training_null.setVisibility(View.VISIBLE);
            find_training_recyclerview.setVisibility(View.GONE);
        }

    }

    private CardRecyclerAdapter mAdapter;
    private Handler mHandler = null;
    /**
     * Rebuilds the dot indicator with one dot per image, the first one wide, then sets up the
     * horizontal banner, its page listener and its scaling helper, and starts auto-rolling. The
     * list must hold at least one item, because both the page listener and the adapter reduce
     * positions modulo its size.
     */
    public void initBanner1(List<AppAdvertBean> images) {
        lineIndicator_1.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            lineIndicator_1.addView(getCircle(lineIndicator_1.getContext(), i == 0));
        }
        //初始化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView_gallery.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView_gallery.setLayoutManager(layoutManager);
        mAdapter = new CardRecyclerAdapter(images);
        recyclerView_gallery.setAdapter(mAdapter);

        recyclerView_gallery.setOnPageChangeListener(new BannerRecyclerView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The adapter reports Integer.MAX_VALUE items, so positions are folded back onto
                // the real list; for example, position 1003 with 3 images gives 1003 % 3 = 1, so
                // the second dot becomes 15dp wide and the others 4dp.
                int realPosition = position % images.size();
                // Assumes lineIndicator_1 holds exactly one TextView per image, as built at the
                // top of this method.
                for (int i = 0; i < images.size(); i++) {
                    TextView view = (TextView) lineIndicator_1.getChildAt(i);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.height = DisplayUtil.dip2px(4);
                    layoutParams.width = DisplayUtil.dip2px(realPosition == i ? 15 : 4);
                    view.setLayoutParams(layoutParams);

                }
            }
        });
        //设置缩放效果
        mBannerScaleHelper = new BannerScaleHelper();
        mBannerScaleHelper.setFirstItemPos(1000);
        mBannerScaleHelper.setScale(0.956f, 0.85f);
        // The helper is kept in mBannerScaleHelper because AutoRollRunnable reads and sets the
        // current item through it.
        mBannerScaleHelper.attachToRecyclerView(recyclerView_gallery);

        //自动轮播启动
        startTimer();

    }

    /**
     * 创建原点指示器
     */
    private TextView getCircle(Context mContext, boolean isSelect) {
        // The sizes here (4dp tall, 15dp wide when selected and 4dp otherwise) must match the ones
        // onPageSelected applies, or the dots will change shape on the first page change.
        TextView circle = new TextView(mContext);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = DisplayUtil.dip2px(4);
        layoutParams.width = DisplayUtil.dip2px(isSelect ? 15 : 4);
        layoutParams.rightMargin = DisplayUtil.dip2px(5);
        circle.setLayoutParams(layoutParams);

        circle.setBackgroundResource(R.drawable.bg_circle_99ffffff_r4);

        return circle;
    }


    /// Adapter 适配器

    class CardRecyclerAdapter extends RecyclerView.Adapter<CardRecyclerAdapter.ViewHolder> {

        /**
         * The constructor replaces this empty list with the caller's list reference, so later
         * changes to that list show up in the banner.
         */
        private List<AppAdvertBean> mList = new ArrayList<>();
        private BannerAdapterHelper mBannerAdapterHelper = new BannerAdapterHelper();

        public CardRecyclerAdapter(List<AppAdvertBean> list) {
            this.mList = list;
            //设置左右item距离
            mBannerAdapterHelper.setPagePadding(1);
            //设置显示左右item宽度
            mBannerAdapterHelper.setShowLeftCardWidth(15);
        }

        public List<AppAdvertBean> getList() {
            return mList;
        }

        public void setList(List<AppAdvertBean> mList) {
            this.mList = mList;
        }

        @Override
        public CardRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_img_layout, viewGroup, false);
            mBannerAdapterHelper.onCreateViewHolder(viewGroup, view);
            return new ViewHolder(view);
        }

        /**
         * 绑定图片及item的点击事件
         */
        @Override
        public void onBindViewHolder(CardRecyclerAdapter.ViewHolder holder, final int position) {
            // Passes the virtual position and the huge item count to the helper before the real
            // index is worked out.
            mBannerAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
            // Same folding as in onPageSelected: with 4 ads, virtual position 1001 shows
            // mList.get(1).
            int pos = position % mList.size();
            ImageLoader.loadListCorners(mList.get(pos).adPic, holder.mImageView, 5);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's adapter position at tap time rather than the bound
                    // position, so a recycled holder opens the ad it currently shows; for example,
                    // 1005 % 3 = 0 opens the first ad's URL. The cast needs the image view's
                    // context to be an Activity.
                    WebActivity.gotoWeb((Activity) holder.mImageView.getContext(), mList.get(holder.getAdapterPosition() % mList.size()).adUrl);
                }
            });

        }

        @Override
        public int getItemCount() {
            // An effectively endless count lets the banner keep scrolling in one direction; every
            // lookup of real data goes through position % mList.size().
            return Integer.MAX_VALUE;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            public final ImageView mImageView;

            public ViewHolder(View view) {
                super(view);
                mImageView = (ImageView) view.findViewById(R.id.find_banner_item_root);
            }
        }

    }

    /**
     * 开启轮播
     */
    public void startTimer() {

        // new Handler() binds to the looper of the calling thread, so this has to be called on a
        // thread that has one, normally the main thread. Repeated calls reuse the same handler and
        // runnable, and start() ignores a second call while rolling.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (mAutoRollRunnable == null) {
            mAutoRollRunnable = new AutoRollRunnable();
        }
        mAutoRollRunnable.start();
    }

    /**
     * 停止轮播
     */
    public void stopTimer() {
        // Does nothing if the timer was never started.
        if (mAutoRollRunnable != null)
            mAutoRollRunnable.stop();

    }

    private AutoRollRunnable mAutoRollRunnable = null;
    //切换时间
    private int mRollTime = 5;//5秒轮播
    /**
     * Each run moves the banner forward by one item, scrolls smoothly to it, updates the helper's
     * current item and then posts itself again, so rolling continues until stop() runs. The
     * isRunning flag makes start and stop idempotent and turns an already-dequeued run into a
     * no-op after stop.
     */
    private class AutoRollRunnable implements Runnable {

        boolean isRunning = false;

        @Override
        public void run() {

            if (isRunning) {
                int next = mBannerScaleHelper.getCurrentItem() + 1;
                recyclerView_gallery.smoothScrollToPosition(next);
                mBannerScaleHelper.setCurrentItem(next, true);
                mHandler.postDelayed(this, mRollTime * 1000);
            }

        }

        public void start() {
            if (isRunning) {
                return;
            }
            isRunning = true;
            // Removing any pending copy before posting keeps at most one scheduled run in the
            // handler queue.
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, mRollTime * 1000);
        }

        public void stop() {
            if (!isRunning) {
                return;
            }
            // Pending runs are removed before the flag is cleared, so no new post is queued once
            // stop returns.
            mHandler.removeCallbacks(this);
            isRunning = false;
        }

    }

    /**
     * One listener serves the five shortcut icons and the title and arrow views of all three
     * sections, so the listener has to tell them apart by view id.
     */
    public void setOnclick(View.OnClickListener onClickListener) {

        find_common_icon_1.setOnClickListener(onClickListener);
        find_common_icon_2.setOnClickListener(onClickListener);
        find_common_icon_3.setOnClickListener(onClickListener);
        find_common_icon_4.setOnClickListener(onClickListener);
        find_common_icon_5.setOnClickListener(onClickListener);

        findViewById(R.id.find_store_title_right_icon).setOnClickListener(onClickListener);
        findViewById(R.id.find_store_title_content).setOnClickListener(onClickListener);
        findViewById(R.id.find_team_title_right_icon).setOnClickListener(onClickListener);
        findViewById(R.id.find_team_title_content).setOnClickListener(onClickListener);
        findViewById(R.id.find_training_title_right_icon).setOnClickListener(onClickListener);
        findViewById(R.id.find_training_title_content).setOnClickListener(onClickListener);
    }

    public void setCityName(String str) {
        citySelectText.setText(str);
    }


    public void setRefreshListner(@NonNull OnRefreshListener listener) {
        smart_refresh_view.setOnRefreshListener(listener);
    }

    /**
     * Ends the pull-to-refresh animation started through the listener set in setRefreshListner.
     */
    public void setRefreshComplete() {
        //刷新完成状态
        smart_refresh_view.finishRefresh();
    }
}
