/*
 * Builds and sends one HTTP request over HttpURLConnection. doRequestAsyn posts the start
 * callback, runs execute on the thread pool, optionally parses the text with Gson, and deliver
 * posts success or failure back to the main thread. For POST, execute picks the body in this
 * order: multipart when files exist, then the JSON body, then the url-encoded form; GET sends
 * parameters in the query string. A listener must be set first, because every callback calls it.
 */
package com.app.baseframework.net;

import android.os.Handler;
import android.os.Looper;

import com.app.baseframework.manager.ThreadPoolManager;
import com.app.baseframework.net.bean.NameValuePair;
import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.util.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * 一次 HTTP 请求：用 setter 组装，doRequestAsyn() 在线程池中执行，结果在主线程交给 INetResultListener。
 */
public class NetRequest {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private RequestMethod method = RequestMethod.Get;
	private Class<?> clazz;
	private String tag;
	private String baseUrl;
	private String methodUrl;
	private String body;
	private INetResultListener listener;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private final List<NameValuePair> params = new ArrayList<NameValuePair>();
	private final List<FilePart> files = new ArrayList<FilePart>();

	public static NetRequest obtain() {
		return new NetRequest();
	}

	/**
	 * 设置了系统属性 talvonia.server（如 http://127.0.0.1:8601）时，用它替换 http(s) 地址的协议、主机和端口，
	 * 保留路径、参数和锚点；未设置或 url 为 null 时原样返回。
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("talvonia.server");
		if (server == null || url == null) {
			return url;
		}
		return url.replaceFirst("^[hH][tT][tT][pP][sS]?://[^/?#]*", Matcher.quoteReplacement(server));
	}

	public void setRequestMethod(RequestMethod method) {
		this.method = method;
	}

	/** 回复文本用 Gson 解析成的类型；null 时直接交出文本 */
	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setBaseUrl(String url) {
		this.baseUrl = url;
	}

	/** 接在 baseUrl 后的路径，两者之间恰好一个 '/' */
	public void setMethodUrl(String path) {
		this.methodUrl = path;
	}

	public void addHeaderParam(String name, Object value) {
		// A null value is sent as an empty header; a repeated name replaces the earlier value but
		// keeps its original position.
		headers.put(name, value == null ? "" : String.valueOf(value));
	}

	public void addQueryParam(String name, String value) {
		params.add(new NameValuePair(name, value));
	}

	/** 添加文件后 POST 以 multipart/form-data 发送 */
	public void addFileParam(String name, InputStream data, String fileName) {
		files.add(new FilePart(name, data, fileName));
	}

	/** 以 JSON 作为请求体发送 */
	public void setBody(Object body) {
		// Serialized at once, so later changes to the object are not sent.
		this.body = JsonUtil.getJsonStringByGson(body);
	}

	public void setINetResultListener(INetResultListener listener) {
		this.listener = listener;
	}

	public void doRequestAsyn() {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				// Posted before the work is queued, and the main looper runs posts in order, so
				// start always comes before the result callback.
				listener.iResultStart(tag);
			}
		});
		ThreadPoolManager.getInstance().handlerRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					String text = execute();
					// With no class set, the raw text is delivered; parse errors arrive as
					// NetException from JsonUtil.
					deliver(new NetResponse(clazz == null ? text : JsonUtil.getClazzByGson(text, clazz)), null);
				} catch (NetException e) {
					deliver(null, e);
				} catch (Exception e) {
					// Any other failure, such as an IOException or a malformed URL, becomes a
					// NetException with code -1.
					deliver(null, new NetException(e.toString(), "-1"));
				}
			}
		}, false);
	}

	private void deliver(final NetResponse response, final NetException error) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					listener.iResultSuccess(response, tag);
				} else {
					listener.iResultFailure(error, tag);
				}
			}
		});
	}

	private String execute() throws Exception {
		String url = baseUrl;
		if (methodUrl != null && methodUrl.length() > 0) {
			url = baseUrl.replaceAll("/+$", "") + "/" + methodUrl.replaceAll("^/+", "");
		}
		StringBuilder form = new StringBuilder();
		for (NameValuePair p : params) {
			// A null value is encoded as empty; for example, q="a b" and x=null give q=a+b&x=.
			form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(p.getName(), "UTF-8"))
					.append('=').append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
		}
		boolean post = method == RequestMethod.Post;
		// GET always puts parameters in the query string; POST does so only when a JSON body is
		// set, so a POST with a body and p=1 goes to url?p=1.
		if ((!post || body != null) && form.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + form;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setRequestMethod(post ? "POST" : "GET");
		byte[] out = null;
		// A POST with neither files nor a body still sends the form, which may be empty.
		if (post && !files.isEmpty()) {
			String boundary = "----NetRequest" + System.currentTimeMillis();
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			out = multipart(boundary);
		} else if (post && body != null) {
			conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
			out = body.getBytes("UTF-8");
		} else if (post) {
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
			out = form.toString().getBytes("UTF-8");
		}
		// Custom headers are applied last, so they can override the Content-Type chosen above.
		for (Map.Entry<String, String> h : headers.entrySet()) {
			conn.setRequestProperty(h.getKey(), h.getValue());
		}
		try {
			if (out != null) {
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				os.write(out);
				os.close();
			}
			int code = conn.getResponseCode();
			// A non-2xx response fails with the status as the code; for example, 404 gives code
			// "404".
			if (code < 200 || code >= 300) {
				throw new NetException("HTTP " + code + " " + conn.getResponseMessage(), String.valueOf(code));
			}
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			copy(conn.getInputStream(), text);
			return text.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Text parameters come first, then each file part, each opened by --boundary, and --boundary--
	 * closes the body; the whole body is built in memory, and each file stream is read to its end
	 * and closed.
	 */
	private byte[] multipart(String boundary) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		for (NameValuePair p : params) {
			bos.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getName() + "\"\r\n\r\n"
					+ (p.getValue() == null ? "" : p.getValue()) + "\r\n").getBytes("UTF-8"));
		}
		for (FilePart f : files) {
			bos.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.name + "\"; filename=\""
					+ f.fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			copy(f.data, bos);
			bos.write("\r\n".getBytes("UTF-8"));
		}
		bos.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return bos.toByteArray();
	}

	/**
	 * Copies in 8 KB chunks and closes the input stream, but not the output stream.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		in.close();
	}

	private static class FilePart {
		final String name;
		final InputStream data;
		final String fileName;

		FilePart(String name, InputStream data, String fileName) {
			this.name = name;
			this.data = data;
			this.fileName = fileName;
		}
	}
}
