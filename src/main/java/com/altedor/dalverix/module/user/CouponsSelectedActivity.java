/*
 * Shows a list of coupons handed in by the caller and sends a coupon list back as the activity
 * result. start serializes the list into the intent and launches this screen for result. onCreate
 * copies that list into the coupons field and gives it to a CouponsAdapter. Toolbar back and the
 * system back key return the unchanged copy, while an item click returns whatever list the adapter
 * passes to its callback. The private setResult is the single exit path: it attaches the list,
 * sets result code 200 and finishes.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.user.adapter.CouponsAdapter;
import com.altedor.dalverix.module.user.model.entity.CouponsBean;
import com.renrira.utils.PerfectClickListener;

import java.util.ArrayList;

public class CouponsSelectedActivity extends BaseActivity {

    public static final String COUPONS_LIST_EXTRA = "couponsList_extra";

    public static final int COUPONS_EXTRA_RESULT = 0x100;
    /**
     * Local copy of the incoming list; it is what back navigation returns, so adapter-side
     * selection changes reach the caller only through the item-click callback.
     */
    private ArrayList<CouponsBean> coupons = new ArrayList<>();
    private CouponsAdapter mAdapter;
    private RecyclerView recyclerView;
    private TextView coupons_cancel;

    public static void start(Activity activity, ArrayList<CouponsBean> coupons) {
        Intent intent = new Intent(activity, CouponsSelectedActivity.class);
        intent.putExtra(COUPONS_LIST_EXTRA, coupons);
        // Callers pick this screen's result out in onActivityResult by this request code, 0x100.
        activity.startActivityForResult(intent, COUPONS_EXTRA_RESULT);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_coupons_selected_activity);

        // The launching intent must carry a list under this key, because addAll needs a non-null
        // collection.
        coupons.addAll((ArrayList<CouponsBean>) getIntent().getSerializableExtra(COUPONS_LIST_EXTRA));

        BaseUi baseUI = new BaseUi(this);
        baseUI.setTitle("可用优惠券");
        baseUI.setBackAction(true);
        baseUI.getMyToolbar().setBack(true, new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setResult(coupons);
                CouponsSelectedActivity.this.finish();
            }
        });
        coupons_cancel = (TextView) findViewById(R.id.coupons_cancel);
        // With an empty list there is nothing to reset, so the cancel button is hidden.
        coupons_cancel.setVisibility(coupons.size() == 0 ? View.GONE : View.VISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        mAdapter = CouponsAdapter.init(recyclerView, true, 2);
        // Each item click ends the screen at once, returning the list the adapter supplies.
        mAdapter.setCouponsItemClick(list -> setResult(list));
        coupons_cancel.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Cancel only clears the adapter's selection; it neither returns a result nor
                // closes the screen.
                mAdapter.resetSelected();
            }
        });
        // An empty list shows the empty-page message instead of filling the adapter.
        if (coupons.size() == 0) {
            baseUI.getLoadingView().showSuccess("您暂时还没有优惠券", R.drawable.ic_null_page_coupons);
        } else {
            mAdapter.addData(coupons);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(coupons);
        super.onBackPressed();
    }

    /**
     * Result code is 200 rather than Activity.RESULT_OK, so the caller must compare against 200 to
     * accept the list.
     */
    private void setResult(ArrayList<CouponsBean> list) {
        Intent intent = new Intent();
        intent.putExtra(COUPONS_LIST_EXTRA, list);
        setResult(200, intent);
        finish();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }
}
