/*
 * Shows and hides the small badge views on the main page's bottom bar. Each instance registers
 * itself with the shared MainInterfaceDataManager when it is built, so the most recently built one
 * receives the posted badge refreshes. The no-worries badge depends on the tag and count passed
 * in. The my, information and course badges read their counts from SharedPreferences on each
 * refresh.
 */
package com.talvonia.app.fragment.noworries.manager;

import android.view.View;
import android.widget.TextView;

import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.fragment.noworries.define.IBottomDisplayCorner;

/**
 * 主页面底部角标显示控制管理类
 */
public class BottomRedCornerManager implements IBottomDisplayCorner {
    /**显示我的角标**/
    public static final String TAG_MYSELF_CORNER = "tag_myself_corner";
    /**显示无忧角标**/
    public static final String TAG_NOWORRIES_POINT_CORNER = "tag_noworries_point_corner";
    /**显示无忧数量**/
    public static final String TAG_NOWORRIES_COUNT_CORNER = "tag_noworries_count_corner";
    /**无忧角标数量**/
    private TextView noWorriesCount;
    /**无忧角标**/
    private TextView noworriesPoint;
    /**资讯角标**/
    private TextView informationPoint;
    /**课程角标**/
    private TextView coursePoint;
    /**我的角标**/
    private TextView myselfPoint;

    /**
     * 主页面底部管理
     */
	public BottomRedCornerManager(TextView noWorriesCount, TextView noworriesPoint, TextView informationPoint, TextView coursePoint, TextView myselfPoint) {
		this.noWorriesCount = noWorriesCount;
		this.noworriesPoint = noworriesPoint;
		this.informationPoint = informationPoint;
		this.coursePoint = coursePoint;
		this.myselfPoint = myselfPoint;

		// Replaces any earlier registered instance, so later refreshes update the views held here.
		MainInterfaceDataManager.getInstence().setBottomDisplayRedCorner(this);
	}

    @Override
    public void iDisplayNoworriesCorner(String tag, int count) {
        // The count tag shows the number and hides the dot; a count of 5 sets the text to "5". The
        // point tag shows the dot instead. A count of 0 or less hides both, and any other tag,
        // including null, changes nothing.
        if (TAG_NOWORRIES_COUNT_CORNER.equals(tag)) {
            if (count > 0) {
                // Unlike the other badges, these two views are not checked for null, so the
                // constructor must get both.
                noworriesPoint.setVisibility(View.GONE);
                noWorriesCount.setVisibility(View.VISIBLE);
                noWorriesCount.setText(count + "");
            } else {
                noWorriesCount.setVisibility(View.GONE);
                noworriesPoint.setVisibility(View.GONE);
            }
        } else if (TAG_NOWORRIES_POINT_CORNER.equals(tag)) {
            if (count > 0) {
                noWorriesCount.setVisibility(View.GONE);
                noworriesPoint.setVisibility(View.VISIBLE);
            } else {
                noWorriesCount.setVisibility(View.GONE);
                noworriesPoint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void iDisplayMyselfCorner() {
        if (myselfPoint != null) {
            // Shown only when the train count is positive and the stored train name is non-empty.
            if (SharedPreferences.getMyTrainCount() > 0 && !SharedPreferences.getMyTrainName().equals("")) {
                myselfPoint.setVisibility(View.VISIBLE);
            } else {
                myselfPoint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void iDisplayInformationCorner() {
        if (informationPoint != null) {
            if (SharedPreferences.getTaxInformationCount() > 0) {
                informationPoint.setVisibility(View.VISIBLE);
            } else {
                informationPoint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void iDisplayCourseCorner() {
        if (coursePoint != null) {
            if (SharedPreferences.getCourseCount() > 0) {
                coursePoint.setVisibility(View.VISIBLE);
            } else {
                coursePoint.setVisibility(View.GONE);
            }
        }
    }

}
