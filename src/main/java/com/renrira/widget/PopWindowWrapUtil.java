/*
 * Shows a content-sized PopupWindow with an opaque light background directly below an anchor view
 * as soon as it is constructed, and passes its dismissal on to an optional OnDismissListner.
 * Unlike PopWindowUtil, a tap outside always dismisses it, and focus is the inverse of
 * notFocusable. dismiss() drops the window, after which getPopWindow returns null and isShowing
 * returns false.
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

public class PopWindowWrapUtil {

    private PopupWindow popWindow;
    private OnDismissListner onDismissListner;
    private boolean isAnim = false;
    private int popWindowGravity = Gravity.CENTER;
    private int locationX = 0;
    private int locationY = 0;

    /**
     * @param context
     * @param isParent      弹窗依赖的父view
     * @param layout        弹窗view
     * @param notFocusable  为 true 时弹窗不获取焦点
     */
    public PopWindowWrapUtil(Context context, View isParent, View layout, Boolean notFocusable) {
        popWindow = new PopupWindow(context);
        // Both dimensions wrap the content, so the popup is only as large as its layout.
        popWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Alpha ff makes the background fully opaque.
        ColorDrawable dw = new ColorDrawable(0xfff6f6f6);
        popWindow.setBackgroundDrawable(dw);

        popWindow.setOutsideTouchable(true);//点击外部取消显示
        // Auto-unboxing means notFocusable must not be null; true leaves the window without focus.
        popWindow.setFocusable(!notFocusable);
        popWindow.setContentView(layout);
        // Requests room for the soft keyboard and resizes the popup when it opens.
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (isAnim)
            popWindow.setAnimationStyle(R.style.AnimationPreview);//动画
        // With no offsets, the popup opens below the anchor's bottom-left corner.
        popWindow.showAsDropDown(isParent);
        // Registered after showing; fires on every dismissal, including outside taps and
        // dismiss().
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
     * Does nothing unless showing; afterwards the reference is null, so this instance can't be
     * shown again.
     */
    public void dismiss() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
    }

    /**
     * Read at dismissal time, so it may be set after construction.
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
