package com.pritanex.activities.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @className CLChatEmojiUtils
 * @description 聊天表情：消息中以 "[名称]" 保存表情，显示时换成对应的 emoji 字符。
 * 表情选择器按字段名（ee_1 ... ee_40）取表情，字段值为保存在消息中的文字。
 */
public class CLChatEmojiUtils {
	public static final String ee_1 = "[微笑]";
	public static final String ee_2 = "[撇嘴]";
	public static final String ee_3 = "[色]";
	public static final String ee_4 = "[发呆]";
	public static final String ee_5 = "[得意]";
	public static final String ee_6 = "[流泪]";
	public static final String ee_7 = "[害羞]";
	public static final String ee_8 = "[闭嘴]";
	public static final String ee_9 = "[睡]";
	public static final String ee_10 = "[大哭]";
	public static final String ee_11 = "[尴尬]";
	public static final String ee_12 = "[发怒]";
	public static final String ee_13 = "[调皮]";
	public static final String ee_14 = "[呲牙]";
	public static final String ee_15 = "[惊讶]";
	public static final String ee_16 = "[难过]";
	public static final String ee_17 = "[酷]";
	public static final String ee_18 = "[冷汗]";
	public static final String ee_19 = "[抓狂]";
	public static final String ee_20 = "[吐]";
	public static final String ee_21 = "[偷笑]";
	public static final String ee_22 = "[愉快]";
	public static final String ee_23 = "[白眼]";
	public static final String ee_24 = "[傲慢]";
	public static final String ee_25 = "[困]";
	public static final String ee_26 = "[惊恐]";
	public static final String ee_27 = "[憨笑]";
	public static final String ee_28 = "[疑问]";
	public static final String ee_29 = "[嘘]";
	public static final String ee_30 = "[晕]";
	public static final String ee_31 = "[再见]";
	public static final String ee_32 = "[擦汗]";
	public static final String ee_33 = "[鼓掌]";
	public static final String ee_34 = "[坏笑]";
	public static final String ee_35 = "[亲亲]";
	public static final String ee_36 = "[可怜]";
	public static final String ee_37 = "[强]";
	public static final String ee_38 = "[弱]";
	public static final String ee_39 = "[握手]";
	public static final String ee_40 = "[爱心]";

	// 与 ee_1 ... ee_40 顺序对应的 emoji
	private static final int[] EMOJI_CODES = { 0x1F642, 0x1F612, 0x1F60D, 0x1F633, 0x1F60F, 0x1F622, 0x1F60A,
			0x1F910, 0x1F634, 0x1F62D, 0x1F605, 0x1F621, 0x1F61C, 0x1F601, 0x1F62E, 0x1F61E, 0x1F60E, 0x1F630,
			0x1F62B, 0x1F92E, 0x1F92D, 0x1F600, 0x1F644, 0x1F624, 0x1F62A, 0x1F631, 0x1F604, 0x1F914, 0x1F92B,
			0x1F635, 0x1F44B, 0x1F613, 0x1F44F, 0x1F608, 0x1F618, 0x1F97A, 0x1F44D, 0x1F44E, 0x1F91D, 0x2764 };

	private static final String[] KEYS = { ee_1, ee_2, ee_3, ee_4, ee_5, ee_6, ee_7, ee_8, ee_9, ee_10, ee_11,
			ee_12, ee_13, ee_14, ee_15, ee_16, ee_17, ee_18, ee_19, ee_20, ee_21, ee_22, ee_23, ee_24, ee_25, ee_26,
			ee_27, ee_28, ee_29, ee_30, ee_31, ee_32, ee_33, ee_34, ee_35, ee_36, ee_37, ee_38, ee_39, ee_40 };

	private static final Pattern KEY_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

	private static final Map<String, String> emoticons = new HashMap<String, String>();

	static {
		for (int i = 0; i < KEYS.length; i++) {
			emoticons.put(KEYS[i], new String(Character.toChars(EMOJI_CODES[i])));
		}
	}

	/**
	 * 全部表情的字段名，按选择器中的顺序
	 */
	public static List<String> getExpressionRes() {
		List<String> names = new ArrayList<String>();
		for (int i = 1; i <= KEYS.length; i++) {
			names.add("ee_" + i);
		}
		return names;
	}

	/**
	 * 字段名对应的表情文字，如 ee_1 -> [微笑]
	 */
	public static String getExpressionKey(String name) {
		try {
			int index = Integer.parseInt(name.substring(name.indexOf('_') + 1)) - 1;
			if (index >= 0 && index < KEYS.length) {
				return KEYS[index];
			}
		} catch (Exception e) {
		}
		return "";
	}

	public static boolean containsKey(String key) {
		return emoticons.containsKey(key);
	}

	/**
	 * 把文字中的表情显示为 emoji，文字本身不变（输入框里删除时仍按 "[名称]" 处理）
	 */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		Matcher matcher = KEY_PATTERN.matcher(spannable);
		while (matcher.find()) {
			String emoji = emoticons.get(matcher.group());
			if (emoji != null) {
				spannable.setSpan(new EmojiSpan(emoji), matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	/**
	 * 用 emoji 字符替换显示所覆盖的表情文字
	 */
	static class EmojiSpan extends ReplacementSpan {
		private final String emoji;

		EmojiSpan(String emoji) {
			this.emoji = emoji;
		}

		@Override
		public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
			if (fm != null) {
				paint.getFontMetricsInt(fm);
			}
			return (int) Math.ceil(paint.measureText(emoji));
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
				int bottom, Paint paint) {
			canvas.drawText(emoji, x, y, paint);
		}
	}
}
