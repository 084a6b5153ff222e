/*
 * Builds and fills a store detail screen. The constructor looks up every view and adds a scroll
 * listener that fades in the top toolbar. initViewData then fills the banner, opening status,
 * name, address, facility icons, first notice, gym facilities, usage notice and booking button
 * colour from one StoreDetailBean. The caller fills the talent podium, online-user avatars and
 * group classes through separate public methods, and setClick attaches one shared listener. Two
 * inner adapters draw the horizontal icon and facility lists.
 */
package com.altedor.dalverix.module.sports.ui;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.FindBean;
import com.altedor.dalverix.module.home.model.entity.UserOnlines;
import com.altedor.dalverix.module.home.model.entity.base.Facility;
import com.altedor.dalverix.module.home.model.entity.base.FacilityAttached;
import com.altedor.dalverix.module.home.model.entity.base.TalentList;
import com.altedor.dalverix.module.home.widget.TeamStoreListAdapter;
import com.altedor.dalverix.module.sports.FacilityDetailActivity;
import com.altedor.dalverix.module.sports.TalentListActivity;
import com.altedor.dalverix.module.sports.model.entity.StoreDetailBean;
import com.altedor.dalverix.module.user.UserOnlineListActivity;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ValidateUtil;
import com.renrira.widget.OScrollView;
import com.renrira.widget.imageview.RoundImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情视图
 */

public class StoreDetailUI extends BaseUi {

    /**
     * Image carousel; it is only configured and started in initBanner, which runs only when the
     * bean carries a non-null image list.
     */
    private Banner banner;
    private ImageView detailBackIv;
    private ImageView detailBack;
    private TextView detailStoreOpenStatus;/*状态*/
    private TextView detailStoreTel;/*电话*/
    private TextView detailStoreName;/*名称*/
    private TextView detailStoreAddress;/*地址*/
    private RecyclerView detailEquipmentIcon;/*器械列表*/

    private LinearLayout detailMessageLl;
    private TextView detailMessage;

    private ConstraintLayout detail_gym_facility_ll;
    private RecyclerView detailFacilityGym;/*设施（健身房）列表*/

    /**
     * addTalentView reads children 0 to 2 of this container as the three podium slots, so the
     * layout must give it at least three children.
     */
    private LinearLayout detailTalentUsers;/*达人榜*/
    private TeamStoreListAdapter adapterTeam;//小组课程列表

    private TextView detailNotice;/*须知 内容*/
    private TextView detailBtn;/*预约按钮*/
    private ConstraintLayout constraintLayoutViewUser;
    /**
     * Toolbar whose background alpha follows the scroll offset; the scroll listener calls
     * getBackground() on it, so the layout must give it a background.
     */
    private RelativeLayout mTopTitle;
    private OScrollView mScrollViewContent;

    /**
     * Every field is assigned in initView, so all other methods depend on the constructor having
     * finished.
     */
    public StoreDetailUI(BaseActivity ba) {
        super(ba);
        setBackAction(true);
        initView();
    }

    private void initView() {
        banner = findViewById(R.id.detail_banner);
        detailBackIv = findViewById(R.id.detail_back_iv);
        detailBack = findViewById(R.id.detail_back);


        detailStoreOpenStatus = findViewById(R.id.detail_store_open_status);
        detailStoreTel = findViewById(R.id.detail_store_tel);
        detailStoreName = findViewById(R.id.detail_store_name);
        detailStoreAddress = findViewById(R.id.detail_store_address);
        detailEquipmentIcon = findViewById(R.id.detail_equipment_icon);
        // Horizontal list for the facility icons; initTop sets its adapter later, and only when
        // facilityIconList is non-null.
        LinearLayoutManager llm = new LinearLayoutManager(getBaseActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        detailEquipmentIcon.setLayoutManager(llm);

        detailMessageLl = findViewById(R.id.detail_message_ll);
        detailMessage = findViewById(R.id.detail_message);

        detail_gym_facility_ll = findViewById(R.id.detail_gym_facility_ll);
        detailFacilityGym = findViewById(R.id.detail_facility_gym);
        LinearLayoutManager llm2 = new LinearLayoutManager(getBaseActivity());
        llm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        detailFacilityGym.setLayoutManager(llm2);

        detailTalentUsers = findViewById(R.id.detail_talent_users);
        RecyclerView rvTeam = findViewById(R.id.detail_gym_class_recylerview);
        // The adapter is kept so that addTeamListData can later pass group class data to it.
        adapterTeam = TeamStoreListAdapter.init(rvTeam, true, 2);

        detailNotice = findViewById(R.id.detail_notice);
        detailBtn = findViewById(R.id.detail_btn);
        constraintLayoutViewUser = findViewById(R.id.detail_users_online);


        mScrollViewContent = findViewById(R.id.scrollView);
        mTopTitle = findViewById(R.id.rl_toolbar);

        // The scroll offset in pixels maps directly to the toolbar alpha, clamped to 0–255.
        mScrollViewContent.setScrollViewListener(new OScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(OScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (scrollView == null) {
                    return;
                }
                int scrollY = scrollView.getScrollY();
                // Example: scrollY 100 shows the bar at alpha 100, and 400 shows it fully opaque
                // at 255. Back at 0 it is hidden and its alpha reset to 0, so it starts
                // transparent when it reappears.
                if (scrollY > 0 && scrollY <= 255) {
                    mTopTitle.setVisibility(View.VISIBLE);
                    mTopTitle.getBackground().setAlpha(scrollY);
                } else if (scrollY > 255) {
                    mTopTitle.setVisibility(View.VISIBLE);
                    mTopTitle.getBackground().setAlpha(255);
                } else {
                    mTopTitle.setVisibility(View.GONE);
                    mTopTitle.getBackground().setAlpha(0);
                }
            }
        });

    }

