/*
 * Shows the given view in a full-screen PopupWindow with a transparent background as soon as it is
 * constructed, positioned on the view's window with the center gravity and zero offsets, and
 * passes the window's dismissal on to an optional OnDismissListner. dismiss() drops the wrapped
 * window, after which getPopWindow returns null and isShowing returns false.
 */
package com.renrira.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.renrira.utils.R;

public class PopWindowUtil {

    private PopupWindow popWindow;
    private OnDismissListner onDismissListner;
    private boolean isAnim = false;
    private int popWindowGravity = Gravity.CENTER;
    private int locationX = 0;
    private int locationY = 0;

    /**
     * The focusable Boolean is unboxed, so it must not be null; one flag controls both
     * outside-touch dismissal and focus.
     */
    public PopWindowUtil(Context context, View view, Boolean focusable) {
        popWindow = new PopupWindow(context);
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Alpha 00 makes the background fully transparent, so only the content view is seen over
        // the full-screen area.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.setOutsideTouchable(focusable);//点击外部取消显示
        popWindow.setFocusable(focusable);//获取焦点
        popWindow.setContentView(view);
        // Together these let the soft keyboard appear for inputs in the content and resize the
        // popup to make room for it.
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (isAnim)
            popWindow.setAnimationStyle(R.style.AnimationPreview);//动画
        popWindow.showAtLocation(view, popWindowGravity, locationX, locationY);
        // Registered after showing; fires on every dismissal, whether by outside touch, the back
        // key or dismiss().
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListner != null) {
                    onDismissListner.dismissListner();
                }
            }
        });
    }


    /**
     * Acts only while showing, then drops the reference, so repeat calls do nothing and a new
     * instance is needed to show again.
     */
    public void dismiss() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
    }

    /**
     * The dismiss callback reads this field at dismissal, so a listener set any time before that
     * is still called.
     */
    public void setDismissListner(OnDismissListner onDismissListner) {
        this.onDismissListner = onDismissListner;
    }

    public PopupWindow getPopWindow() {
        return popWindow;
    }

    public boolean isShowing() {
        return popWindow != null && popWindow.isShowing();
    }

    public void setAnim(boolean anim) {
        isAnim = anim;
    }

    /**
     * @param gravity {@link Gravity}
     * @param x       offset
     * @param y       offset
     */
    public void setGravity(int gravity, int x, int y) {
        popWindowGravity = gravity;
        locationX = x;
        locationY = y;
    }

    public interface OnDismissListner {
        void dismissListner();
    }


}
