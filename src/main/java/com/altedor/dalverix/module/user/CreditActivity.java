/*
 * Shows the signed-in user's credit score, animates it onto a seek bar and lists the credit
 * history records. The score is read from UserRepository.mUser.creditScore in onCreate, stored as
 * the clamped userCreditScore, and then used by onWindowFocusChanged to drive a ValueAnimator that
 * advances the bar and finally shifts the score_1111 marker. History comes from
 * PayModel.getUserCredit and is appended to creditList, which the inner CreditAdapter reads
 * directly. The seek bar is shown only while the activity is resumed.
 */
package com.altedor.dalverix.module.user;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.pay.model.PayModel;
import com.altedor.dalverix.module.user.model.entity.CreditList;
import com.altedor.dalverix.module.web.WebActivity;
import com.renrira.database.UserRepository;
import com.renrira.http.HttpResult;
import com.renrira.utils.DateUtil;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.widget.bubbleseekbar.BubbleSeekBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CreditActivity extends BaseActivity {


    private RecyclerView mWalletList; //信用记录列表
    private BaseUi mBaseUi;
    private LayoutInflater mInflater;

    private BubbleSeekBar bsb_progress;
    private TextView credit_info;  //信用分说明
    private TextView isb_progress; //进度上方的进度数字文本：Indicator
    private TextView credit_score;
    private ConstraintLayout score_1111;

    /**
     * Shared backing list for CreditAdapter; it is filled only by the network callback and then
     * the adapter is refreshed.
     */
    private List<CreditList.Credit> creditList = new ArrayList<>();

    private int userCreditScore = 0;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CreditActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);

        mInflater = LayoutInflater.from(this);
        mBaseUi = new BaseUi(this);
        mBaseUi.setTitle("信用值");
        mBaseUi.setBackAction(true);

        credit_score = (TextView) findViewById(R.id.credit_score_value);
        score_1111 = (ConstraintLayout) findViewById(R.id.score_1111);

        credit_info = (TextView) findViewById(R.id.credit_info);
        credit_info.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                WebActivity.gotoWeb(CreditActivity.this, "http://h5.gymapp.example/v1_2/fingerpost/credit.html");
            }
        });
        credit_score.setText(UserRepository.mUser.creditScore + "分");

        bsb_progress = (BubbleSeekBar) findViewById(R.id.credit_progress);
        isb_progress = (TextView) findViewById(R.id.isb_progress);
        isb_progress.setText("" + UserRepository.mUser.creditScore);
        // parseInt needs a numeric string, and negative scores are clamped, so "-3" becomes 0 and
        // the animation never runs backwards.
        userCreditScore = Integer.parseInt(UserRepository.mUser.creditScore);
        if (userCreditScore < 0) {
            userCreditScore = 0;
        }

        mWalletList = (RecyclerView) findViewById(R.id.recycler_credit);
        mWalletList.setLayoutManager(new LinearLayoutManager(this));
        mWalletList.setAdapter(new CreditAdapter());

        // On success non-empty records are appended and the list redrawn; a null or empty list,
        // and any failure, leave the list as it is.
        PayModel.getUserCredit(new HttpResult() {
            @Override
            public void loadSuccess(int requestCode, Object result) {
                CreditList creditList1 = (CreditList) result;
                if (creditList1.list != null && creditList1.list.size() > 0) {
                    creditList.addAll(creditList1.list);
                    mWalletList.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void loadFail(int requestCode, Throwable e) {

            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }


    /**
     * Highest whole score already pushed to the seek bar; it is kept across animations, and only
     * animated values above it reach the bar.
     */
    private int scroeTemp = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Scores under 5 show the marker straight away.
        if (userCreditScore < 5) {
            score_1111.setVisibility(View.VISIBLE);
        }

        // Bounds are read once here, after layout, and captured by the update listener below.
        int scoreProgressLeft = bsb_progress.getLeft();
        int scoreProgressRight = bsb_progress.getRight();
        int scoreProgressTop = bsb_progress.getTop();
        int scoreProgressBottom = bsb_progress.getBottom();

        // Duration is ten milliseconds per point, so a score of 80 animates for 800 ms and a score
        // of 0 gets zero duration.
        ValueAnimator progressAnim = ValueAnimator.ofFloat(0, userCreditScore);
        progressAnim.setDuration(userCreditScore * 10);
        progressAnim.addUpdateListener(animation -> {
            // The float is truncated, so several frames can map to the same integer; the check
            // below makes each integer reach setProgress once, in rising order.
            int score = ((Float) animation.getAnimatedValue()).intValue();
            if (score <= userCreditScore && score > scroeTemp) {
                scroeTemp = score;
                bsb_progress.setProgress(scroeTemp);
                // The marker is placed only when the animation reaches the final score.
                if (score == userCreditScore) {

                    // 分数在进度条上对应的横向偏移（满分 300）
                    int width = (scoreProgressRight - scoreProgressLeft) * userCreditScore / 300;

                    TextPaint paint = new TextPaint();
                    paint.setTextSize(13);
                    paint.measureText(credit_score.getText().toString());

                    int designWidth = 22;
                    float r = DisplayUtil.dip2px(this, designWidth) / 2f;
                    // The marker is centred at scoreProgressLeft + width - 4; with left 40, right
                    // 640, score 150 and a 60 px marker, width is 300 and goalLeft is 40 - 30 +
                    // 300 - 4 = 306.
                    int goalLeft = (int) (scoreProgressLeft - score_1111.getWidth() / 2 + width - 4);
                    int goalRight = (int) (scoreProgressLeft + score_1111.getWidth() / 2 + width - 4);
                    score_1111.setVisibility(View.VISIBLE);
                    // A translation keeps the marker in place when the parent lays out again.
                    score_1111.setTranslationX(goalLeft - score_1111.getLeft());
                }
            }
        });
        progressAnim.start();

        // The base handler runs after the animation has been started.
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the seek bar is visible only while this screen is in the
        // foreground.
        bsb_progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bsb_progress.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds creditList entries to credit_item rows; item count follows the list size, so
     * notifyDataSetChanged after appending is enough.
     */
    private class CreditAdapter extends RecyclerView.Adapter<CreditAdapter.WalletViewHolder> {
        @Override
        public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WalletViewHolder(mInflater.inflate(R.layout.credit_item, parent, false));
        }

        @Override
        public void onBindViewHolder(WalletViewHolder holder, int position) {
            CreditList.Credit credit = creditList.get(position);
            // String concatenation turns a null sceneDescribe into the text "null" rather than
            // failing.
            holder.title.setText("" + credit.sceneDescribe);
            holder.date.setText("" + DateUtil.getCurrentTime2(credit.createTime));
            holder.credit_des.setText("信用分");
            holder.credit_score.setText(credit.scoreChange);
            // Changes starting with a minus sign are coloured red; anything else, null included,
            // is grey.
            if (credit.scoreChange != null && credit.scoreChange.startsWith("-")) {
                holder.credit_score.setTextColor(Color.parseColor("#FF423F"));
            } else {
                holder.credit_score.setTextColor(Color.parseColor("#999999"));
            }
        }

        @Override
        public int getItemCount() {
            return creditList.size();
        }

        class WalletViewHolder extends RecyclerView.ViewHolder {
            TextView title, date, credit_des, credit_score;
            ImageView mTips;

            public WalletViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.credit_title);
                date = itemView.findViewById(R.id.credit_date);
                credit_des = itemView.findViewById(R.id.credit_des);
                credit_score = itemView.findViewById(R.id.credit_score);
            }
        }
    }
}
