package com.pritanex.utils;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具：应用存储目录下的文件和目录
 */
public class FileUtils {

	// 应用存储根目录(外部存储不可用时使用内部存储)
	private static File getRoot() {
		File root = AppConfig.appContext.getExternalFilesDir(null);
		return root != null ? root : AppConfig.appContext.getFilesDir();
	}

	/**
	 * 目录路径，目录不存在时创建；subDir为子目录，可为null
	 */
	public static String getDirectoryPath(String dir, String subDir) {
		File file = new File(getRoot(), subDir == null ? dir : dir + File.separator + subDir);
		file.mkdirs();
		return file.getAbsolutePath();
	}

	/**
	 * 目录下的文件(所在目录会被创建)
	 */
	public static File getFile(String dir, String fileName) {
		return new File(getDirectoryPath(dir, null), fileName);
	}

	/**
	 * 在目录下创建文件
	 */
	public static File createFile(String dir, String fileName) throws IOException {
		File file = getFile(dir, fileName);
		file.createNewFile();
		return file;
	}
}
