/*
 * Lets the user choose a booking start time and a duration for one store on one date, and reports
 * the chosen range to the host. On view creation it requests the store's available times for mDate
 * and fills the adapter. Once at least one time item arrives, it builds a three-wheel picker
 * (hour, quarter-hour minute, duration) shaped by the first item's interval. Confirming the picker
 * turns the wheels into start and end milliseconds, hands them to the host's time listener, and
 * posts mType on RxBus channel 133 so sibling instances with a different mType reset their
 * displayed range. The host must be a StoreAppointmentActivity that implements both listener
 * interfaces.
 */
package com.altedor.dalverix.module.sports;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.adapter.AppointmentTimeAdapter;
import com.altedor.dalverix.module.sports.model.entity.StoreAppointmentTime;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DateUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;

/**
 *
 * 门店预约时间选择
 */
public class StoreAppointmentFragment extends BaseFragment {

    private static final String ARG_PARAM = "param";
    private static final String ARG_PARAM_DATE = "paramDate";
    private TextView selectedTime;
    private View rootView;
    /**
     * Type passed in by getInstance; it tags this instance in the time callback and on bus channel
     * 133, and is handed to the adapter.
     */
    private int mType;
    /**
     * Date string from getInstance; it is sent with the time request and joined with " HH:mm:00"
     * before DateUtil.dateStr2Long parses it.
     */
    private String mDate;
    private TextView selectedTimeTitle;


    /**
     * Backing lists for the three picker wheels; the indices the picker reports index into them
     * directly.
     */
    private ArrayList<String> listHour = new ArrayList<>();
    private ArrayList<String> listMinute = new ArrayList<>();
    private ArrayList<String> listInterval = new ArrayList<>();

    /**
     * Stays null until the time request succeeds with a non-empty list, so taps on the selection
     * row before then do nothing.
     */
    private OptionsPickerView pvNoLinkOptions;

