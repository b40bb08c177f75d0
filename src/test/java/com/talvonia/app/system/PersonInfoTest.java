package com.talvonia.app.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.app.AppStart;
import com.talvonia.app.R;
import com.talvonia.app.Screens;
import com.talvonia.app.common.user.UserInfoManager;
import com.talvonia.app.fragment.MainFragmentActivity;
import com.talvonia.app.system.personinfo.plugin.ProtraitShapeActivity;
import com.talvonia.backend.BackendData.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonInfoTest {

    /** The view with this id in the latest popup window the activity shows. */
    private static View popup(Activity activity, int id) throws InterruptedException {
        View[] found = new View[1];
        Screens.waitFor(() -> {
            List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
            for (int i = views.size() - 1; i >= 0 && found[0] == null; i--) {
                found[0] = views.get(i).findViewById(id);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void jobNameAndCroppedPortraitAreUploadedAndMainOpens() throws Exception {
        Activity info = RegisterTest.register();
        String personId = UserInfoManager.getInstance().onGetCurrentUserInfo().personId;

        // The job picker holds the server's five positions and starts on the middle one.
        TextView jobs = info.findViewById(R.id.et_jobs);
        jobs.performClick();
        popup(info, R.id.btn_complete).performClick();
        assertEquals("办税员", jobs.getText().toString());

        EditText name = info.findViewById(R.id.et_name);
        name.setText("A");
        info.findViewById(R.id.btn_enter).performClick();
        assertEquals(info.getString(R.string.warning_wrong_name), Screens.toast());
        name.setText("王芳");

        // The gallery hands back a picture, which goes through the crop screen.
        info.findViewById(R.id.iv_portrait).performClick();
        popup(info, R.id.btn_choose_photo).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = info.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (Cursor row = info.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Activity shape = Screens.next(info);
        assertTrue(shape instanceof ProtraitShapeActivity);
        shape.findViewById(R.id.relative_portraitshape_save).performClick();
        assertTrue(shape.isFinishing());
        shadowOf(info).receiveResult(shape.getIntent(), shadowOf(shape).getResultCode(), shadowOf(shape).getResultIntent());

        info.findViewById(R.id.btn_enter).performClick();
        assertTrue(Screens.next(info) instanceof MainFragmentActivity);
        Person person = AppStart.backend.getPeople().stream().filter(p -> p.personId.equals(personId)).findFirst().get();
        assertEquals("王芳", person.fullName);
        assertEquals("办税员", person.title);
        assertEquals("03", person.positionCode);
        byte[] photo = AppStart.backend.getPhotos().get(person.photo);
        Bitmap up = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        // The crop screen's square of the blue picture, not the 600 px original.
        assertEquals(up.getWidth(), up.getHeight());
        assertTrue(up.getWidth() < 600);
        assertEquals(Color.BLUE, up.getPixel(up.getWidth() / 2, up.getHeight() / 2));
    }
}
