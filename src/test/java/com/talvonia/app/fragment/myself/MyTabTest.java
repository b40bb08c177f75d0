package com.talvonia.app.fragment.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.app.AppStart;
import com.talvonia.app.MediaStandIn;
import com.talvonia.app.R;
import com.talvonia.app.Screens;
import com.talvonia.app.common.shared.SharedPreferences;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.system.smsconfirm.imps.SmsConfirmActivity;
import com.talvonia.backend.BackendData.Person;
import com.tencent.android.tpush.XGPushManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** The "Me" tab: my page, my info (portrait, company, job), change name, settings. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    /**
     * Set only by openMyInfo. It stays null in tests that never open My info, and then nothing is
     * restored.
     */
    private Person person;
    /**
     * Holds the values in the order fullName, title, photo, which restoreServerData relies on.
     */
    private String[] saved;

    /** Logs in and opens My info; the person's data on the server is put back after the test. */
    private Activity openMyInfo(String mobile) throws Exception {
        Activity info = Screens.fromMyTab(Screens.login(AppStart.launch(), mobile), R.id.ll_my_info);
        // get throws if the backend has no person with this mobile number.
        person = AppStart.backend.getPeople().stream().filter(p -> p.mobile.equals(mobile)).findFirst().get();
        saved = new String[] {person.fullName, person.title, person.photo};
        MediaStandIn.register();
        return info;
    }

    @After
    public void restoreServerData() {
        // Skips restoring when openMyInfo was never called.
        if (person != null) {
            person.fullName = saved[0];
            person.title = saved[1];
            person.photo = saved[2];
        }
    }

    private static String text(Activity a, int... ids) {
        StringBuilder texts = new StringBuilder();
        // Joins the texts with single spaces, so assertions over several ids expect
        // space-separated values.
        for (int id : ids) texts.append(texts.length() > 0 ? " " : "").append(((TextView) a.findViewById(id)).getText());
        return texts.toString();
    }

    private static void confirmDialog(String message) throws Exception {
        AlertDialog dialog = Screens.dialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button's click before the caller asserts on its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void portraitLoaded(ImageView portrait) throws Exception {
        // The portrait counts as loaded once its drawable is no longer the default resource.
        Screens.waitFor(() -> shadowOf(portrait.getDrawable()).getCreatedFromResId() != R.drawable.default_portrait);
    }

    @Test
    public void myPageShowsVisitorThenUserTrainingMemberAndHotline() throws Exception {
        // The visitor name is built from the first four characters of ANDROID_ID: "a1b2c3d4" gives
        // "游客a1b2".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Activity main = AppStart.launch();
        main.findViewById(R.id.ll_myself).performClick();
        // The tab's views exist only after the tab is opened, so the test waits for the name view.
        Screens.waitFor(() -> main.findViewById(R.id.tv_name) != null);
        assertEquals("游客a1b2 " + main.getString(R.string.hint_login), text(main, R.id.tv_name, R.id.tv_company_name));

        Activity me = Screens.login(main, "13800138001");
        Screens.waitFor(() -> !SharedPreferences.getMyTrainName().isEmpty()); // the train/near answer
        me.findViewById(R.id.ll_myself).performClick();
        Screens.waitFor(() -> me.findViewById(R.id.tv_name) != null);
        portraitLoaded(me.findViewById(R.id.iv_head_image));
        assertEquals(SharedPreferences.getFullName() + " 13800138001 北京青禾商贸有限公司 增值税发票管理实务",
                text(me, R.id.tv_name, R.id.tv_phone, R.id.tv_company_name, R.id.tv_train_explain));
        // The train badge shows until the train row is tapped. That tap opens the invite page and
        // hides the badge.
        View badge = me.findViewById(R.id.v_train_point);
        assertEquals(View.VISIBLE, badge.getVisibility());
        me.findViewById(R.id.rl_train).performClick();
        assertTrue(shadowOf(me).getNextStartedActivity().getStringExtra("url").endsWith("/invite.html#/invite/invites"));
        assertEquals(View.GONE, badge.getVisibility());
        me.findViewById(R.id.rl_member).performClick();
        assertTrue(shadowOf(me).getNextStartedActivity().getStringExtra("url").endsWith("/member.html#/main/member/"));
        me.findViewById(R.id.rl_consultation).performClick();
        // The hotline is first shown in a confirmation dialog. Confirming opens the dialer with a
        // tel: URI and does not place the call.
        confirmDialog("4000000000");
        Intent dial = shadowOf(me).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getDataString());
    }

    /** Answers the photo app's request and saves on the crop screen it opens; returns the cropped file. */
    private static String cropPhoto(Activity info, Intent answer) {
        // The first queued result request is the photo app's. Answering it makes the screen start
        // the crop screen, which is then opened and saved. Its result goes back to My info, and
        // its INTENT_KEY_FIRST extra is the cropped file's path.
        Intent photoApp = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(photoApp, Activity.RESULT_OK, answer);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity shape = Screens.open(crop);
        shape.findViewById(R.id.relative_portraitshape_save).performClick();
        shadowOf(info).receiveResult(crop, shadowOf(shape).getResultCode(), shadowOf(shape).getResultIntent());
        return shadowOf(shape).getResultIntent().getStringExtra("INTENT_KEY_FIRST");
    }

    private static Intent picture(File file) throws Exception {
        // A blank 99x99 bitmap is enough for the crop and upload steps.
        return MediaStandIn.picture(file, Bitmap.createBitmap(99, 99, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void myInfoShowsUserTakenPhotoIsUploadedShownStoredFailedUploadWarns() throws Exception {
        Activity info = openMyInfo("13800138001");
        assertEquals(person.fullName + " 13800138001 北京青禾商贸有限公司 " + person.title,
                text(info, R.id.tv_name, R.id.tv_phone_number, R.id.tv_company, R.id.tv_job));
        info.findViewById(R.id.rl_portrait).performClick();
        Screens.popup(R.id.btn_take_photo).performClick();
        Intent camera = shadowOf(info).peekNextStartedActivityForResult().intent;
        // Writes a picture to the file that the camera intent names as its output, as a camera app
        // would.
        picture(new File(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class).getPath()));
        // A camera answer carries no intent. The picture is read from the output file written
        // above.
        String cropped = cropPhoto(info, null);
        assertEquals(info.getString(R.string.hint_update_success), Screens.toast());
        assertEquals(cropped, SharedPreferences.getUserPortrait());
        // After the upload, the server's photo field holds a /files/ path.
        assertTrue(person.photo.startsWith("/files/"));
        portraitLoaded(info.findViewById(R.id.iv_portrait));

        Intent picked = picture(new File(info.getCacheDir(), "picked.png"));
        SharedPreferences.setToken("expired"); // the server no longer knows the session
        info.findViewById(R.id.rl_portrait).performClick();
        Screens.popup(R.id.btn_choose_photo).performClick();
        cropPhoto(info, picked);
        assertEquals(info.getString(R.string.warning_update_portrait_failure), Screens.toast());
        // A failed upload leaves the stored portrait at the previous cropped file.
        assertEquals(cropped, SharedPreferences.getUserPortrait());
    }

    @Test
    public void otherCompanyPickedLogsInAgainWithItAndAsksForAllData() throws Exception {
        Activity info = openMyInfo("13900139002");
        assertEquals("上海明川科技有限公司", text(info, R.id.tv_company));
        SharedPreferences.setAgentGroupInfoJson(""); // only the fetched list can fill the picker
        info.findViewById(R.id.rl_company).performClick();
        // Clears earlier broadcasts, so only those sent by the company pick are checked.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        Screens.popup(R.id.btn_complete).performClick(); // the picker starts on the second of the two companies
        assertEquals("深圳海湾餐饮管理有限公司", text(info, R.id.tv_company));
        assertEquals("91440300MA5F7PQ89R", SharedPreferences.getSelectAgentId());
        // The broadcasts are passed as the assertion message, so a failure shows what was sent.
        String sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().toString();
        assertTrue(sent, sent.contains("LOGIN_PUSH_RECEIVER") && sent.contains("action_request_all_data"));
    }

    @Test
    public void jobPickedIsUploadedStoredShownSameJobOrOnlyCompanyChangesNothing() throws Exception {
        Activity info = openMyInfo("13800138001");
        // With only one company the company row shows a toast instead of a picker.
        info.findViewById(R.id.rl_company).performClick();
        assertEquals(info.getString(R.string.warning_no_more_company), Screens.toast());
        Screens.waitFor(() -> UserInfoManager.getInstance().onGetJobsList() != null); // positions fetched at login
        info.findViewById(R.id.rl_job).performClick();
        Screens.popup(R.id.btn_complete).performClick(); // the middle of the five positions
        assertEquals(info.getString(R.string.hint_update_success), Screens.toast());
        // The new job is checked in three places at once: the shown text, local storage and the
        // server record.
        assertEquals("办税员 办税员 办税员", text(info, R.id.tv_job) + " " + SharedPreferences.getJobs() + " " + person.title);
        // Picking the same job again uploads nothing and says nothing changed.
        info.findViewById(R.id.rl_job).performClick();
        Screens.popup(R.id.btn_complete).performClick();
        assertEquals(info.getString(R.string.warning_nothing_changed), Screens.toast());
        // An empty stored job list makes the job row show a failure toast instead of opening the
        // picker.
        SharedPreferences.setStationInfoJson("[]"); // a server with no positions
        info.findViewById(R.id.rl_job).performClick();
        assertEquals(info.getString(R.string.warning_get_jobs_failure), Screens.toast());
    }

    @Test
    public void badOrSameNameRefusedValidNameUploadedStoredAndShown() throws Exception {
        Activity info = openMyInfo("13800138001");
        Activity change = Screens.tap(info, R.id.rl_name);
        EditText name = change.findViewById(R.id.et_new_name);
        assertEquals(person.fullName, name.getText().toString());
        // An empty name, a single character and digits are all refused as wrong names. The
        // unchanged name instead gets the nothing-changed warning. Each typed value is the
        // assertion message.
        for (String typed : new String[] {"", "王", "12345", person.fullName}) {
            name.setText(typed);
            change.findViewById(R.id.tv_right_title).performClick();
            int warning = typed.equals(person.fullName) ? R.string.warning_nothing_changed : R.string.warning_wrong_name;
            assertEquals(typed, change.getString(warning), Screens.toast());
        }
        // A valid new name is uploaded, stored, and closes the change screen.
        name.setText("王小明");
        change.findViewById(R.id.tv_right_title).performClick();
        assertEquals(change.getString(R.string.hint_update_success), Screens.toast());
        assertTrue(change.isFinishing());
        assertEquals("王小明 王小明", person.fullName + " " + SharedPreferences.getFullName());
        new Instrumentation().callActivityOnResume(info); // back on My info
        assertEquals("王小明", text(info, R.id.tv_name));
    }

    @Test
    public void settingsAccountRowLogsInOrAsksThenLogsOut() throws Exception {
        Activity main = AppStart.launch();
        Activity settings = Screens.fromMyTab(main, R.id.rl_setting);
        // As a visitor the row reads as log in, and tapping it opens the SMS login screen.
        assertEquals(settings.getString(R.string.login_account), text(settings, R.id.tv_account));
        assertTrue(Screens.tap(settings, R.id.rl_account) instanceof SmsConfirmActivity);

        settings = Screens.fromMyTab(Screens.login(main, "13800138001"), R.id.rl_setting);
        assertEquals(settings.getString(R.string.logout_account), text(settings, R.id.tv_account));
        // Logging in registers push, as seen in XGPushManager's static flag read by reflection.
        assertTrue(ReflectionHelpers.<Boolean>getStaticField(XGPushManager.class, "sRegistered"));
        settings.findViewById(R.id.rl_account).performClick();
        confirmDialog(settings.getString(R.string.warning_logout));
        assertFalse(UserInfoManager.getInstance().onGetLoginStatus());
        // Concatenating the token and the mobile number gives "" only when both were cleared by
        // the logout.
        assertEquals("", SharedPreferences.getToken() + SharedPreferences.getMobilePhone());
        // Logging out unregisters push, and the account row reads as log in again.
        assertFalse(ReflectionHelpers.<Boolean>getStaticField(XGPushManager.class, "sRegistered"));
        assertEquals(settings.getString(R.string.login_account), text(settings, R.id.tv_account));
    }
}
