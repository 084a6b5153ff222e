/*
 * Touch listener that keeps parent containers from taking drags while the bound EditText can still
 * scroll its text vertically.
 */
package com.altedor.dalverix.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class SolveEditTextScrollUtil implements View.OnTouchListener {
    private EditText                editText;
    public SolveEditTextScrollUtil(EditText editText) {
        this.editText = editText;
    }
 
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == editText.getId()) {
            if (canVerticalScroll(editText)) {
                // While the text can scroll, the parent must not intercept, so the EditText
                // receives the moves; ACTION_UP lifts this again.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the event to the EditText's own handling.
        return false;
    }
 
    /**
     * 判断垂直方向是否可以滚动
     *
     * @param editText
     * @return true：可以滚动 false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }
        // e.g. content 500 and visible 300 give a difference of 200, so scrollY 0 passes via 0 <
        // 199, and scrollY 250 passes via > 0.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
