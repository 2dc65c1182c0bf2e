package com.technikum.mti.fancycoverflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

// Stand-in for the FancyCoverFlow library's adapter base (com.technikum.mti.fancycoverflow.a_2, the
// obfuscated FancyCoverFlowAdapter), written from GuideCoverFlowAdapter: `a` is the context; subclasses make
// each cover in a(position, reusable view, parent). getView hands on to it and gives the cover the layout
// params a FancyCoverFlow (a Gallery) needs when it has others.
public abstract class a_2 extends BaseAdapter {

	protected final Context a;

	public a_2(Context context) {
		a = context;
	}

	@Override
	public final View getView(int position, View reusableView, ViewGroup parent) {
		View cover = a(position, reusableView, parent);
		ViewGroup.LayoutParams params = cover.getLayoutParams();
		if (params != null && !(params instanceof Gallery.LayoutParams)) {
			cover.setLayoutParams(new FancyCoverFlow.a_2(params.width, params.height));
		}
		return cover;
	}

	public abstract View a(int position, View reusableView, ViewGroup parent);
}
