package com.talvonia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.talvonia.app.fragment.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashHandsOverToMainScreenWithDefaultTiles() throws Exception {
        Activity main = AppStart.launch();
        assertTrue(main instanceof MainFragmentActivity);
        GridView grid = main.findViewById(R.id.gv_no_worries);
        String[] titles = main.getResources().getStringArray(R.array.main_grid_title);
        assertTrue(grid.getAdapter().getCount() >= titles.length);
        for (int i = 0; i < titles.length; i++) {
            TextView heading = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_heading);
            assertEquals(titles[i], heading.getText().toString());
        }
    }
}
