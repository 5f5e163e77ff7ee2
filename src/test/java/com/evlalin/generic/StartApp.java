/*
 * Finds the launcher activity through the package manager from the launcher intent, builds and
 * sets it up, waits until the fragment in the container has a view, then lays out the window at
 * 480 by 800, draws it into a bitmap and writes it as a PNG.
 */
package com.evlalin.generic;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, under Robolectric (not one of the tests): the manifest's
 * application, then its launcher activity, against the stand-in server, and saves a picture of the
 * first screen to target/screenshots/start.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends WithStubServer {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Resolving the launcher intent tests what the manifest declares, not a class named in
        // code.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no launcher activity in the manifest", info);
        // Unchecked, since the manifest's name is only known to be an activity at run time.
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup takes the activity through create, start, resume and visible, as a launch would.
        try (ActivityController<? extends Activity> app = Robolectric.buildActivity(activityClass, launcher).setup()) {
            TestSupport.waitFor("the first screen", () -> {
                Fragment first = ((FragmentActivity) app.get()).getSupportFragmentManager().findFragmentById(R.id.container);
                // A non-null view means the fragment has got past onCreateView.
                return first != null && first.getView() != null;
            });
            View root = app.get().getWindow().getDecorView();
            int width = 480;
            int height = 800;
            // Exact specs force the window to 480 by 800 so the drawing has a size; the layout
            // then places it at the origin.
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/start.png");
            // Creates target/screenshots when missing.
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value has no effect on it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("The app started with " + app.get().getClass().getSimpleName()
                    + " against " + server.getRoot() + "; its first screen is in " + png.getAbsolutePath());
        }
    }
}
