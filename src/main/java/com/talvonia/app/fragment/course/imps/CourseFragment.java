/*
 * Course tab: its entire view is the web page that BaseFragment.createWebPage builds from the
 * course tab's title string and ConstantValue.COURSE_URL.
 */
package com.talvonia.app.fragment.course.imps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonia.app.R;
import com.talvonia.app.common.values.ConstantValue;
import com.talvonia.app.fragment.basefragment.BaseFragment;

/**
 * 类的功能描述：课程标签页，显示课程网页（ConstantValue.COURSE_URL）<br/>
 */
public class CourseFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This fragment adds no layout or state of its own. InformationFragment makes the same
		// call with a different title and URL.
		return createWebPage(inflater, container, R.string.bottom_tiny_course, ConstantValue.COURSE_URL);
	}
}
