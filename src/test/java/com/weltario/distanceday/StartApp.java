/*
 * Runs the app once under Robolectric with native graphics so its screen can be inspected off a
 * device. It starts the replacement server, using JSON read from the data property when one is
 * given, and launches through TestSupport.startMain on the tab named by the tab property. It then
 * prints each visible non-empty text, renders the decor view into target/screen.png, and stops the
 * server.
 */
package com.weltario.distanceday;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltario.distanceday.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * README's start command (not part of the test run): the launcher intent under Robolectric with
 * the replacement server, optionally loaded from -Ddata=FILE; prints the texts on screen and
 * writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String data = System.getProperty("data");
        // An empty data property is treated like a missing one, and the server starts with null.
        TestSupport.server(data == null || data.isEmpty() ? null : new String(Files.readAllBytes(Paths.get(data)), "UTF-8"));
        // Integer.getInteger returns 0 when -Dtab is absent or not a number, which selects the
        // first tab.
        MainActivity main = TestSupport.startMain(Integer.getInteger("tab", 0));
        // The condition holds at once, so this idles the main looper a single time and returns.
        TestSupport.until(() -> true);
        View root = main.getWindow().getDecorView();
        print(root);
        // The bitmap takes the laid-out decor view's size; Bitmap.createBitmap throws if either
        // size is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // Creates target/ under the working directory when it does not exist.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
        TestSupport.stopServer();
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
        // skipped whole. Shown children are visited depth-first in child order.
        if (!view.isShown()) {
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
