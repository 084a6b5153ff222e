package com.altedor.dalverix.module.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.module.home.model.entity.StoreListBean;
import com.altedor.dalverix.module.main.MainActivity;
import com.google.gson.Gson;

import java.util.function.Consumer;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Helpers of the home and find tests: the picked city, screens opened by their own start, views by text. */
public abstract class HomeCase extends AppCase {

    @Before
    public void noCityPicked() {
        MainActivity.mCitySelected = null;
    }

    /** Picks a city as the find tab does. */
    static void pickCity(String id, String name) {
        MainActivity.mCitySelected = new Gson().fromJson("{\"cityId\":\"" + id + "\",\"cityName\":\"" + name + "\"}",
                StoreListBean.City.class);
    }

    /** The screen that starter opens from a caller screen. */
    static Activity opened(Consumer<Activity> starter) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(caller);
        return next(caller);
    }

    /** The shown TextView under root whose text contains text, or null. */
    static TextView shown(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row holding the shown text. */
    static View row(Activity activity, String text) {
        View v = shown(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static String screen(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }
}
