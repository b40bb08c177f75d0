package com.talvonia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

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

    /** Logs in from the main screen through the My tab's SMS login and returns the main screen it opens. */
    public static Activity login(Activity main, String mobile) throws Exception {
        main.findViewById(R.id.ll_myself).performClick();
        waitFor(() -> main.findViewById(R.id.ll_my_info) != null);
        main.findViewById(R.id.ll_my_info).performClick();
        Activity sms = next(main);
        ((EditText) sms.findViewById(R.id.et_telnum)).setText(mobile);
        String old = AppStart.backend.lastCode(mobile);
        sms.findViewById(R.id.btn_getcaptchas).performClick();
        waitFor(() -> AppStart.backend.lastCode(mobile) != null && !AppStart.backend.lastCode(mobile).equals(old));
        ((EditText) sms.findViewById(R.id.et_confirm)).setText(AppStart.backend.lastCode(mobile));
        sms.findViewById(R.id.btn_next).performClick();
        return next(sms);
    }

    /** Waits for the next toast and returns its text. */
    public static String toast() throws InterruptedException {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }
}
