/*
 * Shows a body-composition summary screen: two line-chart cards (weight in kg, basal metabolism in
 * kcal) and five indicator rows drawn with SeekBodyView. When the view is first created, and on
 * every reload, the fragment requests data through StoreModel. Both the success and failure
 * callbacks feed setData, which fills every view and reattaches the click listeners. A null or
 * empty bean switches each card to a grey "no data" state. Taps open SportDataDetailActivity only
 * when the bean's count is above 1; otherwise a toast is shown. The host context must implement
 * OnFragmentInteractionListener, or attaching fails.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.model.entity.SportCompenentBean;
import com.altedor.dalverix.widget.LoadingView;
import com.altedor.dalverix.widget.SeekBodyView;
import com.altedor.dalverix.widget.SportLineView;
import com.renrira.http.HttpResult;
import com.renrira.utils.DateUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 数据分析成分
 * 的 fragment
 */

public class SportDataComponentFragment extends BaseFragment implements LoadingView.OnReloadListener {
    private static final String ARG_PARAM = "param";
    private BaseUi baseUi;
    private SportLineView slvData1, slvData2;
    private TextView slvDes1, slvDes2, slvDes3, slvDes4;
    /* ui */
    private ConstraintLayout slvLL1, slvLL2;

    private View rootView;
    private int mType;

    private OnFragmentInteractionListener mListener;

    public SportDataComponentFragment() {
    }

    /**
     * Stores type in the arguments Bundle, so it is still there when the system recreates the
     * fragment; onCreate reads it back into mType.
     */
    public static SportDataComponentFragment getInstance(int type) {
        SportDataComponentFragment fragment = new SportDataComponentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built with the public no-arg constructor and no arguments, mType
        // keeps its default of 0.
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Setup and the first request run only while rootView is still null, so a repeated
        // onViewCreated call on this instance does not look up the views again or start a second
        // request.
        if (rootView == null) {
            rootView = view;
            baseUi = new BaseUi(this);
            initView(rootView);
            onReload();
        }
    }

    @Override
    public int setContentView() {
        return R.layout.sport_data_component;
    }


    /**
     * This must run before setData, because setData dereferences every view field assigned here
     * without checking for null.
     */
    private void initView(View rootView) {
        /* ui */
        slvLL1 = rootView.findViewById(R.id.sport_data_com_cl_1);
        slvLL2 = rootView.findViewById(R.id.sport_data_com_cl_2);
        /* 单位 */
        slvDes1 = rootView.findViewById(R.id.sport_data_com_des1);
        slvDes2 = rootView.findViewById(R.id.sport_data_com_des_2);
        slvDes3 = rootView.findViewById(R.id.sport_data_spl_des_3);
        slvDes4 = rootView.findViewById(R.id.sport_data_spl_des_4);
        /* data */
        slvData1 = rootView.findViewById(R.id.sport_data_com_data_1);
        slvData2 = rootView.findViewById(R.id.sport_data_spl_data_2);
    }

    /* 网络请求 */
    @Override
    public void onReload() {
        // Also called directly from onViewCreated for the first load. Each call fires a new
        // request whose result goes to the shared httpResult callback.
        StoreModel.getComponentTimes(0, httpResult);
    }

