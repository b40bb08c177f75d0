/*
 * Exercises the feedback form, reached from About when logged in and from the SMS login's help
 * link when logged out. Helpers pick the default category through its popup, type the question,
 * and answer the picture chooser with a bitmap tied to the file the camera request names, or to a
 * cache file for the gallery. The tests check the nine-picture limit, removing a picture, a
 * gallery answer with no usable path, and what the server stores. They also check that missing
 * fields and a failed send both leave submit usable.
 */
package com.talvonia.app.fragment.myself.setting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.*;

import com.talvonia.app.AppStart;
import com.talvonia.app.MediaStandIn;
import com.talvonia.app.R;
import com.talvonia.app.Screens;
import com.talvonia.app.fragment.myself.setting.about.plugin.feedback.imps.FeedbackActivity;
import com.talvonia.app.system.SmsLoginTest;
import com.talvonia.backend.BackendData.Feedback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Opens the category popup and confirms whatever it shows first; the first test shows that
     * this lands on category 1 with the service label.
     */
    static void fill(Activity fb, String question) throws Exception {
        fb.findViewById(R.id.rl_choose_assort).performClick();
        Screens.popup(R.id.btn_complete).performClick();
        ((EditText) fb.findViewById(R.id.et_question)).setText(question);
    }

    /** Taps the add tile and the camera or gallery button, and answers with a picture as that app would. */
    static void addPicture(Activity fb, GridView grid, int button) throws Exception {
        MediaStandIn.register();
        // The add tile is always the last cell, so its index is count minus one; with three
        // pictures already added, the tile sits at 3.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, 0);
        Screens.popup(button).performClick();
        Intent asked = shadowOf(fb).getNextStartedActivity();
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A camera request carries EXTRA_OUTPUT and the picture is paired with that file. A
        // gallery request has no such extra, so a fixed cache file is used instead.
        File f = out != null ? new File(out.getPath()) : new File(fb.getCacheDir(), "picked.png");
        // The width grows with the tile index, 40 px for the first picture and 48 for the ninth,
        // so every upload has different bytes.
        Bitmap picture = Bitmap.createBitmap(40 + last, 30, Bitmap.Config.ARGB_8888); // each picture its own
        shadowOf(fb).receiveResult(asked, Activity.RESULT_OK, MediaStandIn.picture(f, picture));
    }

    @Test
    public void loggedInUserSendsUpToNinePicturesAndTheStoredMobile() throws Exception {
        Activity fb = Screens.tap(AboutTest.openAbout(Screens.login(AppStart.launch(), "13800138001")), R.id.rl_feedback);

        fill(fb, "发票打印不清楚");
        assertEquals("服务", ((TextView) fb.findViewById(R.id.tv_tip_feedback)).getText().toString());
        GridView grid = fb.findViewById(R.id.gv_problem_pic);
        addPicture(fb, grid, R.id.btn_choose_photo);
        // One gallery picture plus eight camera pictures fill all nine cells.
        for (int i = 1; i < 9; i++) {
            addPicture(fb, grid, R.id.btn_take_photo);
        }
        // At nine the add tile is gone: the last cell is a picture and offers no picture window.
        assertEquals(9, grid.getAdapter().getCount());
        PopupWindow last = Screens.popup();
        grid.performItemClick(grid.getAdapter().getView(8, null, grid), 8, 0);
        assertSame(last, Screens.popup());
        // Long-pressing the first picture and confirming the dialog removes it.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        Screens.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
        Screens.waitFor(() -> grid.getAdapter().getCount() == 9); // eight and the add tile again
        grid.performItemClick(grid.getAdapter().getView(8, null, grid), 8, 0);
        assertNotSame(last, Screens.popup());
        Screens.popup(R.id.btn_choose_photo).performClick(); // a gallery answer without a readable path adds nothing
        shadowOf(fb).receiveResult(shadowOf(fb).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.cloud/photo/1")));
        // Still 9: the content URI answer added no picture.
        assertEquals(9, grid.getAdapter().getCount());

        // Feedback accumulates on the server across tests, so the new entry is read at the index
        // equal to the size before submitting.
        int count = AppStart.backend.getFeedback().size();
        fb.findViewById(R.id.btn_submit).performClick();
        assertEquals("意见反馈提交成功", shadowOf(Screens.dialog()).getMessage().toString());
        Feedback sent = AppStart.backend.getFeedback().get(count);
        assertEquals("1", sent.category);
        assertEquals("发票打印不清楚", sent.content);
        assertEquals("13800138001", sent.mobile);
        // Eight pictures remain after the removal, and their byte arrays, compared as strings, are
        // all different.
        assertEquals(8, sent.files.stream().map(Arrays::toString).distinct().count());
    }

    @Test
    public void missingFieldsWarnAndAServerFailureEnablesSubmitAgain() throws Exception {
        Activity fb = Screens.tap(SmsLoginTest.openSmsLogin(), R.id.tv_login_issues);
        assertTrue(fb instanceof FeedbackActivity);
        int count = AppStart.backend.getFeedback().size();
        Button submit = fb.findViewById(R.id.btn_submit);
        EditText question = fb.findViewById(R.id.et_question);
        question.setText("无法登录");
        submit.performClick();
        // A question without a category is refused with the fill-info warning.
        assertEquals(fb.getString(R.string.warning_please_fill_info), Screens.toast());
        // Now there is a category but the question is empty: the same warning appears, and submit
        // is still enabled afterwards.
        fill(fb, "");
        submit.performClick();
        assertEquals(fb.getString(R.string.warning_please_fill_info), Screens.toast());
        assertTrue(submit.isEnabled());

        question.setText("无法登录");
        // Points the server property at an address where the send is expected to fail. The finally
        // block restores the backend's URL so that later tests reach it.
        System.setProperty("talvonia.server", "http://127.0.0.1:1");
        try {
            submit.performClick();
            // Submit is disabled while the send is pending. It is enabled again after the failure
            // toast, and nothing reaches the server's feedback list.
            assertFalse(submit.isEnabled());
            assertEquals(fb.getString(R.string.update_failure), Screens.toast());
        } finally {
            System.setProperty("talvonia.server", AppStart.backend.url());
        }
        assertTrue(submit.isEnabled());
        assertEquals(count, AppStart.backend.getFeedback().size());
    }
}
