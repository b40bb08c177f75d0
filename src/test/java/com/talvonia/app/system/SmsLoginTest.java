/*
 * Covers the SMS confirm screen reached from the logged-out My tab. One test requests a code,
 * reads the code the backend recorded for the mobile, and logs in to the main screen. The other
 * checks the warnings for an empty and a malformed number, that no code is recorded for the
 * malformed one, and that a wrong code leaves the screen open with a toast.
 */
package com.talvonia.app.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.talvonia.app.AppStart;
import com.talvonia.app.R;
import com.talvonia.app.Screens;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.fragment.MainFragmentActivity;
import com.talvonia.app.system.smsconfirm.imps.SmsConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    /** From the main screen's My tab, logged out: the info row opens the SMS login. */
    public static Activity openSmsLogin() throws Exception {
        // The helper is public because FeedbackTest starts from this screen to reach the
        // login-issues link.
        Activity sms = Screens.fromMyTab(AppStart.launch(), R.id.ll_my_info);
        assertTrue(sms instanceof SmsConfirmActivity);
        return sms;
    }

    private static void type(Activity sms, String mobile, String code) {
        ((EditText) sms.findViewById(R.id.et_telnum)).setText(mobile);
        ((EditText) sms.findViewById(R.id.et_confirm)).setText(code);
    }

    @Test
    public void rightCodeForOneCompanyLogsInAndOpensMain() throws Exception {
        Activity sms = openSmsLogin();
        type(sms, "13800138001", "");
        String old = AppStart.backend.lastCode("13800138001"); // codes of earlier tests stay on the server
        Button getCode = sms.findViewById(R.id.btn_getcaptchas);
        getCode.performClick();
        // Waiting for the recorded code to differ from the earlier one shows that this click sent
        // a new code.
        Screens.waitFor(() -> !Objects.equals(old, AppStart.backend.lastCode("13800138001")));
        assertFalse(getCode.isEnabled());
        // After sending, the button is disabled and its text contains a bracket, the form the
        // countdown takes.
        assertTrue(getCode.getText().toString().contains("("));

        type(sms, "13800138001", AppStart.backend.lastCode("13800138001"));
        assertTrue(Screens.tap(sms, R.id.btn_next) instanceof MainFragmentActivity);
        assertTrue(UserInfoManager.getInstance().onGetLoginStatus());
    }

    @Test
    public void phoneChecksAndWrongCode() throws Exception {
        Activity sms = openSmsLogin();
        type(sms, "", "");
        sms.findViewById(R.id.btn_getcaptchas).performClick();
        assertEquals(sms.getString(R.string.warning_empty_telnumber), Screens.toast());
        type(sms, "12345", "");
        sms.findViewById(R.id.btn_getcaptchas).performClick();
        assertEquals(sms.getString(R.string.warning_wrong_telnumber), Screens.toast());
        // The malformed number is rejected before reaching the server, so no code is recorded for
        // it.
        assertNull(AppStart.backend.lastCode("12345"));

        type(sms, "13800138001", "000000");
        sms.findViewById(R.id.btn_next).performClick();
        // Any non-empty toast passes, since the wrong-code message comes from the server and its
        // text is not checked.
        assertFalse(Screens.toast().isEmpty());
        assertNull(shadowOf(sms).getNextStartedActivity());
    }
}
