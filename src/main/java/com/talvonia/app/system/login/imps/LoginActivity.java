/*
 * Company selection screen shown during login. Views are bound through the ViewFinder annotations.
 * The presenter fills the company list and user header from the launch extras. When the enter
 * button is tapped, the adapter's selected company goes to the presenter. The screen also supplies
 * the loading dialog and toast behaviour that presenters call through the base view contract.
 */
package com.talvonia.app.system.login.imps;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.baseframework.base.plugin.ActivityFinder;
import com.app.baseframework.base.plugin.ViewFinder;
import com.app.baseframework.manager.ImageCacheManager;
import com.app.baseframework.view.toast.ToastTools;
import com.talvonia.app.R;
import com.talvonia.app.common.base.BaseTalvoniaActivity;
import com.talvonia.app.common.bean.AgentGroupInfoBean;
import com.talvonia.app.common.values.ConstantValue;
import com.talvonia.app.fragment.MainFragmentActivity;
import com.talvonia.app.system.login.adapter.CompanyAdapter;
import com.talvonia.app.system.login.bean.UserInfo;
import com.talvonia.app.system.login.define.ICtrlLogin;
import com.talvonia.app.system.login.define.IViewLogin;

import java.util.List;

@ActivityFinder(R.layout.activity_login)
public class LoginActivity extends BaseTalvoniaActivity implements View.OnClickListener, IViewLogin{
	@ViewFinder(R.id.iv_portrait) private ImageView iv_portrait;
	@ViewFinder(R.id.tv_name) private TextView tv_name;
	@ViewFinder(R.id.lv_companylist) private ListView lv_companys;
	@ViewFinder(R.id.tv_tip_companysize) private TextView tv_companysize;
	@ViewFinder(R.id.btn_enter) private Button btn_enter;
	@ViewFinder(R.id.tv_center_title) private TextView tv_title;
	
	private ICtrlLogin mPresent = null;
	private CompanyAdapter mAdapter = null;
	private ProgressDialog mProgressDialog = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// Runs after super.onCreate and initView; the presenter calls back into the list and
		// header views synchronously, so they must be ready.
		mPresent.iStartParseExtra(getIntent().getExtras());
	}
	
	private void initView() {
		tv_title.setText(R.string.select_login_company);
		// Stays hidden until iShowCompanyList has a list to count.
		tv_companysize.setVisibility(View.GONE);
		
		btn_enter.setOnClickListener(this);
	}

	public LoginActivity() {
		// The presenter is created in the constructor, before onCreate, so mPresent is set by the
		// time onCreate uses it.
		mPresent = new CtrlLoginImp(this);
	}
	
	public void iLoadingDialogExist(boolean bVisible) {
		// The dialog is created on first use and then reused; hide keeps the same instance for the
		// next show.
		if(mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		if(bVisible) {
			mProgressDialog.show();
		}else{
			mProgressDialog.hide();
		}
	}
	
	public void iShowToast(Object contentResource) {
		// An Integer is treated as a string resource id and a String is shown as is; any other
		// type shows nothing.
		if(contentResource instanceof Integer) {
			ToastTools.showToast(((Integer)contentResource).intValue());
		}else if(contentResource instanceof  String) {
			ToastTools.showToast((String)contentResource);
		}
	}

	@Override
	public void iShowCompanyList(List<AgentGroupInfoBean> infoBean) {
		if(infoBean != null) {
			// Replaces the literal (0) in the resource text with the count, so with three
			// companies (0) becomes 3, without parentheses.
			tv_companysize.setText(getResources().getString(R.string.select_current_company).replace("(0)","" + infoBean.size()));
			tv_companysize.setVisibility(View.VISIBLE);
			// The adapter is built once with the first list; later calls reuse it and do not pass
			// in the new list.
			if(mAdapter == null) {
				mAdapter = new CompanyAdapter(this,infoBean,R.layout.adapter_company_list);
			}
			
			lv_companys.setAdapter(mAdapter);
		}
	}
	
	@Override
	public void iShowUserInfo(UserInfo user) {
		tv_name.setText(user.name);
		// A portrait URL holding the ${ip}:${port} placeholder gets the configured address, and
		// the rewritten URL is stored back into the passed user object.
		if(user.portrait.contains("${ip}:${port}")) {
			user.portrait = user.portrait.replace("${ip}:${port}", ConstantValue.PORTRAIT_URL);
		}
		ImageCacheManager.getInstance().loadImageUrl(iv_portrait, user.portrait, R.drawable.default_portrait);
	}
	
	@Override
	public void iSwitchToMainPage() {
		Intent intent = new Intent(this, MainFragmentActivity.class);
		startActivity(intent);				
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_enter:
			// Passes the adapter's current selection; if that is null the presenter does nothing.
			mPresent.iEnterProgress(mAdapter.getSelectedBean());
			break;

		default:
			break;
		}
	}
}
