/*
 * Drives the About screen under Robolectric, reached from a freshly launched main screen through
 * the settings row. One test runs against a server at the current version: the update row only
 * shows a toast, the version text reads 1.0, and the score row needs the market package before it
 * starts anything. The other test raises the server's version code so that the start offers an
 * update, downloads it into the app folder and starts an install intent, after which About shows
 * the new-version label and offers the update again.
 */
package com.talvonia.app.fragment.myself.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.talvonia.app.AppStart;
import com.talvonia.app.R;
import com.talvonia.app.Screens;
import com.talvonia.app.db.InitDaoSession;
import com.talvonia.app.fragment.myself.setting.about.imps.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /** Main screen → My tab → settings row → About. */
    static Activity openAbout(Activity main) throws Exception {
        // Two taps chained through Screens: the settings row on the My tab, then the About row.
        // The type check fails the test if either tap lands on another screen.
        Activity about = Screens.tap(Screens.fromMyTab(main, R.id.rl_setting), R.id.rl_about);
        assertTrue(about instanceof AboutActivity);
        return about;
    }

    static AlertDialog updateQuestion() throws Exception {
        AlertDialog ask = Screens.dialog();
        // The message must match exactly, so rewording the update prompt breaks every test that
        // calls this helper.
        assertEquals("发现新版本，是否下载更新？", shadowOf(ask).getMessage().toString());
        return ask;
    }

    @Test
    public void upToDateAboutShowsVersionNameAndScoreOpensThe360Market() throws Exception {
        Activity about = openAbout(AppStart.launch());
        about.findViewById(R.id.rl_update).performClick();
        Screens.waitFor(() -> ShadowToast.showedToast("当前已是最新版本"));
        // The start check, sent first, stayed silent: this is the only toast and nothing asked.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.rl_score).performClick();
        assertEquals("您的手机未安装360应用市场，不能进行评分", Screens.toast());
        // Before this package is present, the score row only shows the not-installed toast.
        // Afterwards the same click starts that package with a details URI for this app's id.
        Screens.install("com.qihoo.appstore");
        about.findViewById(R.id.rl_score).performClick();
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals("com.qihoo.appstore", rate.getComponent().getPackageName());
        assertEquals("market://details?id=com.talvonia.app", rate.getDataString());
    }

    @Test
    public void newerVersionIsOfferedAtStartAndInAboutThenDownloadedAndInstalled() throws Exception {
        // Code 2 against the installed 1.0 makes the server report a newer release. The finally
        // block sets it back to 1 so that later tests see an up-to-date server.
        AppStart.server().setVerCode("2");
        try {
            File apk = new File(InitDaoSession.TALVONIA_PATH, "talvonia.apk");
            // Removing any earlier download means the byte check below can only pass on a file
            // written during this run.
            apk.delete();
            Activity main = AppStart.launch();
            updateQuestion().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(Uri.fromFile(apk), install.getData());
            assertEquals("talvonia 2", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));

            // Clearing the recorded dialogs makes sure the updateQuestion call below sees the
            // About row's dialog, not the one left from the start.
            ShadowAlertDialog.reset();
            Activity about = openAbout(main);
            TextView version = about.findViewById(R.id.tv_version);
            // The version text is filled asynchronously, and with a newer release on the server it
            // shows the new-version label instead of the version name.
            Screens.waitFor(() -> version.getText().toString().equals("有新版本"));
            about.findViewById(R.id.rl_update).performClick();
            updateQuestion();
        } finally {
            AppStart.backend.setVerCode("1");
        }
    }
}
