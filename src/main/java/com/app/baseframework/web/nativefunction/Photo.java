/*
 * Lets a caller pick a gallery image and load it as a scaled bitmap. openPhoto starts the picker
 * with request code 10, and the Intent returned to the activity must then go to getPhotoPath.
 * getPhotoPath resolves that Intent's content Uri to a file path and keeps it in a static field
 * shared by all callers. getPhotoBitmap reads that field, so it only sees an image after
 * getPhotoPath has run.
 */
package com.app.baseframework.web.nativefunction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.baseframework.util.BitmapUtil;

public class Photo {

	private static final String PHOTO_TYPE = "image/*";
	private static String photoLocalpath = "";
	
	/** 打开相册 */
	public static void openPhoto(Activity activity){
		 Intent intent = new Intent();
		 intent.setAction(Intent.ACTION_PICK);// Action_Pick用于挑选一个项目，并返回所选项目
		 intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PHOTO_TYPE);// 指定数据作为Uri
		 activity.startActivityForResult(intent, 10);
	 }
	
	public static Bitmap getPhotoBitmap(int maxSize){
		return BitmapUtil.compressFactory(photoLocalpath, maxSize);
	}
	
	/** 获取相册返回图片的本地路径 */
	 public static String getPhotoPath(Context mContext,Intent data) {
			// With a null intent the previously stored path is returned unchanged; a picked image
			// without a readable path gives "".
			if (data != null) {
				Uri originalUri = data.getData(); // 获得图片的uri
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = mContext.getContentResolver().query(
						originalUri, proj, null, null, null);
				// Cleared before reading so that a failed lookup does not leave the previous
				// image's path in place.
				photoLocalpath = "";
				if (cursor != null) {
					try {
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						photoLocalpath = cursor.getString(column_index);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						cursor.close();
					}
				}
			}
			return photoLocalpath;
		}
}
