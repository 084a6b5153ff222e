/*
 * Shows a line chart of one body measurement over time. start packs the title, page type,
 * measurement type, colors, description and unit into the intent. onCreate then runs getDataExtra,
 * which reads those extras, fills the header, picks the point icon, creates baseUi and finds the
 * chart views. After that, getData sends one of three StoreModel requests with the shared
 * httpResult callback, whose loadSuccess or loadFail draws the chart. Tapping the date header
 * starts DateVerticalSelectedActivity, and onActivityResult reloads the chart for the returned
 * time range.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.model.entity.SportDataDetail;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.widget.chat.RenriraLineView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 运动数据详情
 */
public class SportDataDetailActivity extends BaseActivity {

    /**
     * Created in getDataExtra; getData uses it to set the toolbar title, so getDataExtra has to
     * run first.
     */
    private BaseUi baseUi;

    private RenriraLineView sportDataLine;//图表汇总界面
    private TextView sportDateTitleStart, sportDateTitleEnd;

    private static final String extra_title = "extra_title";
    private static final String extra_page_type = "extra_page_type";
    private static final String extra_type = "extra_type";
    private static final String extra_icon = "extra_position";

    /**
     * The page type chooses the request in getData, the icon in getDataExtra and the chart variant
     * in loadSuccess; a missing extra falls back to the dimension type.
     */
    public static final int extra_page_type_dimension = 1;//围度数据是1
    public static final int extra_page_type_component = 2;//身体成分数据2
    public static final int extra_page_type_assessment = 3;//体态评估是3

    /**
     * The three color extras fall back to 1 when absent.
     */
    private static final String extra_color_top = "extra_color_top";
    private static final String extra_color_bottom = "extra_color_bottom";
    private static final String extra_color_line = "extra_color_line";
    private static final String extra_des = "extra_des";
    /**
     * Passed to the chart's setData as the unit shown with values; the dimension card sends "CM".
     */
    private static final String extra_suffix = "extra_suffix";//单位后缀

    //传参过来的数据
    private String mExtraTitle;
    private int mExtraPageType;
    private int mExtraType;
    /**
     * Resource id drawn at each chart point; derived from the page type and measurement type
     * rather than passed in.
     */
    private int mExtraIconRes;
    private String mExtraDes;
    private String mExtraSuffix;
    private int mExtraColorTop;
    private int mExtraColorBottom;
    private int mExtraColorLine;

    /**
     * Each argument goes under its own key and is read back in getDataExtra; the icon is not sent,
     * because it is derived from pageType and type on arrival.
     */
    public static void start(Activity activity, String title, int pageType, int type, @ColorInt int colorTop, @ColorInt int colorBottom, @ColorInt int colorLine, String des, String suffix) {
        Intent intent = new Intent(activity, SportDataDetailActivity.class);
        intent.putExtra(extra_title, title);
        intent.putExtra(extra_page_type, pageType);
        intent.putExtra(extra_type, type);
        intent.putExtra(extra_des, des);
        intent.putExtra(extra_color_top, colorTop);
        intent.putExtra(extra_color_bottom, colorBottom);
        intent.putExtra(extra_color_line, colorLine);
        intent.putExtra(extra_suffix, suffix);

        activity.startActivity(intent);
    }

    /**
     * The context id is only the page type plus an underscore, e.g. page type 2 gives "2_";
     * position and item are ignored.
     */
    @Override
    public BuryData postBuryCall(int position, RecyclerData<ArrayList<View>> item, BuryData buryData) {
        buryData.contextId = mExtraPageType + "_";
        return buryData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_data_detail);
        getDataExtra();

