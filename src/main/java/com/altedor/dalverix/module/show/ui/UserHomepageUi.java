/*
 * Drives a user's profile page: header, follow button, counters, sport statistics and the bottom
 * tip of the dynamic list. Whether the page belongs to the logged-in user is fixed in the
 * constructor and decides whether share or follow is offered. Header data arrives through
 * setDataTop and the dynamic list through setDataBottom in either order; each sets its flag and
 * calls setDynamicClick, which wires the dynamic counter only after both have arrived, using the
 * listener stored by setOnclick. Scrolling fades in the title bar by raising its background alpha
 * with the scroll offset.
 */
package com.altedor.dalverix.module.show.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.show.model.bean.UserHomepageData;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.glideimageview.GlideImageView;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.SpannableStringUtils;
import com.renrira.widget.OScrollViewChanged;

import java.util.ArrayList;

public class UserHomepageUi extends BaseUi {
    private ImageView detailTopBg;
    private ImageView detailBackIv;
    private ImageView detailShareIv;
    private LinearLayout titleOutterLl;
    private OScrollViewChanged scrollViewChanged;
    private GlideImageView homepageUserAvatar;
    private TextView homepage_follow_value, homepage_dynamic_value, homepage_favor_value, homepage_nickname, homepage_sport_days,
            homepage_sport_time;
    private TextView followedUser;
    private TextView homepage_dividers_dynamic,homepage_user_dynamic_bottom;
    private RecyclerView commonElevationRecycler;
    private View.OnClickListener onclick;
    private Typeface font;
    /**
     * Labels for the three sport items, taken by index i - 1 in setDataTop, so their order must
     * match item 1 sportNum, item 2 groupNum and item 3 trainNum.
     */
    private ArrayList<String> sportItemName = new ArrayList<String>() {
        {
            add("自助健身");
            add("团课训练");
            add("参加训练营");
        }
    };
    private boolean isMyself;
    /**
     * Set by setDataTop and setDataBottom respectively; both must be true before the dynamic
     * counter becomes clickable.
     */
    private boolean loadDataTop=false,loadDataBottom=false;

    public UserHomepageUi(BaseActivity activity, String userId) {
        super(activity);
        // equals is called on the stored user id, so that must be non-null; a null userId argument
        // simply gives false.
        isMyself = UserRepository.mUser.userId.equals(userId);
        setBackAction(true);
        initView();
    }

