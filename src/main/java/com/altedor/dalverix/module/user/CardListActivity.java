/*
 * Shows a one-column list of cards fetched from the server: either the general card list or the
 * user's own cards, chosen by an int extra. Callers launch it through a start overload, which puts
 * the type plus either a from-find flag or a source string into the intent. onCreate binds the
 * views, reads those extras, builds the adapter and sends one request. The request's result code
 * tells the shared callback which list arrived. Two bus subscriptions close the screen when either
 * of their events is posted.
 */
package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.user.adapter.CardAdapter;
import com.renrira.http.HttpResult;
import com.renrira.rxjava.RxBus2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class CardListActivity extends BaseActivity {
    /**
     * The intent extra keys are private, so only the start overloads write them and only initData
     * reads them.
     */
    private static final String ExtraCardType = "type";
    private static final String ExtraFromFind = "ExtraFromFind";
    private static final String ExtraFrom = "ExtraFrom";

    /**
     * These are the values the CardType annotation accepts; initData tests only CardType_my_list,
     * so any other int takes the general list branch.
     */
    public static final int CardType_list = 1;
    public static final int CardType_my_list = 2;

    /**
     * A source-retention IntDef lets lint flag callers of start that pass an int outside the two
     * card types; it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CardType_list, CardType_my_list})
    public @interface CardType {
    }

    /**
     * Request codes passed to StoreModel and handed back to loadSuccess, so one callback can tell
     * which request answered.
     */
    private static final int HttpResultCard = 1;
    private static final int HttpResultMyCard = 2;

    @BindView(R.id.rv_card_list)
    RecyclerView rvCardList;

    private BaseUi mBaseUi;
    private CardAdapter adapter;

    private int mCardType;
    private String fromConfirm;

    private boolean mIsFromFind;

    /**
     * Delegates with an empty source string, so fromConfirm ends up as "" rather than null, and
     * the from-find flag reads false.
     */
    public static void start(Activity activity, @CardType int type) {
        start(activity, type, "");
    }

    /**
     * Sets the from-find flag but no source string, so fromConfirm reads null in initData; the
     * flag is forwarded only to the general list request.
     */
    public static void start(Activity activity, @CardType int type, boolean fromFind) {
        Intent intent = new Intent(activity, CardListActivity.class);
        intent.putExtra(ExtraCardType, type);
        intent.putExtra(ExtraFromFind, fromFind);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, @CardType int type, String from) {
        Intent intent = new Intent(activity, CardListActivity.class);
        intent.putExtra(ExtraCardType, type);
        intent.putExtra(ExtraFrom, from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initRxBusConfirmSuccess();
        initRxBusConfirmSuccessMonth();
    }

    private void initView() {
        mBaseUi = new BaseUi(this);
        mBaseUi.setBackAction(true);
    }

    private void initData() {
        // The extras are read before initRecyclerView because the adapter takes mCardType and
        // fromConfirm in its constructor; a missing type defaults to the general list.
        mCardType = getIntent().getIntExtra(ExtraCardType, CardType_list);
        fromConfirm = getIntent().getStringExtra(ExtraFrom);
        mIsFromFind = getIntent().getBooleanExtra(ExtraFromFind, false);
        initRecyclerView();
        // The loading view stays up until loadSuccess hides it or loadFail replaces it with the
        // empty page.
        mBaseUi.getLoadingView().show();
        // The request and the title are chosen together, so the my-cards title always goes with
        // the my-cards request code.
        if (mCardType == CardType_my_list) {
            StoreModel.getMyCardList(HttpResultMyCard, httpResult);
            mBaseUi.setTitle(getResources().getString(R.string.my_card));
        } else {
            StoreModel.getCardList(HttpResultCard, mIsFromFind, httpResult);
            mBaseUi.setTitle(getResources().getString(R.string.month_card));
        }
    }

    private void initRecyclerView() {
        // A grid with a span count of 1 lays the items out as a single column.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        rvCardList.setLayoutManager(layoutManager);
        // The adapter starts with an empty list and receives data later through setData in the
        // HTTP callback.
        adapter = new CardAdapter(mContext, new ArrayList<>(), mCardType, fromConfirm);
        rvCardList.setAdapter(adapter);
    }

    /**
     * A single callback serves both list requests; the result code picks the branch, and the
     * payload is cast to a raw List.
     */
    private HttpResult httpResult = new HttpResult() {

        @Override
        public void loadSuccess(int resultCode, Object object) {
            mBaseUi.getLoadingView().hide();
            switch (resultCode) {
                case HttpResultCard:
                    List chooseCardBeans = (List) object;
                    // A null or empty list shows the empty page instead of calling setData, so the
                    // adapter keeps its initial empty list.
                    if (chooseCardBeans == null || chooseCardBeans.size() == 0) {
                        mBaseUi.getLoadingView().showSuccess("空空如也～", R.drawable.ic_null_page_find);
                    } else {
                        adapter.setData(chooseCardBeans);
                    }
                    break;
                case HttpResultMyCard:
                    List chooseCardBeans2 = (List) object;
                    if (chooseCardBeans2 == null || chooseCardBeans2.size() == 0) {
                        mBaseUi.getLoadingView().showSuccess("空空如也～", R.drawable.ic_null_page_find);
                    } else {
                        adapter.setData(chooseCardBeans2);
                    }
                    break;
            }
        }

        @Override
        public void loadFail(int d, Throwable throwable) {
            // Every failure shows the no-data page, whichever request code failed.
            mBaseUi.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_find);
        }

        @Override
        public void disposable(Disposable d) {
            // Hands the request's Disposable to the base activity's collection rather than holding
            // it here.
            addBaseDisposable(d);
        }
    };

    private void initRxBusConfirmSuccess() {
        // Finishes the activity when the bus posts event code 118 with an Integer payload; the
        // payload value is ignored.
        RxBus2.getIntanceBus().doSubscribe(this, 118, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });
    }

    private void initRxBusConfirmSuccessMonth() {
        // Same as above, for event code 134; either event closes the list.
        RxBus2.getIntanceBus().doSubscribe(this, 134, Integer.class, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                finish();
            }
        });
    }
}
