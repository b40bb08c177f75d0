/*
 * Static file helpers that build File objects, create missing parent folders and test whether a
 * path exists; none of them creates or deletes the file itself.
 */
package com.app.baseframework.util;

import java.io.File;

/**
 * 文件工具。
 */
public class FileUtil {

	/** path 对应的文件，并创建缺少的上级目录，以便随后写入（如相机输出） */
	public static File getFile(String path) {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		return file;
	}

	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}
}
