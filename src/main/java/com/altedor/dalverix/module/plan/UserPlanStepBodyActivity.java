/*
 * Plan step where the user picks a body type from a two-column grid. initLayout builds the grid
 * and requests the body types for the PlanGoalType held in the shared plan model, and loadSuccess
 * swaps in the list and redraws it. A tap records the item's position in stepFiveDegreeStep3 and
 * writes its id into PlanBody. It then redraws every cell so that only that cell is highlighted,
 * enables the step button and shows the item's body image.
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
import com.altedor.dalverix.module.plan.model.entity.PlanBody;
import com.altedor.dalverix.module.plan.model.entity.PlanBodyList;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.SelectedItemView;
import com.renrira.http.HttpResult;
import com.renrira.recyclerview.itemdecoration.DividerGridItemDecoration;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserPlanStepBodyActivity extends UserPlanBaseActivity {

    private RecyclerView mMakePlanRecyclerView3;
    private ImageView makePlan3BodgIv;
    private LayoutInflater mInflater;
    private List<PlanBody> planBodies = new ArrayList<>();
    /**
     * Grid position of the chosen item. errPosition means nothing has been chosen yet.
     */
    private int stepFiveDegreeStep3 = SelectedItemView.errPosition;

    @Override
    public void initLayout() {
        mInflater = LayoutInflater.from(this);
        makePlan3BodgIv = (ImageView) findViewById(R.id.make_plan_3_bodg_iv);
        mMakePlanRecyclerView3 = (RecyclerView) findViewById(R.id.make_plan_3_body);
        mMakePlanRecyclerView3.setLayoutManager(new GridLayoutManager(mMakePlanRecyclerView3.getContext(), 2));
        mMakePlanRecyclerView3.addItemDecoration(new DividerGridItemDecoration(mMakePlanRecyclerView3.getContext(), R.drawable.rlv_item_decoration_grid_2_2_f5f5f5));
        mMakePlanRecyclerView3.setAdapter(new MakePlanAdapter());
        // Sends request code 0 with the current PlanGoalType, so the list depends on that goal
        // type. The result arrives in httpResult below.
        StoreModel.planBodyTypeList(0, mPlanExtraModel.PlanGoalType, httpResult);
    }


    @Override
    public void toNextActivity() {
        start(this, UserPlanStepFacilityActivity.class, getModel());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_make_plan_step_body;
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
            final PlanBody planBody = planBodies.get(position);
            holder.mTitle.setText(planBody.planName);
            // The selected cell gets the pink title and every other cell the dark gray one, which
            // is why a tap must redraw the whole grid.
            holder.mTitle.setTextColor(stepFiveDegreeStep3 == position ? 0xFFFF5679 : 0xFF333333);
            // The description shows only on items flagged last == 1, and only until the user picks
            // something. After any tap it is hidden on all cells.
            holder.mDes.setVisibility(planBody.last == 1 && stepFiveDegreeStep3 == SelectedItemView.errPosition ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // position is captured at bind time. notifyDataSetChanged rebinds every
                    // holder, so each listener is rebuilt with its current position.
                    stepFiveDegreeStep3 = position;
                    mPlanExtraModel.PlanBody = "" + planBody.id;
                    LogUtil.e("===========" + mPlanExtraModel.PlanBody);
                    // A full refresh is needed because both the old and the new selected cell
                    // change color.
                    mMakePlanRecyclerView3.getAdapter().notifyDataSetChanged();
                    setStepButtonEnable(true);
                    ImageLoader.load(planBody.bodyImg, makePlan3BodgIv);
                }
            });
        }

        @Override
        public int getItemCount() {
            return planBodies.size();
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
            PlanBodyList list = (PlanBodyList) results;
            // The list reference is replaced, not filled. Because the adapter reads planBodies on
            // every call, notifying is enough to show the new items.
            planBodies = list.list;
            mMakePlanRecyclerView3.getAdapter().notifyDataSetChanged();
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
