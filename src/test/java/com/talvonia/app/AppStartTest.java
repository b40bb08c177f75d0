package com.talvonia.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvonia.app.fragment.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The default tiles (no home data) are checked in fragment.HomeTabTest: a visitor gets the server's modules. */
    @Test
    public void splashHandsOverToMainScreen() throws Exception {
        Activity main = AppStart.launch();
        assertTrue(main instanceof MainFragmentActivity);
    }
}
