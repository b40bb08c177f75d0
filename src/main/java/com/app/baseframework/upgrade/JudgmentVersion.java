/*
 * Runs an update check. requestVersion fetches the version file as raw text through NetRequest and
 * compares the first entry's verCode with the installed versionCode. If the remote code is newer,
 * it either asks in a dialog or starts the download directly. The download runs on the thread
 * pool, writes savePath/apkName, then returns to the main thread to open the installer or show a
 * failure toast. manualCheck only decides whether the up-to-date and failure toasts appear.
 */
package com.app.baseframework.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.app.baseframework.manager.ThreadPoolManager;
import com.app.baseframework.net.INetResultListener;
import com.app.baseframework.net.NetRequest;
import com.app.baseframework.net.NetResponse;
import com.app.baseframework.net.RequestMethod;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.ApkUtil;
import com.app.baseframework.view.toast.ToastTools;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 版本检查与升级：读取版本文件 [{"verCode": …}]，比本应用的 versionCode 新时提示下载并安装 apk。
 */
public class JudgmentVersion {

	private final Activity activity;
	private final String savePath;
	private final String apkName;
	private final String apkUrl;
	private final String versionFileUrl;
	private final boolean askBeforeDownload;
	private final boolean manualCheck;

	/**
	 * @param savePath apk 保存目录
	 * @param apkName apk 文件名
	 * @param apkUrl apk 下载地址
	 * @param versionFileUrl 版本文件地址
	 * @param askBeforeDownload true：有新版本时先弹框询问；false：直接下载
	 * @param manualCheck true：用户手动检查，已是最新或检查失败时提示；false：启动时静默检查
	 */
	public JudgmentVersion(Activity activity, String savePath, String apkName, String apkUrl,
			String versionFileUrl, boolean askBeforeDownload, boolean manualCheck) {
		this.activity = activity;
		this.savePath = savePath;
		this.apkName = apkName;
		this.apkUrl = apkUrl;
		this.versionFileUrl = versionFileUrl;
		this.askBeforeDownload = askBeforeDownload;
		this.manualCheck = manualCheck;
	}

	/** 异步读取版本文件并比较版本 */
	public void requestVersion() {
		NetRequest request = NetRequest.obtain();
		request.setRequestMethod(RequestMethod.Get);
		request.setBaseUrl(versionFileUrl);
		// A null class keeps the reply as a String, which the success callback casts and parses
		// itself.
		request.setClazz(null);
		request.setINetResultListener(new INetResultListener() {
			@Override
			public void iResultStart(String tag) {
			}

			@Override
			public void iResultSuccess(NetResponse response, String tag) {
				try {
					// For example, [{"verCode":"12"}] gives 12, and a numeric 12 works too because
					// getString converts it; an empty array, a missing key or non-integer text
					// throws.
					int verCode = Integer.parseInt(new JSONArray((String) response.getResult())
							.getJSONObject(0).getString("verCode"));
					// Only a strictly greater code counts as new; an equal code means the app is
					// up to date.
					if (verCode > ApkUtil.getVersionCode()) {
						onNewVersion();
					} else if (manualCheck) {
						ToastTools.showToast("当前已是最新版本");
					}
				} catch (Exception e) {
					// Parse errors follow the failure path, so a manual check still shows the
					// failure toast.
					iResultFailure(new NetException(e.toString(), "-1"), tag);
				}
			}

			@Override
			public void iResultFailure(NetException ex, String tag) {
				if (manualCheck) {
					ToastTools.showToast("检查更新失败");
				}
			}
		});
		request.doRequestAsyn();
	}

	private void onNewVersion() {
		if (!askBeforeDownload) {
			download();
			return;
		}
		// Runs on the main thread where result callbacks arrive; cancelling does nothing.
		new AlertDialog.Builder(activity)
				.setTitle("版本更新")
				.setMessage("发现新版本，是否下载更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download();
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}

	/** 后台下载 apk 到 savePath/apkName，完成后打开安装界面 */
	private void download() {
		ToastTools.showToast("正在下载新版本");
		ThreadPoolManager.getInstance().handlerRunnable(new Runnable() {
			@Override
			public void run() {
				final File apk = new File(savePath, apkName);
				boolean ok = false;
				// Any exception while connecting, reading or writing leaves ok false, which leads
				// to the failure toast.
				try {
					apk.getParentFile().mkdirs();
					InputStream in = new URL(NetRequest.serverUrl(apkUrl)).openStream();
					OutputStream out = new FileOutputStream(apk);
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
					out.close();
					in.close();
					ok = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Copied to a final local so the posted Runnable can read it.
				final boolean success = ok;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							install(apk);
						} else {
							ToastTools.showToast("下载失败");
						}
					}
				});
			}
		}, false);
	}

	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens the system installer on the downloaded file through a file Uri with the
		// package-archive MIME type.
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
