/*
 * Image entry that keeps file paths and a selection flag in public fields. It decodes a Bitmap
 * from imagePath on first request and then caches it.
 */
package com.pritanex.network.netdata.picture;

import android.graphics.Bitmap;

import com.melvozo.SelectionState;

import java.io.IOException;
import java.io.Serializable;

/**
 * 图片实体类
 */
public class CLImageItem implements Serializable {
	// 图片路径
	public String imagePath;
	// 缩略图路径
	public String thumbnailPath;
	// 是否被选中
	public boolean isSelected=false;
	/**
	 * Transient, so it is left out when the item is serialized and reads null afterward, which
	 * makes getBitmap decode it again.
	 */
	private transient Bitmap bitmap;

	public Bitmap getBitmap() {
		if (bitmap == null) {
			try {
				// On IOException the stack trace is printed and null is returned; bitmap stays
				// null, so the next call tries the decode again.
				bitmap = SelectionState.decodeBitmap(imagePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}
}
