/*
 * Shows nine girth cards, each with its latest readings and a small line chart, all filled from
 * one request. onViewCreated stores the root view and calls onReload, which requests
 * StoreModel.getDimensionTimes. Success passes the result to setData and failure passes null.
 * setData finds cards sport_dimension_item_1 to 9 by name, sets their margins and hands each its
 * series, label and colors to setDimensionItemData. That method fills the card, and a tap opens
 * SportDataDetailActivity for that card's index only when it has more than two values. The host
 * context must implement OnFragmentInteractionListener, or onAttach throws.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.model.entity.SportDimensionBean;
import com.altedor.dalverix.widget.LoadingView;
import com.altedor.dalverix.widget.SportLineView;
import com.renrira.http.HttpResult;
import com.renrira.utils.DateUtil;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动-围度
 */
public class SportDataDimensionFragment extends BaseFragment implements LoadingView.OnReloadListener {

    /**
     * Stores param1 under ARG_PARAM; onCreate reads it back into mType.
     */
    public static SportDataDimensionFragment getInstance(int param1) {
        SportDataDimensionFragment fragment = new SportDataDimensionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param1);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM = "param";
    /**
     * Null until onViewCreated; setData returns early while it is null, so a response that arrives
     * before the view exists is dropped.
     */
    private View rootView;
    private int mType;
    private BaseUi baseUi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        rootView = view;
        baseUi = new BaseUi(this);
        onReload();
    }

    /**
     * Also serves as the LoadingView reload callback; one request fetches all nine series.
     */
    @Override
    public void onReload() {
        StoreModel.getDimensionTimes(0, httpResult);
    }

    //http start------------------------------------------------------------------
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int code, Object object) {
            setData((SportDimensionBean) object);
        }

        @Override
        public void loadFail(int httpCode, Throwable throwable) {
            setData(null);
        }

        @Override
        public void disposable(Disposable d) {
            addDisposable(d);
        }
    };
    //http end------------------------------------------------------------------


    private void setData(SportDimensionBean sportDimensionBean) {
        if (rootView == null || rootView.getContext() == null) {
            return;
        }
        // i runs 1 to 9 and is used for the card id, the icon names and the type passed to the
        // detail screen; a card that cannot be found is skipped.
        for (int i = 1; i < 10; i++) {
            ConstraintLayout item = PublicFunction.getViewFromString(rootView.getContext(), "sport_dimension_item_" + i, ConstraintLayout.class);
            if (item == null) continue;

            // Cards 2, 7 and 9 get no left margin, the others 10dp; e.g. card 3 gets 10dp and card
            // 7 gets 0. Right margin is 10dp and bottom margin 20dp for all.
            int padding = 0;
            if (i != 2 & i != 7 & i != 9) padding = 10;

            View top_bg = item.findViewById(R.id.sport_data_spl_top_bg);

            ConstraintLayout.LayoutParams lineLayout = (ConstraintLayout.LayoutParams) top_bg.getLayoutParams();
            lineLayout.setMargins(DisplayUtil.dip2px(rootView.getContext(), padding), 0, DisplayUtil.dip2px(rootView.getContext(), 10), DisplayUtil.dip2px(rootView.getContext(), 20));
            top_bg.setLayoutParams(lineLayout);

            // Every case uses the same time list, so all nine charts share one set of labels.
            ArrayList<String> bottomText = null;

            // The cases differ only in series, label and colors; cards 1–2, 6–7 and 8–9 share a
            // color set pairwise.
            switch (i) {
                case 1: {
                    List<Float> data = sportDimensionBean == null ? null : sportDimensionBean.leftUpperArmGirth;
                    bottomText = sportDimensionBean == null ? null : sportDimensionBean.time;
                    setDimensionItemData(item, i, "左上臂围", data, bottomText, 0xFFD2E6FF, 0xFFD2D2FF, 0xFF8E8EFF);
                    break;
                }
                case 2: {
                    List<Float> data = sportDimensionBean == null ? null : sportDimensionBean.rightUpperArmGirth;
                    bottomText = sportDimensionBean == null ? null : sportDimensionBean.time;
                    setDimensionItemData(item, i, "右上臂围", data, bottomText, 0xFFD2E6FF, 0xFFD2D2FF, 0xFF8E8EFF);
                    break;
                }
                case 3: {
                    ArrayList<Float> data = sportDimensionBean == null ? null : sportDimensionBean.bustGirth;
                    bottomText = sportDimensionBean == null ? null : sportDimensionBean.time;
                    setDimensionItemData(item, i, "胸围", data, bottomText, 0xFFFFD6E3, 0xFFFF8DA5, 0xFFFF869F);
                    break;
                }
                case 4: {
                    ArrayList<Float> data = sportDimensionBean == null ? null : sportDimensionBean.waistGirth;
                    bottomText = sportDimensionBean == null ? null : sportDimensionBean.time;
                    setDimensionItemData(item, i, "腰围", data, bottomText, 0xFFD3FFD5, 0xFF90EBA4, 0xFF59E178);
                    break;
                }
                case 5: {
                    ArrayList<Float> data = sportDimensionBean == null ? null : sportDimensionBean.hipGirth;
                    bottomText = sportDimensionBean == null ? null : sportDimensionBean.time;
                    setDimensionItemData(item, i, "臀围", data, bottomText, 0xFFFFF5CC, 0xFFFFD685, 0xFFFFBF2F);
                    break;
                }
                case 6: {
                    ArrayList<Float> data = sportDimensionBean == null ? null : sportDimensionBean.leftThighGirth;
                    bottomText = sportDimensionBean == null ? null : sportDimensionBean.time;
                    setDimensionItemData(item, i, "左大腿", data, bottomText, 0xFFA7E0EB, 0xFF81D6E7, 0xFF81BFCA);
                    break;
                }
                case 7: {
                    ArrayList<Float> data = sportDimensionBean == null ? null : sportDimensionBean.rightThighGirth;
                    bottomText = sportDimensionBean == null ? null : sportDimensionBean.time;
                    setDimensionItemData(item, i, "右大腿", data, bottomText, 0xFFA7E0EB, 0xFF81D6E7, 0xFF81BFCA);
                    break;
                }
                case 8: {
                    ArrayList<Float> data = sportDimensionBean == null ? null : sportDimensionBean.leftCalfGirth;
                    bottomText = sportDimensionBean == null ? null : sportDimensionBean.time;
                    setDimensionItemData(item, i, "左小腿", data, bottomText, 0xFF9ACFFF, 0xFF73BCFF, 0xFF63B4FF);
                    break;
                }
                case 9: {
                    ArrayList<Float> data = sportDimensionBean == null ? null : sportDimensionBean.rightCalfGirth;
                    bottomText = sportDimensionBean == null ? null : sportDimensionBean.time;
                    setDimensionItemData(item, i, "右小腿", data, bottomText, 0xFF9ACFFF, 0xFF73BCFF, 0xFF63B4FF);
                    break;
                }
            }
        }
    }

    /**
     * @param parent      item 布局
     * @param index       点位位置
     * @param titleName   名称
     * @param bottomArray 底部文字
     */
    private void setDimensionItemData(ConstraintLayout parent, int index, String titleName, List<Float> data, ArrayList<String> bottomArray, final @ColorInt int lineColorTop, final @ColorInt int lineColorBottom, final @ColorInt int lineColor) {
        // Uses the same index rule as setData: cards 2, 7 and 9 get chart padding 0 and icon
        // margin 10dp, the others 10 and 20dp.
        if (parent == null) return;

        int padding = 0;
        if (index != 2 & index != 7 & index != 9) padding = 10;

        int paddingLeft = 10;
        if (index != 2 & index != 7 & index != 9) paddingLeft = 20;

        ImageView pic = parent.findViewById(R.id.sport_data_spl_ic);
        TextView title = parent.findViewById(R.id.sport_data_spl_title);
        TextView des = parent.findViewById(R.id.sport_data_spl_des);
        TextView des1 = parent.findViewById(R.id.sport_data_spl_des_1);
        SportLineView sj = parent.findViewById(R.id.sport_data_spl_data);

        // The index builds the icon names, e.g. index 4 gives "sport_data_apl_icon_4" and point
        // icon "sport_data_spl_ic_4". These are the same names SportDataDetailActivity builds from
        // the type it receives.
        pic.setImageResource(PublicFunction.getResourcesFromString(parent.getContext(), "mipmap", "sport_data_apl_icon_" + index));
        ConstraintLayout.LayoutParams pic_lp = (ConstraintLayout.LayoutParams) pic.getLayoutParams();
        pic_lp.setMargins(DisplayUtil.dip2px(rootView.getContext(), paddingLeft), DisplayUtil.dip2px(rootView.getContext(), 9), 0, 0);
        pic.setLayoutParams(pic_lp);
        title.setText(titleName);
        // Either list being null or empty shows the no-data message and draws an empty chart
        // labelled with the current time on the right.
        if (data == null || data.size() == 0 || bottomArray == null || bottomArray.size() == 0) {
            des1.setText("未测量, 没有数据");
            des1.setTextSize(10);
            des1.setTextColor(0xFFA4A4A4);
            des.setText("");
            sj.setIconPoint(PublicFunction.getResourcesFromString(parent.getContext(), "mipmap", "sport_data_spl_ic_" + index), 30)
                    .setLeftAndRightPadding(padding, 10)
                    .setBottomText("", DateUtil.getCurrentTime5(System.currentTimeMillis()), 0xFF333333, 9)
                    .setViewColorAndLineWidth(lineColorTop, lineColorBottom, lineColor, 2)
                    .setData(new ArrayList<Float>());
        } else {
            des.setTextSize(14);
            des.setTextColor(0xFF333333);
            // With three or more values, index 2 is the main figure and index 1 is shown beside
            // it. With fewer, the last value is the main figure and the second line is cleared.
            if (data.size() >= 3) {
                des.setText(data.get(2) + "CM");
                des1.setText(data.get(1) + "CM");
            } else {
                des.setText(data.get(data.size() - 1) + "CM");
                des1.setText("");
            }

            // With one label the left side is empty and the right shows label 0; with two or more,
            // e.g. ["a","b","c"], left is "a" and right is "b".
            sj.setIconPoint(PublicFunction.getResourcesFromString(parent.getContext(), "mipmap", "sport_data_spl_ic_" + index), 30)
                    .setLeftAndRightPadding(padding, 10)
                    .setBottomText(bottomArray.size() == 1 ? "" : bottomArray.get(0), bottomArray.size() > 1 ? bottomArray.get(1) : bottomArray.get(0), 0xFF333333, 9)
                    .setViewColorAndLineWidth(lineColorTop, lineColorBottom, lineColor, 2)
                    .setData(data);
        }
        // The listener captures data. The detail screen opens only for at least three values, the
        // same threshold as the two-figure display, and is sent an empty description and the "CM"
        // suffix. The context is cast to Activity, so the fragment must be hosted in one.
        parent.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (data != null && data.size() > 2) {
                    SportDataDetailActivity.start((Activity) parent.getContext(), titleName, SportDataDetailActivity.extra_page_type_dimension, index, lineColorTop, lineColorBottom, lineColor, "", "CM");
                } else {
                    ToastUtil.show(getString(R.string.sport_data_click_toast));
                }
            }
        });
    }

    /**
     * Tells the base fragment which layout to inflate; onViewCreated receives the result.
     */
    @Override
    public int setContentView() {
        return R.layout.sport_data_dimension;
    }


    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Does nothing while the fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails immediately with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host context and checked in onAttach.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
