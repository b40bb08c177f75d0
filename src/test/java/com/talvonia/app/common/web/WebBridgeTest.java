/*
 * Exercises the JavaScript object that the app gives to pages in its web screen, calling its
 * methods by reflection as page script would. One test covers the restyled title bar, the
 * loginInfo answer field by field, openLogin, and the loading popup that follows page progress.
 * The other test drives openPhoto through a gallery result and reads pictures back through
 * getPhoto. memberPage supplies the WebView for both tests, and js and photo are the only way the
 * tests reach the bridge.
 */
package com.talvonia.app.common.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.app.baseframework.net.crypt.AESCrypt;
import com.app.baseframework.web.WebEvent;
import com.talvonia.app.*;
import com.talvonia.app.system.smsconfirm.imps.SmsConfirmActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /** Logged in, a page in WebNewActivity: restyled title bar, loginInfo with the company, openLogin, a loading window until 100. */
    @Test
    public void pageAsksTheApp() throws Exception {
        Activity main = Screens.login(AppStart.launch(), "13800138001");
        WebView web = memberPage(main);
        Activity page = (Activity) web.getContext();
        ColorDrawable bar = (ColorDrawable) ((ViewGroup) page.findViewById(R.id.top_bar)).getChildAt(0).getBackground();
        assertEquals(page.getResources().getColor(R.color.whitesmoke), bar.getColor());

        // handleRequestType takes a request type and a second argument, and for loginInfo it
        // answers with a JSON string.
        JSONObject info = new JSONObject((String) js(web, "handleRequestType", "loginInfo", ""));
        String tax = "91542388VD12JT9F8O", key = "AES_KEY_16_CHARS";
        // The array holds key and value pairs. nsrsbh and userId are sent AES-encrypted with the
        // key above, so the expected values are computed with the same AESCrypt and compared as
        // cipher text.
        String[] expected = {"areaName", "北京市", "areaCode", "110105", "channelId", "HswyAndroid", "deviceName", Build.MODEL,
                "nsrsbh", AESCrypt.getInstance().encrypt(key, tax), "userId", AESCrypt.getInstance().encrypt(key, "P1001"),
                "companyName", "北京青禾商贸有限公司", "softVersion", "1.0", "visitorId", "P1001", "personId", "P1001",
                "yhdm", tax, "yhlx", "0"};
        // The loop steps by two over the pairs and passes the key as the assertion message, so a
        // failure names the field.
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], info.getString(expected[i]));
        }
        js(web, "handleRequestType", "openLogin", "");
        assertTrue(Screens.next(main) instanceof SmsConfirmActivity);

        // A progress value below 100 shows the loading popup, and 100 dismisses it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
        PopupWindow loading = Screens.popup();
        assertTrue(loading.isShowing() && loading.getContentView().findViewById(R.id.iv_picture) != null);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(loading.isShowing());
    }

    /** openPhoto starts the gallery pick (request 10); the picked file's image comes back from getPhoto, compressed to the size asked. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pagePicksPhoto() throws Exception {
        WebView web = memberPage(AppStart.launch());
        Activity page = (Activity) web.getContext();
        js(web, "openPhoto");
        Screens.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(10, pick.requestCode);
        assertEquals(Intent.ACTION_PICK + " image/*", pick.intent.getAction() + " " + pick.intent.getType());

        // The fixed seed gives the same pixels on every run, and the OR sets each pixel's alpha
        // byte so the whole picture is opaque.
        int[] noise = new Random(1).ints(400 * 300).map(c -> c | 0xff000000).toArray();
        Bitmap picture = Bitmap.createBitmap(noise, 400, 300, Bitmap.Config.ARGB_8888);
        MediaStandIn.register();
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, MediaStandIn.picture(new File(page.getCacheDir(), "picked.png"), picture));
        // The same picked picture is asked for at 20 and at 2000 kilobytes. The small one still
        // decodes as 400x300, so the size limit changes the encoded bytes, not the dimensions.
        byte[] small = photo(web, 20), large = photo(web, 2000);
        Bitmap got = BitmapFactory.decodeByteArray(small, 0, small.length);
        assertEquals("400x300", got.getWidth() + "x" + got.getHeight());
        assertTrue(small.length < large.length);

        // A picked image whose provider gives no file path: no picture.
        js(web, "openPhoto");
        Screens.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.cloud/photo/1")));
        // When the picked content URI gives no file path, getPhoto answers with an empty string
        // instead of Base64.
        assertEquals("", js(web, "getPhoto", 20));
    }

    /** The My tab's member row opens a page in WebNewActivity; returns its WebView. */
    private static WebView memberPage(Activity main) throws Exception {
        return Screens.fromMyTab(main, R.id.rl_member).findViewById(R.id.webView);
    }

    /** Calls a method of the page's JS object, as the page's script does. */
    private static Object js(WebView web, String method, Object... args) throws Exception {
        // The bridge is looked up under WebEvent.JS_NAME, the name the page's script uses to reach
        // it.
        Object bridge = shadowOf(web).getJavascriptInterface(WebEvent.JS_NAME);
        // The first public method with a matching name is called, and overloads are not told
        // apart. The arguments given must fit that method's parameters, or invoke throws.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // getMethods returns only public methods, but invoking one that belongs to a class
                // which is not public can still be refused, so access is forced.
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        // A method name the bridge lacks fails the test instead of returning null.
        throw new AssertionError("no " + method);
    }

    private static byte[] photo(WebView web, int kb) throws Exception {
        // The MIME decoder skips line breaks and other characters outside the Base64 alphabet, so
        // wrapped output from getPhoto still decodes.
        return java.util.Base64.getMimeDecoder().decode((String) js(web, "getPhoto", kb));
    }
}
