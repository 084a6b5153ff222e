/*
 * Drives the user profile screen: the constructor looks up the views, sizes the banner image and
 * makes the header bar appear only once the avatar has scrolled past. After construction the
 * caller registers one click listener for every tappable view and fills the screen through
 * initUserInfo, which reads the static UserRepository.mUser, initSportData and initOrderData. The
 * header bar repeats the avatar, name and message badge, so each of these setters writes both
 * copies. Pull-to-refresh is wired through setRefreshListner, and setRefreshComplete ends the
 * refresh once the reload is done.
 */
package com.altedor.dalverix.module.user.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.SportData;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.CommonSettingItemView;
import com.renrira.widget.OScrollViewChanged;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class UserMainUi extends BaseUi {

    /**
     * Header bar whose alpha is switched between 0 and 1 by the scroll listener set up in the
     * constructor.
     */
    private ConstraintLayout user_main_header_ll;
    private OScrollViewChanged user_main_oscrollview;
    /**
     * Its top edge is the scroll offset at which the header bar turns on.
     */
    private final ImageView user_avatar;
    private final TextView user_name;

    /**
     * Header-bar copies of the avatar and name, kept equal to the body views by initUserInfo.
     */
    private final ImageView user_avatar_header;
    private final TextView user_name_header;

    private final TextView user_credit;
    /**
     * Badges under icon items 1, 2 and 4, filled by initOrderData; icon items 3, 5 and 6 have no
     * badge.
     */
    private TextView icon_item_des_1;
    private TextView icon_item_des_2;
    private TextView icon_item_des_4;

    private final CommonSettingItemView goodCollect;
    private final CommonSettingItemView settingBody;
    private final CommonSettingItemView settingService;
    private final CommonSettingItemView settingInviteUsers;
    private final CommonSettingItemView settingExchange;
    private final CommonSettingItemView settingAboutMe;
    private SmartRefreshLayout smart_refresh_view;

    private final LinearLayout user_level;
    private final LinearLayout ll_user_credit;
    private final ImageView user_message;
    private final ImageView user_message_header;

    private final TextView user_message_sum;
    private final TextView user_message_sum_header;

    /**
     * Sport time and calorie numbers, drawn with the font loaded in the constructor.
     */
    private final TextView userSportValue2;
    private final TextView userSportValue3;
    private final ImageView user_main_denaturation;

    public UserMainUi(BaseFragment baseFragment) {
        super(baseFragment);

        goodCollect = (CommonSettingItemView) findViewById(R.id.good_collect);
        settingBody = (CommonSettingItemView) findViewById(R.id.setting_body_report);
        settingService = (CommonSettingItemView) findViewById(R.id.setting_service);
        settingInviteUsers = (CommonSettingItemView) findViewById(R.id.invite_users);
        settingExchange = (CommonSettingItemView) findViewById(R.id.setting_exchange);
        settingAboutMe = (CommonSettingItemView) findViewById(R.id.setting_about_me);

        user_main_header_ll = (ConstraintLayout) findViewById(R.id.user_main_header_ll);
        user_main_oscrollview = (OScrollViewChanged) findViewById(R.id.user_main_oscrollview);
        user_avatar = (ImageView) findViewById(R.id.user_avatar);
        user_name = (TextView) findViewById(R.id.user_name);
        user_avatar_header = (ImageView) findViewById(R.id.user_avatar_header);
        user_name_header = (TextView) findViewById(R.id.user_name_header);
        user_credit = (TextView) findViewById(R.id.user_credit);
        icon_item_des_1 = (TextView) findViewById(R.id.icon_item_des_1);
        icon_item_des_2 = (TextView) findViewById(R.id.icon_item_des_2);
        icon_item_des_4 = (TextView) findViewById(R.id.icon_item_des_4);
        user_message = (ImageView) findViewById(R.id.user_message_top);
        user_message_header = (ImageView) findViewById(R.id.user_message_top_header);

        user_message_sum = (TextView) findViewById(R.id.user_message_sum);
        user_message_sum_header = (TextView) findViewById(R.id.user_message_sum_header);
        userSportValue2 = (TextView) findViewById(R.id.user_sport_lenght_value);
        userSportValue3 = (TextView) findViewById(R.id.user_sport_cal_value);
        // One typeface object is created from the asset and shared by both number views.
        Typeface typeFacePNR = Typeface.createFromAsset(userSportValue2.getContext().getAssets(), "user_sport_data.ttf");
        userSportValue2.setTypeface(typeFacePNR);
        userSportValue3.setTypeface(typeFacePNR);
        // Moves the avatar to the end of its parent's child order so it is drawn above any sibling
        // that overlaps it.
        user_avatar.bringToFront();

        smart_refresh_view = (SmartRefreshLayout) findViewById(R.id.smart_refresh_view);
        user_level = (LinearLayout) findViewById(R.id.user_level);
        ll_user_credit = (LinearLayout) findViewById(R.id.ll_user_credit);
        user_main_denaturation = (ImageView) findViewById(R.id.user_main_denaturation);

        // The cast only succeeds while the banner's parent is a LinearLayout; another parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams denatureParams = (LinearLayout.LayoutParams) user_main_denaturation.getLayoutParams();
        // The height keeps a 63.7:360 ratio to the width left after 50dp of margins. For example,
        // with a 1080 px screen and 50dp = 150 px, (1080 - 150) * 63.7 / 360 = 164.56, which the
        // int cast truncates to 164 px.
        denatureParams.height = (int) ((DisplayUtil.getScreenWidth(user_main_denaturation.getContext()) - DisplayUtil.dip2px(50.0F)) * 63.7F / 360.0F);
        user_main_denaturation.setLayoutParams(denatureParams);
        ImageLoader.loadListCorners(R.mipmap.user_main_denatution_bg, user_main_denaturation, 5);

        // Header bar becomes visible once the avatar has scrolled out of view
        user_main_oscrollview.setScrollViewListener(new OScrollViewChanged.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // No fade, only on or off, and the test is strictly greater. With the avatar top
                // at 200, y = 200 gives alpha 0 and y = 201 gives alpha 1.
                float alpha = y > user_avatar.getTop() ? 1 : 0;
                user_main_header_ll.setAlpha(alpha);
            }

            @Override
            public void onScrollStop(boolean isStop) {

            }
        });
    }

    /**
     * Gives one listener to every tappable view, so the listener must tell them apart by view id.
     * The sport labels and their values are both registered, so a tap on either reaches the same
     * handler.
     */
    public void setOnClickListener(PerfectClickListener listener) {
        findViewById(R.id.icon_item_1).setOnClickListener(listener);
        findViewById(R.id.icon_item_2).setOnClickListener(listener);
        findViewById(R.id.icon_item_3).setOnClickListener(listener);
        findViewById(R.id.icon_item_4).setOnClickListener(listener);
        findViewById(R.id.icon_item_5).setOnClickListener(listener);
        findViewById(R.id.icon_item_6).setOnClickListener(listener);
        goodCollect.setOnClickListener(listener);
        settingBody.setOnClickListener(listener);
        settingExchange.setOnClickListener(listener);
        settingInviteUsers.setOnClickListener(listener);
        settingService.setOnClickListener(listener);
        settingAboutMe.setOnClickListener(listener);
        user_avatar.setOnClickListener(listener);
        user_avatar_header.setOnClickListener(listener);
        user_name_header.setOnClickListener(listener);
        user_message.setOnClickListener(listener);
        user_message_header.setOnClickListener(listener);
        findViewById(R.id.user_message_sum).setOnClickListener(listener);
        findViewById(R.id.user_message_sum_header).setOnClickListener(listener);

        findViewById(R.id.user_sport_lenght).setOnClickListener(listener);
        findViewById(R.id.user_sport_cal).setOnClickListener(listener);
        findViewById(R.id.user_sport_lenght_value).setOnClickListener(listener);
        findViewById(R.id.user_sport_cal_value).setOnClickListener(listener);
        findViewById(R.id.user_home_page).setOnClickListener(listener);

        ll_user_credit.setOnClickListener(listener);
        user_main_denaturation.setOnClickListener(listener);
    }


    /**
     * Reads the static UserRepository.mUser, which must already be set. Avatar and name are
     * written to both the body and the header-bar views.
     */
    public void initUserInfo() {
        ImageLoader.loadHeadImageCircleCrop(UserRepository.mUser.headImg, user_avatar);
        ImageLoader.loadHeadImageCircleCrop(UserRepository.mUser.headImg, user_avatar_header);
        user_name.setText(UserRepository.mUser.nickname);
        user_name_header.setText(UserRepository.mUser.nickname);
        // Prefixes the credit label to the score; a score of 650 shows as "信用值 650".
        user_credit.setText("信用值 " + UserRepository.mUser.creditScore);
    }

    public void initSportData(SportData sportData) {
        // Appending "" turns the value into a String, so a number is shown as text instead of
        // being taken as a string resource id by setText(int).
        userSportValue2.setText(sportData._getSportLengthMin() + "");
        userSportValue3.setText(sportData._getSportDistanceKcal() + "");
    }

    public void initOrderData(SimpleData data) {

        // orderStatus is shown as a count. Zero hides the badge with INVISIBLE, which keeps its
        // space, and still sets the placeholder text and grey style. A value of 3 shows "3个" in
        // white on the pink background.
        icon_item_des_1.setVisibility(data.orderStatus == 0 ? View.INVISIBLE : View.VISIBLE);
        icon_item_des_1.setText(data.orderStatus == 0 ? "暂无" : data.orderStatus + "个");
        icon_item_des_1.setTextColor(data.orderStatus == 0 ? 0xFF999999 : Color.WHITE);
        icon_item_des_1.setBackgroundResource(data.orderStatus == 0 ? R.drawable.bg_gradient_eaeaea_r9 : R.drawable.bg_gradient_ff5679_r9);

        // wallet is a string; it is hidden with GONE, so it takes no space, when null, empty or
        // exactly "0". A value such as "0.00" is still shown.
        icon_item_des_2.setVisibility((TextUtils.isEmpty(data.wallet) || "0".equals(data.wallet)) ? View.GONE : View.VISIBLE);
        icon_item_des_2.setText(data.wallet);
        icon_item_des_2.setTextColor(Color.WHITE);
        icon_item_des_2.setBackgroundResource(R.drawable.bg_gradient_ff5679_r9);

        // Same zero and non-zero styling as the order badge, with a "张" suffix for the coupon
        // count.
        icon_item_des_4.setVisibility(data.couponCount == 0 ? View.INVISIBLE : View.VISIBLE);
        icon_item_des_4.setText(data.couponCount == 0 ? "暂无" : data.couponCount + "张");
        icon_item_des_4.setTextColor(data.couponCount == 0 ? 0xFF999999 : Color.WHITE);
        icon_item_des_4.setBackgroundResource(data.couponCount == 0 ? R.drawable.bg_gradient_eaeaea_r9 : R.drawable.bg_gradient_ff5679_r9);

        // Only a positive message count shows the badges; zero or a negative count hides them.
        user_message_sum.setVisibility(data.messageCount > 0 ? View.VISIBLE : View.INVISIBLE);
        user_message_sum_header.setVisibility(data.messageCount > 0 ? View.VISIBLE : View.INVISIBLE);
        // Counts above 99 collapse to "···" to keep the badge short; 120 shows "···" and 7 shows
        // "7".
        user_message_sum.setText("" + (data.messageCount > 99 ? "···" : data.messageCount) + "");
        user_message_sum_header.setText("" + (data.messageCount > 99 ? "···" : data.messageCount) + "");


        // Only cardStatus 1 shows the level row; every other value removes it with GONE.
        user_level.setVisibility(data.cardStatus == 1 ? View.VISIBLE : View.GONE);

        goodCollect.setRightContent(data.collectNum);
    }

    public void setRefreshListner(@NonNull OnRefreshListener listener) {
        smart_refresh_view.setOnRefreshListener(listener);
    }

    /**
     * Stops the refresh indicator; it should be called once the data reload started by the refresh
     * listener has finished.
     */
    public void setRefreshComplete() {
        smart_refresh_view.finishRefresh();
    }
}
