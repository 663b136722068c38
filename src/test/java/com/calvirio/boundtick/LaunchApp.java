/*
 * Starts whichever activity the app's launcher intent names, against the PortalServer from the
 * base class. It prints the visible text of the screen and saves a rendering of it as a PNG. The
 * fixed 360x640 dp qualifiers and native graphics mode give a real-pixel picture at phone size.
 */
package com.calvirio.boundtick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command: the app from its launcher intent, against the stand-in server; prints the screen and saves a PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchApp extends PortalTestBase {

    @Test
    public void launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launcher intent, so this follows whatever activity the manifest
        // declares as the entry screen; setup() runs it through create, start and resume.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + ", server on 127.0.0.1:" + server.port());
        print(root);
        // The bitmap takes the decor view's laid-out size. A zero width or height here would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the file fails if target does
        // not exist.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/launch.png");
    }

    private void print(View view) {
        // Walks the view tree depth first and prints only TextViews that are shown, EditTexts and
        // buttons included. Views without an id are labelled "text", and the hint is added in
        // brackets only when the field is empty.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            String name = view.getId() == View.NO_ID ? "text" : app.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + name + ": " + text.getText() + (text.getHint() != null && text.length() == 0 ? " [" + text.getHint() + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
