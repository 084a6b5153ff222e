/*
 * Shows a store's talent ranking, either today's or the overall one, and lets the user like a
 * listed user. Pages are requested through StoreModel and appended to the shared talents list,
 * which TalentAdapter renders; page 1 clears the list first. A search-mode instance loads nothing
 * until a query arrives on bus event 119, while other instances load as soon as the view is
 * created. After a like request succeeds, the row plays an animation and then posts the liked item
 * on bus event 120. The subscriber for that event marks the matching row as liked, raises its
 * count and reopens the static click gate.
 */
package com.altedor.dalverix.module.sports;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseFragment;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.StoreModel;
import com.altedor.dalverix.module.home.model.entity.base.TalentList;
import com.altedor.dalverix.util.image.ImageLoader;
import com.altedor.dalverix.widget.LoadingView;
import com.renrira.http.HttpResult;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.rxjava.RxBusBase2;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.LogUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.ToastUtil;
import com.renrira.utils.ValidateUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link TalentListFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link TalentListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TalentListFragment extends BaseFragment implements LoadingView.OnReloadListener {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM = "param";
    /**
     * Argument key for the search-mode flag; a search-mode instance waits for a query before its
     * first load.
     */
    private static final String Search_PARAM = "Search_PARAM";
    /**
     * Request codes passed to StoreModel and handed back as what, so the shared httpResult knows
     * which response shape to cast the result to.
     */
    private static final int HTTP_RESULT_LEFT = 256;
    private static final int HTTP_RESULT_RIGHT = 257;
    private static final int HTTP_RESULT_ADD_RECORD = 258;
    /**
     * Static, so one pending like request blocks likes in every instance of this fragment. It is
     * set when a like request starts and cleared either on failure or when the event-120 handler
     * updates the liked row.
     */
    private static boolean talentClick = false;//高密点击限制
    private boolean isSeachView = false;
    private int mType;//1为今日排行榜2为总金币榜
    /**
     * Bus tag built in onCreate from the list type and the search flag; every subscription of this
     * instance registers under it.
     */
    private String rxbus_base2_register, searchUserName;

    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    /**
     * Backing list for TalentAdapter; smartLoadData refills it, and the like handler changes its
     * items in place.
     */
    private List<TalentList.Talent> talents = new ArrayList<>();
    private BaseUi mUI;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type 1为今日排行榜2为总金币榜
     * @return A new instance of fragment TalentListFragment.
     */
    public static TalentListFragment newInstance(int type, boolean isSearch) {
        TalentListFragment fragment = new TalentListFragment();
        Bundle args = new Bundle();
        // Both values are read back in onCreate to pick the list type, whether to load on start,
        // and the bus tag.
        args.putInt(ARG_PARAM, type);
        args.putBoolean(Search_PARAM, isSearch);
        fragment.setArguments(args);
        return fragment;
    }

    public TalentListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM);
            isSeachView = getArguments().getBoolean(Search_PARAM);
            if (isSeachView) {
                // Any type other than INT_LEFT is tagged as right; for example, type 2 in search
                // mode gives the tag INT_RIGHTisSeachView_true. Without arguments, mType stays 0
                // and the tag stays null.
                if (mType == TalentSearchActivity.INT_LEFT) {
                    rxbus_base2_register = "INT_LEFT" + "isSeachView_true";
                } else {
                    rxbus_base2_register = "INT_RIGHT" + "isSeachView_true";
                }
            } else {
                if (mType == TalentSearchActivity.INT_LEFT) {
                    rxbus_base2_register = "INT_LEFT" + "isSeachView_false";
                } else {
                    rxbus_base2_register = "INT_RIGHT" + "isSeachView_false";
                }
            }
        }
    }


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Kept for onCreateViewHolder, which inflates every row with it.
        inflater = LayoutInflater.from(view.getContext());
        // initView must run before smartLoadData, because loading uses the refresh layout and the
        // adapter that initView sets up.
        initView(view);
        // mUI has to exist before the first load, because smartLoadData shows its loading view.
        mUI = new BaseUi(this);
        if (!isSeachView) {
            smartLoadData(mCurrentPage);
        }
        // Releases the tag before the subscriptions below register under the same tag again.
        RxBusBase2.unSubscribe(rxbus_base2_register);
        if (isSeachView) {
            initSearchRxbus();
        }
        initAddRecord();
    }

    private void initAddRecord() {
        // Event 120 carries the item liked through the adapter. Rows are matched by userId; the
        // first match is marked liked, its favorNum rises by one (7 becomes 8, say), the list is
        // redrawn and the click gate reopens. If no row matches, talentClick stays true.
        RxBusBase2.getIntanceBus().doSubscribe(rxbus_base2_register, 120, TalentList.Talent.class, new Consumer<TalentList.Talent>() {
            @Override
            public void accept(TalentList.Talent o) throws Exception {
                if (o != null) {
                    Iterator<TalentList.Talent> iterator = talents.iterator();
                    while (iterator.hasNext()) {
                        TalentList.Talent talent = iterator.next();
                        if (talent.userId == o.userId) {
                            talent.isPraise = 1;
                            talent.favorNum++;
                            recyclerView.getAdapter().notifyDataSetChanged();
                            talentClick = false;
                            break;
                        }
                    }
                }
            }
        });
    }

    //搜索rxbus
    private void initSearchRxbus() {
        // Event 119 carries the trimmed query from TalentSearchActivity. Each query restarts at
        // page 1, so the previous results are cleared before the new ones arrive.
        RxBusBase2.getIntanceBus().doSubscribe(rxbus_base2_register, 119, String.class, new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                searchUserName = o;
                mCurrentPage = 1;
                smartLoadData(mCurrentPage);
            }
        });
    }

    @Override
    protected void smartLoadData(int mCurrentPage) {
        super.smartLoadData(mCurrentPage);
        // httpResult hides this loading view on success and replaces it with the empty page on
        // failure.
        mUI.getLoadingView().showByNullBackground();
        // Page 1 means a fresh list (first load, reload on page 1, or a new search), so old rows
        // are dropped and the adapter is notified before the request returns.
        if (mCurrentPage == 1) {
            talents.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Type 1 (INT_LEFT) requests today's ranking and any other value requests the overall one.
        // Both calls pass the current query, which is null until a search arrives, and the store
        // id held in TalentListActivity.mStoreId.
        if (mType == 1) {
            StoreModel.getTalentTodayList(HTTP_RESULT_LEFT, TalentListActivity.mStoreId, mCurrentPage, searchUserName, httpResult, mRefreshLayout);
        } else {
            StoreModel.getTalentList(HTTP_RESULT_RIGHT, TalentListActivity.mStoreId, mCurrentPage, searchUserName, httpResult, mRefreshLayout);
        }
    }

    /**
     * Callback shared by both list requests; the what code decides whether the result is a bare
     * ArrayList or a TalentList wrapper that carries paging information.
     */
    private HttpResult httpResult = new HttpResult() {
        @Override
        public void loadSuccess(int what, Object object) {
            mUI.getLoadingView().hide();
            if (what == HTTP_RESULT_LEFT) {
                ArrayList<TalentList.Talent> result = (ArrayList<TalentList.Talent>) object;
                // Today's ranking switches load-more off as soon as a non-empty page arrives. An
                // empty or missing list shows the empty page instead.
                if (ValidateUtil.isNotEmpty(result) && result.size() > 0) {
                    // 禁止上啦加载
                    mRefreshLayout.setEnableLoadMore(false);
                    talents.addAll(result);
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    mUI.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_talent);
                }
            } else if (what == HTTP_RESULT_RIGHT) {
                TalentList result = (TalentList) object;
                // The overall ranking keeps load-more on until the response marks its page as the
                // last; every non-empty page is appended to talents.
                if (ValidateUtil.isNotEmpty(result.list) && result.list.size() > 0) {
                    // 禁止上啦加载映射到实体类里的变量
                    if (result.isLastPage) mRefreshLayout.setEnableLoadMore(false);
                    talents.addAll(result.list);
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    mUI.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_talent);
                }
            }

        }

        @Override
        public void loadFail(int what, Throwable e) {
            LogUtil.e(e);
            // The empty page is shown on any failure, even if rows are already listed.
            loadError();
            mUI.getLoadingView().showSuccess("暂无数据", R.drawable.ic_null_page_talent);
        }

        @Override
        public void disposable(Disposable p0) {
            addDisposable(p0);
        }
    };


    private void initView(View view) {
        // mRefreshLayout is a base-class field, so it must be assigned before setRefresh runs.
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.smart_refresh_view);
        setRefresh();
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getBaseActivity(), LinearLayoutManager.VERTICAL));
        // The adapter is attached only here; later loads just change talents and notify it.
        recyclerView.setAdapter(new TalentAdapter());
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_store_talent;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener throws at once, so every
        // host must implement it, as TalentSearchActivity does.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        // Every instance releases its bus tag here.
        super.onDestroy();
        RxBusBase2.unSubscribe(rxbus_base2_register);
    }

    @Override
    public void onReload() {
        // Retries whichever page was current when the reload was offered.
        smartLoadData(mCurrentPage);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Binds each row's rank, avatar, nickname, sport minutes styled by position, like count, and a
     * like button whose handler depends on isPraise.
     */
    class TalentAdapter extends RecyclerView.Adapter<TalentAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(inflater.inflate(R.layout.talent_rank_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            TalentList.Talent data = talents.get(i);

            // The rank text comes from sortNum in the data, while the styling below goes by
            // adapter position.
            viewHolder.index.setText("" + data.sortNum);
            if (data.userInfo != null) {
                if (null != data.userInfo && !TextUtils.isEmpty(data.userInfo.headImg))
                    ImageLoader.loadHeadImageCircleCrop(data.userInfo.headImg, viewHolder.headimg);
                viewHolder.name.setText(data.userInfo.nickname);
            }


            // The minutes text always ends in a two-character unit, and every span below splits it
            // at length minus 2. For example, a sport length of 35 gives a 4-character text: the
            // number covers indexes 0 to 2 and the unit covers 2 to 4.
            String text = data.getSportLength() + "分钟";
            SpannableString spannableString = SpannableString.valueOf(text);
            // Positions 0, 1 and 2 get a bold number at 24, 20 and 18 dp plus their own badge; all
            // other rows get 16 dp normal text. Every branch sets the badge visibility because row
            // views are recycled.
            if (i == 0) {
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(viewHolder.min.getContext(), 24.0F)), 0, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tag.setImageResource(R.mipmap.talent_head_tag_1);
                viewHolder.tag.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(viewHolder.min.getContext(), 20.0F)), 0, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.tag.setImageResource(R.mipmap.talent_head_tag_2);
                viewHolder.tag.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(viewHolder.min.getContext(), 18.0F)), 0, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.tag.setImageResource(R.mipmap.talent_head_tag_3);
                viewHolder.tag.setVisibility(View.VISIBLE);
            } else {
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(viewHolder.min.getContext(), 16.0F)), 0, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.tag.setVisibility(View.INVISIBLE);
            }
            // The number takes the same color at every rank, while the unit is drawn at 12 dp in a
            // second color.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC71E")), 0, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(viewHolder.min.getContext(), 12.0F)), text.length() - 2, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3E3E3E")), text.length() - 2, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.min.setText(spannableString);

            viewHolder.sum.setText("" + data.favorNum);

            // An already-liked row only shows a toast. The listener is replaced on every bind, so
            // a recycled view never keeps the previous row's handler.
            if (data.isPraise == 1) {
                viewHolder.handLiked.setImageResource(R.mipmap.talent_liked_gif_20);
                viewHolder.handLiked.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        ToastUtil.show("今日对该用户已经点赞过一次");
                    }
                });
            } else {
                viewHolder.handLiked.setImageResource(R.mipmap.talent_liked_gif_01);
                viewHolder.handLiked.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        final ImageView imageView = (ImageView) v;
                        if (data.userInfo != null) {
                            // Rows without userInfo ignore the tap, and the static gate drops taps
                            // while any like request is pending.
                            if (!talentClick) {
                                talentClick = true;
                                mUI.getLoadingView().showByNullBackground();
                                StoreModel.addUserRecord(HTTP_RESULT_ADD_RECORD, "" + data.userId,
                                        data.userInfo.nickname + "", new HttpResult() {
                                            @Override
                                            public void loadSuccess(int what, Object object) {
                                                mUI.getLoadingView().hide();
                                                // Swaps in the animated drawable and starts it; the
                                                // cast requires talent_liked_gif to be an animation
                                                // drawable.
                                                imageView.setImageResource(R.drawable.talent_liked_gif);
                                                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                                                animationDrawable.start();
                                                // The row update is delayed by 1000 ms. Redrawing
                                                // sooner would rebind this row with isPraise 1 and
                                                // replace the running animation with the static
                                                // liked image.
                                                imageView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Uses the item captured at bind time; the
                                                        // handler matches the row by userId.
                                                        RxBusBase2.getIntanceBus().post(120, data);
                                                    }
                                                }, 1000L);
                                            }

                                            @Override
                                            public void loadFail(int what, Throwable e) {
                                                mUI.getLoadingView().hide();
                                                // Only failure reopens the gate here; after a
                                                // success the gate stays closed until the event-120
                                                // handler finds the row.
                                                talentClick = false;
                                            }

                                            @Override
                                            public void disposable(Disposable d) {
                                                addDisposable(d);
                                            }
                                        });
                            }
                        }
                    }
                });
            }

        }


        @Override
        public int getItemCount() {
            return talents.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView index;
            private ImageView headimg, tag;
            private TextView name, min;
            private ImageView handLiked;
            private TextView sum;
            private View item;

            /**
             * Looks up each child view once per holder, so binding does not search the layout
             * again.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                item = itemView;
                index = itemView.findViewById(R.id.talent_item_index);
                headimg = itemView.findViewById(R.id.talent_item_headimg);
                tag = itemView.findViewById(R.id.talent_item_tag);
                name = itemView.findViewById(R.id.talent_item_min_nikename);
                min = itemView.findViewById(R.id.talent_item_min);
                handLiked = itemView.findViewById(R.id.talent_item_hand);
                sum = itemView.findViewById(R.id.talent_item_likesum);
            }

        }
    }
}
