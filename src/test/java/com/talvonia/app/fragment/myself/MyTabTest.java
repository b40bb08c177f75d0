package com.talvonia.app.fragment.myself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.app.AppStart;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** The "Me" tab (issue 5): my page, my info (portrait, company, job), change name, settings. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private Person person;
    private String[] saved;

    /** Logs in and opens My info; the person's data on the server is put back after the test. */
    private Activity openMyInfo(String mobile) throws Exception {
        Activity info = open(Screens.login(AppStart.launch(), mobile), R.id.ll_my_info);
        person = AppStart.backend.getPeople().stream().filter(p -> p.mobile.equals(mobile)).findFirst().get();
        saved = new String[] {person.fullName, person.title, person.photo};
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        return info;
    }

    @After
    public void restoreServerData() {
        if (person != null) {
            person.fullName = saved[0];
            person.title = saved[1];
            person.photo = saved[2];
        }
    }

    /** Taps the row of the My tab and returns the screen it opens. */
    private static Activity open(Activity main, int row) throws Exception {
        main.findViewById(R.id.ll_myself).performClick();
        Screens.waitFor(() -> main.findViewById(row) != null);
        main.findViewById(row).performClick();
        return Screens.next(main);
    }

    private static String text(Activity a, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) texts.append(texts.length() > 0 ? " " : "").append(((TextView) a.findViewById(id)).getText());
        return texts.toString();
    }

    private static void tapPopup(int button) throws Exception {
        PopupWindow[] w = new PopupWindow[1];
        Screens.waitFor(() -> (w[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && w[0].isShowing() && w[0].getContentView().findViewById(button) != null);
        w[0].getContentView().findViewById(button).performClick();
    }

    private static void confirmDialog(String message) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void portraitLoaded(ImageView portrait) throws Exception {
        Screens.waitFor(() -> shadowOf(portrait.getDrawable()).getCreatedFromResId() != R.drawable.default_portrait);
    }

    @Test
    public void myPageShowsVisitorThenUserTrainingMemberAndHotline() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Activity main = AppStart.launch();
        main.findViewById(R.id.ll_myself).performClick();
        Screens.waitFor(() -> main.findViewById(R.id.tv_name) != null);
        assertEquals("游客a1b2 " + main.getString(R.string.hint_login), text(main, R.id.tv_name, R.id.tv_company_name));

        Activity me = Screens.login(main, "13800138001");
        Screens.waitFor(() -> !SharedPreferences.getMyTrainName().isEmpty()); // the train/near answer
        me.findViewById(R.id.ll_myself).performClick();
        Screens.waitFor(() -> me.findViewById(R.id.tv_name) != null);
        portraitLoaded(me.findViewById(R.id.iv_head_image));
        assertEquals(SharedPreferences.getFullName() + " 13800138001 北京青禾商贸有限公司 增值税发票管理实务",
                text(me, R.id.tv_name, R.id.tv_phone, R.id.tv_company_name, R.id.tv_train_explain));
        View badge = me.findViewById(R.id.v_train_point);
        assertEquals(View.VISIBLE, badge.getVisibility());
        me.findViewById(R.id.rl_train).performClick();
        assertTrue(shadowOf(me).getNextStartedActivity().getStringExtra("url").endsWith("/invite.html#/invite/invites"));
        assertEquals(View.GONE, badge.getVisibility());
        me.findViewById(R.id.rl_member).performClick();
        assertTrue(shadowOf(me).getNextStartedActivity().getStringExtra("url").endsWith("/member.html#/main/member/"));
        me.findViewById(R.id.rl_consultation).performClick();
        confirmDialog("4000000000");
        Intent dial = shadowOf(me).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getDataString());
    }

    /** Answers the photo app's request and saves on the crop screen it opens; returns the cropped file. */
    private static String cropPhoto(Activity info, Intent answer) {
        Intent photoApp = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(photoApp, Activity.RESULT_OK, answer);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity shape = Screens.open(crop);
        shape.findViewById(R.id.relative_portraitshape_save).performClick();
        shadowOf(info).receiveResult(crop, shadowOf(shape).getResultCode(), shadowOf(shape).getResultIntent());
        return shadowOf(shape).getResultIntent().getStringExtra("INTENT_KEY_FIRST");
    }

    private static String picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(99, 99, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void myInfoShowsUserTakenPhotoIsUploadedShownStoredFailedUploadWarns() throws Exception {
        Activity info = openMyInfo("13800138001");
        assertEquals(person.fullName + " 13800138001 北京青禾商贸有限公司 " + person.title,
                text(info, R.id.tv_name, R.id.tv_phone_number, R.id.tv_company, R.id.tv_job));
        info.findViewById(R.id.rl_portrait).performClick();
        tapPopup(R.id.btn_take_photo);
        Intent camera = shadowOf(info).peekNextStartedActivityForResult().intent;
        picture(new File(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class).getPath()));
        String cropped = cropPhoto(info, null);
        assertEquals(info.getString(R.string.hint_update_success), Screens.toast());
        assertEquals(cropped, SharedPreferences.getUserPortrait());
        assertTrue(person.photo.startsWith("/files/"));
        portraitLoaded(info.findViewById(R.id.iv_portrait));

        MediaStoreStandIn.picked = picture(new File(info.getCacheDir(), "picked.png"));
        SharedPreferences.setToken("expired"); // the server no longer knows the session
        info.findViewById(R.id.rl_portrait).performClick();
        tapPopup(R.id.btn_choose_photo);
        cropPhoto(info, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(info.getString(R.string.warning_update_portrait_failure), Screens.toast());
        assertEquals(cropped, SharedPreferences.getUserPortrait());
    }

    @Test
    public void otherCompanyPickedLogsInAgainWithItAndAsksForAllData() throws Exception {
        Activity info = openMyInfo("13900139002");
        assertEquals("上海明川科技有限公司", text(info, R.id.tv_company));
        SharedPreferences.setAgentGroupInfoJson(""); // only the fetched list can fill the picker
        info.findViewById(R.id.rl_company).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        tapPopup(R.id.btn_complete); // the picker starts on the second of the two companies
        assertEquals("深圳海湾餐饮管理有限公司", text(info, R.id.tv_company));
        assertEquals("91440300MA5F7PQ89R", SharedPreferences.getSelectAgentId());
        String sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().toString();
        assertTrue(sent, sent.contains("LOGIN_PUSH_RECEIVER") && sent.contains("action_request_all_data"));
    }

    @Test
    public void jobPickedIsUploadedStoredShownSameJobOrOnlyCompanyChangesNothing() throws Exception {
        Activity info = openMyInfo("13800138001");
        info.findViewById(R.id.rl_company).performClick();
        assertEquals(info.getString(R.string.warning_no_more_company), Screens.toast());
        Screens.waitFor(() -> UserInfoManager.getInstance().onGetJobsList() != null); // positions fetched at login
        info.findViewById(R.id.rl_job).performClick();
        tapPopup(R.id.btn_complete); // the middle of the five positions
        assertEquals(info.getString(R.string.hint_update_success), Screens.toast());
        assertEquals("办税员 办税员 办税员", text(info, R.id.tv_job) + " " + SharedPreferences.getJobs() + " " + person.title);
        info.findViewById(R.id.rl_job).performClick();
        tapPopup(R.id.btn_complete);
        assertEquals(info.getString(R.string.warning_nothing_changed), Screens.toast());
    }

    @Test
    public void badOrSameNameRefusedValidNameUploadedStoredAndShown() throws Exception {
        Activity info = openMyInfo("13800138001");
        info.findViewById(R.id.rl_name).performClick();
        Activity change = Screens.next(info);
        EditText name = change.findViewById(R.id.et_new_name);
        assertEquals(person.fullName, name.getText().toString());
        for (String typed : new String[] {"", "王", "12345", person.fullName}) {
            name.setText(typed);
            change.findViewById(R.id.tv_right_title).performClick();
            int warning = typed.equals(person.fullName) ? R.string.warning_nothing_changed : R.string.warning_wrong_name;
            assertEquals(typed, change.getString(warning), Screens.toast());
        }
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
        Activity settings = open(main, R.id.rl_setting);
        assertEquals(settings.getString(R.string.login_account), text(settings, R.id.tv_account));
        settings.findViewById(R.id.rl_account).performClick();
        assertTrue(Screens.next(settings) instanceof SmsConfirmActivity);

        settings = open(Screens.login(main, "13800138001"), R.id.rl_setting);
        assertEquals(settings.getString(R.string.logout_account), text(settings, R.id.tv_account));
        assertTrue(ReflectionHelpers.<Boolean>getStaticField(XGPushManager.class, "sRegistered"));
        settings.findViewById(R.id.rl_account).performClick();
        confirmDialog(settings.getString(R.string.warning_logout));
        assertFalse(UserInfoManager.getInstance().onGetLoginStatus());
        assertEquals("", SharedPreferences.getToken() + SharedPreferences.getMobilePhone());
        assertFalse(ReflectionHelpers.<Boolean>getStaticField(XGPushManager.class, "sRegistered"));
        assertEquals(settings.getString(R.string.login_account), text(settings, R.id.tv_account));
    }

    /** The media store, absent here: a scanned file keeps its file Uri, and a picked picture's path is {@link #picked}. */
    public static class MediaStoreStandIn extends ContentProvider {
        static String picked;

        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            rows.addRow(new Object[] {picked});
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}
