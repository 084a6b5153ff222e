/*
 * A password input row inflated from a layout: an EditText plus clear and show/hide icons, each
 * paired with a separate "_pre" view that takes the click. Construction reads the styled
 * attributes into fields, applies them to the EditText, installs a text watcher and wires both
 * "_pre" views to one click handler. The watcher caps the length at textMax, shows the clear icon
 * only while text is present and passes every edit to an optional InputListner. The show icon
 * toggles between hidden and visible password input types, keeping a digits-only key listener if
 * setKeyInputTypeNumber installed one.
 */
package com.renrira.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.renrira.utils.PerfectClickListener;
import com.renrira.utils.R;
import com.renrira.utils.ToastUtil;

public class PasswordView extends ConstraintLayout {
    private EditText password;
    private ImageView clear;
    private ImageView clearPre;
    private ImageView show;
    private ImageView showPre;
    private boolean clearImg = true;
    private boolean showImg = true;
    /**
     * TypedArray.getString returns null when the attribute is absent, so after an attribute read
     * this and pv_max_text may be null rather than "".
     */
    private String hintText = "";
    private String pv_max_text = "";
    private int textColor = 0XFF999999;
    private int hintColor = 0XFF333333;
    /**
     * Passed to EditText.setTextSize(float), which reads it as scaled pixels (sp), so the default
     * is 15sp.
     */
    private int textSize = 15;
    /**
     * Longest text the watcher allows; the default 99 can be changed with pv_max_count.
     */
    private int textMax = 99;
    private InputListner mListner;

    /**
     * Views created in code have no AttributeSet, so initView keeps every field default.
     */
    public PasswordView(Context context) {
        super(context);
        initView(null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Every child view field is assigned here, so this must run before any other member uses them;
     * with null attrs the styled-attribute block is skipped.
     */
    private void initView(AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children to this view, which is why
        // findViewById below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_password_item, this);
        password = findViewById(R.id.password_text);
        clearPre = findViewById(R.id.password_clear_pre);
        clear = findViewById(R.id.password_clear);
        showPre = findViewById(R.id.password_show_pre);
        show = findViewById(R.id.password_show);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PasswordView);
            clearImg = typedArray.getBoolean(R.styleable.PasswordView_pv_clear_img, true);
            showImg = typedArray.getBoolean(R.styleable.PasswordView_pv_show_img, true);
            hintColor = typedArray.getColor(R.styleable.PasswordView_pv_hint_color, hintColor);
            hintText = typedArray.getString(R.styleable.PasswordView_pv_hint_text);
            pv_max_text = typedArray.getString(R.styleable.PasswordView_pv_max_text);
            textColor = typedArray.getColor(R.styleable.PasswordView_pv_text_color, textColor);
            textSize = typedArray.getInt(R.styleable.PasswordView_pv_text_size, textSize);
            textMax = typedArray.getInt(R.styleable.PasswordView_pv_max_count, textMax);
            // Recycle only after the last read, since the TypedArray must not be used once
            // returned.
            typedArray.recycle();
        }
        password.setTextSize(textSize);
        password.setTextColor(textColor);
        password.setHint(hintText);
        password.setHintTextColor(hintColor);
        password.addTextChangedListener(new InputTextWatcher());
        // The field starts empty, so the clear icon starts hidden; from then on the watcher shows
        // or hides it.
        clearStatus(false);
        // With pv_show_img false, both the show icon and its click view are GONE, so visibility
        // can't be toggled.
        showStatus(showImg);
        // Clicks go to the "_pre" views, not to the icons drawn beside them.
        clearPre.setOnClickListener(listener);
        showPre.setOnClickListener(listener);
    }

    /**
     * Shared handler for both "_pre" views, picking the action by view id. Clearing with
     * setText("") runs the watcher, which hides the clear icon and passes the now empty text to
     * the listener.
     */
    private PerfectClickListener listener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.password_clear_pre) {
                password.setText("");
            } else if (v.getId() == R.id.password_show_pre) {
                setPasswordShow();
            }
        }
    };

    /**
     * Only the exact value TEXT|PASSWORD counts as hidden; any other input type takes the else
     * branch and becomes hidden. Each branch moves the cursor to the end of the text after the
     * type change and swaps the icon to match.
     */
    private void setPasswordShow() {
        if (password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            applyInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            password.setSelection(password.getText().length());
            show.setImageResource(R.drawable.ic_password_dis_show);
        } else {
            applyInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            password.setSelection(password.getText().length());
            show.setImageResource(R.drawable.ic_password_show);
        }
    }

    /**
     * setInputType installs a key listener that matches the new type, so a DigitsKeyListener saved
     * beforehand is put back. Because setKeyListener also resets the input type from the listener,
     * setRawInputType then reapplies the requested type without replacing the listener again.
     */
    private void applyInputType(int type) {
        KeyListener keyListener = password.getKeyListener();
        password.setInputType(type);
        if (keyListener instanceof DigitsKeyListener) {
            password.setKeyListener(keyListener);
            password.setRawInputType(type);
        }
    }

    private void showStatus(boolean show) {
        showPre.setVisibility(show ? VISIBLE : GONE);
        this.show.setVisibility(show ? VISIBLE : GONE);
    }

    public PasswordView setHint(String hint) {
        password.setHint(hint);
        return this;
    }

    /**
     * Leading and trailing whitespace is dropped, so "  ab " is returned as "ab".
     */
    public String getPasswordValue() {
        return password.getText().toString().trim();
    }

    /**
     * setKeyListener also sets the input type from the listener, so the next show tap takes the
     * hidden branch of setPasswordShow. applyInputType keeps the digits-only input in place.
     */
    public PasswordView setKeyInputTypeNumber() {
        password.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        return this;
    }

    private class InputTextWatcher implements TextWatcher {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Holds the current text so afterTextChanged can check its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = password.getSelectionStart();
            selectionEnd = password.getSelectionEnd();
            // Example: with textMax 6 and the cursor at 7 after typing a seventh character,
            // delete(6, 7) removes the character just before the cursor.
            if (temp.length() > textMax) {
                // A non-empty pv_max_text replaces the default message, which is built from
                // textMax.
                ToastUtil.show(TextUtils.isEmpty(pv_max_text) ? "最多输入" + textMax + "位" : pv_max_text);
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;
                password.setText(s);
                password.setSelection(tempSelection);
            }
            // The clear icon shows only while the field holds text.
            clearStatus(s.length() != 0);
            // The listener gets the live Editable after every change, including clearing and
            // trimming to the limit.
            if (mListner != null) {
                mListner.inputText(s);
            }
        }
    }

    private void clearStatus(boolean show) {
        clearPre.setVisibility(show ? VISIBLE : GONE);
        clear.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public PasswordView setInputListener(InputListner inputListener) {
        this.mListner = inputListener;
        return this;
    }

    public interface InputListner {
        void inputText(Editable editable);
    }

    /**
     * Converts with the system display metrics, not this view's context; at density 2.0, 10dp
     * gives 20px, and the cast drops any fraction.
     */
    private int dp2px(int dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * Like dp2px, but the SP unit also applies the system font scale.
     */
    private int sp2px(int dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dpValue, Resources.getSystem().getDisplayMetrics()));
    }
}
