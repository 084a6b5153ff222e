package com.altedor.dalverix.module.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altedor.dalverix.AppCase;
import com.altedor.dalverix.R;
import com.altedor.dalverix.module.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the user-centre (part 2) tests. */
abstract class User2Case extends AppCase {

    /** Signs in, opens the main screen's "me" tab, taps the entry with the given id and starts what it opens. */
    Activity fromUserTab(int id) throws Exception {
        signIn();
        Activity main = start(MainActivity.class);
        click(main, R.id.main_tab_me);
        click(main, id);
        return next(main);
    }

    /** A plain screen to call a screen's own start method from, as its caller does. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static String shown(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    static String dialogTexts() {
        return shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the first shown view under root whose text is text, or the row holding it that takes taps. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners() && v != root && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    static void clickDialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), text);
    }

    /** Picks entry index of the latest list dialog (a chooser). */
    static void choose(int index) {
        android.widget.ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        settle(500);
    }

    /** Answers the picker that activity started last (for a result) with one new picture file. */
    static String pickPhoto(Activity activity) throws Exception {
        java.io.File photo = java.io.File.createTempFile("photo", ".png");
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(photo));
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        photos.add(photo.getPath());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new android.content.Intent().putStringArrayListExtra(me.iwf.photopicker.PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        settle(500);
        return photo.getPath();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
