package com.talvonia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.talvonia.app.fragment.HomeTabTest;
import com.talvonia.app.fragment.MainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void freshDatabase() {
        new HomeTabTest().freshDatabase();
    }

    /**
     * A visitor's first start (fresh preferences and database): the splash hands over to the main screen with its four
     * bottom tabs, and the grid shows the stand-in's modules in showOrder without the hidden one (业务培训, isShow "0"),
     * not the default tiles. The default tiles (no home data) are checked in fragment.HomeTabTest.
     */
    @Test
    public void visitorsFirstStartShowsMainScreenWithServerModules() throws Exception {
        Activity main = AppStart.launch();
        assertTrue(main instanceof MainFragmentActivity);
        assertEquals("无忧 政策资讯 微课堂 我的", String.join(" ", ((TextView) main.findViewById(R.id.tv_noworries)).getText(),
                ((TextView) main.findViewById(R.id.tv_information)).getText(), ((TextView) main.findViewById(R.id.tv_course)).getText(),
                ((TextView) main.findViewById(R.id.tv_myself)).getText()));
        Screens.waitFor(() -> HomeTabTest.tiles(main).replaceAll("[#*]\\d*", "").equals("涉税提醒,通知公告,申报信息,风险提醒,,"));
    }
}
