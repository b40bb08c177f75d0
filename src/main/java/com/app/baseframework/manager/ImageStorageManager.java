/*
 * Builds paths under the app's folder on external storage and writes bitmaps there, choosing the
 * compression format from the file name.
 */
package com.app.baseframework.manager;

import android.graphics.Bitmap;
import android.os.Environment;

import com.app.baseframework.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件的存放位置与保存（单例），默认目录为 外部存储/包名/image/
 */
public class ImageStorageManager {

	private static final ImageStorageManager INSTANCE = new ImageStorageManager();

	private ImageStorageManager() {
	}

	public static ImageStorageManager getInstance() {
		return INSTANCE;
	}

	private String getImageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ BaseApplication.app.getPackageName() + "/image/";
	}

	/** 拍照等临时图片的固定文件路径，每次相同 */
	public String getDefaultBitmapCachePath() {
		return getImageDir() + "temp.jpg";
	}

	/**
	 * 保存图片到存储卡
	 * @param dir 目录，空时用默认目录
	 * @param fileName 文件名，无扩展名时加 .png
	 * @return 文件的绝对路径，写入失败时为 null
	 */
	public String saveImageToSDCard(Bitmap bitmap, String dir, String fileName) {
		// If the folder cannot be created, the failure surfaces as an IOException when the file is
		// opened, so the method returns null.
		File folder = new File(dir == null || dir.length() == 0 ? getImageDir() : dir);
		folder.mkdirs();
		File file = new File(folder, fileName.contains(".") ? fileName : fileName + ".png");
		// Only .jpg or .jpeg in any letter case gives JPEG at quality 90; any other name, such as
		// photo.webp or avatar (which becomes avatar.png), is written as PNG, and PNG ignores the
		// quality value.
		boolean jpeg = file.getName().toLowerCase().matches(".*\\.jpe?g");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
