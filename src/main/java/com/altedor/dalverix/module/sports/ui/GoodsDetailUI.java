/*
 * Shows a goods detail screen: the constructor looks up the views, and initData fills the banner,
 * price, name, validity or delivery row, notice text, long image list and nearest store from one
 * ShoppingGoodsDetail. initData also attaches a scroll listener that fades in the top toolbar and
 * moves the two title tab underlines through selectedPosition. processScroll does the reverse and
 * scrolls to the section of a tapped tab. The host activity passes one PerfectClickListener to
 * setClick for all buttons and keeps the favourite icons in step through setFavorStatus. initData
 * must run before processScroll, because only initData assigns mScrollViewContent and mTopTitle.
 */
package com.altedor.dalverix.module.sports.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.base.baseclass.BaseActivity;
import com.altedor.dalverix.base.baseclass.BaseUi;
import com.altedor.dalverix.module.home.widget.BigimageAdapter;
import com.altedor.dalverix.module.sports.model.entity.ShoppingGoodsDetail;
import com.altedor.dalverix.module.sports.model.entity.StoreDetailBean;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.utils.DisplayUtil;
import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.PublicFunction;
import com.renrira.widget.OScrollViewChanged;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

public class GoodsDetailUI extends BaseUi {
    /**
     * Tab indexes shared by selectedPosition and processScroll: 0 is the content above
     * goods_detail_devider_2 and 1 is the content below it.
     */
    public static final int detail_left_INT=0;
    public static final int detail_right_INT=1;
    private TextView detail_title_left,detail_title_right;
    private View detail_title_left_botton_line,detail_title_right_botton_line;

    private ConstraintLayout rootShared;
    private ConstraintLayout ll_invalidate_time;
    private ConstraintLayout ll_delivery;
    private Banner banner;
    private TextView detailBtn;
    private ImageView detailBackIv;
    private ImageView detailBack;
    private ImageView detailFavor;
    private ImageView detailFavorTitle;

    private TextView goods_detail_price;
    private TextView goods_detail_market_price;
    private TextView goods_detail_name;
    private TextView goods_detail_second_name;
    private TextView goods_detail_type_select;
    private ImageView goods_detail_type_icon;
    private TextView goods_detail_invalidate_time;
    private TextView goods_detail_introduce_content;
    private ImageView goods_detail_store_icon;
    private TextView goods_detail_store_num;
    private ImageView goods_detail_store_img;
    private TextView goods_detail_store_name;
    private TextView goods_detail_address;
    private TextView goods_detail_devider_2;
    /**
     * Holds the last value passed to setFavorStatus, which is the only writer; getFavorStatus
     * returns it.
     */
    private boolean mIsCollected;
    private OScrollViewChanged mScrollViewContent;
    private ConstraintLayout mTopTitle;

    private BigimageAdapter bigimageAdapter;

    /**
     * initView runs in the constructor so every view field is set before any public method, such
     * as initData, setClick or setFavorStatus, can be called.
     */
    public GoodsDetailUI(BaseActivity activity) {
        super(activity);
        setBackAction(true);
        initView();
    }

