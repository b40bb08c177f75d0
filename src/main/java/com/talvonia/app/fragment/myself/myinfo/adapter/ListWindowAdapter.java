/*
 * Adapter for a list of plain strings: convert writes each string into its row's TextView. The row
 * layout comes from the itemLayoutId passed to the constructor.
 */
package com.talvonia.app.fragment.myself.myinfo.adapter;

import android.content.Context;
import android.widget.TextView;

import com.app.baseframework.adapter.AbsCommonAdapter;
import com.app.baseframework.view.ViewHolder;
import com.talvonia.app.R;

import java.util.List;

/**
 * 公司和岗位选择框的列表适配器: one text row per entry.
 */
public class ListWindowAdapter extends AbsCommonAdapter<String> {

	public ListWindowAdapter(Context context, List<String> datas, int itemLayoutId) {
		super(context, datas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder holder, String item, int position) {
		// The layout passed as itemLayoutId must contain a TextView with id tv_company_name, or
		// this cast and setText fail.
		TextView tvName = (TextView) holder.getView(R.id.tv_company_name);
		tvName.setText(item);
	}
}
