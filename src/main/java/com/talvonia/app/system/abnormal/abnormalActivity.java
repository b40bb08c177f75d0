/*
 * Shows a screen for a failed interface call. Tapping its main area broadcasts
 * ACTION_REQUEST_ALL_DATA, and tapping the left title closes the screen. The layout and the view
 * fields are bound through the ActivityFinder and ViewFinder annotations.
 */
package com.talvonia.app.system.abnormal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.talvonia.app.R;
import com.talvonia.app.common.base.BaseTalvoniaActivity;
import com.talvonia.app.common.broadcast.NetRequestBroadcast;

/**
 * 接口调用异常设置
 * 
 */
@ActivityFinder(R.layout.activity_abnormal_interface)
public class abnormalActivity extends BaseTalvoniaActivity implements
		android.view.View.OnClickListener {

	@ViewFinder(R.id.rl_abnomal_interface)
	private RelativeLayout rlAbnomal;


	@ViewFinder(R.id.tv_abnormal_prompt)
	private RelativeLayout tvPrompt;
	
	@ViewFinder(R.id.tv_left_title)
	private TextView tvLeftTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ViewFinder fields must be filled by the time this runs, or attaching the listeners
		// throws a NullPointerException.
		this.initListenner();
		this.tvLeftTitle.setBackgroundResource(R.drawable.back_arrow);
	}

	private void initListenner() {
		rlAbnomal.setOnClickListener(this);
		tvLeftTitle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_abnomal_interface:
			this.requestData();
			break;
		case R.id.tv_left_title:
			this.finish();
			break;
		default:
			break;
		}		
	}
	
	/**
	 * The broadcast carries no extras; receivers act only on its action.
	 */
	private void requestData(){
		Intent intentGrid = new Intent();
		intentGrid.setAction(NetRequestBroadcast.ACTION_REQUEST_ALL_DATA);
		sendBroadcast(intentGrid);
	}

}
