/*
 * Static bitmap helpers: getBitmap decodes a file downsampled toward screen size, compressFactory
 * re-encodes as JPEG under a size limit, and the rest encode PNG into a stream or a file. The
 * path-based compressFactory feeds getBitmap's result into the Bitmap version.
 */
package com.app.baseframework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.app.baseframework.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载、压缩与保存工具。
 */
public class BitmapUtil {

	/** 读取图片文件并压缩到 maxSize KB 以内；路径无效时返回 null */
	public static Bitmap compressFactory(String path, int maxSize) {
		return compressFactory(getBitmap(BaseApplication.app, path), maxSize);
	}

	/**
	 * 逐步降低 JPEG 质量，直到编码后不超过 maxSize KB（最低质量 10），返回解码后的图片；bitmap 为 null 时返回 null。
	 */
	public static Bitmap compressFactory(Bitmap bitmap, int maxSize) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality drops from 100 in steps of 10 while the output is over the limit and stops at 10
		// even if still too large; for example, maxSize 200 allows 204,800 bytes.
		while (out.size() > maxSize * 1024 && quality > 10) {
			out.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		// The returned bitmap is a new decode of the JPEG bytes, so it carries JPEG artifacts and
		// no alpha.
		return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
	}

	/**
	 * 读取本地图片，按 2 的倍数缩小但不小于屏幕尺寸；无法解码时返回 null。
	 */
	public static Bitmap getBitmap(Context context, String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// The bounds-only decode fills outWidth and outHeight without allocating pixels; for an
		// unreadable file, sample stays 1 and the second decode returns null.
		BitmapFactory.decodeFile(path, opts);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int sample = 1;
		// For example, a 4320×7680 image on a 1080×1920 screen: halving to 2160×3840 and to
		// 1080×1920 both still cover the screen, 540×960 does not, so sample is 4.
		while (opts.outWidth / (sample * 2) >= dm.widthPixels && opts.outHeight / (sample * 2) >= dm.heightPixels) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	/** 图片编码为 PNG 后的输入流（字节已复制，之后可回收 bitmap） */
	public static InputStream convertBitmap2IS(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	/** 把图片以 PNG 保存为 dirPath/fileName（目录不存在则创建），成功返回 true */
	public static boolean saveImageToLocal(Bitmap bitmap, String fileName, String dirPath) {
		File dir = new File(dirPath);
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