    private void initView() {
        rootShared= findViewById(R.id.sport_share_rootview);
        detail_title_left=findViewById(R.id.detail_title_left);
        detail_title_right=findViewById(R.id.detail_title_right);
        detail_title_left_botton_line=findViewById(R.id.detail_title_left_botton_line);
        detail_title_right_botton_line=findViewById(R.id.detail_title_right_botton_line);

        banner = findViewById(R.id.detail_banner);
        detailBtn = findViewById(R.id.detail_btn);
        detailBackIv = findViewById(R.id.detail_back_iv);
        detailBack= findViewById(R.id.detail_back);
        detailFavor = findViewById(R.id.detail_follow_iv);
        detailFavorTitle= findViewById(R.id.toolbar_favor);

        goods_detail_price= findViewById(R.id.goods_detail_price);
        goods_detail_market_price= findViewById(R.id.goods_detail_market_price);
        goods_detail_name= findViewById(R.id.goods_detail_name);
        goods_detail_second_name=findViewById(R.id.goods_detail_second_name);
        goods_detail_type_select=findViewById(R.id.goods_detail_type_select);
        goods_detail_type_icon=findViewById(R.id.goods_detail_type_icon);
        goods_detail_invalidate_time=findViewById(R.id.goods_detail_invalidate_time);
        goods_detail_introduce_content=findViewById(R.id.goods_detail_introduce_content);
        ll_invalidate_time=findViewById(R.id.goods_detail_invalidate_time_ll);
        ll_delivery=findViewById(R.id.goods_detail_goods_delivery_ll);

        goods_detail_store_icon=findViewById(R.id.goods_detail_store_icon);
        goods_detail_store_num=findViewById(R.id.goods_detail_store_num);
        goods_detail_store_img=findViewById(R.id.goods_detail_store_img);
        goods_detail_store_name=findViewById(R.id.goods_detail_store_name);
        goods_detail_address=findViewById(R.id.goods_detail_address);
        goods_detail_devider_2=findViewById(R.id.goods_detail_devider_2);

        // BigimageAdapter.init attaches an adapter to this list and returns it; initData later
        // adds the mobile_body images to it.
        RecyclerView  recyclerView = findViewById(R.id.goods_detail_image_list);
        bigimageAdapter = BigimageAdapter.init(recyclerView);
    }

