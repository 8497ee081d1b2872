package com.player.dnegamer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.player.dnegamer.activity.MainPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (not a test): runs Program the way a user starts it, from the launcher activity on a
 * device holding a few songs, prints what the main screen shows and saves a picture of it.
 * Run with: mvn -B -ntp test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {
    @Test
    public void start() throws Exception {
        Device.setUp();
        Device.addSong("Music", "Morning Light", "First Album", "Anna", 1, 185000);
        Device.addSong("Music", "Blue River", "First Album", "Anna", 1, 242000);
        // Three folders and two albums (ids 1 and 2), so the screen has more than one of each to
        // show.
        Device.addSong("Music/Live", "Night Drive", "Roads", "Ben", 2, 201000);
        Device.addSong("Download", "Quiet Hours", "Roads", "Ben", 2, 168000);
        MainPlayerActivity main = Device.start();

        View screen = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        Device.visibleTexts(screen, texts);
        System.out.println("Program's main screen shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The bitmap takes the laid-out size of the decor view: 360x640 dp at xhdpi (2x) gives
        // 720x1280 pixels. Drawing gives real pixels only under the NATIVE graphics mode set on
        // the class.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path is under the working directory; PNG is lossless, so the quality of 100
        // is ignored.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/main-screen.png");
    }
}
