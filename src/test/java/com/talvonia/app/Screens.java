package com.talvonia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.talvonia.app.system.login.imps.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;
import java.util.function.BooleanSupplier;

/** Test helpers: wait for the app's background work, and open the screens that the app starts. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Waits until the activity starts another one, then creates and shows that one as the system would. */
    public static Activity next(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view and returns the screen that the tap opens. */
    public static Activity tap(Activity from, int id) throws InterruptedException {
        from.findViewById(id).performClick();
        return next(from);
    }

    /** Shows the main screen's My tab, taps its row and returns the screen the row opens. */
    public static Activity fromMyTab(Activity main, int row) throws InterruptedException {
        main.findViewById(R.id.ll_myself).performClick();
        waitFor(() -> main.findViewById(row) != null);
        return tap(main, row);
    }

    /** Enters the mobile and a new SMS code on the SMS login screen, opened from the main screen's My tab; returns the next screen. */
    public static Activity smsLogin(Activity main, String mobile) throws InterruptedException {
        Activity sms = fromMyTab(main, R.id.ll_my_info);
        ((EditText) sms.findViewById(R.id.et_telnum)).setText(mobile);
        String old = AppStart.backend.lastCode(mobile); // codes of earlier tests stay on the server
        sms.findViewById(R.id.btn_getcaptchas).performClick();
        waitFor(() -> !Objects.equals(old, AppStart.backend.lastCode(mobile)));
        ((EditText) sms.findViewById(R.id.et_confirm)).setText(AppStart.backend.lastCode(mobile));
        return tap(sms, R.id.btn_next);
    }

    /** Logs in with the mobile through the SMS login screens (with the first of several companies); returns the main screen opened after. */
    public static Activity login(Activity main, String mobile) throws InterruptedException {
        Activity after = smsLogin(main, mobile);
        return after instanceof LoginActivity ? tap(after, R.id.btn_enter) : after;
    }

    /** The latest popup window shown, or null. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits until the latest popup window shows a view with this id, and returns that view. */
    public static View popup(int id) throws InterruptedException {
        View[] view = new View[1];
        waitFor(() -> popup() != null && popup().isShowing() && (view[0] = popup().getContentView().findViewById(id)) != null);
        return view[0];
    }

    /** Waits for an alert dialog and returns the latest. */
    public static AlertDialog dialog() throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Installs apps (packages only) on the device. */
    public static void install(String... packages) {
        for (String name : packages) {
            PackageInfo app = new PackageInfo();
            app.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
    }

    /** Waits for the next toast and returns its text. */
    public static String toast() throws InterruptedException {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }
}
