/*
 * Builds a report screen from a DenatutionReportBean. The constructor looks up every view once and
 * gives the numeric weight, BMI and fat fields a typeface loaded from assets. setOrderInfo then
 * copies the bean's values and image URLs into those views and builds four two-colour summary
 * lines with SpannableStringUtils. The hosting activity wires clicks with setOnClick and
 * setOnClickShare. The listener stored by setOnClick is the one setOnClickShare attaches to the
 * share button, so setOnClick must run first or that button gets a null listener. getSharedView
 * exposes the root ConstraintLayout, and setShareVisible shows or hides the QR-code block.
 */
package com.altedor.dalverix.module.user.ui;

import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.UserOnlines;
import com.altedor.dalverix.module.user.DenatutionReportActivity;
import com.altedor.dalverix.module.user.model.entity.DenatutionReportBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

public class DenatutionReportUI extends BaseUi {
    /**
     * Root layout of the screen, handed out unchanged by getSharedView.
     */
    private ConstraintLayout rootShared;
    private ScrollView scrollView;
    private TextView title_mid;
    private ImageView title_left;
    private ImageView title_right;
    private TextView denatution_report_name;
    private TextView denatution_report_user;
    private TextView denatution_report_weight_deduce;
    private TextView denatution_report_weight_before;
    private TextView denatution_report_weight_after;
    private ImageView denatution_report_bmi_iv;
    private TextView denatution_report_bmi_value;
    private TextView denatution_report_fat_value;
    /**
     * Loaded once in initView from the "user_sport_data.ttf" asset and applied only to the five
     * numeric text views; label texts keep the default typeface.
     */
    private Typeface font;

    private TextView user_in_sport_item_1;
    private TextView user_in_sport_item_1_des;
    private TextView user_in_sport_item_2;
    private TextView user_in_sport_item_2_des;
    private ImageView user_in_sport_item_2_img_1;
    private ImageView user_in_sport_item_2_img_2;
    private TextView user_in_sport_item_3;
    private TextView user_in_sport_item_3_des;
    private TextView user_in_sport_item_4;
    private TextView user_in_sport_item_4_des;
    private ImageView user_in_sport_item_5_img_1;
    private ImageView user_in_sport_item_5_img_2;




    private static final int endTips = 10;

    private List<UserOnlines> listUser = new ArrayList<>();

    /**
     * The constructor casts its BaseActivity argument to this type, so passing any other activity
     * throws ClassCastException.
     */
    private DenatutionReportActivity activity;

    /**
     * initView runs at the end of the constructor, so every view field is set before a caller can
     * reach setOrderInfo or the click setters.
     */
    public DenatutionReportUI(BaseActivity activity) {
        super(activity);
        this.activity = (DenatutionReportActivity) activity;
        initView();
    }

    /**
     * Each cast must match the widget type in the layout, or construction fails with
     * ClassCastException. Both title icons are forced visible: the left one gets the back image
     * and the right one the share image.
     */
    private void initView() {
        rootShared = (ConstraintLayout) findViewById(R.id.sport_share_rootview);
        title_mid = (TextView) findViewById(R.id.title_mid);
        title_left = (ImageView) findViewById(R.id.title_left);
        title_right = (ImageView) findViewById(R.id.title_right);
        title_mid.setText("服务报告");
        font = Typeface.createFromAsset(title_mid.getContext().getAssets(), "user_sport_data.ttf");

        title_left.setVisibility(View.VISIBLE);
        title_right.setVisibility(View.VISIBLE);
        title_left.setImageResource(R.mipmap.back_btn_left);
        title_right.setImageResource(R.mipmap.share_sport_data);

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        denatution_report_user = (TextView) findViewById(R.id.denatution_report_user);
        denatution_report_name = (TextView) findViewById(R.id.denatution_report_name);
        denatution_report_weight_deduce = (TextView) findViewById(R.id.denatution_report_weight_deduce);
        denatution_report_weight_before = (TextView) findViewById(R.id.denatution_report_weight_before);
        denatution_report_weight_after = (TextView) findViewById(R.id.denatution_report_weight_after);
        denatution_report_bmi_iv = (ImageView) findViewById(R.id.denatution_report_bmi_iv);
        denatution_report_bmi_value = (TextView) findViewById(R.id.denatution_report_bmi_value);
        denatution_report_fat_value = (TextView) findViewById(R.id.denatution_report_fat_value);
        user_in_sport_item_1 = (TextView) findViewById(R.id.user_in_sport_item_1);
        user_in_sport_item_1_des = (TextView) findViewById(R.id.user_in_sport_item_1_des);
        user_in_sport_item_2 = (TextView) findViewById(R.id.user_in_sport_item_2);
        user_in_sport_item_2_des = (TextView) findViewById(R.id.user_in_sport_item_2_des);
        user_in_sport_item_2_img_1 = (ImageView) findViewById(R.id.user_in_sport_item_2_img_1);
        user_in_sport_item_2_img_2 = (ImageView) findViewById(R.id.user_in_sport_item_2_img_2);
        user_in_sport_item_3 = (TextView) findViewById(R.id.user_in_sport_item_3);
        user_in_sport_item_3_des = (TextView) findViewById(R.id.user_in_sport_item_3_des);
        user_in_sport_item_4 = (TextView) findViewById(R.id.user_in_sport_item_4);
        user_in_sport_item_4_des = (TextView) findViewById(R.id.user_in_sport_item_4_des);
        user_in_sport_item_5_img_1 = (ImageView) findViewById(R.id.user_in_sport_item_5_img_1);
        user_in_sport_item_5_img_2 = (ImageView) findViewById(R.id.user_in_sport_item_5_img_2);

        // Only the value fields use the asset font, so the numbers stand apart from the
        // surrounding labels.
        denatution_report_weight_deduce.setTypeface(font);
        denatution_report_weight_before.setTypeface(font);
        denatution_report_weight_after.setTypeface(font);
        denatution_report_bmi_value.setTypeface(font);
        denatution_report_fat_value.setTypeface(font);
    }

