/*
 * Information tab: its entire view is the web page that BaseFragment.createWebPage builds from the
 * information tab's title string and ConstantValue.INFORMATION_URL.
 */
package com.talvonia.app.fragment.information.imps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonia.app.R;
import com.talvonia.app.common.values.ConstantValue;
import com.talvonia.app.fragment.basefragment.BaseFragment;

/**
 * 类的功能描述：资讯标签页，显示资讯网页（ConstantValue.INFORMATION_URL）<br/>
 */
public class InformationFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the title resource and the URL differ from the call in CourseFragment.
		return createWebPage(inflater, container, R.string.bottom_policy_information, ConstantValue.INFORMATION_URL);
	}
}