    /**
     * The bean must be non-null, since each step reads its fields directly. initTop also hides the
     * loading view, but only by way of initBanner.
     */
    public void initViewData(StoreDetailBean data) {
        initTop(data);
        initMsg(data);
        initFacilityGym(data);
        initNotice(data);
        setBtnClickable(data);
    }

    private void initNotice(StoreDetailBean data) {
        // String concatenation turns useNotice into text, so a null value shows as the four
        // letters null instead of reaching setText as null.
        detailNotice.setText("" + data.useNotice);/*须知 内容*/
    }

    /**
     * One listener serves the button, back icons, online-user area, phone, message row, both jump
     * links and the facility block, so the caller must tell them apart by view id. The talent
     * slots, facility rows and avatars get their own listeners elsewhere.
     */
    public void setClick(PerfectClickListener listener) {
        detailBtn.setOnClickListener(listener);/*预约按钮*/
        detailBackIv.setOnClickListener(listener);
        constraintLayoutViewUser.setOnClickListener(listener);
        detailBack.setOnClickListener(listener);
        detailStoreTel.setOnClickListener(listener);/*电话*/
        detailMessageLl.setOnClickListener(listener);/*消息*/
        findViewById(R.id.detail_talent_right_goto).setOnClickListener(listener);/*达人榜跳转*/
        findViewById(R.id.detail_class_right_goto).setOnClickListener(listener);/*课程跳转*/
        detail_gym_facility_ll.setOnClickListener(listener);/*设施（健身房）*/
    }

    /*达人list*/
    public void initTalentList(ArrayList<TalentList.Talent> talentList, String storeId) {
        if (talentList != null && talentList.size() > 0) {
            addTalentView(talentList, storeId);
        } else {
            addTalentView(null, storeId); /*添加默认数据*/
        }
    }


