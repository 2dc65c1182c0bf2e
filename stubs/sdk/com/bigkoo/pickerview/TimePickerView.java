package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

// Stand-in for the Android-PickerView library (com.bigkoo.pickerview.TimePickerView), written from
// CLAddTravelPersonActivity and CLTravelsCompileActivity: a small dialog with year / month / day wheels
// (Type.YEAR_MONTH_DAY, the one kind the callers ask for), the years limited by setRange and starting at
// setTime (default today); a(boolean) makes the wheels cyclic, b(boolean) lets a tap outside or Back cancel
// it, d() shows it (the obfuscated setCyclic / setCancelable / show). OK calls
// OnTimeSelectListener.onTimeSelect with the chosen day at 00:00.
public class TimePickerView {

	public enum Type {
		YEAR_MONTH_DAY
	}

	public interface OnTimeSelectListener {

		void onTimeSelect(Date date);
	}

	private final Context context;

	private int startYear = 1900;

	private int endYear = 2100;

	private Date time = null;

	private boolean cyclic = false;

	private boolean cancelable = true;

	private OnTimeSelectListener listener = null;

	public TimePickerView(Context context, Type type) {
		this.context = context;
	}

	public void setRange(int startYear, int endYear) {
		this.startYear = Math.min(startYear, endYear);
		this.endYear = Math.max(startYear, endYear);
	}

	public void setTime(Date date) {
		time = date;
	}

	public void a(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void b(boolean cancelable) {
		this.cancelable = cancelable;
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
	}

	public void d() {
		Calendar calendar = Calendar.getInstance();
		if (time != null) {
			calendar.setTime(time);
		}
		int year = Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR)));

		final NumberPicker yearWheel = newWheel(startYear, endYear, year);
		final NumberPicker monthWheel = newWheel(1, 12, calendar.get(Calendar.MONTH) + 1);
		final NumberPicker dayWheel = newWheel(1, daysIn(year, monthWheel.getValue()), calendar.get(Calendar.DAY_OF_MONTH));
		NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				dayWheel.setMaxValue(daysIn(yearWheel.getValue(), monthWheel.getValue()));
				dayWheel.setWrapSelectorWheel(cyclic);
			}
		};
		yearWheel.setOnValueChangedListener(dayRange);
		monthWheel.setOnValueChangedListener(dayRange);

		LinearLayout wheels = new LinearLayout(context);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		wheels.addView(yearWheel, params);
		wheels.addView(monthWheel, new LinearLayout.LayoutParams(params));
		wheels.addView(dayWheel, new LinearLayout.LayoutParams(params));

		AlertDialog dialog = new AlertDialog.Builder(context)
				.setView(wheels)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Calendar chosen = Calendar.getInstance();
						chosen.clear();
						int year = yearWheel.getValue();
						int month = monthWheel.getValue();
						chosen.set(year, month - 1, Math.min(dayWheel.getValue(), daysIn(year, month)));
						time = chosen.getTime();
						if (listener != null) {
							listener.onTimeSelect(time);
						}
					}
				})
				.create();
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.show();
	}

	private NumberPicker newWheel(int min, int max, int value) {
		NumberPicker wheel = new NumberPicker(context);
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setValue(Math.max(min, Math.min(max, value)));
		wheel.setWrapSelectorWheel(cyclic);
		wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		return wheel;
	}

	private static int daysIn(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
