/*
 * Runs as a JUnit test under Robolectric: it resolves the app's own launch intent and builds that
 * activity up to visible. It then walks the decor view tree, printing each visible non-empty text
 * and counting visible ImageViews that hold a drawable. Finally it draws the decor view into a
 * bitmap and writes it as PNG. The pictures field is filled by print and only read after it.
 */
package com.dorridor.forest;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in Robolectric, its host here: launches the manifest's LAUNCHER activity, prints
 * what the screen shows and saves it as target/screen.png. Run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * JUnit makes a new instance per test, so the count starts at 0.
     */
    private int pictures;

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no LAUNCHER activity, which then fails on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>)
                Class.forName(launch.getComponent().getClassName());
        // visible() attaches the window so the decor view gets a size; createBitmap below throws
        // on a zero width or height.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        View screen = activity.getWindow().getDecorView();

        System.out.println("Started " + launcher.getSimpleName() + "; the screen shows:");
        print(screen);
        System.out.println(pictures + " pictures in the gallery");

        // With the configured qualifiers the display is 360 by 640 dp at xhdpi, that is 720 by
        // 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    private void print(View view) {
        // Returning here skips the whole subtree, so children of a hidden group are neither
        // printed nor counted.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            pictures++;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
