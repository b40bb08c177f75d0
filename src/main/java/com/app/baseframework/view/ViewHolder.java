/*
 * Caches list-row views: get reuses the holder stored as a recycled row's tag or inflates a new
 * row and tags it, and getView remembers each child looked up by id so later binds of the same row
 * skip findViewById.
 */
package com.app.baseframework.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表行的 ViewHolder：作为 convertView 的 tag 复用，并缓存行内按 id 找到的子控件。
 */
public class ViewHolder {

	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		// attachToRoot false applies the parent's layout params but leaves adding the row to the
		// adapter view.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag is how get recognises this row when the list hands it back as convertView.
		mConvertView.setTag(this);
	}

	/**
	 * 复用 convertView 上的 ViewHolder；convertView 为空或其 tag 已被改成别的对象时重新加载布局。
	 */
	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView != null && convertView.getTag() instanceof ViewHolder) {
			return (ViewHolder) convertView.getTag();
		}
		return new ViewHolder(context, parent, layoutId);
	}

	public View getConvertView() {
		return mConvertView;
	}

	/** 行内 id 为 viewId 的控件，首次查找后缓存 */
	public View getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			// A missing id is stored as null, which SparseArray.get cannot tell from absent, so it
			// is searched again on the next call.
			mViews.put(viewId, view);
		}
		return view;
	}
}
