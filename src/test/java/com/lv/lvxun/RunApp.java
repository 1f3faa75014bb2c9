/*
 * Runs the whole app as a user would see it, printing progress to standard output. The server is
 * started on a free port and its address is placed in the lvxun.server system property before any
 * screen exists. From the launcher activity, each screen that gets started is built and given a
 * second to settle, until none starts another. The last screen is then laid out at 480×800, its
 * visible texts are printed depth-first and its pixels are saved as target/run.png before the
 * server stops.
 */
package com.lv.lvxun;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lv.lvxun.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * README "Run": starts the stand-in server and the app from its launcher, follows the started
 * screens, prints the texts on the last one and writes target/run.png.
 * -Dlvxun.firstRun=false starts as a second run (the guide was seen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * Fixed screen size used for layout, for the on-screen test in printTexts and for the PNG.
     */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        // Port 0 is passed and the port actually used is read back with getPort.
        StandInServer server = StandInServer.start(0);
        System.setProperty("lvxun.server", "http://127.0.0.1:" + server.getPort());
        Application app = RuntimeEnvironment.getApplication();
        // parseBoolean treats any value other than "true" (ignoring case) as false, so an absent
        // property means a first run and e.g. "no" means a second one.
        if (!Boolean.parseBoolean(System.getProperty("lvxun.firstRun", "true"))) {
            SPUtil.getSPUtils(app).save(SPUtil.IS_GUIDE, true);
        }

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        // The first launcher activity of the package is taken; if there is none, get(0) throws.
        intent.setClassName(app, launchers.get(0).activityInfo.name);
        Activity activity = null;
        // Each pass builds the screen the previous one started; the loop ends when nothing new was
        // started, leaving activity as the last screen.
        while (intent != null) {
            System.out.println("screen: " + intent.getComponent().getClassName());
            activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            // A second of looper idling lets network replies arrive and be handled before checking
            // what was started next.
            idle(1000);
            intent = shadowOf(app).getNextStartedActivity();
        }

        View decor = activity.getWindow().getDecorView();
        // Measuring and laying out at exactly 480×800 makes the view bounds used by printTexts
        // match the picture drawn below.
        decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, WIDTH, HEIGHT);
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; try-with-resources closes the file. PNG
        // is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/run.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/run.png");
        server.stop();
    }

    /**
     * Lets the main looper run what arrives from okhttp's threads for a while.
     */
    private static void idle(long millis) throws InterruptedException {
        // Milliseconds become a nanoTime deadline; idling every 50 ms, a 1000 ms wait makes about
        // 20 rounds.
        long end = System.nanoTime() + millis * 1000000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Walks the view tree depth-first and prints each visible text; a skipped view's children are
     * skipped too.
     */
    private static void printTexts(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // A view is skipped unless visible and at least partly inside the 480×800 area: one at
        // x=500 is out, and one at x=-100 with width 100 ends at 0 and is out as well.
        if (view.getVisibility() != View.VISIBLE || location[0] >= WIDTH || location[1] >= HEIGHT
                || location[0] + view.getWidth() <= 0 || location[1] + view.getHeight() <= 0) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            // An empty EditText prints its hint in brackets, so blank input fields still show up
            // in the output.
            if (text.isEmpty() && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (!text.isEmpty()) {
                // Newlines become spaces so each text stays on one output line.
                System.out.println("text: " + text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
