/*
 * Lists the StoreDetailBean entries passed in the launching intent, in either browse mode or
 * selection mode. The static start method packs the list and the mode flag into the intent. It
 * uses startActivityForResult only in selection mode, so only then does the caller get a result
 * under RequestCode. onCreate reads both extras back and hands them to GoodsStoreListAdapter.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.widget.GoodsStoreListAdapter;
import com.altedor.dalverix.module.sports.model.entity.StoreDetailBean;

import java.util.ArrayList;

public class GoodsStoreListActivity extends BaseActivity {

    /**
     * These keys are written by start and read back in onCreate, so both sides must use the same
     * constants.
     */
    public static final String store_extra = "store_extra";
    public static final String selected_extra = "selected_extra";
    public static final int RequestCode = 201;
    public  static final String selected_extra_Id = "selected_extra_Id";
    public static final int ResultCode = 200;


    private ArrayList<StoreDetailBean> mStoreList;
    private BaseUi mUi;
    private boolean mIsSelected;


    private GoodsStoreListAdapter adapter;


    public static void start(Activity activity, ArrayList<StoreDetailBean> bean, boolean isSelected) {
        Intent intent = new Intent(activity, GoodsStoreListActivity.class);
        // The list travels as a Serializable extra, so every StoreDetailBean in it must be
        // serializable for the intent to carry it.
        intent.putExtra(store_extra, bean);
        intent.putExtra(selected_extra, isSelected);
        // Only selection mode waits for a result, which onActivityResult on the calling activity
        // receives with request code 201.
        if (isSelected) {
            activity.startActivityForResult(intent, RequestCode);
        } else {
            activity.startActivity(intent);
        }

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_store_list);
        // This is an unchecked cast of the Serializable extra. If the activity was started without
        // store_extra, the result is null.
        mStoreList = (ArrayList<StoreDetailBean>) getIntent().getSerializableExtra(store_extra);
        // The default is false, so an intent without the flag opens in browse mode.
        mIsSelected = getIntent().getBooleanExtra(selected_extra, false);
        initView();
    }

    private void initView() {
        mUi = new BaseUi(this);
        mUi.setTitle("适用门店");
        mUi.setBackAction(true);
        // The adapter is bound to the recycler view together with the selection flag, then filled
        // with the passed list.
        adapter = GoodsStoreListAdapter.init((RecyclerView) findViewById(R.id.recyclerView), mIsSelected);
        adapter.addData(mStoreList);
    }

}
