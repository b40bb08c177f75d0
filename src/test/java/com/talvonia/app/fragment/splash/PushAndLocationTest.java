/*
 * Covers push registration and location handling at start, reaching the app's location client
 * through reflection. locateUntilStopped gives the geocoder one address and a last-known GPS fix,
 * then advances the main looper a second at a time until the client stops. The push tests check
 * the account and tags for a visitor, a logged-in user and a logged-out user. They also check how
 * shown and clicked notification broadcasts clear notifications or cause server calls, read from
 * the backend's call log after a given index. The location tests check which area is stored on
 * first start and that an already stored area is kept.
 */
package com.talvonia.app.fragment.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.location.*;
import android.os.Looper;

import com.app.baseframework.net.crypt.Base64;
import com.baidu.location.LocationClient;
import com.talvonia.app.*;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.common.user.UserInfoManager;
import com.tencent.android.tpush.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PushAndLocationTest {

    /**
     * Visitor: registered with the xzqh_ tags of the located area (area/resolver); login: the tax id's account and the
     * company's tags; logout: unregistered.
     */
    @Test
    public void pushRegistration() throws Exception {
        // Starting unregistered keeps tags from an earlier test out of the exact set compared
        // below.
        XGPushManager.unregisterPush(null);
        locateUntilStopped("广东省", "深圳市", "福田区");
        Activity main = AppStart.launch();
        // The test waits for the catch-all area tag before reading the visitor's id and the full
        // tag set.
        Screens.waitFor(() -> XGPushManager.getTags().contains("xzqh_000000"));
        String visitor = UserInfoManager.getInstance().onGetCurrentUserInfo().personId;
        // The visitor gets one tag for each of the three levels of the located area, the catch-all
        // tag, and one tag built from its personId.
        assertEquals(Set.of("nsrsbh_" + visitor, "xzqh_440000", "xzqh_440300", "xzqh_440304", "xzqh_000000"), XGPushManager.getTags());
        assertTrue(XGPushManager.isRegistered());

        Activity home = Screens.login(main, "13800138001");
        assertEquals("91110105MA01AB2C3D", XGPushManager.getAccount());
        // Login sets the account to the company's tax id and adds tags for the tax id, the
        // industry and the company.
        assertTrue(XGPushManager.getTags().containsAll(List.of("nsrsbh_91110105MA01AB2C3D", "hy_F51", "qy_G1001")));

        Screens.fromMyTab(home, R.id.rl_setting).findViewById(R.id.rl_account).performClick();
        Screens.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> !XGPushManager.isRegistered() && XGPushManager.getTags().isEmpty());
    }

    /** A visitor located outside the known areas is registered with xzqh_000000 alone. */
    @Test
    public void pushRegistrationOutsideKnownAreas() throws Exception {
        XGPushManager.unregisterPush(null);
        locateUntilStopped("浙江省", "杭州市", "西湖区");
        AppStart.launch();
        Screens.waitFor(() -> XGPushManager.getTags().contains("xzqh_000000"));
        String visitor = UserInfoManager.getInstance().onGetCurrentUserInfo().personId;
        // Outside the known areas no level tags are added, only the catch-all tag and the
        // visitor's tag.
        assertEquals(Set.of("nsrsbh_" + visitor, "xzqh_000000"), XGPushManager.getTags());
    }

    /** Shown with the app in front: notifications cleared and the opCode's data asked again; not in front: kept; a click clears. */
    @Test
    public void pushNotificationShown() throws Exception {
        // Pairs of an opCode and the server path it should request again, read two at a time in
        // the loop below.
        String[] cases = {"tzgg", "/api/tax/risk/{industryCode}", "xctp", "/ad/list",
                "video", "/api/tax/bottom/{industryCode}", "myTrain", "/train/near"};
        int start = AppStart.server().getCalls().size();
        Activity main = AppStart.launch();
        // The start itself requests all four paths, so the loop below only looks at calls made
        // after each broadcast.
        Screens.waitFor(() -> since(start).containsAll(List.of(cases[1], cases[3], cases[5], cases[7]))); // the start's own
        Application app = main.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        nm.notify(1, new Notification());
        // No running tasks are set yet, so the app is not in front and the notification stays.
        shown(app, "tzgg"); // no task of the app's own: kept
        assertEquals(1, shadowOf(nm).size());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        task.topActivity = new ComponentName("com.other", "com.other.Main");
        nm.notify(1, new Notification());
        shown(app, "tzgg");
        assertEquals(1, shadowOf(nm).size());
        // With another app's activity on top, the notification is kept and no main-grid broadcast
        // is sent.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(i -> "action_main_grid".equals(i.getAction())));

        // With the main screen on top, each shown broadcast clears the notifications and requests
        // its path again. The loop posts a fresh notification after each case so the next case has
        // one to clear.
        task.topActivity = main.getComponentName();
        for (int i = 0; i < cases.length; i += 2) {
            int n = AppStart.backend.getCalls().size();
            String call = cases[i + 1];
            shown(app, cases[i]);
            assertEquals(0, shadowOf(nm).size());
            Screens.waitFor(() -> since(n).contains(call));
            nm.notify(1, new Notification());
        }
        // The click broadcast, sent without an opCode, clears the notification posted by the
        // loop's last pass.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED));
        Screens.waitFor(() -> shadowOf(nm).size() == 0);
    }

    /** First start with no stored area: the fix's "province;city;district" and its Base64 are stored, then locating stops. */
    @Test
    public void locationFirstStart() throws Exception {
        AppStart.launch();
        // The area name is stored as the three levels joined by semicolons, and the area code as
        // the Base64 of that same text.
        locateUntilStopped("广东省", "深圳市", "南山区");
        assertEquals("广东省;深圳市;南山区", SharedPreferences.getPersonAreaName());
        assertEquals(Base64.encodeBytes("广东省;深圳市;南山区".getBytes()), SharedPreferences.getPersonAreaCode());
    }

    /** An area stored before the fix comes (here by the login) stays. */
    @Test
    public void locationKeepsStoredArea() throws Exception {
        Screens.login(AppStart.launch(), "13800138001");
        locateUntilStopped("广东省", "深圳市", "南山区");
        // Login stored its own area before the fix arrived, and the fix does not replace it.
        assertEquals("北京市", SharedPreferences.getPersonAreaName());
        assertEquals("110105", SharedPreferences.getPersonAreaCode());
    }

    /**
     * Returns the calls recorded from index n onward. It is called inside each poll so that calls
     * added since the last check are seen.
     */
    private static List<String> since(int n) {
        List<String> calls = AppStart.backend.getCalls();
        return calls.subList(n, calls.size());
    }

    private static void shown(Application app, String opCode) throws InterruptedException {
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION_SHOWED)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"opCode\":\"" + opCode + "\"}"));
        Screens.waitFor(() -> true);
    }

    /** Gives the device a fix at the address and lets the clock run until the app's location client stops. */
    private static void locateUntilStopped(String province, String city, String district) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Reads mClient out of the application's mMyLocation field, since the test needs the
        // client's own geocoder and its started state.
        LocationClient client = (LocationClient) field(field(app, "mMyLocation"), "mClient");
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        shadowOf((Geocoder) field(client, "mGeocoder")).setFromLocation(List.of(address));
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        Screens.waitFor(() -> {
            // Each poll advances the main looper's clock by one second, running delayed location
            // work, until the client reports that it is no longer started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !client.isStarted();
        });
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException here.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
