/*
 * Fills a sports-summary share card with the user's header, store name, a date label, totals for
 * calories, duration and three activity counts, and three "N X item" slots. The slots express the
 * total calories as multiples of reference items. setData(SimpleData) supplies the totals and
 * setData(ArrayList) supplies the reference items; each one calls setCalcData, which fills the
 * slots once both are present, whichever order they arrive in. setTimeStartAndEnd and the
 * page-type branch of setData both write the same date label, so the later call wins.
 */
package com.altedor.dalverix.module.sports.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.user.model.entity.SimpleData;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.database.UserRepository;
import com.renrira.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class SportShareUi extends BaseUi {
    private TextView sportShareName;
    private TextView sportShareStoreNameDes;
    private TextView sportShareDataTime;
    private TextView sportShareDataCalorie;
    private TextView sportShareDataGym;
    private TextView sportShareDataTeam;
    private TextView sportShareDataTrain;
    private TextView sport_share_data_1_1;
    private TextView sport_share_data_2_1;
    private TextView sport_share_data_3_1;
    private ImageView sport_share_data_1_2;
    private ImageView sport_share_data_2_2;
    private ImageView sport_share_data_3_2;
    private ArrayList<SimpleData> mCalcList = new ArrayList<>();
    private int mTypePage;
    private SimpleData mSimpleData;

    public SportShareUi(BaseActivity baseActivity, int mTypePage) {
        super(baseActivity);
        this.mTypePage = mTypePage;
        setBackAction(true);
        initView();
    }

    private void initView() {
        ImageView user_head = findViewById(R.id.sport_share_user_header);
        TextView user_name = findViewById(R.id.sport_share_user_name);
        ImageLoader.loadHeadImageCircleCrop(UserRepository.mUser.headImg,user_head);
        user_name.setText(UserRepository.mUser.nickname);
        sportShareName = findViewById(R.id.sport_share_store_name);
        sportShareStoreNameDes = findViewById(R.id.sport_share_store_name_des);
        sportShareDataTime = findViewById(R.id.sport_share_data_time);
        sportShareDataCalorie = findViewById(R.id.sport_share_data_calorie);
        sportShareDataGym = findViewById(R.id.sport_share_data_gym);
        sportShareDataTeam = findViewById(R.id.sport_share_data_team);
        sportShareDataTrain = findViewById(R.id.sport_share_data_train);
        Typeface font = Typeface.createFromAsset(sportShareDataTime.getContext().getAssets(), "user_sport_data.ttf");
        sportShareDataTime.setTypeface(font);
        sportShareDataCalorie.setTypeface(font);
        sportShareDataGym.setTypeface(font);
        sportShareDataTeam.setTypeface(font);
        sportShareDataTrain.setTypeface(font);

        sport_share_data_1_1 = findViewById(R.id.sport_share_data_1_1);
        sport_share_data_2_1 = findViewById(R.id.sport_share_data_2_1);
        sport_share_data_3_1 = findViewById(R.id.sport_share_data_3_1);
        sport_share_data_1_2 = findViewById(R.id.sport_share_data_1_2);
        sport_share_data_2_2 = findViewById(R.id.sport_share_data_2_2);
        sport_share_data_3_2 = findViewById(R.id.sport_share_data_3_2);

    }

    /**
     * Writes the period label: 1 is a single day, 2 is a start–end range, 3 keeps the first seven
     * characters of the start string, and 4 is the all-time label. Dashes become slashes, and any
     * other value leaves the label unchanged.
     */
    public void setTimeStartAndEnd(String timeStart,String timeEnd,int typeTime){
        if(typeTime == 1){
            sportShareStoreNameDes.setText(timeStart.replace("-", "/")+" 日运动数据");
        }else if(typeTime == 2){
            sportShareStoreNameDes.setText(timeStart.replace("-", "/")+"～"+timeEnd.replace("-", "/")+"周运动数据");
        }else if(typeTime == 3){
            sportShareStoreNameDes.setText(timeStart.replace("-", "/").substring(0,7)+" 月运动数据");
        }else if(typeTime == 4){
            sportShareStoreNameDes.setText("总运动数据");
        }
    }

    /**
     * Keeps the record for setCalcData. On page type 1 it overwrites the date label with the start
     * time, weekday inserted; other page types hide the store name view.
     */
    public void setData(SimpleData simpleData) {
        this.mSimpleData = simpleData;
        sportShareName.setText(simpleData.storeName);
        if(mTypePage == 1){
            String[] split = DateUtil.getCurrentTime7(simpleData.startTime).split(" ");
            Date date = new Date(simpleData.startTime);
            String dayWeek = DateUtil.getDayWeekOfDate2(date);
            sportShareStoreNameDes.setText(split[0].replace("-", "/") + " " + dayWeek+" "+split[1]);
        }else{
            sportShareName.setVisibility(View.GONE);
        }
        sportShareDataCalorie.setText(simpleData._getkcal());
        // When the calorie text is exactly "0", the duration is shown as "0" as well, whatever the
        // stored length is.
        sportShareDataTime.setText("0".equals(simpleData._getkcal())?"0":simpleData._getSportLengthMin()+"");
        sportShareDataGym.setText(simpleData.apparatus+"");
        sportShareDataTeam.setText(simpleData.league+"");
        sportShareDataTrain.setText(simpleData.trainingCamp+"");
        setCalcData();
    }

    /**
     * Takes the caller's list by reference and reverses it in place, so the caller's list is
     * reversed too. Calling this twice with the same list restores the original order.
     */
    public void setData(ArrayList<SimpleData> mCalcList) {
        this.mCalcList = mCalcList;
        Collections.reverse(this.mCalcList);
        setCalcData();
    }

    /**
     * Greedy breakdown: the record's kcal divided by 1000 is taken item by item in list order.
     * Each item whose kcal is positive and not above the remainder gets count = floor(remainder /
     * kcal), and the remainder becomes the integer part of the modulo. E.g. 2,500,000 becomes
     * 2500; with items 1000, 300 and 50 the result is 2 X, 1 X and 4 X, with 0 left over.
     */
    private void setCalcData() {
        if(mSimpleData == null || mCalcList.size() == 0){
            return;
        }
        double allCal = mSimpleData.kcal / 1000.0f;
        int index = 0;
        for(SimpleData simpleData:mCalcList){
            if(allCal >= simpleData.kcal && simpleData.kcal>0){
                int num = (int)(allCal/simpleData.kcal);
                allCal =  (int)(allCal%simpleData.kcal);
                // Matches fill the slots from the third to the first, so the first item used lands
                // in slot 3. Matches after the third still lower the remainder but have no slot.
                if(index == 2){
                    sport_share_data_1_1.setText(num+" X");
                    ImageLoader.load(simpleData.imgUrl,sport_share_data_1_2);
                }else if(index == 1){
                    sport_share_data_2_1.setText(num+" X");
                    ImageLoader.load(simpleData.imgUrl,sport_share_data_2_2);
                }else if(index == 0){
                    sport_share_data_3_1.setText(num+" X");
                    ImageLoader.load(simpleData.imgUrl,sport_share_data_3_2);
                }
                index++;
            }
        }
        // Every slot left unfilled shows "1 X" with the image of the list's last item. The early
        // return above guarantees the list is not empty.
        if(index < 3){
            sport_share_data_1_1.setText("1 X");
            ImageLoader.load(mCalcList.get(mCalcList.size()-1).imgUrl,sport_share_data_1_2);
        }
        if(index < 2){
            sport_share_data_2_1.setText("1 X");
            ImageLoader.load(mCalcList.get(mCalcList.size()-1).imgUrl,sport_share_data_2_2);
        }
        if(index < 1){
            sport_share_data_3_1.setText("1 X");
            ImageLoader.load(mCalcList.get(mCalcList.size()-1).imgUrl,sport_share_data_3_2);
        }
    }

    public void setOnclick(View.OnClickListener listener) {
        findViewById(R.id.detail_back_iv).setOnClickListener(listener);
        findViewById(R.id.detail_back).setOnClickListener(listener);
        findViewById(R.id.sport_share_bottom_wechat).setOnClickListener(listener);
        findViewById(R.id.sport_share_bottom_wechat_moment).setOnClickListener(listener);
        findViewById(R.id.sport_share_bottom_weibo).setOnClickListener(listener);
    }

}