    /**
     * Success and failure both end in setData, and failure passes null so both cards show their
     * no-data state instead of stale values.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int id, Object data) {
            // Assumes the result is a SportCompenentBean; any other type throws ClassCastException
            // here.
            SportCompenentBean bean = (SportCompenentBean) data;
            setData(bean);
        }

        @Override
        public void loadFail(int id, Throwable e) {
            setData(null);
        }

        @Override
        public void disposable(Disposable disposable) {
            // Hands each request's subscription to BaseFragment's addDisposable.
            addDisposable(disposable);
        }
    };

    /* 设置ui */
    private void setData(final SportCompenentBean compenentBean) {
        /* 创建数据 */
        /* 数据1 */
        if (compenentBean == null || compenentBean.weight == null || compenentBean.weight.data == null || compenentBean.weight.data.size() == 0) {
            /* 没有数据 */
            slvDes1.setText("未测量, 没有数据");
            // The no-data style is 10sp grey. The else branch resets it to 14sp dark, because
            // setData can run again after a reload on views that still carry the old style.
            slvDes1.setTextSize(10);
            slvDes1.setTextColor(0xffa4a4a4);
            /* 数据 */
            slvDes2.setText("");
            // With no points, the chart gets an empty list, and its right-hand bottom label shows
            // the current time formatted by DateUtil.getCurrentTime5.
            slvData1.setIconPoint(R.mipmap.sport_data_com_ic_1, 30).setLeftAndRightPadding(10, 10).setBottomText("", DateUtil.getCurrentTime5(System.currentTimeMillis()), 0xff333333, 9).setViewColorAndLineWidth(0xffc3edff, 0xff8dc9ff, 0xff47adff, 2)
                    .setData(new ArrayList<>());
        } else {
            slvDes1.setTextSize(14);
            slvDes1.setTextColor(0xff333333);
            /* 数据 */
            slvDes2.setTextSize(14);
            slvDes2.setTextColor(0xff333333);
            // With three or more points, slvDes1 shows element 1 and slvDes2 element 2. Otherwise
            // only the last element is shown, in slvDes2.
            if (compenentBean.weight.data.size() >= 3) {
                slvDes1.setText(compenentBean.weight.data.get(1) + "kg");
                slvDes2.setText(compenentBean.weight.data.get(2) + "kg");
            } else {
                slvDes2.setText(compenentBean.weight.data.get(compenentBean.weight.data.size() - 1) + "kg");
                // Cleared because slvDes1 may still hold the no-data message or values from an
                // earlier call.
                slvDes1.setText("");
            }
            // Bottom labels come from content. For ["a","b"] the left is "a" and the right is "b";
            // for ["a"] the left is empty and the right is "a".
            slvData1.setIconPoint(R.mipmap.sport_data_com_ic_1, 30).setLeftAndRightPadding(10, 10).setBottomText(compenentBean.weight.content.size() == 1 ? "" : compenentBean.weight.content.get(0), compenentBean.weight.content.size() > 1 ? compenentBean.weight.content.get(1) : compenentBean.weight.content.get(0), 0xff333333, 9).setViewColorAndLineWidth(0xffc3edff, 0xff8dc9ff, 0xff47adff, 2)
                    .setData(compenentBean.weight.data);
        }
        /* 数据2 */
        if (compenentBean == null || compenentBean.kcal == null || compenentBean.kcal.data == null || compenentBean.kcal.data.size() == 0) {
            /* 没有数据 */
            slvDes3.setText("未测量, 没有数据");
            slvDes3.setTextSize(10);
            slvDes3.setTextColor(0xffa4a4a4);
            /* 数据 */
            slvDes4.setText("");
            slvData2.setIconPoint(R.mipmap.sport_data_com_ic_2, 30).setLeftAndRightPadding(10, 10).setBottomText("", DateUtil.getCurrentTime5(System.currentTimeMillis()), 0xff333333, 9).setViewColorAndLineWidth(0xffe2d4ff, 0xffcfb5ff, 0xffa26cff, 2)
                    .setData(new ArrayList<>());
        } else {
            /* 数据 */
            slvDes4.setTextSize(14);
            slvDes4.setTextColor(0xff333333);
            slvDes3.setTextSize(14);
            slvDes3.setTextColor(0xff333333);
            // Same index rule as the weight card: elements 1 and 2 with three or more points,
            // otherwise the last element in slvDes4.
            if (compenentBean.kcal.data.size() >= 3) {
                slvDes3.setText(compenentBean.kcal.data.get(1) + "kcal");
                slvDes4.setText(compenentBean.kcal.data.get(2) + "kcal");
            } else {
                slvDes4.setText(compenentBean.kcal.data.get(compenentBean.kcal.data.size() - 1) + "kcal");
                slvDes3.setText("");
            }
            // Same label rule as the weight chart, using kcal.content. For ["x","y"] the labels
            // are "x" and "y"; for ["x"] they are "" and "x".
            slvData2.setIconPoint(R.mipmap.sport_data_com_ic_2, 30).setLeftAndRightPadding(10, 10).setBottomText(compenentBean.kcal.content.size() == 1 ? "" : compenentBean.kcal.content.get(0), compenentBean.kcal.content.size() > 1 ? compenentBean.kcal.content.get(1) : compenentBean.kcal.content.get(0), 0xff333333, 9).setViewColorAndLineWidth(0xffe2d4ff, 0xffcfb5ff, 0xffa26cff, 2)
                    .setData(compenentBean.kcal.data);
        }
        // Listeners are reassigned on every setData call and capture the bean passed in. A tap
        // therefore checks the most recently loaded data.
        slvLL1.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A count of 0 or 1 only shows a toast, so the detail page opens only when count
                // is at least 2.
                if (compenentBean == null || compenentBean.count <= 1) {
                    ToastUtil.show(getString(R.string.sport_data_click_toast));
                    return;
                }
                // The context is cast to Activity; a rootView hosted in a non-Activity context
                // would throw ClassCastException on tap.
                SportDataDetailActivity.start((Activity) rootView.getContext(), "体重", 2, 2, 0xfffff4f4, 0xfffa9c9b, 0xffff423f, "", "kg");
            }
        });
        slvLL2.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (compenentBean == null || compenentBean.count <= 1) {
                    ToastUtil.show(getString(R.string.sport_data_click_toast));
                    return;
                }
                SportDataDetailActivity.start((Activity) rootView.getContext(), "基础代谢", 2, 4, 0xfffff4f4, 0xfffa9c9b, 0xffff423f, "人在清醒又及安静状态下，不受肌肉活动、环境温度、食物和精神紧张等影响的能量代谢率", "kcal");

            }
        });
        /* 5个 */
        for (int i = 1; i < 6; i++) {
            // Maps row index to the detail type: i=1 gives 1, i=2 gives 3, i=3 gives 5, i=4 gives
            // 6, i=5 gives 7. Together with 2 and 4 used by the two cards, each of types 1 to 7
            // appears once.
            int type = i < 3 ? i * 2 - 1 : i + 2;
            // Only the BMI row (i=1) has no unit; the other four rows pass "%".
            final String suffix = i == 1 ? "" : "%";
            // The row container is found by a name built from i, so the layout must define
            // sport_data_component_seek_1 through sport_data_component_seek_5.
            LinearLayout linearLayout = PublicFunction.getViewFromString(rootView.getContext(), "sport_data_component_seek_" + i, LinearLayout.class);
            final TextView title = linearLayout.findViewById(R.id.sport_data_component_seek_title);
            final TextView des = linearLayout.findViewById(R.id.sport_data_component_seek_des);
            SeekBodyView seekBodyView = linearLayout.findViewById(R.id.sport_data_component_seek_data);
            // The icon is resolved the same way, from the mipmap name "sport_data_compoenet_" plus
            // i.
            int resId = PublicFunction.getResourcesFromString(rootView.getContext(), "mipmap", "sport_data_compoenet_" + i);
            switch (i) {
                /* bmi */
                case 1:
                    title.setText("BMI");
                    des.setText("(bmi)值原来的设计是一个用于公众健康研究的统计工具");
                    // A count of 0 draws an empty indicator. A count of 1 draws the data, but a
                    // tap on the row still only shows the toast, because the click check needs
                    // count above 1.
                    if (compenentBean == null || compenentBean.count == 0) {
                        seekByNull(null, suffix, seekBodyView, resId);
                    } else {
                        seekByData(compenentBean.bmi, suffix, seekBodyView, resId);
                    }
                    break;
                case 2:
                    title.setText("体脂率");
                    des.setText("身体成分中，脂肪组织所占的比率，脂肪率高是肥胖的信号");
                    if (compenentBean == null || compenentBean.count == 0) {
                        seekByNull(null, suffix, seekBodyView, resId);
                    } else {
                        seekByData(compenentBean.percentBodyFat, suffix, seekBodyView, resId);
                    }
                    break;
                case 3:
                    title.setText("腰臀比");
                    des.setText("腰围和臀围的比值，也是判定中心性肥胖的重要指标");
                    if (compenentBean == null || compenentBean.count == 0) {
                        seekByNull(null, suffix, seekBodyView, resId);
                    } else {
                        seekByData(compenentBean.waistToHip, suffix, seekBodyView, resId);
                    }
                    break;
                case 4:
                    title.setText("水分含量");
                    des.setText("身体水分占体重的百分比，此数据和肌肉量有着极其密切的关系，因为肌肉中含大量水分（70%）这项指标能反应减重方式是否正确。");
                    if (compenentBean == null || compenentBean.count == 0) {
                        seekByNull(null, suffix, seekBodyView, resId);
                    } else {
                        seekByData(compenentBean.fluid, suffix, seekBodyView, resId);
                    }
                    break;
                case 5:
                    title.setText("肌肉含量");
                    des.setText("肌肉在身体中的总重量，肌肉量也与体质、年龄、运动量等多种因素有关。");
                    if (compenentBean == null || compenentBean.count == 0) {
                        seekByNull(null, suffix, seekBodyView, resId);
                    } else {
                        seekByData(compenentBean.muscleAry, suffix, seekBodyView, resId);
                    }
                    break;
            }
            final int finalType = type;
            linearLayout.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (compenentBean == null || compenentBean.count <= 1) {
                        ToastUtil.show(getString(R.string.sport_data_click_toast));
                        return;
                    }
                    // The title and the trimmed description are read back from the row's
                    // TextViews, so the detail page gets exactly the text set in the switch above.
                    SportDataDetailActivity.start((Activity) rootView.getContext(), title.getText().toString(), 2, finalType, 0xfffff4f4, 0xfffa9c9b, 0xffff423f, des.getText().toString().trim(), suffix);
                }
            });
        }
    }

    /* 有数据 */
    private void seekByData(SportCompenentBean.BaseCompenent compenent, String unitStr, SeekBodyView seekBodyView, int resId) {
        // compenent must be non-null, because its data, content and standard fields are read
        // directly. setData passes bean fields here without checking them.
        seekBodyView.setParams(24, 5, 14, 10, 7, 4, 4).setData(0xffffffff, 0xff333333, 12, resId, compenent.data, unitStr,
                compenent.content, compenent.standard);
    }

    /* 无数据 */
    private void seekByNull(SportCompenentBean.BaseCompenent compenent, String unitStr, SeekBodyView seekBodyView, int resId) {
        // Ignores its compenent argument and draws value 0 with null content and standard. It uses
        // the same setParams values as seekByData, so empty rows keep the same geometry as filled
        // ones.
        seekBodyView.setParams(24, 5, 14, 10, 7, 4, 4).setData(0xffffffff, 0xff333333, 12, resId, 0, unitStr,
                null, null);
    }

    /**
     * Forwards the uri only while attached, since mListener is set in onAttach and cleared in
     * onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the interface throws a RuntimeException
        // naming that context.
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
        // Dropping the reference stops onButtonPressed from calling into a host the fragment has
        // left.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