    private OnFragmentInteractionListener mListener;
    private AppointmentTimeAdapter timeAdapter;
    private AppointmentTimeAdapter.TimeSelectedListner listner;
    private BaseUi baseUi;

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object data) {
            // The unchecked cast assumes the reply to request code 0 is a list of
            // StoreAppointmentTime.
            timeAdapter.addData((ArrayList<StoreAppointmentTime>) data);
            if (timeAdapter.getTimeList() != null ){
                // Only the first time item's interval shapes the duration wheel; an empty list
                // leaves the picker unbuilt.
                if (timeAdapter.getTimeList().size() > 0)
                showTimePick(((StoreAppointmentTime) timeAdapter.getTimeList().get(0)).interval);
            }
            PublicFunction.setFocus(selectedTimeTitle);
        }

        @Override
        public void loadFail(int requestCode, Throwable throwable) {

        }

        @Override
        public void disposable(Disposable disposable) {
            addDisposable(disposable);
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment StoreAppointmentFragment.
     */
    public static StoreAppointmentFragment getInstance(int param1, String paramDate) {
        StoreAppointmentFragment fragment = new StoreAppointmentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param1);
        args.putString(ARG_PARAM_DATE, paramDate);
        fragment.setArguments(args);
        return fragment;
    }

    public StoreAppointmentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
            mDate = getArguments().getString(ARG_PARAM_DATE);
        }

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_store_appointment;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Guard so view setup and the network request run once, even if onViewCreated is called
        // again for this instance.
        if (rootView == null) {
            rootView = view;
            initView(rootView);
            baseUi = new BaseUi(this);
            // Request code 0 is the only one this fragment issues, so loadSuccess does not check
            // it; the cast requires the host to be StoreAppointmentActivity.
            StoreModel.getStoreDetailTime(0, ((StoreAppointmentActivity) getActivity()).mStoreId, mDate, httpResult);
            // The host context must implement TimeSelectedListner or this cast throws
            // ClassCastException.
            listner = (AppointmentTimeAdapter.TimeSelectedListner) rootView.getContext();
        }
    }

    private void initView(View rootView) {
        rootView.findViewById(R.id.appoint_time_selected_view).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (pvNoLinkOptions != null){
                    pvNoLinkOptions.show();
                }
            }
        });
        selectedTimeTitle = rootView.findViewById(R.id.appoint_time_title);
        selectedTime = rootView.findViewById(R.id.appoint_time_selected_time);
        timeAdapter = AppointmentTimeAdapter.init((RecyclerView) rootView.findViewById(R.id.appoint_time_recylerview), mType);
        initRxbus();
    }

    private void initRxbus() {
        RxBus2.getIntanceBus().doSubscribe(this, 133, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {

                // Another instance confirmed a time and posted its own mType, so this one clears
                // its displayed range; the posting instance matches its own type and keeps its
                // text.
                if (integer.intValue() != mType) {
                    selectedTime.setText("00:00-00:00");
                }

            }
        });
    }

    private void showTimePick(int interval){
        //选项1
        for (int i = 0; i < 24; i++) {//最多添加24个时间数据
            // Hour wheel holds the 24 hours 0 to 23 as formatted by addZeroPer.
            listHour.add(PublicFunction.addZeroPer(i));
        }

        //选项2
        for (int i = 0; i < 4; i++) {//最多添加4个时间数据
            // Minute wheel holds 0, 15, 30 and 45, so a wheel index times 15 gives the minute.
            listMinute.add(PublicFunction.addZeroPer(i * 15));
        }


        Date today  = new Date();
        int selectHour = today.getHours();
        int selectMinute = today.getMinutes();
        // Rounds the current minute up to a quarter-hour index: 0 stays index 0, 1-15 gives 1,
        // 16-30 gives 2, 31-45 gives 3, and 46-59 moves to the next hour at index 0; for example
        // 10:20 preselects hour 10 and minute index 2 (30).
        if (selectMinute == 0){
            selectMinute = 0;
        } else if (selectMinute <= 15){
            selectMinute = 1;
        } else if (selectMinute <= 30){
            selectMinute = 2;
        } else if (selectMinute <= 45){
            selectMinute = 3;
        } else {
            selectHour +=1;
            selectMinute = 0;
        }

        //选项3
        if (interval == 60) {
            listInterval.add("60分钟");
            listInterval.add("120分钟");
            listInterval.add("180分钟");
        } else {
            listInterval.add("30分钟");
            listInterval.add("60分钟");
            listInterval.add("90分钟");
            listInterval.add("120分钟");
            listInterval.add("180分钟");
        }


        //创建
        pvNoLinkOptions = new OptionsPickerBuilder(rootView.getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // Builds the start from mDate plus the chosen hour and minute strings with zero
                // seconds; for example hour index 9 and minute index 2 give mDate followed by the
                // hour string, ":30:00".
                long start = DateUtil.dateStr2Long(mDate + " " + listHour.get(option1) + ":" + listMinute.get(option2) + ":00");
                // Drops the last two characters of the duration label to get the minute count; for
                // example "90分钟" becomes 90, adding 90 × 60 × 1000 = 5,400,000 ms to start.
                long end = start + 60 * 1000 * Integer.parseInt(listInterval.get(option3).substring(0, (listInterval.get(option3).length() - 2)));
                if (listner != null)
                    listner.timeLength(start, end, mType);
                // Tells sibling instances to reset their ranges (see initRxbus), then posts 260 on
                // channel 132.
                RxBus2.getIntanceBus().post(133, mType);

                RxBus2.getIntanceBus().post(132, 260);
                // Shows the range as two times formatted by DateUtil.getCurrentTime13.
                selectedTime.setText(DateUtil.getCurrentTime13(start) + "-" + DateUtil.getCurrentTime13(end));
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setCyclic(false,false,false)
                .setCancelText("取消").setCancelColor(0xFF999999)
                .setSubmitText("确认").setSubmitColor(0xFFFF5679)//确定按钮文字颜色
                .setOutSideCancelable(true)//点击外部dismiss default true
                .setContentTextSize(16)//设置滚轮中字体大小
                .setSelectOptions(selectHour, selectMinute, 0)//默认选中项
                .build();
        pvNoLinkOptions.setNPicker(listHour, listMinute, listInterval);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; attaching to any other context
        // fails at once.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