    /**
     * Reads goods_detail, goods_info and store_list without null checks, so all three must be
     * present; store_list may be empty. The loading view is hidden only inside initBanner, so it
     * is hidden here only when goods_image is non-null.
     */
    public void initData(final ShoppingGoodsDetail goodsDetail) {
        if (goodsDetail.goods_detail.goods_image!=null) {
            initBanner(goodsDetail.goods_detail.goods_image);
        }
        setPrice(goodsDetail);
        goods_detail_name.setText(goodsDetail.goods_detail.goods_info.goods_name);
        goods_detail_second_name.setVisibility(TextUtils.isEmpty(goodsDetail.goods_detail.goods_info.goods_jingle)?View.GONE:View.VISIBLE);
        goods_detail_second_name.setText(goodsDetail.goods_detail.goods_info.goods_jingle);
        // Maps the goods_validity code to a label: "0" means no date limit, and "1", "2" and "3"
        // mean valid for 30, 60 or 90 days after purchase. Any other value, null included, leaves
        // the label empty.
        String validity="";
        if ("0".equals(goodsDetail.goods_detail.goods_info.goods_validity)){
            validity="购买后不限日期";
        }else if ("1".equals(goodsDetail.goods_detail.goods_info.goods_validity)){
            validity="购买后30天内有效";
        }else if ("2".equals(goodsDetail.goods_detail.goods_info.goods_validity)){
            validity="购买后60天内有效";
        }else if ("3".equals(goodsDetail.goods_detail.goods_info.goods_validity)){
            validity="购买后90天内有效";
        }
        goods_detail_invalidate_time.setText(validity);
        goods_detail_introduce_content.setText(goodsDetail.goods_detail.goods_info.goods_xuzhi);

        // Class "2" shows the validity row and hides the delivery row; every other class value,
        // null included, does the opposite.
        if ("2".equals(goodsDetail.goods_detail.goods_info.goods_goods_class)){
            ll_invalidate_time.setVisibility(View.VISIBLE);
            ll_delivery.setVisibility(View.GONE);
        }else {
            ll_invalidate_time.setVisibility(View.GONE);
            ll_delivery.setVisibility(View.VISIBLE);
        }

        // The notice text, its container and both title views all use the same test, so they are
        // shown or hidden together when goods_xuzhi is null or empty.
        goods_detail_introduce_content.setVisibility(TextUtils.isEmpty(
                goodsDetail.goods_detail.goods_info.goods_xuzhi)? View.GONE:View.VISIBLE);
        findViewById(R.id.goods_detail_introduce).setVisibility(TextUtils.isEmpty(
                goodsDetail.goods_detail.goods_info.goods_xuzhi)? View.GONE:View.VISIBLE);
        findViewById(R.id.goods_detail_introduce_title_pre).setVisibility(TextUtils.isEmpty(
                goodsDetail.goods_detail.goods_info.goods_xuzhi)? View.GONE:View.VISIBLE);
        findViewById(R.id.goods_detail_introduce_title).setVisibility(TextUtils.isEmpty(
                goodsDetail.goods_detail.goods_info.goods_xuzhi)? View.GONE:View.VISIBLE);

        bigimageAdapter.addData(goodsDetail.goods_detail.goods_info.mobile_body);

        // The store count is shown in full-width parentheses with a count suffix, e.g. three
        // stores gives "（3家）".
        goods_detail_store_num.setText("（" + goodsDetail.store_list.size() + "家）");

        // 找出距离最近的门店
        double distance=Double.MAX_VALUE;
        // p stays 0 for an empty list. The strict "<" keeps the first of equal distances: for
        // distances 3.2, 1.5 and 1.5, p ends as 1.
        int p=0;
        for (int i = 0; i <goodsDetail.store_list.size() ; i++) {
            StoreDetailBean storeDetailBean = goodsDetail.store_list.get(i);
            if (storeDetailBean.getDistance()<distance){
                distance=storeDetailBean.getDistance();
                p=i;
            }
        }
        // The size check keeps get(p) from failing on an empty list. With no stores, the store row
        // keeps its layout content and gets no dial listener.
        if (goodsDetail.store_list.size()>0) {
            ImageLoader.loadCorners(goodsDetail.store_list.get(p).storeImage,goods_detail_store_img,5,true,true,true,true);
            goods_detail_store_name.setText(goodsDetail.store_list.get(p).storeName);
            goods_detail_address.setText(goodsDetail.store_list.get(p).detailedAddress);
            // The anonymous listener can only capture an effectively final local, so p is copied.
            // A tap dials the contactPhone of that nearest store.
            final int finalP = p;
            findViewById(R.id.goods_store_select_temp).setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    PublicFunction.dialTelephone(v.getContext(),
                            goodsDetail.store_list.get(finalP).contactPhone);
                }
            });
        }

        // When getGoodsState is true, the button gets the highlight colour and the buy label;
        // otherwise it turns grey with the off-shelf label. Its click listener comes from setClick
        // in either case.
        detailBtn.setBackgroundColor(goodsDetail.goods_detail.goods_info.getGoodsState()? 0xFFFF5679 :0xff999999);
        detailBtn.setText(goodsDetail.goods_detail.goods_info.getGoodsState() ? "立即购买" : "商品已下架");



        mScrollViewContent=findViewById(R.id.scrollView);
        mTopTitle=findViewById(R.id.rl_toolbar);

        mScrollViewContent.setScrollViewListener(new OScrollViewChanged.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                if (scrollView==null)
                    return;
                // 1 识别当前的滚动位置
                int scrollY = scrollView.getScrollY();
                // alpha is the scroll offset divided by the gap between the banner bottom and the
                // toolbar bottom. Example: banner bottom 600 and toolbar bottom 150 give a gap of
                // 450; scrollY 225 gives 0.5, and scrollY 900 gives 2, which is clamped to 1.
                float alpha = scrollY*1.0f/(banner.getBottom()-mTopTitle.getBottom());
                // 透明度限制在 0…1 范围内
                if (alpha<0)
                    alpha=0;
                if (alpha>1)
                    alpha=1;
                mTopTitle.setAlpha(alpha);
                // The threshold is the divider bottom minus the toolbar bottom. With a divider
                // bottom of 1200 and a toolbar bottom of 150, scrollY 1050 still selects tab 0 and
                // 1051 selects tab 1.
                selectedPosition(scrollY>(goods_detail_devider_2.getBottom()-mTopTitle.getBottom())?1:0);
            }

            @Override
            public void onScrollStop(boolean clampedY) {

            }
        });
    }

    /**
     * Both the unit price and the market price are multiplied by getSelectedcount before
     * PublicFunction.reverseRMB formats them. For example, price 25 with count 2 passes 50. The
     * spec label shows the prompt when selectedName is empty, and otherwise shows the name in
     * quotes.
     */
    public void setPrice(ShoppingGoodsDetail goodsDetail) {
        setTextColor(goods_detail_price,PublicFunction.reverseRMB(goodsDetail.goods_detail.goods_info.getPrice()
                    *goodsDetail.goods_detail.goods_info.getSelectedcount()),
                PublicFunction.reverseRMB(goodsDetail.goods_detail.goods_info.getMarketPrice()
                    *goodsDetail.goods_detail.goods_info.getSelectedcount()));

        if (TextUtils.isEmpty(goodsDetail.goods_detail.goods_info.selectedName))
            goods_detail_type_select.setText("请选择规格");
        else
            goods_detail_type_select.setText("已选“" + goodsDetail.goods_detail.goods_info.selectedName + "”");
    }

    /**
     * Reads back the label written by setPrice, so it is true exactly when selectedName was null
     * or empty at the last setPrice call.
     */
    public boolean goodsTypeNotSelected() {
        return "请选择规格".equals(goods_detail_type_select.getText().toString().trim());
    }

    public boolean getFavorStatus() {
        return mIsCollected;
    }

    /**
     * Both favourite icons, the one in the page and the one in the toolbar, are switched together
     * so they always show the same state.
     */
    public void setFavorStatus(boolean mIsCollected) {
        this.mIsCollected = mIsCollected;
        detailFavor.setBackgroundResource(mIsCollected ? R.mipmap.detail_favored : R.mipmap.detail_unfavor);
        detailFavorTitle.setBackgroundResource(mIsCollected?R.mipmap.detail_title_favored:R.mipmap.detail_title_unfavor);
    }

    /**
     * Builds "text1, two spaces, text2". text1 is 24dp, bold and in the highlight colour; the gap
     * and text2 are 15dp, normal and grey, and text2 is also struck through. Example: text1 "50.0"
     * covers 0–4, the gap covers 4–6 and text2 "80.0" covers 6–10.
     */
    private void setTextColor(final TextView textView, String text1, String text2) {
        SpannableStringBuilder builder;
        builder = SpannableStringBuilder.valueOf(text1);
        builder.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(24f)), 0, text1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFFFF5679), 0, text1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, text1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // append returns the same builder, so the chained setSpan styles the newly added gap.
        // INCLUSIVE_EXCLUSIVE spans take in text inserted at their start but not at their end.
        builder.append(new String("  ")).
                setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(15f)), text1.length(),
                        text1.length() + new String("  ").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xff999999), text1.length(),
                text1.length() + new String("  ").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), text1.length(),
                text1.length() + new String("  ").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The text2 spans start after the two-space gap, so the strike-through covers only text2
        // and not the space before it.
        builder.append(text2).setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(15f)),
                text1.length() + new String("  ").length(),
                text1.length() + new String("  ").length() + text2.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xff999999),
                text1.length() + new String("  ").length(),
                text1.length() + new String("  ").length() + text2.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.NORMAL),
                text1.length() + new String("  ").length(),
                text1.length() + new String("  ").length() + text2.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StrikethroughSpan(),
                text1.length() + new String("  ").length(),
                text1.length() + new String("  ").length() + text2.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * A single listener receives every tap, so it must tell the views apart by id. The page icons,
     * the toolbar icons and their *_temp touch areas are each registered.
     */
    public void setClick(PerfectClickListener onClickListener) {
        detailBtn.setOnClickListener(onClickListener);
        detailBackIv.setOnClickListener(onClickListener);
        detailBack.setOnClickListener(onClickListener);
        findViewById(R.id.detail_title_left).setOnClickListener(onClickListener);
        findViewById(R.id.detail_title_right).setOnClickListener(onClickListener);
        findViewById(R.id.detail_title_left_botton_line).setOnClickListener(onClickListener);
        findViewById(R.id.detail_title_right_botton_line).setOnClickListener(onClickListener);
        findViewById(R.id.toolbar_left_back_temp).setOnClickListener(onClickListener);
        findViewById(R.id.toolbar_left_back).setOnClickListener(onClickListener);
        findViewById(R.id.detail_share_iv).setOnClickListener(onClickListener);
        findViewById(R.id.detail_share).setOnClickListener(onClickListener);
        findViewById(R.id.toolbar_share_temp).setOnClickListener(onClickListener);
        findViewById(R.id.toolbar_share).setOnClickListener(onClickListener);
        findViewById(R.id.toolbar_favor_temp).setOnClickListener(onClickListener);
        findViewById(R.id.toolbar_favor).setOnClickListener(onClickListener);

        // Only the store icon's touch area is sent to the shared listener; the store row's
        // goods_store_select_temp gets its own dial listener in initData.
        findViewById(R.id.goods_detail_store_icon_temp).setOnClickListener(onClickListener);

        detailFavor.setOnClickListener(onClickListener);
        goods_detail_type_select.setOnClickListener(onClickListener);
        goods_detail_type_icon.setOnClickListener(onClickListener);
        findViewById(R.id.detail_follow).setOnClickListener(onClickListener);
    }

    /**
     * Expects a list of URL strings, because the loader below casts each path to String.
     */
    private void initBanner(List<String> imgUrls) {
        //设置banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // This cast holds because setImages receives the List<String> passed to
                // initBanner.
                ImageLoader.load((String) path, imageView);
            }
        });

        //设置图片集合
        banner.setImages(imgUrls);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);

        //设置自动轮播，默认为true
        banner.isAutoPlay(false);

        //设置轮播时间
        banner.setDelayTime(1500);
        //设置指示器位置
        banner.setIndicatorGravity(7);
        //设置指示器样式
        banner.setBannerStyle(2);
        //banner设置方法全部调用完毕时最后调用

        banner.start();
        // Runs only after banner.start, so the loading view is hidden once the banner is set up.
        getLoadingView().hide();
    }

    public View getSharedView() {
        return rootShared;
    }

    /**
     * Shows or hides the QR-code block; GONE also removes its space from the layout.
     */
    public void setShareVisible(boolean visiable) {
        findViewById(R.id.sport_share_qrcode_ll).setVisibility(visiable? View.VISIBLE:View.GONE);
    }

    /**
     * Any value other than 0 or 1 hides both underlines. INVISIBLE keeps their space, so the title
     * row does not shift.
     */
    public void selectedPosition(int position) {
        findViewById(R.id.detail_title_left_botton_line).setVisibility(
                position==detail_left_INT?View.VISIBLE:View.INVISIBLE);
        findViewById(R.id.detail_title_right_botton_line).setVisibility(
                position==detail_right_INT?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Every value other than 0 is treated as the right tab. The +1 puts scrollY just past the
     * threshold in onScrollChanged, so the listener selects tab 1 rather than 0. Example: with a
     * threshold of 1050, the view scrolls to 1051.
     */
    public void processScroll(int position) {
        if (position==detail_left_INT)
            mScrollViewContent.smoothScrollTo(0,0);
        else
            mScrollViewContent.smoothScrollTo(0, goods_detail_devider_2.getBottom()-mTopTitle.getBottom()+1);
    }

}
