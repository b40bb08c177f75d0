/*
 * Fragment for the "my" tab. It shows the user's portrait, name, phone and company and a badge for
 * pending training items. Its rows open the member and training web pages, a dialog to call the
 * hotline, settings, and the detail page. It is the view half of a pair with CtrlMyselfImp, which
 * the constructor creates. On each resume it asks the controller for data, which calls back
 * iInitView with the current UserInfo, and it reads the stored training count again to toggle the
 * badge. onCreateView must run first because it binds every widget these callbacks use.
 */
package com.talvonia.app.fragment.myself.imps;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.util.OpenSysFunctionUtil;
import com.app.baseframework.view.dialog.CreateDialog;
import com.app.baseframework.view.dialog.ICtrlDialogListener;
import com.talvonia.app.R;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.fragment.basefragment.BaseFragment;
import com.talvonia.app.fragment.myself.define.ICtrlMyself;
import com.talvonia.app.fragment.myself.define.IViewMyself;
import com.talvonia.app.fragment.myself.myinfo.imps.MyInfoActivity;
import com.talvonia.app.fragment.myself.setting.SettingActivity;
import com.talvonia.app.system.login.bean.UserInfo;
import com.talvonia.app.system.smsconfirm.imps.SmsConfirmActivity;

import java.util.List;

/**
 * 类的功能描述：“我的”界面MyFragment<br/>
 */
@SuppressLint("NewApi")
public class MyFragment extends BaseFragment implements IViewMyself, View.OnClickListener
{
	private RelativeLayout rlMyInfo, rlMember, rlTrain, rlConsultation, rlSetting;
	/**
	 * 个人信息头像
	 */
	private ImageView ivPortrait;
	
	/**
	 * 个人信息姓名
	 */
	private TextView tvName;
	
	/**
	 * 个人信息电话
	 */
	private TextView tvPhone;
	
	/**
	 * 个人信息公司名
	 */
	private TextView tvCompany;
	
	/**
	 * 客服热线号码
	 */
	private TextView consultPhone;
	
	private TextView trainExplain;
	
	private TextView trainPoint;
	
	private ICtrlMyself mPresent = null;
	
	public MyFragment()
	{
		// The controller holds this fragment as its view, so iInitData calls straight back into
		// iInitView.
		mPresent = new CtrlMyselfImp(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_myself_main, container, false);
		
		// Stores rootView in the base class and binds tvHeadTitle, which initText needs.
		super.onCreateView(rootView); // 设置主标题
		initView(rootView);
		initOnClickListener();
		
		// The title and training name are set once for each view creation; user fields are
		// refreshed in onResume instead.
		initText();
		
		return rootView;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, so user info and the badge pick up changes made while another
		// screen was on top.
		initData();
		showTrainPoint();
	}
	
	private void initView(View rootView) 
	{
		rlMyInfo = (RelativeLayout)rootView.findViewById(R.id.ll_my_info);
        rlMember = (RelativeLayout)rootView.findViewById(R.id.rl_member);
        rlTrain = (RelativeLayout)rootView.findViewById(R.id.rl_train);
        rlConsultation = (RelativeLayout)rootView.findViewById(R.id.rl_consultation);
        rlSetting = (RelativeLayout)rootView.findViewById(R.id.rl_setting);
        ivPortrait = (ImageView) rootView.findViewById(R.id.iv_head_image);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvPhone = (TextView) rootView.findViewById(R.id.tv_phone);
        tvCompany = (TextView) rootView.findViewById(R.id.tv_company_name);
        consultPhone = (TextView) rootView.findViewById(R.id.tv_consult_phone);
        trainExplain = (TextView)rootView.findViewById(R.id.tv_train_explain);
        trainPoint = (TextView)rootView.findViewById(R.id.v_train_point);
	}
	
	private void initText()
	{
		tvHeadTitle.setText(getResources().getText(R.string.bottom_myself));
		trainExplain.setText(SharedPreferences.getMyTrainName());
		tvHeadTitle.setText(getResources().getText(R.string.bottom_myself));
	}
	