        // The first load passes empty start and end times because no range has been chosen yet.
        getData("", "");
    }

    /**
     * The assessment request takes no time range, so for it startTime and endTime are ignored and
     * the date header is hidden. A page type outside 1–3 sends nothing and leaves the title unset.
     */
    private void getData(String startTime, String endTime) {
        findViewById(R.id.sport_date_title_ll).setVisibility(mExtraPageType == extra_page_type_assessment ? View.GONE : View.VISIBLE);
        if (mExtraPageType == extra_page_type_dimension) {
            baseUi.getMyToolbar().setTitle("围度数据");
            StoreModel.getDimensionTimesDetail(0, mExtraType, 1, startTime, endTime, httpResult);
        } else if (mExtraPageType == extra_page_type_component) {
            baseUi.getMyToolbar().setTitle("身体成分");
            StoreModel.getComponentTimesDetail(0, mExtraType, 1, startTime, endTime, httpResult);
        } else if (extra_page_type_assessment == mExtraPageType) {
            baseUi.getMyToolbar().setTitle("体态评估");
            StoreModel.getBodyAssessmentDetail(0, mExtraType, 1, httpResult);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 256 with result code 257 and a non-null intent is handled. The "_show"
        // extras are header labels; the other pair are the values sent with the request.
        if (requestCode == 256 & resultCode == 257 & data != null) {
            sportDateTitleStart.setText(data.getStringExtra("extra_start_time_show"));
            sportDateTitleEnd.setText(data.getStringExtra("extra_end_time_show"));
            getData(data.getStringExtra("extra_start_time"), data.getStringExtra("extra_end_time"));
        }
    }

    /**
     * Must run after setContentView because every findViewById here needs the inflated layout.
     */
    private void getDataExtra() {
        ImageView details_iv = findViewById(R.id.sport_data_detail_iv);
        TextView details_title = findViewById(R.id.sport_data_detail_title);
        TextView details_des = findViewById(R.id.sport_data_detail_des);

        Intent intent = getIntent();
        mExtraTitle = intent.getStringExtra(extra_title);
        details_title.setText(mExtraTitle);

        mExtraPageType = intent.getIntExtra(extra_page_type, extra_page_type_dimension);

        // For dimension pages the type also names the icons: type 3 gives "sport_data_spl_ic_3"
        // for chart points and "sport_data_apl_icon_3" for the header image.
        mExtraType = intent.getIntExtra(extra_type, 1);

        if (mExtraPageType == extra_page_type_dimension) {
            details_iv.setVisibility(View.VISIBLE);
            mExtraIconRes = PublicFunction.getResourcesFromString(this, "mipmap", "sport_data_spl_ic_" + mExtraType);
            details_iv.setImageResource(PublicFunction.getResourcesFromString(this, "mipmap", "sport_data_apl_icon_" + mExtraType));
        } else if (mExtraPageType == extra_page_type_component) {
            details_iv.setVisibility(View.GONE);
            mExtraIconRes = R.mipmap.sport_data_spl_ic_10;
        } else if (mExtraPageType == extra_page_type_assessment) {
            details_iv.setVisibility(View.GONE);
            mExtraIconRes = R.mipmap.sport_data_spl_ic_11;
        }

        mExtraColorTop = intent.getIntExtra(extra_color_top, 1);
        mExtraColorBottom = intent.getIntExtra(extra_color_bottom, 1);
        mExtraColorLine = intent.getIntExtra(extra_color_line, 1);
        mExtraDes = intent.getStringExtra(extra_des);
        details_des.setText(mExtraDes);
        mExtraSuffix = intent.getStringExtra(extra_suffix);

        LogUtil.e("========mExtraPageType==" + mExtraPageType + "==mExtraType==" + mExtraType + "==mExtraDes==" + mExtraDes + "==mExtraSuffix==" + mExtraSuffix);
        //-----------公共-----start--------------------
        baseUi = new BaseUi(this);
        baseUi.getMyToolbar().setDividerGone(true);

        baseUi.setBackAction(true);
        //-----------公共----end---------------------

        findViewById(R.id.sport_date_title_ll).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DateVerticalSelectedActivity.start(SportDataDetailActivity.this);
            }
        });

        // These views are assigned last, and httpResult and onActivityResult rely on them being
        // set.
        sportDataLine = findViewById(R.id.sport_detail_line);
        sportDateTitleStart = findViewById(R.id.sport_date_title_start);
        sportDateTitleEnd = findViewById(R.id.sport_date_title_end);
    }


    //http start----------------------------------------------------------------------------------------------------------------------------------------
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int code, Object object) {
            SportDataDetail detail = (SportDataDetail) object;

            // A null result or a size of zero draws an empty chart with a zero maximum, the same
            // as loadFail.
            if (detail == null || detail.size <= 0) {
                sportDataLine.setBottomText(new ArrayList<String>(), 0xFF333333, 9)
                        .setIconPoint(mExtraIconRes, 30)
                        .setViewColorAndLineWidth(mExtraColorTop, mExtraColorBottom, mExtraColorLine, 2, 114)
                        .setData(Double.valueOf(0), mExtraSuffix, new ArrayList<>());
                return;
            }
            // Both lists are reversed in place together, so label i still belongs to value i while
            // their display order flips.
            Collections.reverse(detail.list.time);
            Collections.reverse(detail.list.data);
            // Dimension and component charts take only a maximum; the assessment chart takes a
            // maximum and a minimum.
            if (mExtraPageType == extra_page_type_dimension | mExtraPageType == extra_page_type_component) {
                sportDataLine
                        .setBottomText(detail.list.time, 0xFF333333, 9)
                        .setIconPoint(mExtraIconRes, 30)
                        .setViewColorAndLineWidth(mExtraColorTop, mExtraColorBottom, mExtraColorLine, 2, 114)
                        .setData(detail.list.max, mExtraSuffix, detail.list.data);
            } else if (mExtraPageType == extra_page_type_assessment) {
                sportDataLine
                        .setBottomText(detail.list.time, 0xFF333333, 9)
                        .setIconPoint(mExtraIconRes, 30)
                        .setViewColorAndLineWidth(mExtraColorTop, mExtraColorBottom, mExtraColorLine, 2, 114)
                        .setData(detail.list.max, detail.list.min, mExtraSuffix, detail.list.data);
            }
        }

        @Override
        public void loadFail(int httpCode, Throwable throwable) {
            // Draws the same empty chart as the no-data branch of loadSuccess.
            sportDataLine.setBottomText(new ArrayList<String>(), 0xFF333333, 9)
                    .setIconPoint(mExtraIconRes, 30)
                    .setViewColorAndLineWidth(mExtraColorTop, mExtraColorBottom, mExtraColorLine, 2, 114)
                    .setData(Double.valueOf(0), mExtraSuffix, new ArrayList<>());
        }

        @Override
        public void disposable(Disposable d) {
            // Hands the request's subscription to the base activity's disposable list.
            addBaseDisposable(d);
        }
    };
    //http end----------------------------------------------------------------------------------------------------------------------------------------

}
