package com.quaneto.host;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (bash build/start.sh): starts the program under Robolectric and shows
 * the screen reached, its texts and a screenshot in target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHost {

    @BeforeClass
    public static void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void start() throws Exception {
        Activity shown = Host.start();
        File png = new File("target/start/screen.png");
        Host.screenshot(shown, png);
        System.out.println("Screen reached: " + shown.getClass().getName());
        for (String text : Host.texts(shown)) System.out.println("  " + text);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
