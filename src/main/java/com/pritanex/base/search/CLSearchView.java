package com.pritanex.base.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 搜索框：带放大镜图标的单行输入框(提示文字取自android:hint)，输入变化时回调关键字
 */
public class CLSearchView extends LinearLayout {
	private EditText editText = null;
	private SearchChangeListener searchListener = null;
	private boolean childrenNonTouch = false;

	public CLSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		editText = new EditText(context);
		editText.setSingleLine(true);
		editText.setBackgroundDrawable(null);
		editText.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.hint });
			editText.setHint(array.getText(0));
			array.recycle();
		}
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (searchListener != null) {
					searchListener.onKeywordChanged(s.toString());
				}
			}
		});
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
	}

	public void setOnSearchChangeCallBack(SearchChangeListener listener) {
		searchListener = listener;
	}

	public void setText(String text) {
		editText.setText(text);
		editText.setSelection(editText.getText().length());
	}

	public String getText() {
		return editText.getText().toString();
	}

	/**
	 * 设置文字颜色(颜色资源id)
	 */
	public void setTextcolor(int colorResId) {
		editText.setTextColor(getResources().getColor(colorResId));
	}

	/**
	 * 设置提示文字颜色(颜色资源id)
	 */
	public void setHinTextColor(int colorResId) {
		editText.setHintTextColor(getResources().getColor(colorResId));
	}

	/**
	 * 子控件不接收触摸：整个搜索框作为按钮使用(点击由自身的OnClickListener处理)
	 */
	public void setChildrenNonTouch(boolean nonTouch) {
		childrenNonTouch = nonTouch;
		editText.setFocusable(!nonTouch);
		editText.setFocusableInTouchMode(!nonTouch);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return childrenNonTouch || super.onInterceptTouchEvent(ev);
	}

	/**
	 * 搜索关键字变化回调
	 */
	public interface SearchChangeListener {
		void onKeywordChanged(String keyword);
	}
}
