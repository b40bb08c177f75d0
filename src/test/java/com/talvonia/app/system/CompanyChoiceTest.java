/*
 * Logs in by SMS with a mobile tied to two companies and checks the company list that follows.
 * Both companies appear in order with the first one green; a click moves the highlight, and
 * entering logs in with the chosen company's tax id and opens the main screen.
 */
package com.talvonia.app.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.app.AppStart;
import com.talvonia.app.R;
import com.talvonia.app.Screens;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.fragment.MainFragmentActivity;
import com.talvonia.app.system.login.imps.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompanyChoiceTest {

    private static TextView row(ListView list, int i) {
        // getChildAt indexes only the rows currently laid out, which here are both companies.
        return list.getChildAt(i).findViewById(R.id.tv_company_name);
    }

    /** A mobile with two companies: the list shows both, the first highlighted; entering with the second logs in with it. */
    @Test
    public void choosingAnotherCompanyLogsInWithItAndOpensMain() throws Exception {
        Activity login = Screens.smsLogin(AppStart.launch(), "13900139002");
        assertTrue(login instanceof LoginActivity);
        ListView list = login.findViewById(R.id.lv_companylist);
        int green = login.getColor(R.color.green);
        assertEquals(2, list.getChildCount());
        assertEquals("上海明川科技有限公司", row(list, 0).getText().toString());
        assertEquals("深圳海湾餐饮管理有限公司", row(list, 1).getText().toString());
        assertEquals(green, row(list, 0).getCurrentTextColor());
        assertTrue(green != row(list, 1).getCurrentTextColor());

        row(list, 1).performClick();
        // The highlight is checked by polling after the click: exactly row 1 must turn green and
        // row 0 must lose it.
        Screens.waitFor(() -> row(list, 1).getCurrentTextColor() == green && row(list, 0).getCurrentTextColor() != green);
        assertTrue(Screens.tap(login, R.id.btn_enter) instanceof MainFragmentActivity);
        assertEquals("91440300MA5F7PQ89R", UserInfoManager.getInstance().onGetCurrentUserInfo().agent_nsrsbh);
        assertTrue(UserInfoManager.getInstance().onGetLoginStatus());
    }
}
