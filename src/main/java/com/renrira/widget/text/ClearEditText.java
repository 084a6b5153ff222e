/*
 * An EditText that shows a clear icon in the right compound-drawable slot while it has focus and
 * holds text, and empties the text when that icon is tapped. The view registers itself as its own
 * focus and text listener; both callbacks share the hasFoucs flag and go through
 * setClearIconVisible, which swaps only the right slot. A tap on the left drawable can be
 * forwarded to a DrawableLeftListener, and shakeAnimation builds a horizontal shake.
 */
package com.renrira.widget.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.renrira.utils.R;

/**
 * 功能描述：带删除按钮的文本编辑框
 * 
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener,
		TextWatcher {
	private Drawable mClearDrawable;
	/**
	 * The last focus state seen by onFocusChange; onTextChanged only updates the icon while it is
	 * true.
	 */
	private boolean hasFoucs;
	final int DRAWABLE_LEFT = 0;
	private DrawableLeftListener mLeftListener;


	public interface DrawableLeftListener{
		void onDrawableLeftClick(View view);
	}

	public void setDrawableLeftListener(DrawableLeftListener listener) {
		this.mLeftListener = listener;
	}

	public ClearEditText(Context context, AttributeSet paramAttributeSet,
			int paramInt) {
		super(context, paramAttributeSet, paramInt);
		initView(context);
	}

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet paramAttributeSet) {
		this(context, paramAttributeSet, android.R.attr.editTextStyle);
	}

	private void initView(Context context) {
		// Index 2 is the right drawable: one set in XML is reused, and otherwise the bundled icon
		// is loaded.
		mClearDrawable = getCompoundDrawables()[2];
		if(mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(R.drawable.edit_clear);
		}
		// Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds variant,
		// draws with the drawable's existing bounds.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		// Because the view registers itself here, a later setOnFocusChangeListener call replaces
		// this one and the icon stops following focus.
		setOnFocusChangeListener(this);

		addTextChangedListener(this);
	}

	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_UP:
			if(mLeftListener != null) {

				Drawable drawableLeft = getCompoundDrawables()[DRAWABLE_LEFT];
				System.out.println("drawableLeft = " + drawableLeft);
				// The left icon counts as hit when the view-relative X lies within its intrinsic width
				// from the left padding. A hit consumes the event.
				if (drawableLeft != null && e.getX() <= (getPaddingLeft() + drawableLeft.getIntrinsicWidth())) {
					mLeftListener.onDrawableLeftClick(this);
					return true;
				}
			}

			// The hit zone runs from the left edge of the right drawable area to the inner edge of
			// the right padding; with width 400, padding 10 and total right padding 58, X must lie
			// between 342 and 390.
			boolean touchable = e.getX() > (getWidth() - getTotalPaddingRight()) && (e.getX() < ((getWidth() - getPaddingRight())));
			// Only a visible icon clears the text; setText("") then fires onTextChanged, which
			// hides the icon. The event still reaches super afterwards.
			if (getCompoundDrawables()[2] != null && touchable) {
				setText("");
			}
			break;
		}
		return super.onTouchEvent(e);
	}

	public void onFocusChange(View view, boolean foucs) {
		this.hasFoucs = foucs;
		if (foucs) {
			// Gaining focus shows the icon only for non-empty text, and losing focus always hides
			// it.
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	protected void setClearIconVisible(boolean icon) {
		Drawable clearIcon = icon ? mClearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
	}

	public void onTextChanged(CharSequence paramCharSequence, int start,
			int before, int count) {
		if (hasFoucs) {
			setClearIconVisible(paramCharSequence.length() > 0);
		}
	}

	public void setShakeAnimation() {
		this.setAnimation(shakeAnimation(5));
	}
	public static Animation shakeAnimation(int counts) {
		// CycleInterpolator makes the 10 px offset swing back and forth counts times within 1000
		// ms, so 5 gives five cycles of 200 ms each.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	public void afterTextChanged(Editable paramEditable) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
}
