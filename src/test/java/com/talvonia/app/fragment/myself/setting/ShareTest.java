/*
 * Checks the recommend screen opened from About, where each share row builds an intent with the
 * share title, the description and a download link tagged with a per-row channel value. With the
 * two messaging packages installed, the SMS row uses an smsto: URI and the other three rows send
 * to a named package. Without those packages, the three rows show grey icons and start nothing,
 * while SMS still works.
 */
package com.talvonia.app.fragment.myself.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.talvonia.app.AppStart;
import com.talvonia.app.R;
import com.talvonia.app.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    static Activity openShare() throws Exception {
        return Screens.tap(AboutTest.openAbout(AppStart.launch()), R.id.rl_recommend);
    }

    /**
     * Takes the next started activity off the shadow's queue, so each call returns only the intent
     * its own click started, or null if there was none.
     */
    static Intent share(Activity share, int row) {
        share.findViewById(row).performClick();
        return shadowOf(share).getNextStartedActivity();
    }

    @Test
    public void sharesBySmsQqWeChatAndMoments() throws Exception {
        // The packages are installed before the screen opens; the second test shows that rows for
        // absent packages stay grey and inert.
        Screens.install("com.tencent.mobileqq", "com.tencent.mm");
        Activity share = openShare();
        String title = share.getString(R.string.share_title), text = share.getString(R.string.share_description);

        Intent sms = share(share, R.id.ll_share_to_sms);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        // The SMS body joins the title, the description and the link with commas, and the link's
        // channel value is sms.
        assertEquals(title + "," + text + ",下载地址：http://203.0.113.10/app/share.html?channel=sms", sms.getStringExtra("sms_body"));

        // The chat row and the moments row both send to the same package and differ only in the
        // channel value.
        String[][] apps = {{"com.tencent.mobileqq", "qq"}, {"com.tencent.mm", "wechat"}, {"com.tencent.mm", "friends"}};
        int[] rows = {R.id.ll_share_to_qq, R.id.ll_share_to_wechat, R.id.ll_share_to_friends};
        for (int i = 0; i < rows.length; i++) {
            Intent sent = share(share, rows[i]);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i][0], sent.getPackage());
            assertEquals(title, sent.getStringExtra(Intent.EXTRA_TITLE));
            assertEquals(text + " http://203.0.113.10/app/share.html?channel=" + apps[i][1], sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void appsNotInstalledLeaveGreyIconsAndInertRows() throws Exception {
        Activity share = openShare();
        int[][] rows = {{R.id.ll_share_to_qq, R.id.qq, R.drawable.qq_clickable_false},
                {R.id.ll_share_to_wechat, R.id.wechat, R.drawable.wechat_clickable_false},
                {R.id.ll_share_to_friends, R.id.friends, R.drawable.friends_clickable_false}};
        for (int[] row : rows) {
            ImageView icon = share.findViewById(row[1]);
            assertEquals(row[2], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // performClick returns false when the row has no click listener, so inert rows are
            // caught here as well as by the empty intent queue.
            assertFalse(share.findViewById(row[0]).performClick());
            assertNull(shadowOf(share).getNextStartedActivity());
        }
        assertTrue(share(share, R.id.ll_share_to_sms) != null);
    }
}