	private void showTrainPoint() 
	{
		// The badge shows for any positive stored count, e.g. 3, and hides for 0 or less.
		if(SharedPreferences.getMyTrainCount() > 0)
		{
			trainPoint.setVisibility(View.VISIBLE);
		}
		else
		{
			trainPoint.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 初始化一些界面数据
	 */
	private void initData() 
	{
		mPresent.iInitData();
	}
	
	/**
	 * 按钮点击监听
	 */
	private void initOnClickListener() 
	{
		rlMyInfo.setOnClickListener(this);
        rlMember.setOnClickListener(this);
        rlTrain.setOnClickListener(this);
        rlConsultation.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		  // 个人信息
	      case R.id.ll_my_info:
	    	  // Logged-out users go to SmsConfirmActivity instead of the detail page.
	    	  if(!UserInfoManager.getInstance().onGetLoginStatus())//判断登录状态
			  {
				  Intent intent = new Intent(getActivity(), SmsConfirmActivity.class);
				  startActivity(intent);
			  }
			  else
			  {
				  //跳转到用户详细信息
				  iSwitchToDetailInfo();
			  }
	      
	          break;
	          // 会员
	      case R.id.rl_member:
	    	  
			  clickMember();
			  break;
			// 我的培训
	      case R.id.rl_train:
	    	  clickMyTrain();
	    	  // Opening the training page stores a count of 0 and hides the badge at once, without
	    	  // waiting for onResume.
	    	  SharedPreferences.setMyTrainCount(0);
	    	  showTrainPoint();
			  break;
	          // 客服热线
	      case R.id.rl_consultation:
	    	  iConsult();
	    	  break;
	          
	          // 设置
	      case R.id.rl_setting:
		      iSwitchToSetting();
		      break;
		      
		  default:
			  
	    	  break;
		}
	}
	
	private void clickMember()
	{
    	
    	// The title is passed as null, so WebNewActivity gets a null title extra.
    	openWebActivity("http://203.0.113.10/app/member.html#/main/member/", null);
	}
	
	private void clickMyTrain()
	{
		openWebActivity("http://203.0.113.10/app/invite.html#/invite/invites", null);
	}
	
	@Override
	public void iConsult()
	{
		// The number comes from the displayed hotline text with dashes removed, e.g.
		// "400-123-4567" becomes "4001234567". Both the dialog and the dialer use that result.
		final String telePhone = consultPhone.getText().toString().replace("-", "");
		
		CreateDialog mCreateDialog = new CreateDialog(getActivity());
		mCreateDialog.setBaseDialog("请拨打电话", telePhone);
		// Dialing starts only when the dialog's listener fires; its data and dataList arguments
		// are ignored.
		mCreateDialog.setICtrlDialogListener(new ICtrlDialogListener()
		{
			
			@Override
			public void dialogOnClick(String data, List<String> dataList) 
			{
				OpenSysFunctionUtil.openCallPhone(getActivity(), telePhone);
			}
		});
		mCreateDialog.showBaseDialog();
	}

	@Override
	public void iInitView(UserInfo userInfo)
	{
		// A null UserInfo leaves every field as it was.
		if(userInfo != null)
		{
			ImageCacheManager.getInstance().loadImageUrl(ivPortrait, userInfo.portrait, R.drawable.default_portrait);
			tvName.setText(userInfo.name);
			tvPhone.setText(userInfo.mobile);
			
			// When logged out, the company line shows the login hint instead of agent_companyname,
			// while portrait, name and phone are still filled from userInfo.
			if(!UserInfoManager.getInstance().onGetLoginStatus())//判断登录状态
			{
				tvCompany.setText(getResources().getString(R.string.hint_login));
			}
			else
			{
				tvCompany.setText(userInfo.agent_companyname);
			}
		}
	}
	@Override
    public void iSwitchToSetting()
	{
		Intent intent = new Intent(getActivity(), SettingActivity.class);
		startActivity(intent);
			
    }
	@Override
	public void iSwitchToDetailInfo()
	{
		Intent intentUserInfo = new Intent(getActivity(), MyInfoActivity.class);
	 	startActivity(intentUserInfo);
	}
	
}
