/*
 * Loads images into ImageView instances off the main thread. Each call records which address the
 * view wants, shows a cached or default image immediately, and runs the load on the shared thread
 * pool. The result is posted back to the main thread and applied only if the view still wants that
 * address. Only http(s) results are kept in the memory cache.
 */
package com.app.baseframework.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.app.baseframework.base.BaseApplication;
import com.app.baseframework.net.NetRequest;
import com.app.baseframework.util.BitmapUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片异步加载（单例）：网络地址（带内存缓存）或本地文件路径（文件可能被改写，每次重新读取）。
 */
public class ImageCacheManager {

	private static final ImageCacheManager INSTANCE = new ImageCacheManager();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** 以 KB 计，占可用内存的 1/8 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
		// Sizes are counted in KB to match the capacity unit; for example, a 100×100 ARGB_8888
		// bitmap is 40,000 bytes and counts as 39.
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount() / 1024;
		}
	};

	/** 每个 ImageView 最后请求的地址（只在主线程读写），复用的列表项只显示自己最新的图片 */
	private final Map<ImageView, String> requested = new WeakHashMap<ImageView, String>();

	private ImageCacheManager() {
	}

	public static ImageCacheManager getInstance() {
		return INSTANCE;
	}

	/**
	 * 先显示默认图，再异步加载 url（http(s) 地址或本地文件路径）；url 为空或加载失败时保留默认图。
	 */
	public void loadImageUrl(final ImageView imageView, final String url, int defaultResId) {
		// Recorded first so that an earlier pending load for this recycled view is discarded when
		// it finishes.
		requested.put(imageView, url);
		Bitmap cached = url == null ? null : cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageResource(defaultResId);
		if (url == null || url.length() == 0) {
			return;
		}
		ThreadPoolManager.getInstance().handlerRunnable(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap == null) {
					return;
				}
				if (isRemote(url)) {
					cache.put(url, bitmap);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A stale result for a view that has been reused for another address is
						// dropped here, although a remote result stays cached.
						if (url.equals(requested.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		}, false);
	}

	private static boolean isRemote(String url) {
		return url.startsWith("http://") || url.startsWith("https://");
	}

	/**
	 * Local paths are decoded downsampled toward screen size; remote addresses go through
	 * NetRequest.serverUrl and are decoded at full size, and any error gives null.
	 */
	private Bitmap load(String url) {
		if (!isRemote(url)) {
			return BitmapUtil.getBitmap(BaseApplication.app, url);
		}
		try {
			InputStream in = new URL(NetRequest.serverUrl(url)).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
