/*
 * Robolectric tests for the app's start and exit screens. They cover the splash delay and its
 * three permission outcomes, and the exit screen reached by back with its No, Yes, Rate, Share and
 * banner behaviour. They also cover the interstitial click counter on the songs list and the time
 * format. Every test begins from Device.setUp(). splashAnsweredWith and pressBack drive the two
 * screens. Results are read back through Robolectric shadows and static fields such as
 * MainPlayerActivity.mediaPlayer and SongsFragment.songAdapter.
 */
package com.player.dnegamer;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import app.folder.ui.SongsFragment;

import com.player.dnegamer.activity.ExitPlayerActivity;
import com.player.dnegamer.activity.MainPlayerActivity;
import com.player.dnegamer.activity.SplashPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        Device.setUp();
    }

    /**
     * Denies every permission first so the splash has to request them. It then answers that
     * request with the same result for each requested permission, the way the system callback
     * would.
     */
    private static SplashPlayerActivity splashAnsweredWith(int result) {
        shadowOf(Device.app()).denyPermissions(Device.PERMISSIONS);
        SplashPlayerActivity splash = Robolectric.buildActivity(SplashPlayerActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The shadow records a permission request as a started activity with this action, so the
        // assertion proves the splash really asked.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // The results array must match the requested permissions in length, one entry per
        // permission.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting before the callback makes the app's permission state agree with the results
            // array; otherwise any check made inside the callback would still see the denial set
            // at the top of this method.
            shadowOf(Device.app()).grantPermissions(request.requestedPermissions);
        }
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return splash;
    }

    /**
     * Back on the main screen is expected to start the exit screen rather than finish. The exit
     * activity is built from that very intent so it receives whatever the main screen put in it.
     */
    private static ExitPlayerActivity pressBack(MainPlayerActivity main) {
        main.onBackPressed();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitPlayerActivity.class.getName(), next.getComponent().getClassName());
        ExitPlayerActivity exit = Robolectric.buildActivity(ExitPlayerActivity.class, next).setup().get();
        Device.settle();
        return exit;
    }

    // With the permissions held the splash opens the main screen after 3 s, not before, and finishes.
    @Test
    public void splashOpensMainScreenAfterThreeSeconds() {
        // The creation time is taken before setup, because setup can itself advance the clock. The
        // idle below tops the elapsed time up to exactly 2999 ms; for example, if setup used 0 ms
        // it idles 2999 ms, and the next 1 ms reaches the 3000 ms mark.
        long created = SystemClock.uptimeMillis();
        SplashPlayerActivity splash = Robolectric.buildActivity(SplashPlayerActivity.class).setup().get();
        Device.idle(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        Device.idle(Duration.ofMillis(1));
        assertEquals(MainPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // Rule: permissions granted at the request rerun the annotated method, which opens the main screen.
    @Test
    public void grantAtTheRequestOpensMainScreen() {
        SplashPlayerActivity splash = splashAnsweredWith(PackageManager.PERMISSION_GRANTED);
        // Three seconds covers the same delay the granted path waits on.
        Device.idle(Duration.ofSeconds(3));
        assertEquals(MainPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    // Rule: a denial the system may ask again leaves the splash waiting, with no dialog.
    @Test
    public void denialLeavesSplashWaiting() {
        // A rationale of true tells the app the system may still ask again, so the denial counts
        // as temporary.
        for (String perm : Device.PERMISSIONS) {
            shadowOf(Device.app().getPackageManager()).setShouldShowRequestPermissionRationale(perm, true);
        }
        SplashPlayerActivity splash = splashAnsweredWith(PackageManager.PERMISSION_DENIED);
        // Five seconds is past the three-second delay, so any pending start of the main screen
        // would already have fired.
        Device.idle(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The permission stays denied, so the splash has nothing to go on with.
        assertEquals(PackageManager.PERMISSION_DENIED, splash.checkSelfPermission(Device.PERMISSIONS[1]));
    }

    // Rule: a permanent denial shows the settings dialog.
    @Test
    public void permanentDenialShowsSettingsDialog() {
        // A rationale of false after a denial is what marks it as permanent.
        for (String perm : Device.PERMISSIONS) {
            shadowOf(Device.app().getPackageManager()).setShouldShowRequestPermissionRationale(perm, false);
        }
        SplashPlayerActivity splash = splashAnsweredWith(PackageManager.PERMISSION_DENIED);
        Device.idle(Duration.ofSeconds(5));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    // Back opens the exit screen, where back does nothing; No returns; Yes closes the app.
    @Test
    public void backOpensExitScreenWhereNoReturnsAndYesCloses() {
        MainPlayerActivity main = Device.start();
        ExitPlayerActivity exit = pressBack(main);
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.txtNo).performClick();
        assertTrue(exit.isFinishing());
        // No ends only the exit screen; the main screen underneath stays alive, which is why the
        // same main can press back again below.
        assertFalse(main.isFinishing());

        exit = pressBack(main);
        exit.findViewById(R.id.txtYes).performClick();
        // Settling lets the finishing of the main screen, triggered from the exit screen, run
        // before it is checked.
        Device.settle();
        assertTrue(exit.isFinishing());
        assertTrue(main.isFinishing());
    }

    // Rule: Rate opens the store app's page, or the web page when no store app answers.
    @Test
    public void rateOpensStorePageOrWebPage() {
        // With activity checking on, starting an intent that no registered activity resolves
        // throws, which is what forces the fallback to the web link.
        shadowOf(Device.app()).checkActivities(true);
        PackageManager pm = Device.app().getPackageManager();
        // At first only a browser that handles https VIEW intents is registered, so the market
        // intent finds no handler.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(pm).addActivityIfNotPresent(browser);
        shadowOf(pm).addIntentFilterForActivity(browser, web);
        ExitPlayerActivity exit = pressBack(Device.start());
        exit.findViewById(R.id.lyRate).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.player.dnegamer"),
                shadowOf(exit).getNextStartedActivity().getData());

        // Adding a handler for the market scheme makes the second tap on the same exit screen
        // resolve to the store link instead.
        ComponentName store = new ComponentName("app.store", "app.store.Main");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(pm).addActivityIfNotPresent(store);
        shadowOf(pm).addIntentFilterForActivity(store, market);
        exit.findViewById(R.id.lyRate).performClick();
        assertEquals(Uri.parse("market://details?id=com.player.dnegamer"),
                shadowOf(exit).getNextStartedActivity().getData());
    }

    // Share opens a chooser carrying the app's name and link.
    @Test
    public void shareOpensChooserWithNameAndLink() {
        ExitPlayerActivity exit = pressBack(Device.start());
        exit.findViewById(R.id.lyShare).performClick();
        Intent chooser = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent as an extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Program\nCreated By : https://play.google.com/store/apps/details?id=com.player.dnegamer",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // No banner loads, so the exit screen hides its banner image.
    @Test
    public void exitBannerImageHidesWhenTheAdFails() {
        // No ad loads in this environment, so the banner fails and its image is hidden.
        ExitPlayerActivity exit = pressBack(Device.start());
        assertEquals(View.GONE, exit.findViewById(R.id.imgBanner).getVisibility());
    }

    // No interstitial loads; the click counter counts up to 3 and every tap still plays its song.
    @Test
    public void interstitialCounterKeepsCountingWithoutAnAd() {
        // The paths are kept to compare against the player's data source after each tap.
        String[] paths = {Device.addSong("Music", "Alpha", "A", "Anna", 1, 60000),
                Device.addSong("Music", "Beta", "A", "Anna", 1, 60000)};
        MainPlayerActivity main = Device.start();
        ViewGroup rows = (ViewGroup) ((ViewGroup) main.findViewById(R.id.recSong)).getChildAt(0);
        // Expected counter after each of four taps: it rises by one and holds at 3 on the fourth
        // tap.
        int[] steps = {1, 2, 3, 3};
        for (int i = 0; i < steps.length; i++) {
            // (i + 1) % 2 alternates rows 1, 0, 1, 0, so every tap switches song and the data
            // source must change each time. Row index n is compared with paths[n], which relies on
            // the rows listing the two songs in the order they were added.
            rows.getChildAt((i + 1) % 2).findViewById(R.id.cvimageView).performClick();
            Device.settle();
            assertEquals(steps[i], SongsFragment.songAdapter.adStep);
            assertNull(SongsFragment.songAdapter.interstitialAd);
            assertEquals(DataSource.toDataSource(paths[(i + 1) % 2]),
                    shadowOf(MainPlayerActivity.mediaPlayer).getDataSource());
        }
    }

    // Rule: times show as m:ss, partial seconds dropped, minutes not capped at 60.
    @Test
    public void formatTimeShowsMinutesAndSeconds() {
        MainPlayerActivity main = Device.start();
        // 125000 ms is 125 s, so 2 min 5 s. 999 ms truncates to 0 s. 3725000 ms is 3725 s, so 62
        // min 5 s, with no hours field.
        assertEquals("2:05", main.formatTime(125000));
        assertEquals("0:00", main.formatTime(999));
        assertEquals("62:05", main.formatTime(3725000));
    }
}
