package com.melvozo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片选择的状态：已选中的图片路径与最多可选的张数，在相册、图片文件夹、预览各画面间共用
 */
public class SelectionState {

	// 已选中的图片路径
	public static ArrayList<String> selected = new ArrayList<String>();

	// 最多可选的张数
	public static int maxNum = 9;

	// 解码图片的最大边长
	private static final int MAX_SIDE = 1000;

	/**
	 * 按不超过1000像素的边长解码本地图片
	 */
	public static Bitmap decodeBitmap(String path) throws IOException {
		return decodeBitmap(path, MAX_SIDE);
	}

	/**
	 * 按不超过 maxSide 的边长解码本地图片
	 */
	static Bitmap decodeBitmap(String path, int maxSide) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new FileNotFoundException("无法读取图片: " + path);
		}
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSide);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			throw new IOException("图片解码失败: " + path);
		}
		return bitmap;
	}

	/**
	 * 使宽高都不超过 maxSide 的缩小倍数（2的幂）
	 */
	static int sampleSize(int width, int height, int maxSide) {
		int sampleSize = 1;
		while (width / sampleSize > maxSide || height / sampleSize > maxSide) {
			sampleSize *= 2;
		}
		return sampleSize;
	}
}
