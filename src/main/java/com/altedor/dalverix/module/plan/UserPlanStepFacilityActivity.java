/*
 * Plan step for choosing equipment from a two-column grid before moving on to the medical step.
 * initLayout builds the grid and requests the facility list, and loadSuccess stores the list and
 * redraws. A tap remembers the item's position and writes its facilityType into PlanFacility. It
 * also shows the item's typeSummary and type picture beside the grid, redraws every cell and
 * enables the step button.
 */
package com.altedor.dalverix.module.plan;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.FacilityDetailList;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.SelectedItemView;
import com.renrira.http.HttpResult;
import com.renrira.recyclerview.itemdecoration.DividerGridItemDecoration;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserPlanStepFacilityActivity extends UserPlanBaseActivity {

    private RecyclerView mMakePlanRecyclerView4;
    private ImageView makePlan4BodgIv;
    private TextView make_plan_4_bodg_des;
    private LayoutInflater mInflater;
    /**
     * Holds the last loaded response. The adapter reads planFacilities, which loadSuccess points
     * at this response's list.
     */
    private FacilityDetailList listStep4;
    /**
     * Grid position of the chosen item. It stays errPosition until the first tap.
     */
    private int stepFiveDegreeStep4 = SelectedItemView.errPosition;
    private List<FacilityDetailList.FacilityDetail> planFacilities = new ArrayList<>();

    @Override
    public void initLayout() {
        mInflater = LayoutInflater.from(this);
        makePlan4BodgIv = (ImageView) findViewById(R.id.make_plan_4_bodg_iv);
        make_plan_4_bodg_des = (TextView) findViewById(R.id.make_plan_4_bodg_des);
        mMakePlanRecyclerView4 = (RecyclerView) findViewById(R.id.make_plan_4_body);
        mMakePlanRecyclerView4.setLayoutManager(new GridLayoutManager(mMakePlanRecyclerView4.getContext(), 2));
        mMakePlanRecyclerView4.addItemDecoration(new DividerGridItemDecoration(mMakePlanRecyclerView4.getContext(), R.drawable.rlv_item_decoration_grid_2_2_f5f5f5));
        mMakePlanRecyclerView4.setAdapter(new MakePlanAdapter());

        // The result arrives in httpResult below, with request code 0.
        StoreModel.facilityList(0,2,httpResult);
    }


    @Override
    public void toNextActivity() {
        start(this, UserPlanStepMedicalActivity.class, getModel());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_make_plan_step_facility;
    }

    @Override
    public void processClick(View v) {
    }

    private class MakePlanAdapter extends RecyclerView.Adapter<MakePlanAdapter.MakePlanAdapterVH> {

        @Override
        public MakePlanAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false because RecyclerView attaches the cell itself.
            return new MakePlanAdapterVH(mInflater.inflate(R.layout.make_plan_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MakePlanAdapterVH holder, final int position) {
            final FacilityDetailList.FacilityDetail planBody = planFacilities.get(position);
            holder.mTitle.setText(planBody.facilityName);
            // Only the selected cell's title is pink, so a tap has to redraw the whole grid to
            // clear the old highlight.
            holder.mTitle.setTextColor(stepFiveDegreeStep4 == position ? 0xFFFF5679 : 0xFF333333);
            // The description shows on items with last == 1, and only while nothing is selected.
            holder.mDes.setVisibility(planBody.last == 1 && stepFiveDegreeStep4 == SelectedItemView.errPosition ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The position captured at bind time stays valid because notifyDataSetChanged
                    // rebinds every holder with a fresh listener.
                    stepFiveDegreeStep4 = position;
                    make_plan_4_bodg_des.setText(planBody.typeSummary);
                    // Stores the item's facilityType rather than its grid position, so the model
                    // keeps the item's own type value.
                    mPlanExtraModel.PlanFacility = "" + planBody.facilityType;
                    LogUtil.e("===========" + mPlanExtraModel.PlanFacility);
                    mMakePlanRecyclerView4.getAdapter().notifyDataSetChanged();
                    // Enables moving on once any item is chosen. Nothing in this class disables
                    // the button again.
                    setStepButtonEnable(true);
                    ImageLoader.load(planBody.typePicUrl, makePlan4BodgIv);
                }
            });
        }

        @Override
        public int getItemCount() {
            return planFacilities.size();
        }

        class MakePlanAdapterVH extends RecyclerView.ViewHolder {
            private View mItem;
            private TextView mTitle;
            private TextView mDes;

            public MakePlanAdapterVH(View itemView) {
                super(itemView);
                mItem = itemView;

                mTitle = (TextView) itemView.findViewById(R.id.make_plan_item_title);
                mDes = (TextView) itemView.findViewById(R.id.make_plan_item_des);
            }
        }
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int statusCode, Object results) {
            listStep4 = (FacilityDetailList) results;
            // Pointing planFacilities at the new list is enough, since getItemCount and
            // onBindViewHolder read the field on each call.
            planFacilities = listStep4.list;
            mMakePlanRecyclerView4.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void loadFail(int statusCode, Throwable e) {
            LogUtil.e(e);
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };
}