    private void initView() {
        setTitle("个人主页");
        getMyToolbar().setBackgroundColor(0xFFFF5679);
        getMyToolbar().setLeftBackgroundResource(R.mipmap.detail_back_white);
        getMyToolbar().setTitleColor(0xFFFFFFFF);

        ((ConstraintLayout) findViewById(R.id.user_homepage_top_view_ll)).setBackgroundResource(R.mipmap.homepage_top_bg);
        scrollViewChanged = (OScrollViewChanged) findViewById(R.id.user_homepage_scroll);
        detailTopBg = (ImageView) findViewById(R.id.detail_top_bg);
        detailBackIv = (ImageView) findViewById(R.id.detail_back_iv);
        detailShareIv = (ImageView) findViewById(R.id.detail_share_iv);

        detailBackIv.setImageResource(R.mipmap.detail_back_white);
        detailShareIv.setImageResource(R.mipmap.ic_share_white);
        // Share is offered only on the user's own page; INVISIBLE keeps its space in the layout.
        findViewById(R.id.detail_share_iv).setVisibility(isMyself ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.detail_share).setVisibility(isMyself ? View.VISIBLE : View.INVISIBLE);

        followedUser = (TextView) findViewById(R.id.homepage_followed_user_btn);
        // The follow button is removed entirely on the user's own page.
        followedUser.setVisibility(isMyself?View.GONE:View.VISIBLE);

        titleOutterLl = (LinearLayout) findViewById(R.id.detail_topic_title_ll);

        scrollViewChanged.setScrollViewListener(new OScrollViewChanged.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView view, int x, int y, int oldx, int oldy) {
                if (view == null) {
                    return;
                }
                int scrollY = view.getScrollY();
                // Alpha follows the scroll offset up to 255, e.g. scrollY 100 gives alpha 100 of
                // 255; further scrolling stays fully opaque and a scrollY of 0 hides the bar.
                if (0 < scrollY && scrollY <= 255) {
                    titleOutterLl.setVisibility(View.VISIBLE);
                    titleOutterLl.getBackground().setAlpha(scrollY);
                } else if (255 < scrollY) {
                    titleOutterLl.setVisibility(View.VISIBLE);
                    titleOutterLl.getBackground().setAlpha(255);
                } else {
                    titleOutterLl.setVisibility(View.GONE);
                    titleOutterLl.getBackground().setAlpha(0);
                }

            }

            @Override
            public void onScrollStop(boolean isHidden) {
                // The flag decides whether Glide requests tied to the scroll view resume (true) or
                // pause (false).
                if (isHidden) {
                    Glide.with(scrollViewChanged).resumeRequests();
                } else {
                    Glide.with(scrollViewChanged).pauseRequests();
                }
            }
        });


        homepageUserAvatar = (GlideImageView) findViewById(R.id.homepage_user_avatar);
        homepage_follow_value = (TextView) findViewById(R.id.homepage_follow_value);
        homepage_dynamic_value = (TextView) findViewById(R.id.homepage_dynamic_value);
        homepage_favor_value = (TextView) findViewById(R.id.homepage_favor_value);
        homepage_nickname = (TextView) findViewById(R.id.homepage_nickname);
        homepage_sport_days = (TextView) findViewById(R.id.homepage_sport_days);
        homepage_sport_time = (TextView) findViewById(R.id.homepage_sport_time);
        // createFromAsset throws if the font file is missing from assets; the one Typeface is
        // reused for the sport time and all item labels and values.
        font = Typeface.createFromAsset(homepage_sport_time.getContext().getAssets(), "user_sport_data.ttf");
        homepage_sport_time.setTypeface(font);

        homepage_dividers_dynamic = (TextView) findViewById(R.id.homepage_dividers_2);
        homepage_user_dynamic_bottom = (TextView) findViewById(R.id.homepage_user_dynamic_bottom);
    }


    public void setDataTop(UserHomepageData data) {
        loadDataTop = true;
        setDynamicClick();
        // Only a followStatus of 1 counts as followed; any other value shows the follow prompt.
        setFollowedStatus(1 == data.followStatus);

        homepage_follow_value.setText(PublicFunction.NumberReverseUtil.formats(data.followCount, 10000, 1, "w", true));
        homepage_dynamic_value.setText(PublicFunction.NumberReverseUtil.formats(data.dynamicCount, 10000, 1, "w", true));
        homepage_favor_value.setText(PublicFunction.NumberReverseUtil.formats(data.fansCount, 10000, 1, "w", true));
        ImageLoader.loadCornersBorder(data.head_img, homepageUserAvatar, 4, 90, Color.WHITE, R.mipmap.user_default_head_rectangle);
        homepage_nickname.setText(data.nickname);
        homepage_sport_days.setText(SpannableStringUtils.getBuilder("加入健身房 ")
                .append(data.user_days+"").setForegroundColor(0xFFFF5679)
                .append(" 天").setForegroundColor(0xFF999999)
                .create());
        // The length is divided by 60 as a double before formatting, e.g. 150 becomes 2.5.
        homepage_sport_time.setText(PublicFunction.NumberReverseUtil.formats(data.sportInfo.sportLength*1.0/60,10000,1,"w",false));

        // Item views and icons are resolved by name, "user_homepage_sport_item_" plus i and
        // "user_homepage_sport_item_icon_" plus i, so resources must exist for 1 through 3.
        for (int i = 1; i <= 3; i++) {
            ConstraintLayout itemLl = PublicFunction.getViewFromString(scrollViewChanged.getContext(), "user_homepage_sport_item_" + i, ConstraintLayout.class);

            ImageView iconIv = (ImageView) itemLl.findViewById(R.id.homepage_sport_item_iv);
            int iconResource = PublicFunction.getResourcesFromString(scrollViewChanged.getContext(), "mipmap", "user_homepage_sport_item_icon_" + i);
            iconIv.setImageResource(iconResource);

            TextView item_title = (TextView) itemLl.findViewById(R.id.homepage_sport_item_name);
            item_title.setText(sportItemName.get(i - 1));
            item_title.setTypeface(font);

            TextView item_value = (TextView) itemLl.findViewById(R.id.homepage_sport_item_value);
            // Each value is its count in bold followed by " 次" at text size 12; any index other
            // than 1 or 2 takes trainNum.
            if (i == 1) {
                item_value.setText(SpannableStringUtils.getBuilder(data.sportInfo.sportNum + "").setBold().append(" 次").setTextSize(12).create());
            } else if (i == 2) {
                item_value.setText(SpannableStringUtils.getBuilder(data.sportInfo.groupNum + "").setBold().append(" 次").setTextSize(12).create());
            } else {
                item_value.setText(SpannableStringUtils.getBuilder(data.sportInfo.trainNum + "").setBold().append(" 次").setTextSize(12).create());
            }
            item_value.setTypeface(font);
        }
    }

    /**
     * Returns whatever setDataTop last wrote, or the layout's initial text before it has run.
     */
    public String getSportLength(){
        return homepage_sport_time.getText().toString();
    }

    /**
     * The dynamic counter is not wired here; setDynamicClick registers the stored listener once
     * both data parts have arrived, so call this before the second of them or null is registered.
     */
    public void setOnclick(View.OnClickListener onclick) {
        this.onclick = onclick;
        detailBackIv.setOnClickListener(onclick);
        findViewById(R.id.detail_back).setOnClickListener(onclick);
        detailShareIv.setOnClickListener(onclick);
        findViewById(R.id.detail_share).setOnClickListener(onclick);
        findViewById(R.id.homepage_follow_click).setOnClickListener(onclick);
        findViewById(R.id.homepage_favor_click).setOnClickListener(onclick);
        followedUser.setOnClickListener(onclick);
    }

    /**
     * true shows a grey border and grey "已关注"; false shows a pink border and pink "+ 关注".
     */
    public void setFollowedStatus(boolean isAttentio){
        getFollowedUser().setBackgroundResource(isAttentio?R.drawable.bg_stroke_d2d2d2_r15:R.drawable.bg_stroke_ff5679_r15);
        getFollowedUser().setText(isAttentio?"已关注":"+ 关注");
        getFollowedUser().setTextColor(isAttentio?0xFF999999:0xFFFF5679);
    }

    public TextView getFollowedUser(){
        return followedUser;
    }

    public void scrollToDynamic(){
        // Scrolls so the divider lands just under the title bar, e.g. a divider bottom of 900 and
        // a title bar bottom of 150 scroll to 750.
        scrollViewChanged.scrollTo(0,homepage_dividers_dynamic.getBottom()-titleOutterLl.getBottom());
    }

    public void setDataBottom(){
        loadDataBottom = true;
        setDynamicClick();
    }

    public void setBottomTips(boolean isEmpty, boolean noMore){
        PublicFunction.setTextViewShowNull(homepage_user_dynamic_bottom, isEmpty?"暂无动态":"没有更多动态",R.drawable.bg_gradient_dfdfdf_r1);
        // The tip is visible when the list is empty or has no more pages; otherwise it stays
        // INVISIBLE, keeping its space.
        homepage_user_dynamic_bottom.setVisibility(isEmpty||noMore?View.VISIBLE:View.INVISIBLE);
    }

    private void setDynamicClick() {
        if (loadDataTop && loadDataBottom){
            findViewById(R.id.homepage_dynamic_click).setOnClickListener(onclick);
        }
    }

}
