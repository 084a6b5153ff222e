package com.renrira.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpannableUtils {

    public static final String RMB = "¥";

    /**
     * @param textView        控件
     * @param content         字符串
     * @param fontSizeIntegar 整数大小 pxValue
     * @param fontSizeDecimal 小数大小 pxValue
     */
    public static void show(TextView textView, @NonNull String content, @NonNull String unit, int fontSizeIntegar, int fontSizeDecimal, String colorStartInteger, String colorIntegar) {
        try {

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content + unit);
            // The end is content.length(), so every character of content gets the integer size
            // and its colour. E.g. with "12.50" the spans cover "12.50". Empty content
            // gives a zero-length range.
            spannableStringBuilder.setSpan(getPxSize(textView, fontSizeIntegar), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(getColor(colorStartInteger), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // getPxSize uses the value as raw pixels, while getSize converts from dp.
            spannableStringBuilder.setSpan(getPxSize(textView, fontSizeDecimal), content.length(), (content + unit).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(getColor(colorIntegar), content.length(), (content + unit).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);

        } catch (Exception e) {
            // Any failure, such as a colour string Color.parseColor cannot read, shows the
            // unstyled text.
            textView.setText(content + unit);
            e.printStackTrace();
        }
    }

    /**
     * @param textView  控件
     * @param content   字符串
     * @param tagLocaltions 现在2个点 前 开始  后 结束
     * @param fontSizes 与tagLocaltions长度相同
     */
    public static void showSN(TextView textView, @NonNull String content, int[] tagLocaltions, int[] fontSizes, String[] colors) {
        // Both arrays must be non-null, non-empty and of equal length. Otherwise plain text is
        // shown.
        if (tagLocaltions == null || fontSizes == null || tagLocaltions.length <= 0 || tagLocaltions.length != fontSizes.length) {
            textView.setText(content);
            return;
        }
        // colors is optional, but when given it must hold exactly 4 entries.
        if (colors != null && colors.length != 4) {
            textView.setText(content);
            return;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // Consecutive positions form ranges, so n positions give n-1 ranges. Every range uses
        // fontSizes[0] and colors[0]. Positions outside content throw here, because nothing
        // catches them.
        for (int i = 1; i < tagLocaltions.length; i++) {
            int start;
            int end;
            start = tagLocaltions[i - 1];
            end = tagLocaltions[i];
            sb.setSpan(getSize(textView, fontSizes[0]), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (colors != null) {
                sb.setSpan(getColor(colors[0]), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(sb);
    }

    /**
     * 两个点 分割 整数和小数点
     *
     * @param textView  控件
     * @param content   字符串
     * @param fontSizes 需要2个
     */
    public static void showS2(TextView textView, @NonNull String content, int[] fontSizes) {
        if (fontSizes.length == 2) {
            // Expanded to 4 sizes. showS4 never reads index 0. Index 1 styles the first character,
            // 2 the integer part, and 3 everything from the point on.
            showS4(textView, content, new int[]{fontSizes[0], fontSizes[0], fontSizes[0], fontSizes[1]});
        } else {
            textView.setText(content);
        }
    }

    /**
     * 两个点 分割 整数和小数点
     *
     * @param textView  控件
     * @param content   字符串
     * @param fontSizes 需要2个
     */
    public static void showS2(TextView textView, @NonNull String content, int[] fontSizes, String[] colors) {
        if (fontSizes.length == 2 && colors.length == 2) {
            showS4(textView, content, new int[]{fontSizes[0], fontSizes[0], fontSizes[0], fontSizes[1]}, new String[]{colors[0], colors[0], colors[0], colors[1]});
        } else {
            textView.setText(content);
        }
    }

    /**
     * 两个点 分割 整数和小数点
     *
     * @param textView  控件
     * @param content   字符串
     * @param fontSizes 需要4个
     */
    public static void showS4(TextView textView, @NonNull String content, int[] fontSizes) {
        if (fontSizes.length == 4) {
            showS4(textView, content, fontSizes, null);
        } else {
            textView.setText(content);
        }
    }

    /**
     * 两个点 分割 整数和小数点
     *
     * @param textView  控件
     * @param content   字符串
     * @param fontSizes 需要4个
     */
    public static void showS4(TextView textView, @NonNull String content, int[] fontSizes, String[] colors) {
        if (fontSizes.length != 4) {
            textView.setText(content);
            return;
        }
        if (colors != null && colors.length != 4) {
            textView.setText(content);
            return;
        }

        try {

            SpannableStringBuilder sb = new SpannableStringBuilder(content);
            // This is -1 when content has no point.
            int pointIndex = content.lastIndexOf(".");
            // The first character, e.g. a currency sign, always gets fontSizes[1]. Empty content
            // throws and falls back to plain text.
            sb.setSpan(getSize(textView, fontSizes[1]), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (colors != null) {
                sb.setSpan(getColor(colors[1]), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Applies only when at least one character lies between the first one and the point,
            // e.g. "¥12.50" has the point at 3, so range 1..3 is "12".
            if (pointIndex > 1) {
                sb.setSpan(getSize(textView, fontSizes[2]), 1, pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (colors != null) {
                    sb.setSpan(getColor(colors[2]), 1, pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // With no point, this range is skipped and the first-character span is kept.
            // For "¥12.50", range 3..6 is ".50".
            if (pointIndex >= 0 && content.length() > pointIndex) {
                sb.setSpan(getSize(textView, fontSizes[3]), pointIndex, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (colors != null) {
                    sb.setSpan(getColor(colors[3]), pointIndex, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(sb);
        } catch (Exception e) {
            textView.setText(content);
            e.printStackTrace();
        }


    }


    @NonNull
    private static AbsoluteSizeSpan getSize(TextView textView, int fontSizes) {
        return new AbsoluteSizeSpan(DisplayUtil.dip2px(textView.getContext(), fontSizes));
    }

    @NonNull
    private static AbsoluteSizeSpan getPxSize(TextView textView, int fontSizes) {
        return new AbsoluteSizeSpan(fontSizes);
    }

    @NonNull
    private static ForegroundColorSpan getColor(String colors) {
        // parseColor throws IllegalArgumentException for strings it cannot parse.
        return new ForegroundColorSpan(Color.parseColor(colors));
    }

}
