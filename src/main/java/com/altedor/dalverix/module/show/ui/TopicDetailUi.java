/*
 * Drives the topic detail screen: cover image, title, read and follow counts, a collapsible
 * introduction, a two-tab row and an evaluation list. The tab row exists twice, once inside the
 * scrolled content and once as a pinned copy at the top, and every tab click restyles both so they
 * stay in sync. A scroll listener reveals the pinned title bar and pinned tab row as the content
 * moves up. Call setOnclick after construction to route back, share and publish clicks to one
 * listener; setData expects the introduction TextView to have been laid out already.
 */
package com.altedor.dalverix.module.show.ui;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.model.entity.base.Evaluation;
import com.altedor.dalverix.module.home.widget.EvaluationListAdapter;
import com.altedor.dalverix.module.show.model.entity.TopicDetailBean;
import com.altedor.dalverix.module.sports.model.entity.BasePageList;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.widget.OScrollViewChanged;

public class TopicDetailUi extends BaseUi {

    private TextView topicDetailTitle;
    private TextView topicDetailReadCount;
    private TextView topicDetailFollowCount;
    private TextView topicDetailContent;
    private ImageView topicDetailContentArrow;
    private ImageView topicDetailContentArrowTop;

    private LinearLayout titleRootInner;
    /**
     * Tab indexes used by setTitleItemSelected: 0 for the first tab, 1 for the second.
     */
    private static final int titleItemPostion1 = 0;
    private static final int titleItemPostion2 = 1;
    private LinearLayout titleOutterLl;
    private LinearLayout titleOutterBottomLl;
    private OScrollViewChanged scrollViewChanged;
    private ViewTreeObserver.OnGlobalLayoutListener listenerGlobal;
    private ImageView detailTopBg;
    private ImageView detailBackIv;
    private ImageView detailShareIv;
    private TextView mPublishtopic;
    private View.OnClickListener onclick;
    private RecyclerView commonElevationRecycler;
    private LinearLayout commonElevationNull;
    private LinearLayout commonElevationMoreLl;
    private EvaluationListAdapter elevationAdapter;

    public TopicDetailUi(BaseActivity baseActivity) {
        super(baseActivity);
        setBackAction(true);
        initView();
    }

