/*
 * Checks that ListWindow, opened from the job row of the my-info screen, puts each given string in
 * its own row and limits the list's height to three rows. The anchor view is reached through the
 * Screens helpers. The show helper opens a new window and returns the list from the popup that
 * Screens.popup reports. The test then compares the list's layout height with the measured height
 * of one row.
 */
package com.talvonia.app.common.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.*;

import com.talvonia.app.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The app never opens ListWindow; it is shown here in its nearest host, the my-info screen, at the job row. */
@RunWith(RobolectricTestRunner.class)
public class ListWindowTest {

    @Test
    public void listsItsStringsAtMostThreeRowsHigh() throws Exception {
        View anchor = Screens.fromMyTab(Screens.login(AppStart.launch(), "13800138001"), R.id.ll_my_info).findViewById(R.id.rl_job);

        ListView five = show(anchor, List.of("会计", "财务经理", "办税员", "出纳", "企业负责人"));
        View row = five.getAdapter().getView(4, null, five);
        assertEquals("企业负责人", ((TextView) row.findViewById(R.id.tv_company_name)).getText().toString());
        // Both measure specs are 0, which is MeasureSpec.UNSPECIFIED with no size, so the row
        // reports its natural height.
        row.measure(0, 0);
        int h = row.getMeasuredHeight(), divider = five.getDividerHeight();
        assertEquals(5, five.getAdapter().getCount());
        // With five items the height stops at three rows plus the two dividers between them, so
        // the other two rows have to be scrolled to.
        assertEquals(3 * h + 2 * divider, five.getLayoutParams().height);
        // Two items stay under the limit: two rows and the single divider between them.
        assertEquals(2 * h + divider, show(anchor, List.of("会计", "出纳")).getLayoutParams().height);
    }

    /**
     * Each call builds a new ListWindow and calls onShow directly, then asserts that the popup it
     * finds is showing before reading its list.
     */
    private static ListView show(View anchor, List<String> items) {
        Activity host = (Activity) anchor.getContext();
        new ListWindow(anchor, items, host).onShow();
        PopupWindow window = Screens.popup();
        assertEquals(true, window.isShowing());
        return window.getContentView().findViewById(R.id.lv_company_job);
    }
}
