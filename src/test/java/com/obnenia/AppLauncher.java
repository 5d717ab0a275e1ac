/*
 * main runs the single launch test through JUnitCore, prints any failure traces and exits with 0
 * on success or 1 otherwise. launch resolves the app's launcher intent, builds that activity and
 * then polls for a screen it starts. start prints each screen's view tree through dump, which
 * recurses through the view groups.
 */
package com.obnenia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Starts the app in its host, Robolectric (not a test: its name keeps it out of the plain test run).
 *   mvn -q test -Dtest=AppLauncher
 * It starts the stand-in server (stubs/server), then the MAIN/LAUNCHER activity, runs its posted
 * work, and prints the screen it shows and the screen it opens next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // Started before the first activity is built, so it is already up when that screen runs.
        server.Server.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("[launcher] launch intent: " + launch);
        Activity activity = start(launch);
        Intent next = null;
        // At most 50 rounds of 100 ms, about 5 s. The loop stops as soon as a started intent
        // appears; if none does, next stays null.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            // Runs the main-thread work posted in the meantime, such as results handed back from
            // worker threads.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("[launcher] next screen: " + next);
        // Only one hop is followed; what that screen starts is not waited for.
        if (next != null) start(next);
    }

    static Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume; visible also makes its window
        // visible so the views are laid out before dump.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        System.out.println("[launcher] screen " + cls.getSimpleName() + ":");
        dump(activity.getWindow().getDecorView(), "  ");
        return activity;
    }

    static void dump(View v, String indent) {
        // Only ids whose top byte is 0x7f, the app's own resources, are named; framework and
        // generated ids print without a name.
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("[launcher] " + indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Each level down adds two spaces of indent.
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }
}
