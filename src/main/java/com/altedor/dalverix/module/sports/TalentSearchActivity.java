/*
 * Hosts a search screen for the talent rankings. Typing shows or hides a search-mode
 * TalentListFragment in the container, and the keyboard's search action broadcasts the trimmed
 * query on bus event 119. The start extras choose the store and which ranking is searched, and
 * onCreate keeps them in static fields. The fragment is created on the first text change and
 * subscribes to event 119 once its view exists; each query it receives makes it reload from page
 * 1.
 */
package com.altedor.dalverix.module.sports;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.renrira.rxjava.RxBusBase2;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;

public class TalentSearchActivity extends BaseActivity implements View.OnClickListener, TalentListFragment.OnFragmentInteractionListener {
    private TextView talent_search_btn, talent_search_des;
    private EditText talent_search_top_search;
    private FrameLayout container;
    private FragmentManager manager;
    private TalentListFragment talentTadayFragment, talentAllFragment;
    private static final String STROE_ID = "stroe_id";
    private static final String IS_TODAY_LIST = "is_today_list";

    /**
     * Static and true by default, so a missing extra means today's ranking.
     */
    public static boolean mIsTodayList = true;
    public static String mStoreId = "";
    public BaseUi mUi;

    /**
     * List types handed to TalentListFragment.newInstance; INT_LEFT is 1, which the fragment
     * treats as today's ranking.
     */
    public static final int INT_LEFT = 1;
    public static final int INT_RIGHT = 2;

    /**
     * Callers pass the store id and the ranking choice as extras; onCreate copies both into the
     * static fields.
     */
    public static void start(Activity activity, String storeId, boolean isTodayList) {
        Intent intent = new Intent(activity, TalentSearchActivity.class);
        intent.putExtra(STROE_ID, storeId);
        intent.putExtra(IS_TODAY_LIST, isTodayList);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.altedor.dalverix.R.layout.store_talent_search_activity);

        mStoreId = getIntent().getStringExtra(STROE_ID);
        mIsTodayList = getIntent().getBooleanExtra(IS_TODAY_LIST, true);
        manager = getSupportFragmentManager();
        mUi = new BaseUi(this);
        talent_search_top_search = (EditText) findViewById(com.altedor.dalverix.R.id.talent_search_top_search);
        container = (FrameLayout) findViewById(com.altedor.dalverix.R.id.container);
        talent_search_btn = (TextView) findViewById(com.altedor.dalverix.R.id.talent_search_btn);
        talent_search_des = (TextView) findViewById(com.altedor.dalverix.R.id.talent_search_des);


        talent_search_top_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text in the field switches the button to its active color and hides the hint; an
                // empty field does the reverse.
                talent_search_btn.setTextColor(s.length() > 0 ? 0xFFFF5679 : 0xFFA6A6A6);
                talent_search_des.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);

                // The fragment for the chosen ranking is first looked up in the container, which
                // covers one restored after recreation, and is created only if none is found. It
                // is shown while the field has text and hidden once the field is emptied, for
                // example after the last character is deleted.
                FragmentTransaction transaction = manager.beginTransaction();
                if (mIsTodayList) {
                    if (talentTadayFragment == null)
                        talentTadayFragment = (TalentListFragment) manager.findFragmentById(com.altedor.dalverix.R.id.container);
                    if (talentTadayFragment == null) {
                        talentTadayFragment = TalentListFragment.newInstance(TalentSearchActivity.INT_LEFT, true);
                        transaction.add(com.altedor.dalverix.R.id.container, talentTadayFragment);
                    }

                    if (s.length() > 0)
                        transaction.show(talentTadayFragment);
                    else
                        transaction.hide(talentTadayFragment);
                } else {
                    if (talentAllFragment == null)
                        talentAllFragment = (TalentListFragment) manager.findFragmentById(com.altedor.dalverix.R.id.container);
                    if (talentAllFragment == null) {
                        talentAllFragment = TalentListFragment.newInstance(TalentSearchActivity.INT_RIGHT, true);
                        transaction.add(com.altedor.dalverix.R.id.container, talentAllFragment);
                    }

                    if (s.length() > 0)
                        transaction.show(talentAllFragment);
                    else
                        transaction.hide(talentAllFragment);
                }
                // Allows the commit even after state has been saved, in which case this change can
                // be lost if the activity is restored.
                transaction.commitAllowingStateLoss();
            }
        });

        // Only the IME search action is consumed; any other action returns false and is left to
        // default handling.
        talent_search_top_search.setOnEditorActionListener(((v, actionId, event) -> {
            // 当按了搜索之后关闭软键盘
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                PublicFunction.hideSoftKeyboard(talent_search_top_search);
                // The search-mode fragment receives this on event 119 and starts a fresh page-1
                // load with the query.
                RxBusBase2.getIntanceBus().post(119, talent_search_top_search.getText().toString().trim());
                return true;
            }
            return false;
        }));

        // This control closes the activity; it does not submit the search.
        talent_search_btn.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TalentSearchActivity.this.finish();
            }
        });
    }





    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
