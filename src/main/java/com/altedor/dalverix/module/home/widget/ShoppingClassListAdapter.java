/*
 * Shows a non-scrolling list of goods, each with a rounded image, a name, a two-part price and a
 * row of label tags, and opens the goods detail screen on tap. init sets up the RecyclerView and
 * attaches a new adapter, addData replaces the rows, and onBindViewHolder fills each recycled row.
 * setTextColor builds the price text as one spannable. The current price is large, bold and
 * colored, followed by the market price, small, grey and struck through.
 */
package com.altedor.dalverix.module.home.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altedor.dalverix.R;
import com.altedor.dalverix.module.home.model.entity.base.FindShopping;
import com.altedor.dalverix.module.sports.GoodsDetailActivity;
import com.altedor.dalverix.util.image.ImageLoader;
import com.renrira.recyclerview.itemdecoration.DividerItemDecoration;
import com.renrira.utils.DisplayUtil;
import com.renrira.widget.recyclerview.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ShoppingClassListAdapter extends RecyclerView.Adapter<ShoppingClassListAdapter.StoreVH> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Rows currently shown; addData always replaces them as a whole.
     */
    private List<FindShopping.FindShoppingGoods> storeBeanList = new ArrayList<>();

    private ShoppingClassListAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    public static ShoppingClassListAdapter init(RecyclerView view) {
        // The layout manager refuses vertical scrolling and nested scrolling is off, so an outer
        // scrolling view moves the whole list.
        FullyLinearLayoutManager llm = new FullyLinearLayoutManager(view.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        view.setNestedScrollingEnabled(false);
        view.setLayoutManager(llm);

        view.addItemDecoration(new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL,
                R.drawable.rlv_item_decoration_linear_e5e5e5_1));
        ShoppingClassListAdapter adapter = new ShoppingClassListAdapter(view.getContext());
        view.setAdapter(adapter);
        return adapter;
    }

    public void addData(List<FindShopping.FindShoppingGoods> list) {
        storeBeanList.clear();
        storeBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ShoppingClassListAdapter.StoreVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShoppingClassListAdapter.StoreVH(inflater.inflate(R.layout.shopping_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShoppingClassListAdapter.StoreVH holder, int position) {
        FindShopping.FindShoppingGoods bean = storeBeanList.get(position);
        ImageLoader.loadListCorners(bean.goods_image, holder.goodsImage, 5,R.mipmap.find_bg_training_default);
        holder.goodsName.setText(bean.goods_name);
        setTextColor(holder.goodsPrice, bean.goods_price, bean.goods_marketprice);
        // Holders are recycled, so tags left from an earlier row are removed before new ones are
        // added; without this they would pile up.
        holder.goodsTips.removeAllViews();
        if (!TextUtils.isEmpty(bean.goods_label)) {
            // Labels are comma-separated: "new,hot" gives two tags. String.split drops trailing
            // empty parts, so "new," gives one tag.
            String[] split = bean.goods_label.split(",");
            for (int i = 0; i < split.length; i++) {
                TextView text = new TextView(holder.goodsTips.getContext());
                text.setTextColor(0xffff5679);
                text.setTextSize(9f);
                // Padding is converted from dp to pixels so the tags look the same across screen
                // densities.
                text.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(2), DisplayUtil.dip2px(5), DisplayUtil.dip2px(2));
                text.setBackgroundResource(R.drawable.bg_stroke_ff5679_r3);
                text.setText(split[i]);
                holder.goodsTips.addView(text);
            }
            // Margins are set in a second pass because each tag gets its LinearLayout.LayoutParams
            // only once addView has added it; the cast relies on goodsTips being a LinearLayout.
            for (int i = 0; i < holder.goodsTips.getChildCount(); i++) {
                TextView text = (TextView) holder.goodsTips.getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text.getLayoutParams();
                params.rightMargin = DisplayUtil.dip2px(5);
                text.setLayoutParams(params);
            }
        }
        holder.itemView.setOnClickListener(view -> {
            // The row's context must be an Activity for this cast to succeed.
            GoodsDetailActivity.start((Activity) view.getContext(), bean.goods_id);
        });
    }



    /**
     * Sets the whole price text, not only its color: "¥" plus firstText, two spaces, then "¥" plus
     * lastStr. For "19.9" and "29.9" the text is "¥19.9  ¥29.9", with indexes 0–5 for the price,
     * 5–7 for the gap and 7–12 for the market price. A null argument shows as "¥null".
     */
    private void setTextColor(TextView tv, String firstText, String lastStr) {
        String priceStr = "¥" + firstText;
        String marketPriceStr = "¥" + lastStr;
        SpannableStringBuilder sb = SpannableStringBuilder.valueOf(priceStr);

        // AbsoluteSizeSpan takes pixels here, so the 18 dp size is converted first; all three
        // price spans cover the same range.
        sb.setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(18)), 0, priceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(0xffff5679), 0, priceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, priceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // append returns the builder, so this span is set on the text that now includes the two
        // spaces, over their range right after the price.
        sb.append("  ").setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(12)), priceStr.length(), priceStr.length() + "  ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(0xff999999), priceStr.length(), priceStr.length() + "  ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.NORMAL), priceStr.length(), priceStr.length() + "  ".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The market-price spans start after the two spaces and end at the end of the text, where
        // the strikethrough crosses that price out.
        sb.append(marketPriceStr).setSpan(new AbsoluteSizeSpan(DisplayUtil.dip2px(12)), priceStr.length() + "  ".length(), priceStr.length() + "  ".length() + marketPriceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(0xff999999), priceStr.length() + "  ".length(), priceStr.length() + "  ".length() + marketPriceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.NORMAL), priceStr.length() + "  ".length(), priceStr.length() + "  ".length() + marketPriceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StrikethroughSpan(), priceStr.length() + "  ".length(), priceStr.length() + "  ".length() + marketPriceStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv.setText(sb);
    }

    @Override
    public int getItemCount() {
        return storeBeanList.size();
    }

    /**
     * Holder that keeps the row views; goodsTips must be a LinearLayout, since the tag margins are
     * cast to LinearLayout.LayoutParams.
     */
    class StoreVH extends RecyclerView.ViewHolder {
        private ImageView goodsImage;
        private TextView goodsName;
        private TextView goodsPrice;
        private LinearLayout goodsTips;

        public StoreVH(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.goods_image);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            goodsPrice = (TextView) itemView.findViewById(R.id.goods_price);
            goodsTips = (LinearLayout) itemView.findViewById(R.id.goods_tips);
        }
    }
}