    /**
     * Lays out a podium: slot 0 shows list index 1 (second place), slot 1 shows index 0 (first)
     * and slot 2 shows index 2. With two talents, slots 0 and 1 get data and slot 2 keeps its
     * existing avatar and name with time 0.
     */
    private void addTalentView(List<TalentList.Talent> talentList, String storeId) {
        /*给三个达人添加 数据 当一个达人时，需要在给其他两个添加默认数据（格式）*/
        for (int i = 0; i < 3; i++) {
            View item = detailTalentUsers.getChildAt(i);
            RoundImageView detailTalentHeimg = item.findViewById(R.id.detail_talent_head_url);
            ImageView detailTalentTag = item.findViewById(R.id.detail_talent_item_tag);
            TextView detailTalentName = item.findViewById(R.id.detail_talent_name);
            TextView detailTalentTime = item.findViewById(R.id.detail_talent_time);
            ImageView baseImg = item.findViewById(R.id.detail_talent_item_baseimg);
            int dIndex = -1;
            String time = "0";
            // Each slot also gets its own rank tag and base image, whether or not it has data.
            if (i == 0) {
                detailTalentTag.setImageResource(R.mipmap.talent_head_tag_2);
                baseImg.setImageResource(R.mipmap.detail_talent_item_baseimg_2);
                dIndex = 1;
            } else if (i == 1) {
                detailTalentTag.setImageResource(R.mipmap.talent_head_tag_1);
                baseImg.setImageResource(R.mipmap.detail_talent_item_baseimg_1);
                dIndex = 0;
            } else if (i == 2) {
                detailTalentTag.setImageResource(R.mipmap.talent_head_tag_3);
                baseImg.setImageResource(R.mipmap.detail_talent_item_baseimg_3);
                dIndex = 2;
            }
            // An avatar or nickname is only replaced when the entry has userInfo with a non-empty
            // value; otherwise the view keeps what it already shows.
            if (talentList != null && dIndex < talentList.size()) {  /*dIndex 超出列表时保留默认数据*/
                if (talentList.get(dIndex).userInfo != null && !TextUtils.isEmpty(talentList.get(dIndex).userInfo.headImg)) {
                    ImageLoader.loadList(talentList.get(dIndex).userInfo.headImg, detailTalentHeimg, R.mipmap.user_default_head_circle);
                }
                if (talentList.get(dIndex).userInfo != null && !TextUtils.isEmpty(talentList.get(dIndex).userInfo.nickname)) {
                    detailTalentName.setText(talentList.get(dIndex).userInfo.nickname);
                }
                time = talentList.get(dIndex).getSportLength();
            }
            // Example with time "45": characters 0–2 are 14dp and yellow, and the suffix 分钟 at 2–4
            // is 10dp and dark grey. time.length() + 2 covers exactly the two-character suffix.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(time);
            ssb.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(item.getContext(), 14)), 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(0xffffc71e), 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("分钟");
            ssb.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(item.getContext(), 10)), time.length(), time.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(0xff333333), time.length(), time.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            detailTalentTime.setText(ssb);
            // Every slot, including placeholders, opens the full talent list for storeId.
            item.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    TalentListActivity.start(getBaseActivity(), storeId);
                }
            });
        }
    }

    /*设施 列表*/
    private void initFacilityGym(StoreDetailBean data) {
        // With a null list no adapter is set, so the facility list stays empty.
        if (data.facilityTypeExtendList != null) {
            detailFacilityGym.setAdapter(new FacilityGymAdapter(data.facilityTypeExtendList));
        }
    }

    /**
     * Only the first notice's topic is shown; when there are no notices the whole message row is
     * hidden.
     */
    private void initMsg(StoreDetailBean data) {
        if (data.storeNotice != null && data.storeNotice.size() > 0) {
            detailMessageLl.setVisibility(View.VISIBLE);
            detailMessage.setText(data.storeNotice.get(0).topic);
        } else {
            detailMessageLl.setVisibility(View.GONE);
        }

        // Selected state is what lets a TextView that ellipsizes with marquee start scrolling.
        detailMessage.setSelected(true);
    }

    private void initTop(StoreDetailBean data) {
        if (data.imageList != null) {
            initBanner(data.imageList);
        }

        /*营业状态 businessStatus ： 2营业中、3暂未营业、其他未营业*/
        String open = "未营业";
        // Example: businessStatus 2 gives 营业中 and 3 gives 暂未营业. 0, 1 and any other value keep the
        // default 未营业.
        switch (data.businessStatus) {
            case 0:
            case 1:
                open = "未营业";
                break;
            case 2:
                open = "营业中";
                break;
            case 3:
                open = "暂未营业";
                break;
        }
        // Hours and status are shown together as "hours (status)", and only when config is
        // present; otherwise the status view is left as it is.
        if (data.config != null) {
            detailStoreOpenStatus.setText(data.config.businessHours + " (" + open + ")");
        }
        // The store name is shown between two # marks.
        detailStoreName.setText("#" + data.storeName + "#");
        setTitle("门店详情");
        detailStoreAddress.setText(data.detailedAddress);

        // The horizontal facility icon list only gets an adapter when the bean has icons.
        if (data.facilityIconList != null) {
            detailEquipmentIcon.setAdapter(new IconAdapter(data.facilityIconList));
        }
    }

    /**
     * The banner is given the ImageBanner objects themselves. The custom loader casts each one
     * back and loads its imageListUrl, so every list element must be an ImageBanner.
     */
    private void initBanner(List<StoreDetailBean.ImageBanner> list) {
        /*设置banner*/
        this.banner.setBannerStyle(0);
        this.banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                StoreDetailBean.ImageBanner t = (StoreDetailBean.ImageBanner) path;
                ImageLoader.load(t.imageListUrl, imageView);
            }

        });

        this.banner.setImages(list);//设置图片集合
        this.banner.setBannerAnimation(Transformer.Default);//设置banner动画效果
        this.banner.isAutoPlay(true);//设置自动轮播
        // Delay of 1500 ms between automatic slides.
        this.banner.setDelayTime(1500);//设置轮播时间
        this.banner.setIndicatorGravity(6);
        this.banner.start();
        // The loading view is hidden here, after the banner starts; when imageList is null this
        // line is never reached.
        this.getLoadingView().hide();
    }

    /**
     * Fills five avatar slots found by resource name detail_user_online_0 to detail_user_online_4.
     * Example: with 3 users, slots 0–2 show their heads when headImg is non-empty, and slots 3–4
     * show the default head.
     */
    public void setUserOnline(final List<UserOnlines> lists) {
        for (int i = 0; i < 5; i++) {
            final ImageView imageView = PublicFunction.getViewFromString(constraintLayoutViewUser.getContext(), "detail_user_online_" + i, ImageView.class);
            if (lists != null && lists.size() > 0 && i < lists.size() && ValidateUtil.isNotEmpty(lists.get(i).headImg)) {
                ImageLoader.loadHeadImageCircleCrop(lists.get(i).headImg, imageView);
            } else {
                imageView.setImageResource(R.mipmap.user_default_head_circle);
            }

            // Every slot opens the online-user list with the whole list passed in, including a
            // null or empty one. The cast requires the view's context to be an Activity.
            imageView.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    UserOnlineListActivity.start((Activity) imageView.getContext(), lists);
                }
            });
        }

    }

    /**
     * A null list is ignored; a non-null list is handed to the adapter's addData.
     */
    public void addTeamListData(ArrayList<FindBean.GroupClass> lists) {
        if (lists != null) {
            adapterTeam.addData(lists);
        }
    }

    /**
     * Shows one image per attached facility. getItemCount calls size on the list, so it must be
     * non-null; initTop only builds it after a null check.
     */
    public class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {

        private List<FacilityAttached> list;

        public IconAdapter(List<FacilityAttached> list) {
            this.list = list;
        }

        @Override
        public IconAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_equipment_icon_item, parent, false);
            IconAdapter.ViewHolder vh = new IconAdapter.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(IconAdapter.ViewHolder holder, final int position) {

            // Only the icon URL is bound; the item has no click handling.
            ImageLoader.loadList(list.get(position).facilityIconUrl, holder.image);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView image;

            public ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
            }
        }
    }


    /**
     * Shows an icon and a name for each gym facility, and a tap opens that facility's detail
     * screen. initFacilityGym only builds it with a non-null list.
     */
    public class FacilityGymAdapter extends RecyclerView.Adapter<FacilityGymAdapter.ViewHolder> {

        private List<Facility> list;

        public FacilityGymAdapter(List<Facility> list) {
            this.list = list;
        }

        @Override
        public FacilityGymAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_facility_gym_item, parent, false);
            FacilityGymAdapter.ViewHolder vh = new FacilityGymAdapter.ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final FacilityGymAdapter.ViewHolder holder, final int position) {
            ImageLoader.loadList(list.get(position).typeIconUrl, holder.image);
            holder.name.setText(list.get(position).facilityName);
            // The click reads the item at the position captured when the row was bound.
            holder.item.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The row's context is cast to Activity to start the detail screen, passing
                    // the facility's id and type.
                    FacilityDetailActivity.start((Activity) holder.name.getContext(),
                            list.get(position).id, list.get(position).facilityType);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Keeps the root view as well as its children so the whole row can take the click
         * listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private View item;
            private ImageView image;
            private TextView name;

            public ViewHolder(View item) {
                super(item);
                this.item = item;
                image = item.findViewById(R.id.detail_facility_gym_icon);
                name = item.findViewById(R.id.detail_facility_gym_name);
            }
        }
    }


    /**
     * Only businessStatus 2 (open) changes the button, and only its colour. Other statuses keep
     * the layout's background, and no enabled state is changed here.
     */
    private void setBtnClickable(StoreDetailBean storeDetailBean) {
        /*营业中时按钮高亮*/
        if (storeDetailBean.businessStatus == 2) {
            detailBtn.setBackgroundColor(0xffff5679);
        }
    }
}
