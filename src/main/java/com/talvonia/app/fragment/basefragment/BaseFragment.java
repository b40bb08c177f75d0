/*
 * Base fragment that keeps the inflated root view, finds the shared center title TextView in it,
 * and reports each page's visible period to MobclickAgent as a page start on resume and a page end
 * on pause. Subclasses must call onCreateView(View) with their root before using tvHeadTitle, or
 * it stays null. createWebPage runs the same setup on a titled web layout, binds its WebView
 * through WebEvent and loads the server-resolved url. openWebActivity instead launches
 * WebNewActivity with url and title extras.
 */
package com.talvonia.app.fragment.basefragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.baseframework.net.NetRequest;
import com.app.baseframework.web.WebEvent;
import com.app.baseframework.web.WebNewActivity;
import com.talvonia.app.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 类的功能描述： Fragment基类<br/> 
 */
public class BaseFragment extends Fragment
{
	public TextView tvHeadTitle;
	
	private View view;
	
	/**
     * <br/> 功能简述: 保存根view并初始化标题控件<br/>
     * @param view
     */
    public void onCreateView(View view) 
    {
    	this.view = view;
    	initView();
    }

	/**
	 * <br/> 功能简述: 控件初始化<br/>
	 */
	private void initView()
	{
		// Requires the root to contain R.id.tv_center_title, since findViewById returns null when
		// the id is absent.
		tvHeadTitle = (TextView)view.findViewById(R.id.tv_center_title);
	}
	
    /**
     * <br/> 功能简述: 网页标签页：带标题栏的 WebView，经库的网页层（WebEvent）显示 url<br/>
     */
    protected View createWebPage(LayoutInflater inflater, ViewGroup container, int titleRes, String url)
    {
    	View page = inflater.inflate(R.layout.fragment_web, container, false);
    	// Runs the base setup first so tvHeadTitle points into this page's title bar before the
    	// next line sets it.
    	onCreateView(page);
    	tvHeadTitle.setText(getResources().getText(titleRes));
    	WebView webView = (WebView) page.findViewById(R.id.webView);
    	WebEvent.getInstance().bindWebView(webView, null, null);
    	webView.loadUrl(NetRequest.serverUrl(url));
    	return page;
    }

    /**
     * <br/> 功能简述: 打开WEBView<br/>
     * @param url
     * @param title
     */
    public void openWebActivity(String url, String title)
    {
    	Intent intentWeb = new Intent(getActivity(), WebNewActivity.class);
		intentWeb.putExtra("url", url);
		intentWeb.putExtra("title", title);
		startActivity(intentWeb);
    }
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart(getRunningFragmentName());
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(getRunningFragmentName());
	}
	
	/**
     * <br/> 功能简述: 得到正在运行的Fragment<br/>
     * @return
     */
    private String getRunningFragmentName()
    {
    	// "com.talvonia.app.fragment.course.imps.CourseFragment@419d8210{419c8770 #0 id=0x7f0e0021}"
    	String contextString = toString();
    	// The kept prefix still includes the identity hash, so one instance yields the same name
    	// in onResume and onPause, pairing onPageStart with onPageEnd.
    	return contextString.substring(0,contextString.indexOf("{"));
    }
}
