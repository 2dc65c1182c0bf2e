/*
 * Extends EditText with an optional length cap, a live "count/max" label, and keyboard handling. A
 * TextWatcher truncates input beyond maxLength and updates the counter label. Done or Search from
 * the keyboard hides it and calls the KeyListener. Losing focus hides the keyboard, but only when
 * a focus listener is set. The view registers itself as its own editor-action and focus listener,
 * so setting either of these externally replaces that behaviour.
 */
package com.pritanex.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class CLEditText extends EditText implements
		View.OnFocusChangeListener, TextView.OnEditorActionListener {
	private Context context = null;
	private KeyListener keyListener = null;
	private ChangeListener changeListener = null;
	private TextView countView = null;
	/**
	 * 0 means no cap. The counter then shows "/0".
	 */
	private int maxLength = 0;
	private FocusAcquisitionListener focusListener = null;
	private Boolean hideKeyboard = true;

	public CLEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CLEditText(Context context) {
		super(context);
		init(context);
	}

	public CLEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ChangeListener getChangeCallBack() {
		return changeListener;
	}

	public Boolean getIsHideKeyboard() {
		return hideKeyboard;
	}

	/**
	 * @return the listener
	 */
	public FocusAcquisitionListener getOnFocusAcquisitionListener() {
		return focusListener;
	}

	private void init(Context context) {
		this.context = context;
		this.setOnEditorActionListener(this);
		this.setOnFocusChangeListener(this);
		this.addTextChangedListener(new WordCountWatcher());
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The action must equal the configured imeOptions exactly, so an options value that
		// combines extra flags never matches. Returning false lets the default action handling run
		// as well.
		if ((actionId == EditorInfo.IME_ACTION_DONE && getImeOptions() == EditorInfo.IME_ACTION_DONE)
				|| (actionId == EditorInfo.IME_ACTION_SEARCH && getImeOptions() == EditorInfo.IME_ACTION_SEARCH)) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			if (keyListener != null) {
				keyListener.onKeyConfirm(CLEditText.this);
			}
		}

		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Keyboard hiding sits inside this null check, so it needs a focus listener to be set.
		if (focusListener != null) {
			focusListener.onFocusAcquired(v, hasFocus);

			if (!hasFocus && hideKeyboard) {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
	}

	/**
	 * The counter is reset to "0/max" no matter how much text is already in the field.
	 */
	public void setEditTextMaxLength(int length) {
		maxLength = length;
		if (countView != null) {
			countView.setText("0/" + maxLength);
		}
	}

	public void setIsHideKeyboard(Boolean hideKeyboard) {
		this.hideKeyboard = hideKeyboard;
	}

	/**
	 * @param listener
	 *            the listener to set
	 */
	public void setOnChangeCallBack(ChangeListener listener) {
		changeListener = listener;
	}

	/**
	 * @param listener
	 *            the listener to set
	 */
	public void setOnFocusAcquisitionListener(FocusAcquisitionListener listener) {
		focusListener = listener;
	}

	public void setOnKeyCallBack(KeyListener listener) {
		keyListener = listener;
	}

	@SuppressLint("NewApi")
	public void setWordCountComponent(TextView txtContainer) {
		countView = txtContainer;
		countView.setText("0/" + maxLength);
	}

	public interface ChangeListener {
		void onTextChanged2(CLEditText editText);
	}

	// --------------------------------------------------------------------------------
	// LISTENER
	// --------------------------------------------------------------------------------

	public interface FocusAcquisitionListener {
		void onFocusAcquired(View view, boolean hasFocus);
	}

	public interface KeyListener {
		void onKeyConfirm(CLEditText editText);
	}

	class WordCountWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			int length = s.length();
			if (length > maxLength && maxLength != 0) {
				s.delete(maxLength, length);
				enforceLimit(s);
				setSelection(maxLength);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// During an overflow the label briefly reads "14/10". It then reads "10/10" once the
			// truncation re-enters this method.
			if (countView != null) {
				countView.setText(s.length() + "/" + maxLength);
			}

			if (changeListener != null) {
				changeListener.onTextChanged2(CLEditText.this);
			}
		}

		private void enforceLimit(CharSequence s) {
		}

	}
}
