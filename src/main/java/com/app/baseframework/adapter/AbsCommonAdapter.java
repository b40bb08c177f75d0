/*
 * Backs a list view with a caller-owned list: getView gets a recycled or new row holder from
 * ViewHolder.get with the fixed item layout, passes it with the item at that position to the
 * subclass's convert, then returns the holder's root view.
 */
package com.app.baseframework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.baseframework.view.ViewHolder;

import java.util.List;

/**
 * 通用适配器：持有调用方传入的同一个 List（修改后 notifyDataSetChanged 即可），
 * 每一行用 itemLayoutId 通过 {@link ViewHolder} 复用，绑定交给 {@link #convert}。
 */
public abstract class AbsCommonAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> datas;
	protected int itemLayoutId;

	public AbsCommonAdapter(Context context, List<T> datas, int itemLayoutId) {
		this.mContext = context;
		this.datas = datas;
		this.itemLayoutId = itemLayoutId;
	}

	/** 绑定一行数据 */
	public abstract void convert(ViewHolder holder, T item, int position);

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself is the row id, so an item's id changes whenever earlier items are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(mContext, convertView, parent, itemLayoutId);
		convert(holder, getItem(position), position);
		return holder.getConvertView();
	}
}
