/*
 * Shows how to reach the store of one appointment order. start() puts the order into the Intent,
 * and onCreate inflates the layout and calls initView. initView reads the order back, fills in the
 * store name, distance and address, then fills one row per transport kind from the order's traffic
 * list. mOrder is set once in initView and read later by the click listener, so the map entry
 * depends on initView having run.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.base.AppointmentUseOrder;
import com.altedor.dalverix.module.home.model.entity.base.TrafficInfo;
import com.altedor.dalverix.util.MapUtils;
import com.jaeger.library.StatusBarUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

public class TransportGuideActivity extends BaseActivity {

    private BaseUi mUi;
    private AppointmentUseOrder mOrder;


    private TextView guideStoreName, guideDistance, guideAddress, subwayName, subwayDes, busName, busDes,
            carName, carDes;
    private ImageView subwayTips, busTips, carTips;

    private static final String KEY_LATLNG = "KEY_LATLNG";

    /**
     * A null order returns without starting anything, so the screen only opens with an order to
     * show; initView reads the extra back with getSerializableExtra under the same key.
     */
    public static void start(Activity activity, AppointmentUseOrder latLng) {
        if (latLng == null) return;
        Intent intent = new Intent(activity, TransportGuideActivity.class);
        intent.putExtra(KEY_LATLNG, latLng);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transport_guide_activity);
        initView();
    }

    /**
     * mOrder must be read from the Intent before any text is set, and every view must be looked up
     * before the traffic loop writes into it.
     */
    private void initView() {
        mUi = new BaseUi(this);
        mOrder = (AppointmentUseOrder) getIntent().getSerializableExtra(KEY_LATLNG);
        LogUtil.e("============mOrder=" + mOrder.toString());
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        findViewById(R.id.detail_back_iv).setOnClickListener(clickListener);
        findViewById(R.id.transport_guide_to_map).setOnClickListener(clickListener);

        guideStoreName = findViewById(R.id.transport_guide_store_name);
        guideDistance = findViewById(R.id.transport_guide_distance);
        guideAddress = findViewById(R.id.transport_guide_store_address);
        subwayName = findViewById(R.id.transport_guide_subway_name);
        subwayTips = findViewById(R.id.transport_guide_subway_tips);
        subwayDes = findViewById(R.id.transport_guide_subway_des);
        busName = findViewById(R.id.transport_guide_bus_name);
        busTips = findViewById(R.id.transport_guide_bus_tips);
        busDes = findViewById(R.id.transport_guide_bus_des);
        carName = findViewById(R.id.transport_guide_car_name);
        carTips = findViewById(R.id.transport_guide_car_tips);
        carDes = findViewById(R.id.transport_guide_car_des);
        guideStoreName.setText(mOrder.storeName);
        // The distance is getDistance() followed by a km suffix; a value of 2.5 shows as 2.5km.
        guideDistance.setText(mOrder.getDistance() + "km");
        guideAddress.setText("地址：" + mOrder.address);
        // With a null or empty traffic list, the transport rows keep whatever the layout defines.
        // When two entries share a type, the later one overwrites the earlier, and types other
        // than 1 to 3 are skipped.
        if (mOrder.trafficList != null && mOrder.trafficList.size() > 0) {
            // type: 1 = bus, 2 = subway, 3 = car
            for (TrafficInfo trafficInfo : mOrder.trafficList) {
                if (trafficInfo.type == 1) {
                    busName.setText("公交：" + trafficInfo.title);
                    // The badge shows only when recommend equals 1. INVISIBLE rather than GONE
                    // keeps its space in the row, so the layout does not shift.
                    busTips.setVisibility(trafficInfo.recommend == 1 ? View.VISIBLE : View.INVISIBLE);
                    busDes.setText(trafficInfo.detail);
                } else if (trafficInfo.type == 2) {
                    subwayName.setText("地铁：" + trafficInfo.title);
                    subwayTips.setVisibility(trafficInfo.recommend == 1 ? View.VISIBLE : View.INVISIBLE);
                    subwayDes.setText(trafficInfo.detail);
                } else if (trafficInfo.type == 3) {
                    carName.setText("自驾：" + trafficInfo.title);
                    carTips.setVisibility(trafficInfo.recommend == 1 ? View.VISIBLE : View.INVISIBLE);
                    carDes.setText(trafficInfo.detail);
                }
            }
        }
    }

    /**
     * Clicks arrive through onNoDoubleClick. The back arrow finishes the activity, and the map
     * entry passes longitude, latitude and store name to MapUtils in that argument order.
     */
    private PerfectClickListener clickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.detail_back_iv:
                    finish();
                    break;
                case R.id.transport_guide_to_map:
                    MapUtils.start(v.getContext(), mOrder.longitude, mOrder.latitude, mOrder.storeName);
                    break;
            }
        }
    };
}
