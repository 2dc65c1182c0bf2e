package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.ArrayList;

// Stand-in for the Android-PickerView library (com.bigkoo.pickerview.OptionsPickerView), written from
// CLAddTravelPersonActivity: a small dialog with a title and one wheel of options; d() shows it (the
// obfuscated show), with the last chosen option selected; OK calls
// OnOptionsSelectListener.onOptionsSelect(chosen index, 0, 0) (one level of options).
public class OptionsPickerView<T> {

	public interface OnOptionsSelectListener {

		void onOptionsSelect(int options1, int option2, int options3);
	}

	private final Context context;

	private String title = null;

	private ArrayList<T> options = null;

	private int selectedOption = 0;

	private OnOptionsSelectListener listener = null;

	public OptionsPickerView(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPicker(ArrayList<T> options) {
		this.options = options;
	}

	public void setSelectOptions(int option1) {
		selectedOption = option1;
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
		this.listener = listener;
	}

	public void d() {
		if (options == null || options.isEmpty()) {
			return;
		}
		String[] labels = new String[options.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = String.valueOf(options.get(i));
		}
		final NumberPicker wheel = new NumberPicker(context);
		wheel.setMinValue(0);
		wheel.setMaxValue(labels.length - 1);
		wheel.setDisplayedValues(labels);
		wheel.setWrapSelectorWheel(false);
		wheel.setValue(Math.max(0, Math.min(selectedOption, labels.length - 1)));
		wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		new AlertDialog.Builder(context)
				.setTitle(title)
				.setView(wheel)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectedOption = wheel.getValue();
						if (listener != null) {
							listener.onOptionsSelect(selectedOption, 0, 0);
						}
					}
				})
				.show();
	}
}
