package com.talvonia.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.baseframework.net.bean.NetException;
import com.app.baseframework.web.WebNewActivity;
import com.talvonia.app.AppStart;
import com.talvonia.app.R;
import com.talvonia.app.Screens;
import com.talvonia.app.common.net.define.IResolve;
import com.talvonia.app.common.net.imps.ResolveInformationCourseImp;
import com.talvonia.app.common.net.imps.ResolveMainGridImp;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.db.InitDaoSession;
import com.talvonia.app.db.manager.HomeInterfaceDbManager;
import com.talvonia.app.fragment.noworries.manager.BottomRedCornerManager;
import com.talvonia.app.fragment.noworries.manager.MainInterfaceDataManager;
import com.talvonia.app.system.abnormal.abnormalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home tab against the backend stand-in (modules, adverts and counts from stubs/backend/talvonia-data.json). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private static final String MOBILE = "13800138001"; // one company, industry F51

    @Before
    public void freshDatabase() {
        // The database connection is a static of the app; start each test on a new database, as after an install.
        new InitDaoSession().clearDaoSession();
        // Both the DAO session and the DAO master are dropped, so the next access has to open the
        // database anew.
        new InitDaoSession().clearDaoMaster();
    }

    /** The grid as shown: "title#number" for a number badge, "title*" for a dot badge, tiles joined by ",". */
    public static String tiles(Activity main) {
        // Item views are built straight from the adapter with no view to reuse, so the string
        // follows the adapter's data even for tiles not yet laid out. A tile whose title is empty
        // gives an empty segment. For example, "涉税提醒#2,通知公告#7,申报信息#2,风险提醒*,," ends with two such
        // tiles.
        GridView grid = main.findViewById(R.id.gv_no_worries);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View v = grid.getAdapter().getView(i, null, grid);
            TextView number = v.findViewById(R.id.tv_title_number_ponit);
            s.append(i > 0 ? "," : "").append(((TextView) v.findViewById(R.id.tv_heading)).getText())
                    .append(number.getVisibility() == View.VISIBLE ? "#" + number.getText() : "")
                    .append(v.findViewById(R.id.v_title_ponit).getVisibility() == View.VISIBLE ? "*" : "");
        }
        return s.toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns an empty string while the bottom badge is hidden, so callers can wait on isEmpty.
     */
    static String total(Activity main) {
        return shown(main, R.id.tv_info_count) ? ((TextView) main.findViewById(R.id.tv_info_count)).getText().toString() : "";
    }

    static void assertWebPage(Activity from, String path) {
        // Takes the next started activity off the shadow's queue. Each call uses up one start, and
        // fails on null if nothing was started.
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebNewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppStart.backend.url() + path, web.getStringExtra("url"));
    }

    @Test
    public void gridShowsServerModulesInOrderWithBadgesAndAddsNewCounts() throws Exception {
        Activity home = Screens.login(AppStart.launch(), MOBILE);
        // showOrder puts 涉税提醒 first; 业务培训 has isShow "0"; 风险提醒 shows a dot (showWay "1").
        Screens.waitFor(() -> tiles(home).matches("涉税提醒#2,通知公告#\\d+,申报信息#2,风险提醒\\*,,"));
        // Splitting on "#" and "," gives, for example, [涉税提醒, 2, 通知公告, 7, ...], so index 3 is the
        // notice count, here 7.
        int notices = Integer.parseInt(tiles(home).split("[#,]")[3]);
        // Only number badges add up: 2 for 涉税提醒 plus 2 for 申报信息 gives notices + 4. The dot on 风险提醒
        // adds nothing.
        Screens.waitFor(() -> total(home).equals(String.valueOf(notices + 4))); // the bottom badge (posted after the grid): the numbers' sum

        // One more item of type "0" on the server raises the notice badge by one at the next
        // start, and the bottom total rises to notices + 5.
        AppStart.backend.addItem("0", "关于新办纳税人套餐服务的公告");
        Activity again = AppStart.launch();
        Screens.waitFor(() -> tiles(again).equals("涉税提醒#2,通知公告#" + (notices + 1) + ",申报信息#2,风险提醒*,,"));
        Screens.waitFor(() -> total(again).equals(String.valueOf(notices + 5)));
    }

    /** A -1 refresh of the other badges that comes before the bottom badge is shown keeps the grid's sum. */
    @Test
    public void minusOneRefreshBeforeTheBottomBadgeIsShownKeepsTheGridSum() throws Exception {
        Activity home = Screens.login(AppStart.launch(), MOBILE);
        // Waits until both the grid badges and the bottom badge are on screen before sending
        // further counts.
        Screens.waitFor(() -> tiles(home).startsWith("涉税提醒#2") && !total(home).isEmpty());
        MainInterfaceDataManager.getInstence().nitifyRedCorner(9, BottomRedCornerManager.TAG_NOWORRIES_COUNT_CORNER);
        MainInterfaceDataManager.getInstence().nitifyRedCorner(-1, null); // as the information/course answer does
        // Runs the work the two notifications posted, so the badge is read after both have been
        // applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9", total(home));
    }

    @Test
    public void advertsShowAsPagesWithDotsMoveOnAndOpenTheirLink() throws Exception {
        Activity home = Screens.login(AppStart.launch(), MOBILE);
        ViewPager pager = home.findViewById(R.id.vp_home_advertising);
        LinearLayout dots = home.findViewById(R.id.ll_point);
        // Two dots means two advert pages, and the pager's timer only matters once these exist.
        Screens.waitFor(() -> dots.getChildCount() == 2); // ad-1 and ad-2 are for every industry
        // Each grid and advert answer rereads the adverts and sets a new adapter at the first page: wait for the last one.
        Screens.waitFor(() -> tiles(home).startsWith("涉税提醒#2"));
        // Single-element arrays let the polling lambda change state between polls. The count
        // starts again whenever a newer adapter appears.
        PagerAdapter[] last = {null};
        int[] still = {0};
        Screens.waitFor(() -> {
            if (last[0] != pager.getAdapter()) {
                last[0] = pager.getAdapter();
                still[0] = 0;
            }
            return ++still[0] == 40; // one adapter for 40 polls (1 s)
        });
        int page = pager.getCurrentItem();
        // Just under the interval, so the page must not have moved yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900)); // slideInterval is 4000
        assertEquals(page, pager.getCurrentItem());
        // The total reaches 4100 ms, past the 4000 ms interval, so the pager has moved on exactly
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(page + 1, pager.getCurrentItem());
        // The highlighted dot wraps over the two dots, so it is index (page + 1) % 2.
        assertEquals(R.drawable.selected_point,
                shadowOf(((ImageView) dots.getChildAt((page + 1) % 2)).getDrawable()).getCreatedFromResId());

        // A page view's id is its advert's position; only ad-1 has a link: one tap of the two opens it.
        pager.findViewById(0).performClick();
        pager.findViewById(1).performClick();
        assertWebPage(home, "/page/0");
        // Only one web page was started for the two taps, so the tap on the page without a link
        // started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        new Instrumentation().callActivityOnDestroy(home); // a closed screen's pages stop moving on
        // 8100 ms covers two more intervals, yet the page stays where it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8100));
        assertEquals(page + 1, pager.getCurrentItem());
    }

    /** A grid or count answer with success false, or with a malformed module, fails with the server's code. */
    @Test
    public void failedOrMalformedGridAndCountAnswersFail() throws Exception {
        // The first answer fails with success false. In the second, data is a JSON string holding
        // an array whose only module has nothing but moduleDm.
        String failed = "{\"success\":false,\"message\":\"登录已失效\",\"messageCode\":\"80000005\"}";
        String malformed = "{\"success\":true,\"message\":\"\",\"messageCode\":\"\",\"data\":\"[{\\\"moduleDm\\\":\\\"5\\\"}]\"}";
        // The same two answers go to both the grid resolver and the information/course resolver.
        for (IResolve resolve : new IResolve[] {new ResolveMainGridImp(), new ResolveInformationCourseImp()}) {
            NetException e = assertThrows(NetException.class, () -> resolve.resolveData(failed));
            // The exception carries the server's message and messageCode unchanged.
            assertEquals("登录已失效 80000005", e.getMsgInfo() + " " + e.getMsgCode());
            assertThrows(NetException.class, () -> resolve.resolveData(malformed));
        }
        // The database was emptied before this test, so the failing resolves saved no module rows.
        assertTrue(new HomeInterfaceDbManager().findAllData().isEmpty());
    }

    @Test
    public void withoutDataDefaultTilesShowWhoseTapOpensErrorScreenThatReloadsAndTileWithUrlOpensItsPage() throws Exception {
        Activity home = AppStart.launch("http://127.0.0.1:9"); // nothing listens there: no answer at the start
        GridView grid = home.findViewById(R.id.gv_no_worries);
        // Without any answer the default tiles appear in a fixed order, ending with one untitled
        // tile.
        assertEquals("通知公告,申报信息,风险提醒,涉税提醒,业务培训,", tiles(home));
        ViewPager pager = home.findViewById(R.id.vp_home_advertising);
        assertEquals(1, pager.getAdapter().getCount()); // no advert: the placeholder, without dots
        assertEquals(R.drawable.home_advertising, shadowOf(((ImageView) pager.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(0, ((LinearLayout) home.findViewById(R.id.ll_point)).getChildCount());

        // Tapping the first default tile, 通知公告, while there is no data opens the error screen
        // instead of a page.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Activity error = Screens.next(home);
        assertTrue(error instanceof abnormalActivity);
        // Tapping the error screen's body asks for the data again. With the normal backend the
        // grid then fills from the server.
        error.findViewById(R.id.rl_abnomal_interface).performClick();
        Screens.waitFor(() -> tiles(home).startsWith("涉税提醒#2,"));

        // The first tile is now 涉税提醒. Its tap opens its page, clears its badge, and resets its
        // stored count under moduleDm "3" to "0".
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertWebPage(home, "/page/3");
        Screens.waitFor(() -> tiles(home).startsWith("涉税提醒,"));
        assertEquals("0", new HomeInterfaceDbManager().findByModuleDm("3").getCount());
    }

    @Test
    public void informationAndCourseDotsAddUpClearWhenOpenedAndTabsShowTheirPages() throws Exception {
        Screens.login(AppStart.launch(), MOBILE);
        // Waits for the count stored after login, which serves as the base for the next start.
        Screens.waitFor(() -> SharedPreferences.getTaxInformationCount() > 0);
        int count = SharedPreferences.getTaxInformationCount();
        // An item of type "5" on the server adds one to the stored information count at the next
        // start.
        AppStart.backend.addItem("5", "增值税小规模纳税人减免政策延续");
        MainFragmentActivity main = (MainFragmentActivity) AppStart.launch();
        Screens.waitFor(() -> shown(main, R.id.v_information_point) && shown(main, R.id.v_course_point));
        assertEquals(count + 1, SharedPreferences.getTaxInformationCount());

        // Opening the information tab hides its dot and zeroes its stored count but leaves the
        // course dot. Each tab's dot clears only when that tab is opened.
        main.findViewById(R.id.ll_information).performClick();
        Screens.waitFor(() -> !shown(main, R.id.v_information_point));
        assertEquals(0, SharedPreferences.getTaxInformationCount());
        assertTrue(shown(main, R.id.v_course_point));
        // fmList holds the tab fragments. Index 1 is the information page and index 2 is the
        // course page, each loading its own backend URL.
        WebView news = main.fmList.get(1).getView().findViewById(R.id.webView);
        assertEquals(AppStart.backend.url() + "/app/news.html#/", shadowOf(news).getLastLoadedUrl());

        main.findViewById(R.id.ll_course).performClick();
        Screens.waitFor(() -> !shown(main, R.id.v_course_point));
        assertEquals(0, SharedPreferences.getCourseCount());
        WebView course = main.fmList.get(2).getView().findViewById(R.id.webView);
        assertEquals(AppStart.backend.url() + "/app/course.html#/", shadowOf(course).getLastLoadedUrl());
    }

    @Test
    public void noNetworkBannerOpensNetworkSettingsAndHidesWhenBackOnline() throws Exception {
        Activity home = AppStart.launch();
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        // Keeps the current network so that it can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        assertFalse(shown(home, R.id.rl_connect_net));
        // No active network, announced with the connectivity broadcast, makes the banner appear.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitFor(() -> shown(home, R.id.rl_connect_net));

        home.findViewById(R.id.rl_connect_net).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        // Restoring the network and broadcasting again hides the banner.
        shadowOf(cm).setActiveNetworkInfo(online);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitFor(() -> !shown(home, R.id.rl_connect_net));
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheApp() throws Exception {
        Activity main = AppStart.launch();
        String again = main.getString(R.string.again_press_exit);
        // The first press only shows the hint toast.
        main.onBackPressed();
        assertEquals(again, Screens.toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // too late: the count starts over
        main.onBackPressed();
        assertEquals(again, Screens.toast());
        // After the 2100 ms gap, the second press counted as a first press again, so the app is
        // still open.
        assertFalse(main.isFinishing());
        // A press within two seconds of the previous one finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
