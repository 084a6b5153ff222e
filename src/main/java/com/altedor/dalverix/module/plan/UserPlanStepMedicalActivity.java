/*
 * Shows the medical history step as a two-column grid of selectable items loaded from
 * StoreModel.planMedicalHisList. Several items can be chosen at once, but the item named "无"
 * excludes all the others. After every tap the selected ids are joined into
 * mPlanExtraModel.PlanMedical, and the step button is enabled only while that string is non-empty.
 * The inner adapter reads the activity's planMedicalHis field directly, so new data reaches the
 * grid by replacing that list in loadSuccess and calling notifyDataSetChanged. toNextActivity
 * opens UserPlanStepWeekActivity with getModel().
 */
package com.altedor.dalverix.module.plan;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.plan.model.entity.PlanMedicalHis;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.renrira.http.HttpResult;
import com.renrira.recyclerview.itemdecoration.DividerGridItemDecoration;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserPlanStepMedicalActivity extends UserPlanBaseActivity {

    private LayoutInflater   mInflater;
    private RecyclerView mMakePlanRecyclerView5;
    private BasePageList     listStep5;
    /**
     * Starts empty so getItemCount returns 0 before the request finishes. loadSuccess swaps in the
     * server list by reference rather than copying into this one.
     */
    private List<PlanMedicalHis> planMedicalHis = new ArrayList<>();


    @Override
    public void initLayout() {
        mInflater = LayoutInflater.from(this);
        mMakePlanRecyclerView5 = findViewById(R.id.make_plan_5_body);
        mMakePlanRecyclerView5.setLayoutManager(new GridLayoutManager(mMakePlanRecyclerView5.getContext(), 2));
        mMakePlanRecyclerView5.addItemDecoration(new DividerGridItemDecoration(mMakePlanRecyclerView5.getContext(), R.drawable.rlv_item_decoration_grid_2_2_f5f5f5));
        mMakePlanRecyclerView5.setAdapter(new MakePlanAdapter());

        StoreModel.planMedicalHisList(0, httpResult);
        // Disabled at first because nothing is selected until the user taps an item.
        setStepButtonEnable(false);
    }


    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestCode, Object value) {
            listStep5 = (BasePageList) value;
            planMedicalHis = listStep5.list;
            // The adapter holds no list of its own, so this refresh makes it read the swapped-in
            // planMedicalHis.
            mMakePlanRecyclerView5.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void loadFail(int requestCode, Throwable value) {
            LogUtil.e(value);
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };


    @Override
    public void toNextActivity() {
        UserPlanBaseActivity.start(this, UserPlanStepWeekActivity.class, getModel());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_make_plan_step_medical;
    }

    private class MakePlanAdapter extends RecyclerView.Adapter<MakePlanAdapter.MakePlanAdapterVH> {

        @Override
        public MakePlanAdapterVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MakePlanAdapterVH(mInflater.inflate(R.layout.make_plan_item, parent, false));
        }


        @Override
        public void onBindViewHolder(MakePlanAdapterVH holder, int position) {
            PlanMedicalHis banner = planMedicalHis.get(position);
            holder.mTitle.setText(banner.name);
            // Selected items get the title colour 0xffff5679 and all others 0xff333333.
            holder.mTitle.setTextColor(planMedicalHis.get(position).isSelected ? 0xffff5679 : 0xff333333);
            // isMayo ends true when any item in the whole list is selected. The hint is shown only
            // on an item with last == 1 while nothing at all is selected, so the first tap
            // anywhere hides it.
            boolean isMayo = false;
            for (PlanMedicalHis item : planMedicalHis) {
                if (item.isSelected) {
                    isMayo = true;
                    break;
                }
            }
            holder.mDes.setVisibility(banner.last == 1 && !isMayo ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The tapped item is flipped first, then the loops below enforce the exclusive
                    // rule around "无".
                    planMedicalHis.get(position).isSelected = !planMedicalHis.get(position).isSelected;
                    // Tapping "无" clears every other item, and tapping any other item clears "无".
                    // With A and B selected, tapping "无" leaves only "无" selected; tapping A after
                    // that leaves only A.
                    if ("无".equals(planMedicalHis.get(position).name)) {
                        for (PlanMedicalHis item : planMedicalHis) {
                            if (!"无".equals(item.name)) item.isSelected = false;
                        }
                    } else {
                        for (PlanMedicalHis item : planMedicalHis) {
                            if ("无".equals(item.name)) item.isSelected = false;
                        }
                    }

                    // Builds a comma list of the selected ids in list order and drops the trailing
                    // comma. Ids 2 and 5 give "2,5"; with nothing selected the result is the empty
                    // string.
                    StringBuilder sb = new StringBuilder();
                    for (PlanMedicalHis item : planMedicalHis) {
                        if (item.isSelected) {
                            sb.append(item.id);
                            sb.append(",");
                        }
                    }
                    mPlanExtraModel.PlanMedical = (sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1));
                    LogUtil.e("===========" + mPlanExtraModel.PlanMedical);
                    // The whole data set is refreshed because one tap can change other rows'
                    // selection, title colours and hint visibility.
                    mMakePlanRecyclerView5.getAdapter().notifyDataSetChanged();

                    // Deselecting the last selected item empties PlanMedical and disables the
                    // button again.
                    setStepButtonEnable(!TextUtils.isEmpty(mPlanExtraModel.PlanMedical));
                }
            });
        }

        @Override
        public int getItemCount() {
            return planMedicalHis.size();
        }

        class MakePlanAdapterVH extends RecyclerView.ViewHolder {
            private       TextView mTitle;
            private       TextView mDes;
            private View mItem;

            public MakePlanAdapterVH(View itemView) {
                super(itemView);
                mItem = itemView;
                mTitle = itemView.findViewById(R.id.make_plan_item_title);
                mDes = itemView.findViewById(R.id.make_plan_item_des);
            }
        }
    }
}
