package com.talvabex.chargeandfuel;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the manifest's launcher activity with the backend
 * stand-in on 127.0.0.1, lets the app route, prints the texts of the screen that shows and
 * writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + Screens.BACKEND.url());
        Activity shown = Screens.follow(Screens.launch(Screens.launcher()));
        System.out.println("screen: " + shown.getClass().getSimpleName());
        System.out.println(Screens.texts(shown.getWindow().getDecorView()));
        Screens.screenshot(shown, "target/start.png");
        System.out.println("picture: target/start.png");
    }
}
