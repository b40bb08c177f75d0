package com.talvonia.app.fragment.information.imps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.web.WebEvent;
import com.talvonia.app.R;
import com.talvonia.app.common.values.ConstantValue;
import com.talvonia.app.fragment.basefragment.BaseFragment;

/**
 * 类的功能描述：资讯标签页，显示资讯网页（ConstantValue.INFORMATION_URL）<br/>
 */
public class InformationFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_web, container, false);
		super.onCreateView(view);
		tvHeadTitle.setText(getResources().getText(R.string.bottom_policy_information));
		WebView webView = (WebView) view.findViewById(R.id.webView);
		WebEvent.getInstance().bindWebView(webView, null, null);
		webView.loadUrl(NetRequest.serverUrl(ConstantValue.INFORMATION_URL));
		return view;
	}
}
