package com.talvonia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonia.app.fragment.splash.imps.SplashActivity;
import com.talvonia.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, its host here: taps the launcher icon (SplashActivity), waits out the
 * splash, opens the activity that the splash started (with the backend stand-in running in-process), prints the texts the main screen shows and writes
 * target/main-screen.png. Run alone: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The backend stand-in, started in-process with the first launch; the talvonia.server setting points at it. */
    public static BackendServer backend;

    @Test
    public void start() throws Exception {
        Activity main = launch();
        View root = main.getWindow().getDecorView();
        System.out.println("Screen: " + main.getClass().getName());
        printTexts(root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Starts the app as a tap on its icon does and returns the activity that the splash hands over to. */
    public static Activity launch() throws Exception {
        return launch(server().url());
    }

    /** The backend stand-in, started if this sandbox (classloader) has none yet. */
    public static BackendServer server() {
        if (backend == null) {
            backend = BackendServer.start();
        }
        return backend;
    }

    /** Starts the app with the talvonia.server setting pointed at the given server, then at the backend stand-in again. */
    public static Activity launch(String server) throws Exception {
        System.setProperty("talvonia.server", server);
        Intent icon = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, icon).create();
        Activity splash = controller.get();
        // The host does not run started services by itself: create them right after the splash's onCreate, as the system
        // would, before the main looper runs on to the network answers (DataHandlerService). ServiceController.create()
        // runs the main looper after each onCreate, so all are created first, then started.
        List<ServiceController<? extends Service>> services = new ArrayList<>();
        for (Intent s; (s = shadowOf(splash.getApplication()).getNextStartedService()) != null; ) {
            services.add(Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s));
            services.get(services.size() - 1).get().onCreate();
        }
        services.forEach(service -> service.startCommand(0, 1));
        controller.start().postCreate(null).resume().visible();
        try {
            return Screens.next(splash);
        } finally { // each Robolectric sandbox (classloader) has its own backend; the property is JVM-wide: point it at this one
            System.setProperty("talvonia.server", server().url());
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
