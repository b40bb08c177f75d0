/*
 * Lists the group names of AgentGroupInfoBean items and keeps a single selection. Each row's
 * TextView stores its position as a tag. A click on a different row moves mSelectPosition and
 * redraws the list, and convert paints the selected row green on light green and every other row
 * grey on white-grey. getSelectedBean returns the bean at the selected position.
 */
package com.talvonia.app.system.login.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.app.baseframework.adapter.AbsCommonAdapter;
import com.app.baseframework.view.ViewHolder;
import com.talvonia.app.R;
import com.talvonia.app.common.bean.AgentGroupInfoBean;

import java.util.List;

public class CompanyAdapter extends AbsCommonAdapter<AgentGroupInfoBean>
		implements android.view.View.OnClickListener {
	/**
	 * Starts at 0, so the first row is selected before any click. getSelectedBean therefore needs
	 * the list to hold at least one item.
	 */
	private int mSelectPosition = 0;
	private ColorStateList mColorGreen = null;
	private ColorStateList mColorGrey = null;
	public CompanyAdapter(Context mContext, List<AgentGroupInfoBean> datas,
			int itemLayoutId) {
		super(mContext, datas, itemLayoutId);
		mColorGreen = mContext.getResources().getColorStateList(R.color.green);
		mColorGrey = mContext.getResources().getColorStateList(R.color.title_gray);

	}

	@Override
	public void convert(ViewHolder helper, AgentGroupInfoBean item, int position) {
		TextView tvContent = (TextView) helper.getView(R.id.tv_company_name);
		tvContent.setText(item.groupName);
		// onClick reads this position tag back. Each convert call sets it again, so a recycled
		// view carries its current position.
		tvContent.setTag(position);
		tvContent.setOnClickListener(this);
		if(position == mSelectPosition){
			tvContent.setBackgroundResource(R.color.light_green);
			tvContent.setTextColor(mColorGreen);
		}else{
			tvContent.setBackgroundResource(R.color.whitegray);
			tvContent.setTextColor(mColorGrey);
		}
	}
	public AgentGroupInfoBean getSelectedBean(){
		if(mSelectPosition>=0){
			return datas.get(mSelectPosition);
		}else{
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		// A click on the row that is already selected does nothing. With row 2 selected, a tap on
		// row 0 sets mSelectPosition to 0 and redraws the list, so rows 0 and 2 swap colours.
		if(v.getTag()!=null && ((Integer)v.getTag())!= mSelectPosition ){
			mSelectPosition = ((Integer)v.getTag()).intValue();
			notifyDataSetChanged();
		}
	}
}
