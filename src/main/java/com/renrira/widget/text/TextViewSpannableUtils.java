/*
 * Applies size and color spans to a TextView's text. It can style a price string split into
 * currency sign, integer part and decimal part, two joined strings, or consecutive ranges given by
 * end offsets. The showS2 overloads widen two sizes or colors into the four-slot arrays that
 * showS4 reads, and the array-taking methods set plain text when array lengths don't match. Sizes
 * go through getSize as dp or getPxSize as pixels, and colors go through Color.parseColor.
 */
package com.renrira.widget.text;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.renrira.utils.DisplayUtil;

public class TextViewSpannableUtils {
    public final static String RMB = "¥";

    /**
     *
     * @param sizeIndex  1：货币符号
     *                   2：整数
     *                   3：小数点及小数
     * @param colorIndex 同 sizeIndex
     */
    public static void showS4(TextView textView, @NonNull String s, int[] sizeIndex, String[] colorIndex){
        // Only slots 1 to 3 of sizeIndex and colorIndex are read; slot 0 is ignored, but the
        // length must still be 4. For "¥123.45" the dot is at 4, so the sign gets [0,1), "123"
        // gets [1,4) and ".45" gets [4,7).
        if (sizeIndex.length == 4 && (colorIndex == null || (colorIndex != null && colorIndex.length == 4) )){
            try
            {
                SpannableStringBuilder ssb = new SpannableStringBuilder(s);
                // A string with no dot yields -1, so the decimal span starts at -1, setSpan throws
                // and the catch shows plain text.
                int indexOf = s.lastIndexOf(".");

                //货币符号
                ssb.setSpan(getSize(textView,sizeIndex[1]), 0, RMB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (colorIndex != null){
                    ssb.setSpan(getColor(colorIndex[1]), 0, RMB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                // At least one character must sit between the sign and the dot, otherwise the
                // integer span is skipped.
                if  (indexOf > 1){
                    //整数
                    ssb.setSpan(getSize(textView,sizeIndex[2]) , 1, indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (colorIndex != null){
                        ssb.setSpan(getColor(colorIndex[2]), 1, indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
                if (s.length() > indexOf){
                    //小数点及小数
                    ssb.setSpan(getSize(textView,sizeIndex[3]) , indexOf, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (colorIndex != null){
                        ssb.setSpan(getColor(colorIndex[3]), indexOf, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                textView.setText(ssb);
            } catch (Exception e){
                // Reached on out-of-range spans or a color string Color.parseColor rejects, and
                // the text is then shown unstyled.
                textView.setText(s);
                e.printStackTrace();
            }
        } else {
            textView.setText(s);
        }

    }
    public static void showS4(TextView textView, @NonNull String s, int[] sizeIndex){
        if (sizeIndex.length == 4){
            // Delegates with no colors, so only size spans are set.
            showS4(textView,s,sizeIndex,null );
        } else {
            textView.setText(s);
        }
    }

    public static void show(TextView tv,@NonNull String a,@NonNull String b, int textSize1,int textSize2,String color1, String color2){
        try
        {
            SpannableStringBuilder ssb = new SpannableStringBuilder(a+b);
            // Sizes here are raw pixels via getPxSize, unlike the dp sizes of the other methods; a
            // covers [0, a.length()) and b the rest.
            ssb.setSpan(getPxSize(tv,textSize1), 0, a.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(getColor(color1), 0, a.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(getPxSize(tv,textSize2), a.length() , (a+b).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(getColor(color2), a.length() , (a+b).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
        }
        catch( Exception e )
        {
            // A bad color string makes parseColor throw, leaving the joined text unstyled.
            tv.setText(a+b);
            e.printStackTrace();
        }
    }

    /**
     * index 必须为升序
     */
    public static void showSN(TextView textView, @NonNull String s, int[] index, int[] sizeIndex, String[] colorIndex){
        // index holds cumulative end offsets, so segment i runs from index[i-1] (or 0) to
        // index[i]. For example, {1,4,7} on "¥123.45" gives [0,1), [1,4) and [4,7). Text after the
        // last offset gets no span, and extra colorIndex entries are ignored.
        if (index != null && sizeIndex != null && index.length > 0 && index.length == sizeIndex.length
                &&(colorIndex == null || (colorIndex != null && colorIndex.length >= index.length) )){
            // There is no try here, so offsets outside the text, a descending index or a bad color
            // string throw to the caller.
            SpannableStringBuilder ssb = new SpannableStringBuilder(s);
            for (int i = 0; i < index.length; i++) {
                int begin,end;
                if (i == 0){
                    begin = 0;
                    end = index[i];
                } else {
                    begin = index[i-1];
                    end = index[i];
                }
                ssb.setSpan(getSize(textView,sizeIndex[i]), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (colorIndex != null){
                    ssb.setSpan(getColor(colorIndex[i]), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            textView.setText(ssb);
        } else {
            textView.setText(s);
        }
    }

    @NonNull
    private static AbsoluteSizeSpan getSize(TextView tv,int size) {
        // size is passed through DisplayUtil.dip2px with the view's context.
        return new AbsoluteSizeSpan(DisplayUtil.dip2px(tv.getContext(),size));
    }

    @NonNull
    private static AbsoluteSizeSpan getPxSize(TextView tv,int size) {
        // size is used as pixels directly; tv is not read.
        return new AbsoluteSizeSpan(size);
    }

    @NonNull
    private static ForegroundColorSpan getColor(String colorString) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse.
        return new ForegroundColorSpan(Color.parseColor(colorString));
    }

    /**
     *
     * @param sizeIndex sizeIndex.size() = 2 : 0 : 货币以及 小数点前面的, 1：小数
     */
    public static void showS2(TextView textView, @NonNull String s, int[] sizeIndex){
        if (sizeIndex.length == 2){
            // Slots 1 and 2 (sign and integer part) get sizeIndex[0] and slot 3 (decimals) gets
            // sizeIndex[1]; slot 0 is filled only to reach length 4.
            showS4(textView,s,new int[]{sizeIndex[0],sizeIndex[0],sizeIndex[0],sizeIndex[1]} );
        } else {
            textView.setText(s);
        }
    }

    public static void showS2(TextView textView, @NonNull String s, int[] sizeIndex, String[] colorIndex){
        if (sizeIndex.length == 2 && colorIndex.length == 2 ){
            // Colors are widened into four slots the same way as the sizes.
            showS4(textView,s,
                    new int[]{sizeIndex[0],sizeIndex[0],sizeIndex[0],sizeIndex[1]},
                    new String[]{colorIndex[0],colorIndex[0],colorIndex[0],colorIndex[1]});
        } else {
            textView.setText(s);
        }
    }


}
