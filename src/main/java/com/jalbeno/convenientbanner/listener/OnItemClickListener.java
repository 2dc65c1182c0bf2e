package com.jalbeno.convenientbanner.listener;

/**
 * 广告页点击回调，position为被点击页的序号
 */
public interface OnItemClickListener {
	void onItemClick(int position);
}
