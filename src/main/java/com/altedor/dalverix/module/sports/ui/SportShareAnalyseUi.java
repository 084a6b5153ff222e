/*
 * Fills a sports-session analysis screen: the user's header, session name and time, calorie and
 * duration totals, per-zone heart-rate bars, coach and self-evaluation state, and a two-tab
 * ranking list. The constructor loads a custom digit font and binds every view once in initView,
 * so the other methods can assume the fields are non-null. setData renders one session's figures.
 * The ranking lists are stored by setListDataKcal and setListDataTime and only reach the screen
 * when setListData is called with tab 1 or 2. getSharedView returns the layout root that holds the
 * content to share.
 */
package com.altedor.dalverix.module.sports.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.sports.adapter.SportShareListAdapter;
import com.altedor.dalverix.module.sports.model.entity.SportShareAnalyseData;
import com.altedor.dalverix.module.sports.model.entity.SportShareAnalyseDataList;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.glideimageview.GlideImageView;
import com.renrira.utils.DateUtil;
import com.renrira.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SportShareAnalyseUi extends BaseUi {
    private int mTypePage;
    private String mScheduleName;
    private long mScheduleTime;
    private String mStoreName;
    private Typeface font;
    private ConstraintLayout rootShared;
    private TextView sportShareDataCalorie;
    private TextView sportShareDataTime;
    private TextView sportShareMaxHeartRateValue;
    private TextView sportShareMidHeartRateValue;
    private LinearLayout sportShareHeartRateLl;
    private RatingBar sportShareCoachRatingbar;
    private TextView sportShareCoachContent;
    private TextView sportShareCoachContentDes;
    private TextView sportShareEvaluateDes;
    private ImageView sportShareEvaluateTips;
    private TextView sportShareEvaluateBtn;
    private RecyclerView sportShareList;
    private SportShareListAdapter mAdapter;

    public SportShareAnalyseUi(BaseActivity baseActivity, int typePage, String scheduleName, long scheduleTime, String storeName) {
        super(baseActivity);
        this.mTypePage = typePage;
        this.mScheduleName = scheduleName;
        this.mScheduleTime = scheduleTime;
        this.mStoreName = storeName;
        // The asset font is created once here and reused for every numeric text view bound in
        // initView.
        font = Typeface.createFromAsset(baseActivity.mContext.getAssets(), "user_sport_data.ttf");
        setBackAction(true);
        initView();
    }

    /**
     * Binds all views and fills the parts that depend only on the logged-in user and the
     * constructor arguments; setData, setListData and setOnclick use the fields assigned here.
     */
    private void initView() {
        rootShared = findViewById(R.id.sport_share_rootview);
        GlideImageView headIv = findViewById(R.id.sport_share_user_header);
        ImageView headIv2 = findViewById(R.id.sport_share_list_user_head);
        ImageLoader.loadCornersBorder(UserRepository.mUser.headImg, headIv,2,30,Color.WHITE,R.mipmap.user_default_head_rectangle);
        ImageLoader.loadHeadImageCircleCrop(UserRepository.mUser.headImg,headIv2);
        TextView userName = findViewById(R.id.sport_share_user_name);
        TextView userName2 = findViewById(R.id.sport_share_list_user_name);
        userName.setText(UserRepository.mUser.nickname);
        userName2.setText(UserRepository.mUser.nickname);
        TextView sportShareName = findViewById(R.id.sport_share_name);
        sportShareName.setText(mScheduleName);
        TextView dataTimeView = findViewById(R.id.sport_share_data_time);
        // The formatted time is split on its first space into a date part and a time part. The
        // weekday name is inserted between them, and dashes in the date become slashes.
        String[] split = DateUtil.getCurrentTime7(mScheduleTime).split(" ");
        Date date = new Date(mScheduleTime);
        String dayWeek = DateUtil.getDayWeekOfDate2(date);
        dataTimeView.setText(split[0].replace("-", "/") + " " + dayWeek+" "+split[1]);
        TextView sportShareStoreNameDes = findViewById(R.id.sport_share_store_name);
        sportShareStoreNameDes.setText(mStoreName);
        sportShareDataCalorie = findViewById(R.id.sport_share_kcal);
        sportShareDataCalorie.setTypeface(font);
        sportShareDataTime = findViewById(R.id.sport_share_time);
        sportShareDataTime.setTypeface(font);
        sportShareMaxHeartRateValue = findViewById(R.id.sport_share_max_heart_rate_value);
        sportShareMaxHeartRateValue.setTypeface(font);
        sportShareMidHeartRateValue = findViewById(R.id.sport_share_mid_heart_rate_value);
        sportShareMidHeartRateValue.setTypeface(font);
        sportShareHeartRateLl = findViewById(R.id.sport_share_heart_rate_ll);
        sportShareCoachRatingbar = findViewById(R.id.sport_share_coach_ratingbar);
        sportShareCoachContent = findViewById(R.id.sport_share_coach_content);
        sportShareCoachContentDes = findViewById(R.id.sport_share_coach_content_des);
        sportShareEvaluateDes = findViewById(R.id.sport_share_evaluate_des);
        sportShareEvaluateTips = findViewById(R.id.sport_share_evaluate_tips);
        sportShareEvaluateBtn = findViewById(R.id.sport_share_evaluate_btn);
        sport_share_list_index = findViewById(R.id.sport_share_list_index);
        sport_share_list_index.setTypeface(font);
        sport_share_kcal_value = findViewById(R.id.sport_share_kcal_value);
        sport_share_kcal_value.setTypeface(font);
        sport_share_list_kcal_des = findViewById(R.id.sport_share_list_kcal_des);
        sport_share_kcal_btn = findViewById(R.id.sport_share_kcal_btn);
        sport_share_time_btn = findViewById(R.id.sport_share_time_btn);
        sport_share_kcal_botton_line = findViewById(R.id.sport_share_kcal_botton_line);
        sport_share_time_botton_line = findViewById(R.id.sport_share_time_botton_line);

        sportShareList = findViewById(R.id.sport_share_list);
        // The adapter returned by init is kept so that setListData can push either ranking list
        // into the same RecyclerView.
        mAdapter = SportShareListAdapter.init(sportShareList);

    }

    /**
     * Label and background gradient for each heart-rate row, both indexed by the row's position in
     * sportShareHeartRateLl, so that layout can have at most five rows.
     */
    private static final String[] progressDes = {"轻松", "温和", "中等", "高强度", "极限"};
    private static final int[] progressColor = {R.drawable.bg_gradient_ffccd7_r8, R.drawable.bg_gradient_ff9cb1_r8, R.drawable.bg_gradient_ff6b8a_r8, R.drawable.bg_gradient_ff3a63_r8, R.drawable.bg_gradient_f40032_r8};

    /**
     * Expects data.section to have at least as many entries as there are heart-rate rows, and each
     * entry to hold at least three integers. Entries 0 and 1 are shown as the zone's range, and
     * entry 2 is the value drawn as a time and a bar.
     */
    public void setData(SportShareAnalyseData data) {
        sportShareDataCalorie.setText(""+data.kcal);
        sportShareDataTime.setText(""+data.getDurationMin());
        sportShareMaxHeartRateValue.setText(data.max+"");
        sportShareMidHeartRateValue.setText(data.average+"");
        // allTime becomes the largest last element across all sections and is the scale for the
        // bars; it stays 0 when every section ends in 0.
        int allTime = 0;
        for (ArrayList<Integer> list : data.section) {
            if(list.get(list.size()-1) > allTime){
                allTime = list.get(list.size()-1);
            }
        }
        for(int i=0;i<sportShareHeartRateLl.getChildCount();i++){
            LinearLayout child = (LinearLayout) sportShareHeartRateLl.getChildAt(i);
            TextView time = child.findViewById(R.id.sport_share_heart_rate_time);
            // Entry 2 is shown as quotient and remainder by 60 with no zero padding, e.g. 125
            // becomes "2:5’".
            time.setText(data.section.get(i).get(2) / 60 + ":" + data.section.get(i).get(2) % 60 + "’");

            TextView progressView = child.findViewById(R.id.sport_share_heart_rate_progress);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressView.getLayoutParams();
            // With no scale, each bar collapses to zero height on a white background instead of
            // dividing by zero.
            if (allTime == 0) {
                layoutParams.width = DisplayUtil.dip2px(16);
                layoutParams.height = DisplayUtil.dip2px(0f);
                progressView.setBackgroundColor(Color.WHITE);
            } else {
                layoutParams.width = DisplayUtil.dip2px(16);
                // Bar height is proportional to entry 2, with the allTime value reaching 170 dp;
                // e.g. 60 against an allTime of 120 gives 85 dp.
                layoutParams.height = DisplayUtil.dip2px(data.section.get(i).get(2) * 1.0f / allTime * 170f);
                progressView.setBackgroundResource(progressColor[i]);
            }

            TextView heartDes = child.findViewById(R.id.sport_share_heart_rate_des);
            heartDes.setText(progressDes[i]);

            TextView heartRange = child.findViewById(R.id.sport_share_heart_range);
            heartRange.setText(data.section.get(i).get(0)+"～"+data.section.get(i).get(1));
        }
        // State 1 shows the coach's stars and texts. Any other value hides the rating bar and the
        // detail text and shows a fixed waiting message instead.
        if(data.coachEvaluationState == 1){
            sportShareCoachRatingbar.setRating(data.coachEvaluationStar);
            sportShareCoachContent.setText(data.coachEvaluationContent);
            sportShareCoachContentDes.setText(data.coachEvaluationDetail);
        }else{
            sportShareCoachRatingbar.setVisibility(View.GONE);
            sportShareCoachContent.setText("教练会在课程结束后，48小时内作出评价，请耐心等候～");
            sportShareCoachContentDes.setVisibility(View.GONE);
        }

        // State 1 shows the evaluated label and the tips icon and hides the evaluate button; any
        // other value does the reverse.
        if(data.evaluationState == 1){
            sportShareEvaluateDes.setText("已评价");
            sportShareEvaluateTips.setVisibility(View.VISIBLE);
            sportShareEvaluateBtn.setVisibility(View.GONE);
        }else{
            sportShareEvaluateDes.setText("还未评价");
            sportShareEvaluateTips.setVisibility(View.GONE);
            sportShareEvaluateBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Ranking header views and the two ranking lists. The lists are set by setListDataKcal and
     * setListDataTime and stay null until then.
     */
    private TextView sport_share_kcal_btn;
    private TextView sport_share_time_btn;
    private View sport_share_kcal_botton_line;
    private View sport_share_time_botton_line;
    private TextView sport_share_list_index;
    private TextView sport_share_list_kcal_des;
    private TextView sport_share_kcal_value;
    private List<SportShareAnalyseDataList> mListKcal;
    private List<SportShareAnalyseDataList> mListTime;

    /**
     * Switches the ranking tab: 1 means calories and 2 means time. The selected tab's button gets
     * dark, bold text and a visible underline, and the other gets lighter, normal text and a
     * hidden underline. The tab styling is applied before the null check, so selecting a tab whose
     * list has not arrived still restyles the buttons but leaves the adapter and the user's row
     * unchanged. Any other value unselects both tabs and loads no list.
     */
    public void setListData(int type){
        sport_share_kcal_btn.setTextColor(type==1?0xFF333333:0xFF999999);
        sport_share_time_btn.setTextColor(type==2?0xFF333333:0xFF999999);
        sport_share_kcal_btn.setTypeface(type==1?Typeface.defaultFromStyle(Typeface.BOLD):Typeface.defaultFromStyle(Typeface.NORMAL));
        sport_share_time_btn.setTypeface(type==2?Typeface.defaultFromStyle(Typeface.BOLD):Typeface.defaultFromStyle(Typeface.NORMAL));
        sport_share_kcal_botton_line.setVisibility(type==1?View.VISIBLE:View.INVISIBLE);
        sport_share_time_botton_line.setVisibility(type==2?View.VISIBLE:View.INVISIBLE);
        sport_share_list_kcal_des.setText(type==1?"消耗/千卡":"有效燃脂时间");
        if(type==1){
            if(mListKcal == null){
                return;
            }
            mAdapter.addData(mListKcal,1);
            // Finds the logged-in user's entry by userId and copies its rank and value into the
            // pinned header row. The first match wins; if the user is absent, the header keeps
            // whatever it showed before.
            for(int i=0;i<mListKcal.size();i++){
                if(UserRepository.mUser.userId.equals(mListKcal.get(i).userId)){
                    sport_share_list_index.setText(mListKcal.get(i).rankNo);
                    sport_share_kcal_value.setText(mListKcal.get(i).getKcal());
                    break;
                }
            }
        }else if(type==2){
            if(mListTime == null){
                return;
            }
            mAdapter.addData(mListTime,2);
            for(int i=0;i<mListTime.size();i++){
                if(UserRepository.mUser.userId.equals(mListTime.get(i).userId)){
                    sport_share_list_index.setText(mListTime.get(i).rankNo);
                    sport_share_kcal_value.setText(mListTime.get(i).getTime()+"");
                    break;
                }
            }
        }
    }

    /**
     * Routes every clickable control to one listener, which has to tell them apart by view id. It
     * relies on initView having bound the tab buttons and the evaluate button.
     */
    public void setOnclick(View.OnClickListener listener) {
        findViewById(R.id.detail_back_iv).setOnClickListener(listener);
        findViewById(R.id.detail_back).setOnClickListener(listener);
        findViewById(R.id.detail_share_iv).setOnClickListener(listener);
        findViewById(R.id.detail_share).setOnClickListener(listener);
        findViewById(R.id.sport_share_heart_rate).setOnClickListener(listener);
        findViewById(R.id.sport_share_data_ll_4).setOnClickListener(listener);
        sport_share_kcal_btn.setOnClickListener(listener);
        sport_share_time_btn.setOnClickListener(listener);
        sportShareEvaluateBtn.setOnClickListener(listener);
    }

    /**
     * Toggles the layout between its shared and on-screen forms. When isVisible is true, the
     * QR-code block and the spacer are shown and the coach block is hidden; false reverses all
     * three.
     */
    public void setShareVisible(boolean isVisible) {
        findViewById(R.id.sport_share_qrcode_ll).setVisibility(isVisible?View.VISIBLE:View.GONE);
        findViewById(R.id.sport_share_space).setVisibility(isVisible?View.VISIBLE:View.GONE);
        findViewById(R.id.sport_share_coach_ll).setVisibility(isVisible?View.GONE:View.VISIBLE);
    }

    public View getSharedView() {
        return rootShared;
    }

    /**
     * Only stores the list; it appears after the next setListData(1).
     */
    public void setListDataKcal(List<SportShareAnalyseDataList> list) {
        this.mListKcal = list;
    }

    /**
     * Only stores the list; it appears after the next setListData(2).
     */
    public void setListDataTime(List<SportShareAnalyseDataList> list) {
        this.mListTime = list;
    }
}
