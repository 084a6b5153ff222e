/*
 * Lets the user book a time slot at one venue on one of three consecutive days, and prices the
 * slot. The store id from the launching intent drives two requests: one for the venue detail and
 * one for a per-day status list. Both results arrive through the shared httpResult callback. Each
 * day page reports the chosen slot back through timeLength, which stores the times and redraws the
 * price. The commit button passes that stored state to ConfirmActivity, and either of two bus
 * events closes the screen.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.ConfirmActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.ConfirmBean;
import com.altedor.dalverix.module.sports.adapter.AppointmentTimeAdapter;
import com.altedor.dalverix.module.sports.model.entity.StoreDetailBean;
import com.privilor.sdk.BuryData;
import com.privilor.sdk.RecyclerData;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;
import com.renrira.utils.DateUtil;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Hosts three day pages and acts as their listener for slot selection.
 */
public class StoreAppointmentActivity extends BaseActivity implements
        StoreAppointmentFragment.OnFragmentInteractionListener, AppointmentTimeAdapter.TimeSelectedListner {
    /**
     * Intent key read back in onCreate to recover the store id.
     */
    private static final String Extra_Store_id = "Extra_Store_id";
    public static final int appointment_fragment_type_all = 0x104;
    public static final int appointment_fragment_type_1 = 0x101;
    public static final int appointment_fragment_type_2 = 0x102;
    public static final int appointment_fragment_type_3 = 0x103;
    public static final int HttpRestult_detail = 257;
    public static final int HttpRestult_detail_month = 260;
    /**
     * Selected day type, which getMonthStatus maps to an index in status; it is updated on every
     * price redraw.
     */
    private int mPositon = appointment_fragment_type_1;
    /**
     * 传入场馆数据
     *
     * @param context
     * @param storeId 用于显示场馆数据的唯一标示
     */
    public static void start(Activity context, String storeId) {
        Intent intent = new Intent(context, StoreAppointmentActivity.class);
        // The concatenation turns a null storeId into the text "null" rather than a missing extra.
        intent.putExtra(Extra_Store_id, "" + storeId);
        context.startActivity(intent);
    }

    /**
     * Per-day flags from the month request, replaced wholesale on success; it stays empty if the
     * request fails.
     */
    private ArrayList<String> status = new ArrayList<>();

    /**
     * Picks the status entry for the selected tab: type_2 reads index 1, type_3 reads index 2, and
     * any other type reads index 0. Only the value "1" counts as true. A list too short for the
     * index (empty until the month request succeeds) gives false.
     */
    private boolean getMonthStatus() {
        int position = 0;
        if (mPositon == appointment_fragment_type_2) {
            position = 1;
        } else if (mPositon == appointment_fragment_type_3) {
            position = 2;
        }
        return status.size() > position && "1".equals(status.get(position));
    }

    public String mStoreId;
    private BaseUi baseUi;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TextView real_price;
    private TextView price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_appointment);
        mStoreId = getIntent().getStringExtra(Extra_Store_id);
        init();
        // Both requests share one callback and are told apart by their request ids, and their
        // replies may arrive in either order.
        StoreModel.getStoreDetail(HttpRestult_detail, mStoreId, httpResult);
        StoreModel.getStoreDetailMonth(HttpRestult_detail_month, mStoreId, httpResult);
        initRxBusConfirmSuccess();
        initRxBusConfirmSuccessMonth();
    }

    private void init() {
        baseUi = new BaseUi(this);
        baseUi.getMyToolbar().setDividerGone(false);
        baseUi.setBackAction(true);
        tabLayout = findViewById(R.id.sport_appointment_tb);
        viewPager = findViewById(R.id.sport_appointment_vp);
        // Each page gets its type and a date string; 86400000 ms is one day, so the pages cover
        // today, tomorrow and the day after.
        fragments.add(StoreAppointmentFragment.getInstance(appointment_fragment_type_1, DateUtil.getCurrentTime4(System.currentTimeMillis())));
        fragments.add(StoreAppointmentFragment.getInstance(appointment_fragment_type_2, DateUtil.getCurrentTime4(System.currentTimeMillis() + 86400000L)));
        fragments.add(StoreAppointmentFragment.getInstance(appointment_fragment_type_3, DateUtil.getCurrentTime4(System.currentTimeMillis() + 172800000L)));
        FragmentVp fragmentVp = new FragmentVp(getSupportFragmentManager());
        fragmentVp.setFragments(fragments);
        viewPager.setAdapter(fragmentVp);

        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set after setupWithViewPager, which builds the tabs from the adapter's three
        // pages, so indexes 0 to 2 exist here.
        tabLayout.getTabAt(0).setText(DateUtil.getCurrentTime10(System.currentTimeMillis()));
        tabLayout.getTabAt(1).setText(DateUtil.getCurrentTime10(System.currentTimeMillis() + 86400000L));
        tabLayout.getTabAt(2).setText(DateUtil.getCurrentTime10(System.currentTimeMillis() + 172800000L));
        PublicFunction.setIndicator(this, tabLayout, 30, 30);
        PublicFunction.setTabViewId(tabLayout, R.id.common_tablayout_tab_id_1);
        real_price = (TextView) findViewById(R.id.sport_appointment_real_price);
        price = (TextView) findViewById(R.id.sport_appointment_price);
        findViewById(R.id.sport_appointment_commit).setOnClickListener(listener);
    }

    @Override
    public void timeLength(long start, long end, int position) {
        startTime = start;
        endTime = end;
        timeLength((int) ((end - start) / (1000 * 60)), position);
    }

    private long startTime;
    private long endTime;

    /**
     * Redraws the price area for a slot length; a zero or negative minute count switches to
     * showing only the per-minute rate.
     */
    public void timeLength(int minute, int position) {
        // Before the detail request succeeds there is no rate, so selections are ignored; the
        // detail callback later calls this with 0.
        if (mStoreDetail == null) {
            return;
        }
        mPositon = position;
        if (minute > 0) {
            if (getMonthStatus()) {
                // When the day's status flag is set, the payable amount is 0. Otherwise, with a
                // rate of 2 and 90 minutes, priceShow is 180.
                priceShow = 0;
            } else {
                priceShow = mStoreDetail.config.reservationPrice * minute;
            }
            String s = PublicFunction.reverseRMB(priceShow);
            SpannableStringBuilder sb = new SpannableStringBuilder(s);
            // The first character is drawn at 12dp and the rest at 18dp; the strike-through below
            // is applied to the secondary price.
            sb.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(this, 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(this, 18)), 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            real_price.setText(sb);
            price.getPaint().setAntiAlias(true);
            price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The detail_month view is shown only when the day's flag is set, and then the
            // undiscounted amount (minute × rate) appears struck through beside the 0 price.
            findViewById(R.id.detail_month).setVisibility(getMonthStatus() ? View.VISIBLE : View.GONE);
            if (getMonthStatus()) {
                s = PublicFunction.reverseRMB(minute * mStoreDetail.config.reservationPrice);
                sb = new SpannableStringBuilder(s);
                sb.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(this, 8)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(this, 14)), 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                price.setText(sb);
            } else {
                price.setText("");
            }
        } else {
            // Clears the strike-through flag by setting the paint flags to 0, so the rate text
            // shows plainly and priceShow goes back to 0.
            findViewById(R.id.detail_month).setVisibility(View.GONE);
            priceShow = 0;
            real_price.setText("");
            price.setPaintFlags(0);
            price.setText("收费标准：" + PublicFunction.reverseRMB(mStoreDetail.config.reservationPrice) + "/分钟");
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    /**
     * Pager adapter over the activity's own fragment list; setFragments must run before it is
     * attached, because getCount reads the list.
     */
    class FragmentVp extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        public FragmentVp(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * PerfectClickListener filters repeated taps, so a quick double tap opens ConfirmActivity
     * once.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Both times stay 0 until a page reports a slot, so this catches a tap before any
            // selection.
            if (startTime == 0 || endTime == 0) {
                ToastUtil.show("请选择您要预约的时段");
                return;
            }
            if (mStoreDetail == null) {
                return;
            }
            // The ConfirmBean gets priceShow twice. The second value drops to 0 when the day's
            // flag is set, and the flag itself is passed last.
            ConfirmActivity.start(StoreAppointmentActivity.this,
                    new ConfirmBean(1,
                            3, startTime, endTime,
                            "预约健身房", mStoreDetail.storeImage, mStoreDetail.storeId,
                            mStoreDetail.storeName, priceShow,
                            getMonthStatus() ? 0 : priceShow,
                            mStoreDetail.config.reservationPrice,
                            mStoreId, -1,getMonthStatus()));
        }
    };

    /**
     * Subscribes this activity on bus code 118; any Integer event closes the screen.
     */
    private void initRxBusConfirmSuccess() {
        RxBus2.getIntanceBus().doSubscribe(this, 118, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });
    }

    /**
     * Same as above, but on bus code 134.
     */
    private void initRxBusConfirmSuccessMonth() {
        RxBus2.getIntanceBus().doSubscribe(this, 134, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });
    }

    /**
     * Amount last computed by timeLength and read at commit; it is 0 until a positive slot is
     * priced.
     */
    private int priceShow = 0;

    private StoreDetailBean mStoreDetail;
    /**
     * Routes both request ids. Only a failed detail request shows the network-error view, while a
     * failed month request leaves status empty.
     */
    private HttpResult httpResult = new HttpResult() {

        @Override
        public void loadSuccess(int id, Object object) {
            if (id == HttpRestult_detail) {
                baseUi.getLoadingView().hide();
                mStoreDetail = (StoreDetailBean) object;
                baseUi.getMyToolbar().setTitle(mStoreDetail.storeName);
                // Draws the rate-only state for the first day once the rate is known.
                timeLength(0, appointment_fragment_type_1);
            } else if (id == HttpRestult_detail_month) {
                // If this reply arrives after a slot was priced, the shown price is not recomputed
                // until the next selection.
                status = (ArrayList<String>) object;
            }
        }

        @Override
        public void loadFail(int id, Throwable throwable) {
            LogUtil.e(throwable);
            if (id == HttpRestult_detail) {
                baseUi.getLoadingView().showNetworkError();
            }
        }

        @Override
        public void disposable(Disposable disposable) {
            // Registers the request's subscription with the base activity's disposable tracking.
            addBaseDisposable(disposable);
        }
    };

    @Override
    public BuryData postBuryCall(int position, RecyclerData<ArrayList<View>> myDateList, BuryData buryData) {
        // Tags tracking data with this screen's store id.
        buryData.contextId = "" + mStoreId;
        return buryData;
    }
}
