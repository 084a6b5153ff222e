/*
 * Caps an EditText at numCount characters. onTextChanged records the current text.
 * afterTextChanged then checks it, shows a toast, and removes the character just before the
 * cursor.
 */
package com.renrira.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaxNumInputTextWatcher implements TextWatcher {
    private CharSequence temp;
    private int numCount;
    private int selectionStart;
    private int selectionEnd;
    private EditText mUserNickname;
    private String tips;

    public MaxNumInputTextWatcher(String tips, int numCount, EditText mUserNickname) {
        this.tips = tips;
        this.numCount = numCount;
        this.mUserNickname = mUserNickname;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        temp = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = mUserNickname.getSelectionStart();
        selectionEnd = mUserNickname.getSelectionEnd();
        // With numCount 4, a fifth character typed at the end gives a selection of 5,5. The code
        // then deletes range 4 to 5.
        if (temp.length() > numCount) {
            // An empty tips falls back to a generated message naming the limit.
            ToastUtil.show(TextUtils.isEmpty(tips) ? "最多输入" + numCount + "位" : tips);
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            // setText fires this watcher again. The nested pass does nothing once the length is
            // within the limit.
            mUserNickname.setText(s);
            mUserNickname.setSelection(tempSelection);
        }
    }
}
