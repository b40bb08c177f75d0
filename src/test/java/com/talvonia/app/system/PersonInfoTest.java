/*
 * Fills in the profile screen that registration opens: it picks the default job, sees a one-letter
 * name refused, then takes a gallery picture through the crop screen before submitting. The crop
 * screen's result is handed back to the profile screen by the test itself. The backend's stored
 * person and photo are then checked, and the photo is decoded and measured to show that the
 * cropped square was uploaded.
 */
package com.talvonia.app.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.app.AppStart;
import com.talvonia.app.MediaStandIn;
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

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonInfoTest {

    @Test
    public void jobNameAndCroppedPortraitAreUploadedAndMainOpens() throws Exception {
        Activity info = RegisterTest.register();
        String personId = UserInfoManager.getInstance().onGetCurrentUserInfo().personId;

        // The job picker holds the server's five positions and starts on the middle one.
        TextView jobs = info.findViewById(R.id.et_jobs);
        jobs.performClick();
        Screens.popup(R.id.btn_complete).performClick();
        assertEquals("办税员", jobs.getText().toString());

        EditText name = info.findViewById(R.id.et_name);
        // A single letter is refused with the wrong-name toast.
        name.setText("A");
        info.findViewById(R.id.btn_enter).performClick();
        assertEquals(info.getString(R.string.warning_wrong_name), Screens.toast());
        name.setText("王芳");

        // The gallery hands back a picture, which goes through the crop screen.
        info.findViewById(R.id.iv_portrait).performClick();
        Screens.popup(R.id.btn_choose_photo).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picture is solid blue and 600 by 600, so the centre pixel of any crop of it must be
        // blue.
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        MediaStandIn.register();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, MediaStandIn.picture(new File(info.getCacheDir(), "gallery.png"), bitmap));
        Activity shape = Screens.next(info);
        assertTrue(shape instanceof ProtraitShapeActivity);
        shape.findViewById(R.id.relative_portraitshape_save).performClick();
        assertTrue(shape.isFinishing());
        // Robolectric does not return the crop screen's result by itself, so its result code and
        // intent are passed to the profile screen together with the request intent.
        shadowOf(info).receiveResult(shape.getIntent(), shadowOf(shape).getResultCode(), shadowOf(shape).getResultIntent());

        info.findViewById(R.id.btn_enter).performClick();
        assertTrue(Screens.next(info) instanceof MainFragmentActivity);
        Person person = AppStart.backend.getPeople().stream().filter(p -> p.personId.equals(personId)).findFirst().get();
        assertEquals("王芳", person.fullName);
        assertEquals("办税员", person.title);
        // 03 is the code the server stores for the job chosen from the picker above.
        assertEquals("03", person.positionCode);
        byte[] photo = AppStart.backend.getPhotos().get(person.photo);
        Bitmap up = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        // The crop screen's square of the blue picture, not the 600 px original.
        assertEquals(up.getWidth(), up.getHeight());
        assertTrue(up.getWidth() < 600);
        assertEquals(Color.BLUE, up.getPixel(up.getWidth() / 2, up.getHeight() / 2));
    }
}
