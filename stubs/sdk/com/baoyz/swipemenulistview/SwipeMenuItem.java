package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview): one button of a row's menu,
// with the obfuscated setters the callers use: a(Drawable) background, c(int) width in px, a(String)
// title, a(int) title size in sp, b(int) title color.
public class SwipeMenuItem {

	private Drawable background = null;

	private int width = 0;

	private String title = null;

	private int titleSize = 0;

	private int titleColor = 0xFFFFFFFF;

	/**
	 * @param context the screen the menu belongs to (kept as the library's form; the item needs nothing from it)
	 */
	public SwipeMenuItem(Context context) {
	}

	public void a(Drawable background) {
		this.background = background;
	}

	public void c(int width) {
		this.width = width;
	}

	public void a(String title) {
		this.title = title;
	}

	public void a(int titleSize) {
		this.titleSize = titleSize;
	}

	public void b(int titleColor) {
		this.titleColor = titleColor;
	}

	Drawable getBackground() {
		return background;
	}

	int getWidth() {
		return width;
	}

	String getTitle() {
		return title;
	}

	int getTitleSize() {
		return titleSize;
	}

	int getTitleColor() {
		return titleColor;
	}
}
