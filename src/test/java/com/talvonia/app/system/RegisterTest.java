/*
 * Covers registration through SMS login with a randomly drawn mobile the server is not expected to
 * know. The company name is looked up from the tax number when the name field gets focus.
 * register() completes that path and returns the screen the submit opens, and PersonInfoTest
 * reuses it. The second test covers an unknown tax number, the refresh button that repeats the
 * lookup, and a wrong passcode that keeps the user on the screen.
 */
package com.talvonia.app.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.talvonia.app.AppStart;
import com.talvonia.app.R;
import com.talvonia.app.Screens;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.system.personinfo.imps.PersonInfoActivity;
import com.talvonia.app.system.register.imps.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    static final String TAX = "91110105MA01AB2C3D", COMPANY = "北京青禾商贸有限公司";

    /** SMS login with a mobile the server does not know: the registration screen. */
    static Activity openRegister() throws Exception {
        // The number is 137 followed by eight zero-padded digits, so a draw of 42 gives
        // 13700000042. A clash with a known mobile is possible but unlikely.
        Activity register = Screens.smsLogin(AppStart.launch(), String.format("137%08d", new Random().nextInt(100_000_000)));
        assertTrue(register instanceof RegisterActivity);
        return register;
    }

    static void type(Activity register, String tax, String passcode) {
        ((EditText) register.findViewById(R.id.et_taxnumber)).setText(tax);
        ((EditText) register.findViewById(R.id.et_passcode)).setText(passcode);
    }

    /** Registers a new mobile with the company and returns the profile screen it opens. */
    static Activity register() throws Exception {
        Activity register = openRegister();
        type(register, TAX, "246810");
        EditText company = register.findViewById(R.id.et_companyname);
        // Focus on the company field starts the lookup, and the name arrives later, hence the
        // wait.
        company.requestFocus();
        Screens.waitFor(() -> company.getText().toString().equals(COMPANY));
        return Screens.tap(register, R.id.btn_register_submit);
    }

    @Test
    public void lookupOnFocusThenRegisterLogsInAndOpensProfile() throws Exception {
        Activity profile = register();
        assertTrue(profile instanceof PersonInfoActivity);
        assertTrue(UserInfoManager.getInstance().onGetLoginStatus());
        assertEquals(TAX, UserInfoManager.getInstance().onGetCurrentUserInfo().agent_nsrsbh);
    }

    @Test
    public void unknownTaxNumberRefreshAndWrongPasscode() throws Exception {
        Activity register = openRegister();
        EditText company = register.findViewById(R.id.et_companyname);
        type(register, "91110105MA01AB2C3X", "");
        company.requestFocus();
        // An unknown tax number shows the server's error toast, leaves the name empty and sets the
        // no-match hint.
        assertEquals("纳税人识别号不存在", Screens.toast());
        assertEquals(register.getString(R.string.no_match_company), company.getHint().toString());
        assertEquals("", company.getText().toString());

        type(register, TAX, "111111");
        View refresh = register.findViewById(R.id.ib_fresh);
        // The refresh button is visible at this point, and clicking it repeats the lookup with the
        // corrected tax number.
        assertEquals(View.VISIBLE, refresh.getVisibility());
        refresh.performClick();
        Screens.waitFor(() -> company.getText().toString().equals(COMPANY));
        register.findViewById(R.id.btn_register_submit).performClick();
        // The lookup succeeds but the server refuses passcode 111111, so no activity is started.
        assertEquals("企业口令错误", Screens.toast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