    /**
     * Shared by setOnClick, which stores it, and setOnClickShare, which reuses it; null until
     * setOnClick has run.
     */
    private View.OnClickListener listener;

    /**
     * Reads the nickname from the static UserRepository.mUser, which must be non-null by this
     * time. Values that are concatenated with a suffix turn into strings, so a null body_fat_rate
     * shows as "null%".
     */
    public void setOrderInfo(DenatutionReportBean denatutionReportBean) {
        denatution_report_user.setText(UserRepository.mUser.nickname);
        denatution_report_name.setText(denatutionReportBean.order_name + "\n服务报告");
        denatution_report_weight_deduce.setText(denatutionReportBean.total_weight_loss);
        denatution_report_weight_before.setText(denatutionReportBean.weight_loss_before);
        denatution_report_weight_after.setText(denatutionReportBean.after_weight_loss);
        ImageLoader.loadList(denatutionReportBean.bmi_img, denatution_report_bmi_iv);
        denatution_report_bmi_value.setText(denatutionReportBean.bmi);
        denatution_report_fat_value.setText(denatutionReportBean.body_fat_rate + "%");

        // Value segments get colour 0xffff5679 and the connecting text 0xff333333. For example,
        // total_weight_loss "3.5" and cumulative_consumption "1200" yield a line containing
        // "3.5KG" and "1200Kcal" around the fixed wording.
        user_in_sport_item_1.setText(SpannableStringUtils.getBuilder("共减掉了")
                .append(denatutionReportBean.total_weight_loss + "KG").setForegroundColor(0xffff5679)
                .append("，累计消耗").setForegroundColor(0xff333333)
                .append(denatutionReportBean.cumulative_consumption + "Kcal").setForegroundColor(0xffff5679)
                .create());
        user_in_sport_item_1_des.setText(denatutionReportBean.weight_summary);

        // Same two-colour pattern: the diet score gets the "分" suffix and diet_loss gets "Kcal".
        user_in_sport_item_2.setText(SpannableStringUtils.getBuilder("饮食平均分数")
                .append(denatutionReportBean.dverage_diet_score + "分").setForegroundColor(0xffff5679)
                .append("，饮食消耗").setForegroundColor(0xff333333)
                .append(denatutionReportBean.diet_loss + "Kcal").setForegroundColor(0xffff5679)
                .create());
        user_in_sport_item_2_des.setText(denatutionReportBean.diet_summary);

        // actual_diet_img_url goes into the first diet image and diet_img_url into the second;
        // both use the same corner argument of 5.
        ImageLoader.loadListCorners(denatutionReportBean.actual_diet_img_url, user_in_sport_item_2_img_1, 5);
        ImageLoader.loadListCorners(denatutionReportBean.diet_img_url, user_in_sport_item_2_img_2, 5);

        // Single-value line: only day_sport_loss plus "Kcal" is appended and coloured.
        user_in_sport_item_3.setText(SpannableStringUtils.getBuilder("每天运动消耗").append(denatutionReportBean.day_sport_loss + "Kcal").setForegroundColor(0xffff5679).create());
        user_in_sport_item_3_des.setText(denatutionReportBean.sport_summary);

        // join_class gets the "节" suffix and the accent colour, followed by fixed text in the dark
        // colour.
        user_in_sport_item_4.setText(SpannableStringUtils.getBuilder("共参加了").append(denatutionReportBean.join_class + "节").setForegroundColor(0xffff5679)
                .append("团体课").setForegroundColor(0xff333333)
                .create());
        user_in_sport_item_4_des.setText(denatutionReportBean.class_summary);

        // The before-weight-loss picture fills the first image view and the after picture the
        // second.
        ImageLoader.loadListCorners(denatutionReportBean.weight_loss_before_img, user_in_sport_item_5_img_1, 5);
        ImageLoader.loadListCorners(denatutionReportBean.after_weight_loss_img, user_in_sport_item_5_img_2, 5);

    }

    /**
     * Attaches the listener to the back button only. Storing it here is what later lets
     * setOnClickShare reuse it for the share button.
     */
    public void setOnClick(View.OnClickListener listener) {
        this.listener = listener;
        findViewById(R.id.title_left).setOnClickListener(listener);
    }

    /**
     * With enable false the share button's listener is replaced by null, so taps on it do nothing;
     * with true it gets the listener last passed to setOnClick.
     */
    public void setOnClickShare(boolean enable) {
        findViewById(R.id.title_right).setOnClickListener(enable ? listener : null);
    }

    /**
     * GONE removes the QR-code block from layout entirely rather than leaving an empty gap.
     */
    public void setShareVisible(boolean share) {
        findViewById(R.id.sport_share_qrcode_ll).setVisibility(share ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the root layout captured in initView, not a copy.
     */
    public View getSharedView() {
        return rootShared;
    }

    /**
     * Delegates to the loading view supplied by BaseUi; endLoading hides the same view.
     */
    @Override
    public void startLoading() {
        getLoadingView().show();
    }

    @Override
    public void endLoading() {
        getLoadingView().hide();
    }
}
