package com.pritanex.activities.local;

import java.io.Serializable;
import java.util.List;

/**
 * 网页传来的图片预览信息：{"pictures":["图片地址", ...]}
 */
public class CLPicturePreviewDataInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * @Fields pictures 要预览的图片地址
	 */
	private List<String> pictures;

	public List<String> getPictures()
	{
		return pictures;
	}
}
