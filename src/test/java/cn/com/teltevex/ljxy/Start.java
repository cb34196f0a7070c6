/*
 * Runs the app under Robolectric with native graphics and lets the main looper and other threads
 * settle. It then walks the decor view, printing every visible non-empty TextView, and renders the
 * same view into a PNG file. The three waits run in order: 3 s of looper time, 1 s of real time
 * for work on other threads, then 1 s more of looper time for the callbacks they posted.
 */
package cn.com.teltevex.ljxy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (`mvn -q test -Dtest=Start`): the stand-in server and the app from its launcher in
 * Robolectric; prints the text of the screen that shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity main = AppServer.launch();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        print(root);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the file lands under target in the directory the test runs from.
        File png = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== saved " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Views that are not VISIBLE are skipped along with their subtree, so only shown texts
        // print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
