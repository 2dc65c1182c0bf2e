package com.pritanex.base;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.skyours.tourguide.R;

/**
 * 可高亮部分文字的TextView(如评论中的"回复 某人")
 */
public class CLTextviewEnhance extends TextView {

	public CLTextviewEnhance(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 显示文字，并高亮[start, end)之间的部分
	 */
	public void setHighlightText(String text, int start, int end) {
		if (text == null) {
			text = "";
		}
		start = Math.max(0, Math.min(start, text.length()));
		end = Math.max(start, Math.min(end, text.length()));
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pure_81d8d0)), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(span);
	}
}
