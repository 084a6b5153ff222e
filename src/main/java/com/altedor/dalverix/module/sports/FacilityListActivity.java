/*
 * Lists the user's facilities in a two-column grid and opens FacilityDetailActivity for a tapped
 * one. onCreate attaches an adapter over the facilities field at once, so the grid starts empty,
 * then sends one list request. A successful response with items appends them and refreshes the
 * grid, an empty one shows an empty-state message, and a failure shows a network error. Each cell
 * shows the icon and name, and a click passes that facility's id and type to the detail screen.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.FacilityDetailList;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.http.HttpResult;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class FacilityListActivity extends BaseActivity implements View.OnClickListener {

    private LayoutInflater inflater;
    public BaseUi mUi;
    private RecyclerView recyclerView;
    /**
     * Backing data for TalentAdapter; filled only by loadSuccess and never cleared.
     */
    private ArrayList<FacilityDetailList.FacilityDetail> facilities = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FacilityListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facility_list_activity);
        inflater = LayoutInflater.from(this);
        mUi = new BaseUi(this);
        mUi.setTitle("设备列表");
        mUi.setBackAction(true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter reads facilities directly, so it reports zero items until a response
        // arrives.
        recyclerView.setAdapter(new TalentAdapter());

        // Request code 0 is not checked by the callback, since this screen sends only one request.
        StoreModel.facilityList(0, httpResult);
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int requestType, Object result) {
            mUi.getLoadingView().hide();
            FacilityDetailList list = (FacilityDetailList) result;
            // A null result, a null inner list and an empty list all fall to the empty-state
            // branch.
            if (list != null && list.list != null && list.list.size() > 0) {
                // Items are appended, not replaced, so a repeated success would add them again;
                // notifyDataSetChanged then redraws the whole grid.
                facilities.addAll(list.list);
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                // The empty state is shown through showSuccess with its own message and
                // illustration, not as an error.
                mUi.getLoadingView().showSuccess("您暂未添加任何设备", R.drawable.ic_null_page_nofacility);
            }
        }

        @Override
        public void loadFail(int requestType, Throwable e) {
            LogUtil.e(e);
            // Any failure shows the network error view, as this screen has a single request.
            mUi.getLoadingView().showNetworkError();
        }

        @Override
        public void disposable(Disposable d) {
            addBaseDisposable(d);
        }
    };

    @Override
    public void onClick(View v) {
    }

    class TalentAdapter extends RecyclerView.Adapter<TalentAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.facility_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Icon and name come from the facility at the bound position.
            ImageLoader.loadList(facilities.get(position).typeIconUrl, holder.icon);
            holder.name.setText(facilities.get(position).facilityName);
            // The click listener reads the position captured when this row was bound;
            // PerfectClickListener routes the click to onNoDoubleClick.
            holder.item.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Passes the int id and the facility type; FacilityDetailActivity.start
                    // converts both to strings.
                    FacilityDetailActivity.start(FacilityListActivity.this, facilities.get(position).id, facilities.get(position).facilityType);
                }
            });
        }

        @Override
        public int getItemCount() {
            return facilities.size();
        }

        /**
         * Holds the whole item view for clicks plus its name and icon views, found once per
         * holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView icon;
            private TextView name;
            private View item;

            public ViewHolder(View itemView) {
                super(itemView);
                item = itemView;
                name = (TextView) itemView.findViewById(R.id.facility_list_item_name);
                icon = (ImageView) itemView.findViewById(R.id.facility_list_item_icon);
            }
        }
    }
}