    private void initView() {
        scrollViewChanged = (OScrollViewChanged) findViewById(R.id.topic_detail_scroll);
        detailTopBg = (ImageView) findViewById(R.id.detail_top_bg);
        detailBackIv = (ImageView) findViewById(R.id.detail_back_iv);
        detailShareIv = (ImageView) findViewById(R.id.detail_share_iv);

        detailBackIv.setBackgroundResource(R.mipmap.topic_detail_back);
        detailShareIv.setBackgroundResource(R.mipmap.topic_detail_share);

        topicDetailTitle = (TextView) findViewById(R.id.topic_detail_title);
        topicDetailReadCount = (TextView) findViewById(R.id.topic_detail_read_count);
        topicDetailFollowCount = (TextView) findViewById(R.id.topic_detail_follow_count);
        topicDetailContent = (TextView) findViewById(R.id.topic_detail_content);
        topicDetailContentArrow = (ImageView) findViewById(R.id.topic_detail_content_arrow);
        topicDetailContentArrowTop = (ImageView) findViewById(R.id.topic_detail_content_arrow_top);

        titleRootInner = (LinearLayout) findViewById(R.id.topic_detail_title_ll_bottom_inner);
        titleOutterLl = (LinearLayout) findViewById(R.id.detail_topic_title_ll);
        titleOutterBottomLl = (LinearLayout) findViewById(R.id.topic_detail_title_ll_bottom_top);

        // Both rows get the same handlers, so a tap on either row applies the selection to both.
        initTitleItemSelected(titleRootInner);
        initTitleItemSelected(titleOutterBottomLl);

        scrollViewChanged.setOnTouchListener(scrollViewOnTouchListener);
        scrollViewChanged.setScrollViewListener(new OScrollViewChanged.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView view, int x, int y, int oldx, int oldy) {
                if (view == null) {
                    return;
                }
                int scrollY = view.getScrollY();
                // The pinned title bar appears once the content has scrolled more than 15 px, e.g.
                // scrollY 10 keeps it GONE and 20 shows it.
                titleOutterLl.setVisibility(scrollY > 15 ? View.VISIBLE : View.GONE);
                // The pinned tab row shows once the inner row has scrolled up past it: with a
                // pinned bottom of 200 and an inner bottom of 600 it appears when scrollY exceeds
                // 400. INVISIBLE, not GONE, keeps it laid out so its getBottom stays measured.
                titleOutterBottomLl.setVisibility(scrollY + titleOutterBottomLl.getBottom() > (titleRootInner.getBottom()) ? View.VISIBLE : View.INVISIBLE);

            }

            @Override
            public void onScrollStop(boolean isHidden) {

            }
        });


        listenerGlobal = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        };
        scrollViewChanged.getViewTreeObserver().addOnGlobalLayoutListener(listenerGlobal);

        commonElevationRecycler = (RecyclerView) findViewById(R.id.common_elevation_value);
        commonElevationNull = (LinearLayout) findViewById(R.id.common_elevation_null);
        commonElevationMoreLl = (LinearLayout) findViewById(R.id.common_elevation_more_ll);

        mPublishtopic = (TextView) findViewById(R.id.detail_bottom_bar);
    }

    /**
     * Returning false leaves the touch unconsumed, so the scroll view still scrolls.
     */
    private View.OnTouchListener scrollViewOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {

            }
            return false;
        }
    };

    /**
     * Reads the display height in pixels from the scroll view's resources.
     */
    private int getScreenHeight() {
        Resources resources = scrollViewChanged.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    private void initTitleItemSelected(LinearLayout titleRoot) {
        titleRoot.findViewById(R.id.title_item_1).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setTitleItemSelected(titleItemPostion1,titleRootInner);
                setTitleItemSelected(titleItemPostion1,titleOutterBottomLl);
            }
        });

        titleRoot.findViewById(R.id.title_item_2).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setTitleItemSelected(titleItemPostion2, titleRootInner);
                setTitleItemSelected(titleItemPostion2, titleOutterBottomLl);
            }
        });
    }

    private void setTitleItemSelected(int position,LinearLayout titleRoot) {
        // The publish bar is shown only while the second tab is selected.
        mPublishtopic.setVisibility(position==titleItemPostion2?View.VISIBLE:View.GONE);
        ((TextView)titleRoot.findViewById(R.id.title_item_1_name)).setTextColor(position==titleItemPostion1?0xFF333333:0xFF999999);
        ((TextView)titleRoot.findViewById(R.id.title_item_2_name)).setTextColor(position==titleItemPostion2?0xFF333333:0xFF999999);
        // INVISIBLE hides the unselected underline while keeping its space, so the tab labels do
        // not shift.
        titleRoot.findViewById(R.id.title_item_1_botton_line).setVisibility(position==titleItemPostion1?View.VISIBLE:View.INVISIBLE);
        titleRoot.findViewById(R.id.title_item_2_botton_line).setVisibility(position==titleItemPostion2?View.VISIBLE:View.INVISIBLE);
    }

    public void setData(final TopicDetailBean data) {
        ImageLoader.load(data.cover, detailTopBg);

        // Concatenating with "" turns a null title into the text "null" instead of passing null.
        setTitle(data.title + "");

        topicDetailTitle.setText(data.title + "");
        // The shown number is start plus real, passed to the shared formatter with a 10000
        // threshold and "w" suffix, then "阅" is appended.
        topicDetailReadCount.setText(PublicFunction.NumberReverseUtil.formats(data.read_start + data.read_real, 10000, 1, "w", true) + "阅");
        topicDetailFollowCount.setText(PublicFunction.NumberReverseUtil.formats(data.follow_start + data.follow_real, 10000, 1, "w", true) + "关注");
        topicDetailContent.setText(data.introduce);

        // getLayout() is null until the TextView has been measured, so this relies on setData
        // running after layout.
        final int contentLines = topicDetailContent.getLayout().getLineCount();
        // Longer text is clamped to 3 lines and both arrows shown; tapping the top arrow restores
        // the captured count, e.g. 5 lines are cut to 3 and a tap sets 5 again and hides the
        // arrows.
        if (contentLines > 3) {
            topicDetailContent.setLines(3);
            topicDetailContent.setText(data.introduce);
            topicDetailContentArrow.setVisibility(View.VISIBLE);
            topicDetailContentArrowTop.setVisibility(View.VISIBLE);
            topicDetailContentArrowTop.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    topicDetailContent.setLines(contentLines);
                    topicDetailContentArrow.setVisibility(View.GONE);
                    topicDetailContentArrowTop.setVisibility(View.GONE);
                }
            });

        } else {
            topicDetailContentArrow.setVisibility(View.GONE);
            topicDetailContentArrowTop.setVisibility(View.GONE);
            // Clears any expand handler left by an earlier setData with longer text.
            topicDetailContentArrowTop.setOnClickListener(null);
        }
    }

    public void setEvaluationData(BasePageList<Evaluation> data){
        // A null page, a null list and an empty list all fall through to the empty placeholder.
        if (data!=null && data.list!=null && 0 < data.list.size()) {
            commonElevationRecycler.setVisibility(View.VISIBLE);
            commonElevationMoreLl.setVisibility(View.VISIBLE);
            commonElevationNull.setVisibility(View.GONE);
            // Items are added to the adapter rather than replacing it, so what repeated calls show
            // depends on addData.
            elevationAdapter.addData(data.list);
        }else{
            commonElevationRecycler.setVisibility(View.GONE);
            commonElevationMoreLl.setVisibility(View.GONE);
            commonElevationNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener serves every button here, both the icons and their surrounding containers, so
     * it must tell them apart by view id.
     */
    public void setOnclick(View.OnClickListener onclick) {
        this.onclick = onclick;
        detailBackIv.setOnClickListener(onclick);
        findViewById(R.id.detail_back).setOnClickListener(onclick);
        detailShareIv.setOnClickListener(onclick);
        findViewById(R.id.detail_share).setOnClickListener(onclick);
        mPublishtopic.setOnClickListener(onclick);
    }

}
