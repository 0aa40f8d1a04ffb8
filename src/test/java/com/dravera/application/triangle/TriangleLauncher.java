package com.dravera.application.triangle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as its Android host: starts Triangle, taps the views named in
 * the system property "taps" (id names; long:NAME, restart), prints what the screen shows and saves
 * it to target/screen.png. Run it with {@code mvn -B -q test -Dtest=TriangleLauncher -Dtaps="..."}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TriangleLauncher {

    @Test
    public void run() throws Exception {
        Screen screen = new Screen();
        // Taps are separated by whitespace. An unset or blank property runs no taps.
        String taps = System.getProperty("taps", "").trim();
        if (!taps.isEmpty()) {
            screen.tap(taps.split("\\s+"));
        }
        View root = screen.activity.getWindow().getDecorView();
        print(root);
        // The decor view must already be laid out. A zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void print(View view) {
        // Hidden views and everything under them are skipped, so only what is on screen is
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Views without an id print an empty name, because getResourceEntryName throws for
            // them.
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println(String.format("%-14s %s", name, ((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
