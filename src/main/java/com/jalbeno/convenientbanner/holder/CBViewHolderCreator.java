package com.jalbeno.convenientbanner.holder;

/**
 * 为每个广告页创建Holder
 */
public interface CBViewHolderCreator<H extends Holder> {
	H createHolder();
}
