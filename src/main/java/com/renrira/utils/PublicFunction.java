package com.renrira.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PublicFunction {

    /* ---------- preferences (default SharedPreferences of the application) ---------- */

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ContextUtils.getContext());
    }

    public static String getPrefString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setPrefString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setPrefBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void removePref(String key) {
        prefs().edit().remove(key).apply();
    }

    /* ---------- text ---------- */

    /**
     * Two digits at least: 5 gives "05".
     */
    public static String addZeroPer(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /**
     * Fen to yuan with the currency sign: 1250 gives "¥12.50".
     */
    public static String reverseRMB(int fen) {
        return "\u00A5" + BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /**
     * Shows a price with its leading currency sign smaller.
     */
    public static void showPrice(String price, TextView textView) {
        SpannableString text = new SpannableString(price);
        if (price.startsWith("\u00A5")) {
            text.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }

    /**
     * Turns the "\n" sequences of server text into line breaks.
     */
    public static CharSequence newLine(String text) {
        return text == null ? "" : text.replace("\\n", "\n");
    }

    public static String getTimeSeconds2Minite(int seconds) {
        return String.valueOf(seconds / 60);
    }

    /**
     * True when the password is NOT 6 to 18 characters of letters and digits with both present.
     */
    public static boolean checkPassword(String password) {
        return password == null || !password.matches("^(?=.*\\d)(?=.*[A-Za-z])[\\dA-Za-z]{6,18}$");
    }

    public static class NumberReverseUtil {
        /**
         * number below unit: as it is (whole when isInteger, else with scale decimals);
         * otherwise number / unit with scale decimals and the suffix: 12345 gives "1.2w".
         */
        public static String formats(double number, int unit, int scale, String suffix, boolean isInteger) {
            if (number < unit) {
                return isInteger ? String.valueOf((long) number)
                        : BigDecimal.valueOf(number).setScale(scale, RoundingMode.HALF_UP).toPlainString();
            }
            return BigDecimal.valueOf(number / unit).setScale(scale, RoundingMode.DOWN).toPlainString() + suffix;
        }
    }

    /* ---------- views ---------- */

    /**
     * An empty-list note: the text between two short lines drawn with the given drawable.
     */
    public static void setTextViewShowNull(TextView textView, String text, @DrawableRes int line) {
        Context context = textView.getContext();
        Drawable left = ContextCompat.getDrawable(context, line);
        Drawable right = ContextCompat.getDrawable(context, line);
        int w = DisplayUtil.dip2px(context, 40), h = DisplayUtil.dip2px(context, 1);
        left.setBounds(0, 0, w, h);
        right.setBounds(0, 0, w, h);
        textView.setText(text);
        textView.setCompoundDrawables(left, null, right, null);
        textView.setCompoundDrawablePadding(DisplayUtil.dip2px(context, 10));
    }

    /**
     * Shows "--" in the given colour where there is no value.
     */
    public static void setTextViewLines(TextView textView, int color) {
        textView.setText("--");
        textView.setTextColor(color);
    }

    public static void setFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(View view) {
        hideKeyboard(view.getContext(), view);
    }

    public static void hideSoftKeyboard(EditText editText, Dialog dialog) {
        hideKeyboard(editText.getContext(), dialog.getWindow() != null ? dialog.getWindow().getDecorView() : editText);
    }

    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The id of the resource of the given type ("id", "mipmap", "drawable") and name, 0 if none.
     */
    public static int getResourcesFromString(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * The view with the id of that name in the Activity of context.
     */
    public static <T extends View> T getViewFromString(Context context, String idName, Class<T> clazz) {
        return clazz.cast(getActivityByContext(context).findViewById(getResourcesFromString(context, "id", idName)));
    }

    /**
     * The view with the id of that name under root.
     */
    public static <T extends View> T getViewFromString(Context context, View root, String idName, Class<T> clazz) {
        return clazz.cast(root.findViewById(getResourcesFromString(context, "id", idName)));
    }

    /**
     * Gives every tab view the same id, so clicks on the tabs are told apart by their index.
     */
    public static void setTabViewId(TabLayout tabLayout, @IdRes int id) {
        setTabIds(tabLayout, id);
    }

    public static void setXTabViewId(XTabLayout tabLayout, @IdRes int id) {
        setTabIds(tabLayout, id);
    }

    private static void setTabIds(ViewGroup tabLayout, int id) {
        View strip = tabLayout.getChildAt(0);
        if (strip instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) strip).getChildCount(); i++) {
                ((ViewGroup) strip).getChildAt(i).setId(id);
            }
        }
    }

    /**
     * Spreads the tabs evenly with left and right margins (dp), which narrows the indicator under
     * each tab.
     */
    public static void setIndicator(Context context, TabLayout tabLayout, int leftDip, int rightDip) {
        View strip = tabLayout.getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        int left = DisplayUtil.dip2px(context, leftDip), right = DisplayUtil.dip2px(context, rightDip);
        for (int i = 0; i < ((ViewGroup) strip).getChildCount(); i++) {
            View tab = ((ViewGroup) strip).getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    /* ---------- intents ---------- */

    /**
     * Opens the dialer with the number filled in.
     */
    public static void dialTelephone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void installApk(Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
