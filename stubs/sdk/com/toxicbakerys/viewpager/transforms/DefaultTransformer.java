package com.toxicbakerys.viewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

// Stand-in for the ViewPagerTransforms library (com.toxicbakerys.viewpager.transforms.DefaultTransformer),
// written from CLButlerFragment: the plain side-by-side paging; it only puts each page back to its
// untransformed look (no rotation, scale, shift or fade).
public class DefaultTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		page.setRotation(0);
		page.setRotationX(0);
		page.setRotationY(0);
		page.setScaleX(1);
		page.setScaleY(1);
		page.setTranslationX(0);
		page.setTranslationY(0);
		page.setAlpha(1);
	}
}
