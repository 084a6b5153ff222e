/*
 * Shows a vertical list of cities fetched from StoreModel and returns the one the user taps to
 * whichever screen opened it. onCreate sets up the toolbar and a RecyclerView with a CityAdapter,
 * then calls loadData, whose success callback appends to the shared list and refreshes the
 * adapter. The adapter reads that same list for its count and rows, so rows appear only after the
 * request succeeds. A tap puts the chosen City in the result intent and finishes, so callers start
 * it through startForResult and read the result in onActivityResult.
 */
package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.StoreListBean;
import com.renrira.http.HttpResult;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CitySelectedActivity extends BaseActivity {
    private RecyclerView  cityRecyclerView;
    private List<StoreListBean.City> list = new ArrayList<>();


    /**
     * Launching from a Fragment sends the result to that fragment's onActivityResult. Callers
     * match request code 0x101 and the result code 0x102 set on a tap.
     */
    public static void startForResult(Fragment context) {
        Intent intent = new Intent(context.getActivity(), CitySelectedActivity.class);
        context.startActivityForResult(intent, 0x101);
    }


    /**
     * Activity variant: the result returns to the launching activity's onActivityResult with the
     * same request code.
     */
    public static void startForResult(Activity context) {
        Intent intent = new Intent(context, CitySelectedActivity.class);
        context.startActivityForResult(intent, 0x101);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_selected);
        BaseUi baseUi = new BaseUi(this);
        baseUi.getMyToolbar().setDividerGone(false);
        baseUi.setBackAction(true);
        baseUi.setTitle("选择城市");

        cityRecyclerView = findViewById(R.id.city_select_recyclerview);
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.rlv_item_decoration_linear_1));
        // The adapter must be built after cityRecyclerView is assigned above, because its instance
        // initializer takes the inflater from cityRecyclerView's context.
        cityRecyclerView.setAdapter(new CityAdapter());

        loadData();
    }


    private void loadData() {
        StoreModel.getCityList(0, new HttpResult() {
            @Override
            public void loadSuccess(int what, Object t) {
                // Appends rather than replaces, so the list holds each city once only because
                // loadData runs once, from onCreate. The cast assumes the callback delivers a list
                // of City.
                list.addAll((List<StoreListBean.City>) t);
                cityRecyclerView.getAdapter().notifyDataSetChanged();

            }

            @Override
            public void loadFail(int what, Throwable e) {
                Toast.makeText(CitySelectedActivity.this, "城市列表加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void disposable(Disposable disposable) {
                // Registers the request's subscription with the base activity through
                // addBaseDisposable.
                addBaseDisposable(disposable);
            }
        });

    }


    public class CityAdapter extends RecyclerView.Adapter<CityAdapter.StoreVH> {
        private LayoutInflater inflater;

        {
            inflater = LayoutInflater.from(cityRecyclerView.getContext());
        }

        @Override
        public StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StoreVH(inflater.inflate(R.layout.activity_city_item, parent, false));
        }


        @Override
        public void onBindViewHolder(CityAdapter.StoreVH holder, int position) {
            // Rows are read from the activity's list, which getItemCount also sizes.
            StoreListBean.City city = list.get(position);
            holder.name.setText(city.cityName);
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtra("city_name", city);
                // The whole City object goes back under the key "city_name", with 0x102 as the
                // result code rather than RESULT_OK.
                setResult(0x102, intent);
                finish();

            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class StoreVH extends RecyclerView.ViewHolder {
            private TextView name;

            public StoreVH(View view) {
                super(view);
                name = view.findViewById(R.id.city_name);
            }

        }


    }


}
