/*
 * Groups a folder name, an image count and a list of CLImageItem entries in public fields.
 */
package com.pritanex.network.netdata.picture;

import java.util.List;

/**
 * 图片文件夹实体类
 */
public class ImageFolder {
	public String folderName; // 文件夹名称
	public int imageCount=0; // 文件夹下的图片数量
	public List<CLImageItem> images;
}
