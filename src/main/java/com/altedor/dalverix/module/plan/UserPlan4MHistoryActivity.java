/*
 * Screen that requests the user's 4M test history once, then fills in four things. It shows the
 * last level as an icon, a two-colour title, the first record's time, and every record in a
 * vertical list. The callback appends records to m4M_History, and History4M_Adapter reads that
 * same list. The rows therefore show what httpResult appended as soon as notifyDataSetChanged
 * runs.
 */
package com.altedor.dalverix.module.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.sports.model.entity.History_4M_Bean;
import com.renrira.http.HttpResult;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.DateUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserPlan4MHistoryActivity extends BaseActivity {

    private TextView m4M_Title;
    private TextView m4M_Time;
    private RecyclerView m4M_RecyclerView;
    private ImageView m4M_Icon;

    /**
     * Shared by httpResult, which appends to it, and the adapter, which reads it. It starts empty,
     * so no rows show until the answer arrives.
     */
    private List<History_4M_Bean.History_4M> m4M_History = new ArrayList<>();

    /**
     * Request code passed to StoreModel; this screen makes one request, so loadSuccess does not
     * check the code.
     */
    private final static int httpResult_4m_history = 0X100;
    private LayoutInflater mInflater;

    public static void start(Activity activity) {
        Intent in = new Intent(activity, UserPlan4MHistoryActivity.class);
        activity.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_plan_4m_history);

        mInflater = LayoutInflater.from(this);

        // The request starts before the views below are looked up, so the callback works only if
        // it is delivered after onCreate has finished.
        StoreModel.getUser4M_Record(httpResult_4m_history, httpResult);

        findViewById(R.id.left_back).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        m4M_Icon = (ImageView) findViewById(R.id.plan_4m_history_icon);
        m4M_Title = (TextView) findViewById(R.id.plan_4m_history_title);
        m4M_Time = (TextView) findViewById(R.id.plan_4m_history_time);
        m4M_RecyclerView = (RecyclerView) findViewById(R.id.plan_4m_history_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(m4M_RecyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        m4M_RecyclerView.setLayoutManager(layoutManager);
        m4M_RecyclerView.addItemDecoration(new DividerItemDecoration(m4M_RecyclerView.getContext(), LinearLayoutManager.VERTICAL, R.drawable.rlv_item_decoration_linear_30));
        // The adapter is set after mInflater is assigned, which onCreateViewHolder needs.
        m4M_RecyclerView.setAdapter(new History4M_Adapter());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int code, Object result) {
            // Expects a History_4M_Bean whose levelName and list are non-null, since both are used
            // without checks.
            History_4M_Bean historyBean = (History_4M_Bean) result;
            // Only the three known level names pick an icon; any other name leaves the layout's
            // icon in place.
            if ("初级".equals(historyBean.levelName)) {
                m4M_Icon.setImageResource(R.mipmap.plan_4m_history_level_1);
            } else if ("中级".equals(historyBean.levelName)) {
                m4M_Icon.setImageResource(R.mipmap.plan_4m_history_level_2);
            } else if ("高级".equals(historyBean.levelName)) {
                m4M_Icon.setImageResource(R.mipmap.plan_4m_history_level_3);
            }

            String resultStr = "上次测试结果：" + historyBean.levelName;

            // The prefix is 7 characters, so a two-character level gives text 9 long. The first
            // span covers 0 to 6, which leaves the colon at index 6 without a colour span. The
            // second span colours the level name from 7 to 9.
            SpannableString spannableString = SpannableString.valueOf(resultStr);
            // 正常色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, resultStr.length() - historyBean.levelName.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5679")), resultStr.length() - historyBean.levelName.length(), resultStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            m4M_Title.setText(spannableString);
            // Takes the time from the first record, so an empty list throws
            // IndexOutOfBoundsException here.
            m4M_Time.setText("测试时间：" + DateUtil.getCurrentTime11(historyBean.list.get(0).createTime));
            // Records are appended, not replaced; with the single request the list is filled once.
            m4M_History.addAll(historyBean.list);

            // Needed because the adapter holds no copy of the data; without it the rows would not
            // appear.
            m4M_RecyclerView.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void loadFail(int code, Throwable e) {
            // On failure the screen only logs, so the list stays empty and the header views keep
            // their layout content.
            LogUtil.e(e);
        }

        @Override
        public void disposable(Disposable disposable) {
            addBaseDisposable(disposable);
        }
    };

    /**
     * 历史4M 适配器
     */
    class History4M_Adapter extends RecyclerView.Adapter<History4M_Adapter.History4M_VH> {
        @Override
        public History4M_VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new History4M_VH(mInflater.inflate(R.layout.plan_4m_history_item, parent, false));
        }

        @Override
        public void onBindViewHolder(History4M_VH holder, int position) {
            holder.name.setText(m4M_History.get(position).planFmName);
            String testNum = m4M_History.get(position).testNum + "个";

            // The count is followed by one unit character. For 15 the text is 15个, length 3, so
            // the highlight covers 0 to 2 and the grey span covers the last character.
            SpannableString spannableString = SpannableString.valueOf(testNum);
            // 高亮色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5679")), 0, testNum.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), testNum.length() - 1, testNum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.time.setText(spannableString);
        }

        @Override
        public int getItemCount() {
            // Row count follows the shared list, which stays 0 until loadSuccess appends.
            return m4M_History.size();
        }

        /**
         * Holds the two text views of one row, looked up once when the row view is inflated.
         */
        public class History4M_VH extends RecyclerView.ViewHolder {
            private TextView name;
            private TextView time;

            public History4M_VH(View itemView) {
                super(itemView);

                name = (TextView) itemView.findViewById(R.id.plan_4m_history_item_name);
                time = (TextView) itemView.findViewById(R.id.plan_4m_history_item_time);
            }
        }
    }
}
