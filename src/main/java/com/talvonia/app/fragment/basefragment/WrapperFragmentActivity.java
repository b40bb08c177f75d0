/*
 * Activity base that hosts fragments in R.id.frame_layout_main and switches between them by hiding
 * one and adding or showing another in a single transaction. onCreate injects views through
 * ViewInjectUtils and caches the support FragmentManager, so showFragment works only after
 * onCreate. fmList is a public list that callers fill through addFragment and that is cleared on
 * destroy; this class itself never reads it. selectedBottomBar swaps the images of two bottom bar
 * ImageViews.
 */
package com.talvonia.app.fragment.basefragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.app.baseframework.base.plugin.ViewInjectUtils;
import com.talvonia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的功能描述：基类<br/>
 * 加载fragment，根据需要隐藏和显示相应的fragment 
 */
@SuppressLint("NewApi")
public class WrapperFragmentActivity extends BaseFragmentActivity
{
	private FragmentManager fm;
	public List<Fragment> fmList = new ArrayList<Fragment>();
	
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//将view注入activity中（injectutils中的方法可以将activity替换成view，这样就可以将view注入到activity中或者fragment中）
		ViewInjectUtils.inject(this);
		fm = getSupportFragmentManager();
	}
	
	/**
	 * 
	 * <br/> 功能简述: 核心方法<br/>
	 * 注意:可以在适配器中调用，传入相应的fragment即可<br/>
	 * @param hidefragment 隐藏的fragment
	 * @param showfragment 显示的fragment<br/>
	 *  显示hidefragment,调用的时候当前显示的fragment传到hidefragment中即可
	 */
	public void showFragment(Fragment hidefragment, Fragment showfragment)
	{
		// Does nothing when either fragment is null.
		if(hidefragment != null && showfragment != null)
		{
			try
			{
				FragmentTransaction ft = fm.beginTransaction();
				// Three cases: if hidefragment was never added, it alone is added (first display,
				// showfragment is ignored); if only showfragment is new, it is added after hiding
				// the current one; otherwise only visibility changes. Each branch commits once.
				if (!hidefragment.isAdded())
				{ 
				    // 先判断是否被add过
					ft.add(R.id.frame_layout_main, hidefragment).commit();
				}
				else if( !showfragment.isAdded())
				{
					// 隐藏当前的fragment，add下一个到Activity中
					ft.hide(hidefragment).add(R.id.frame_layout_main, showfragment).commit();
				}
				else // 隐藏当前的fragment，显示下一个
				{
					ft.hide(hidefragment).show(showfragment).commit();
				}
			}
			catch (Exception e)
			{
				// Exceptions from building or committing the transaction are only printed, and the
				// method returns normally.
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * <br/> 功能简述: 底部栏的选择<br/>
	 * @param selectedResid 被选中的ResId
	 * @param currentResid 当前的ResId
	 * @param selectedIv 被选中的imageView
	 * @param currentIv 当前的imageView
	 */
	public void selectedBottomBar(int selectedResid, int currentResid, ImageView selectedIv, ImageView currentIv)
	{
		// selectedResid goes to selectedIv and currentResid to currentIv, and each null view is
		// skipped.
		if(selectedIv != null)
		{
			selectedIv.setImageResource(selectedResid);
		}
		if(currentIv != null)
		{
			currentIv.setImageResource(currentResid);
		}
	}
	
	/**
     * <br/>
     * 功能简述: 添加fragment集合<br/>
     * 
     * @param fragment
     */
    public void addFragment(Fragment fragment) 
    {
         fmList.add(fragment);
    }
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		if(fmList != null)
		{
			fmList.clear();
		}
	}
	
}
