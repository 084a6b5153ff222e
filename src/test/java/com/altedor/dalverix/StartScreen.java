package com.altedor.dalverix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (StartMain runs it): starts the manifest's launcher against the backend stand-in, follows the
 * screens it leads to, prints what the last one shows and draws it to target/start.png.
 * -Ddalverix.signedIn=true stores the stand-in's user first, so the run opens on the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen extends AppCase {

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("dalverix.signedIn")) signIn();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        for (int hop = 0; hop < 3; hop++) {
            settleUntilFinished(screen, 4000);
            if (!screen.isFinishing() || shadowOf(screen).peekNextStartedActivity() == null) break;
            screen = next(screen);
        }
        settle(2000);
        View root = screen.getWindow().getDecorView();
        System.out.println("SCREEN " + screen.getClass().getName());
        System.out.print(shownTexts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("dalverix.shot", "target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
