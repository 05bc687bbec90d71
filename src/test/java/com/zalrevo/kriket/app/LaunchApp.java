/*
 * Boots the app the way a tap on its icon would, lets pending work settle, then dumps what is
 * visible: the texts of shown views to standard output and a full-screen drawing to a PNG. The
 * launch intent comes from the package manager, so the activity started is whichever one the
 * manifest marks as launcher, and everything after that reads only that activity's window.
 */
package com.zalrevo.kriket.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.StandInBackend;

/**
 * Starts the program as its users start it: the stand-in backend, then the activity the manifest
 * names as launcher, under Robolectric (the host here). It drives nothing, prints the texts on
 * screen and saves the screen as target/launch.png.
 * Run it with: mvn -B -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Started before the activity is built, because setup() runs the activity from onCreate
        // through onResume, and anything it requests there needs the backend already running.
        StandInBackend.start();
        // Null when the manifest declares no launcher activity, and the next statement then
        // throws.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> activityClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        // Fifty rounds of running the main looper, with a 10 ms sleep between them, give work on
        // other threads about half a second (50 × 10 ms) to post results back; each round runs
        // whatever was posted by then.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        System.out.println("Started " + activityClass.getName() + "; on screen:");
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measured and laid out at exactly the display's size, so the view tree covers the whole
        // bitmap drawn next.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Resolved against the working directory; opening the stream fails if no target directory
        // exists there.
        File png = new File("target/launch.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in child order and skips any subtree that is not shown. A text
     * view prints its text, or its hint in brackets when the text is empty, and prints nothing
     * when the text is empty and there is no hint.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
