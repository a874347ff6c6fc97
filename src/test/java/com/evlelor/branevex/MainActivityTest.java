/*
 * Drives MainActivity, the keypad screen, under Robolectric. It covers digit entry into six slots,
 * the clear, mute and voice keys, and how the call key routes entered codes. It also covers the
 * rate and exit dialog, the database banner, the quiz banner link, and the timed call cycle. setUp
 * gives players a one-hour duration and removes the "pj" database node, so each test starts with
 * no banner data. Each test calls start, which builds the activity and drains the main looper.
 * Timer steps run through CallScreensTest.runAsTimer, and next reads back the screen they opened.
 */
package com.evlelor.branevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.branevex.callflow.OnCall2FollowUpTask;
import app.branevex.callflow.OnCall2Task;
import app.branevex.callflow.OnCallLaunchTask;
import app.branevex.callflow.SmsLaunchTask;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Writing null deletes the node, so a banner written by an earlier test does not show up
        // here.
        FirebaseDatabase.getInstance().getReference().child("pj").setValue(null);
    }

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Idling runs startup posts and database callbacks before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void pause() {
        // A paused keypad lets its call cycle timer open nothing in later tests.
        if (controller != null && !activity.isDestroyed()) {
            controller.pause();
        }
    }

    void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    static int shownRes(ImageView view) {
        // Returns the resource id that the shown drawable was made from, or 0 when the view is
        // empty, so it can be compared directly with R ids.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsWithKeypadSlotsClockAndDialogFrame() {
        start();
        // One second of idling lets the clock tick, so its text takes the form
        // digits:digits:digits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.mipmap.one, shownRes((ImageView) activity.findViewById(R.id.one)));
        assertNull(activity.digitSlot1.getDrawable());
        assertTrue(activity.clockText.getText().toString().matches("\\d+:\\d+:\\d+"));
        assertEquals(View.VISIBLE, activity.mainFrame.getVisibility());
        assertEquals(View.GONE, activity.rateDialogFrame.getVisibility());
        // No players are passed, so only the clock is checked to stop.
        CallScreensTest.destroyReleases(controller, activity.clockText);
    }

    @Test
    public void digitKeysFillTheSlotsInOrderUpToSix() {
        start();
        List<MediaPlayer> sounds = new ArrayList<>();
        // Every player created from here on is collected. The 500 ms duration lets each key sound
        // finish within the second idled below.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        press(R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six);
        assertEquals(R.mipmap.one, shownRes(activity.digitSlot1));
        assertEquals(R.mipmap.three, shownRes(activity.digitSlot3));
        assertEquals(R.mipmap.six, shownRes(activity.digitSlot6));
        // A seventh digit leaves slot six unchanged, so entry is capped at six.
        press(R.id.nine);
        assertEquals(R.mipmap.six, shownRes(activity.digitSlot6));
        assertEquals("1234", activity.fourthDigits);
        assertEquals("125", activity.thirdDigits);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // There are seven players, one per press including the ignored seventh digit, and each
        // must be released once its sound ends.
        assertEquals(7, sounds.size());
        for (MediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }
    }

    @Test
    public void clearKeyEmptiesEntryAndSlots() {
        start();
        press(R.id.one, R.id.two, R.id.clearscreen);
        // Clear sets these fields to null, not to an empty string.
        assertNull(activity.firstDigits);
        assertNull(activity.secondDigits);
        assertNull(activity.digitSlot1.getDrawable());
        assertNull(activity.digitSlot2.getDrawable());
        // A fresh 196 entered after clearing still opens the animal call, so clear resets the
        // entry completely.
        press(R.id.two, R.id.eight, R.id.seven, R.id.four, R.id.clearscreen, R.id.one, R.id.nine, R.id.six, R.id.call);
        assertEquals(OnCallActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void muteAndVoiceKeysFlipTheirFlagAndIcon() {
        start();
        press(R.id.mute, R.id.changevoice);
        // muted and musicMode are 0/1 ints, and each press flips the flag and its icon.
        assertEquals(1, activity.muted);
        assertEquals(R.drawable.mute, shownRes(activity.muteButton));
        assertEquals(1, activity.musicMode);
        assertEquals(R.drawable.music, shownRes(activity.changeVoiceButton));
        press(R.id.mute, R.id.changevoice);
        assertEquals(0, activity.muted);
        assertEquals(R.drawable.unmute, shownRes(activity.muteButton));
        assertEquals(0, activity.musicMode);
        assertEquals(R.drawable.onetwothree, shownRes(activity.changeVoiceButton));
    }

    @Test
    public void callKeyRoutesTheEnteredCode() {
        start();
        // An empty entry opens the sound chooser.
        press(R.id.call);
        assertEquals(ChooseSoundActivity.class.getName(), next().getComponent().getClassName());

        // 196 opens the animal call at position "0" with incoming "1", and the slots are emptied
        // afterwards.
        press(R.id.one, R.id.nine, R.id.six, R.id.call);
        Intent animal = next();
        assertEquals(OnCallActivity.class.getName(), animal.getComponent().getClassName());
        assertEquals("0", animal.getStringExtra("position"));
        assertEquals("1", animal.getStringExtra("incoming"));
        assertNull(activity.digitSlot1.getDrawable());

        // Both 28745 and 2874 open the vehicle call.
        press(R.id.two, R.id.eight, R.id.seven, R.id.four, R.id.five, R.id.call);
        Intent vehicle = next();
        assertEquals(OnCall2Activity.class.getName(), vehicle.getComponent().getClassName());
        assertEquals("0", vehicle.getStringExtra("position"));
        press(R.id.two, R.id.eight, R.id.seven, R.id.four, R.id.call);
        assertEquals(OnCall2Activity.class.getName(), next().getComponent().getClassName());

        // A code with no route opens the chooser and resets thirdDigits to null.
        press(R.id.one, R.id.two, R.id.three, R.id.call);
        assertEquals(ChooseSoundActivity.class.getName(), next().getComponent().getClassName());
        assertNull(activity.thirdDigits);
    }

    @Test
    public void giftBoxRatesAndBackOffersExit() {
        start();
        // The gift box shows the rate dialog in place of the main frame. Rate opens the market
        // page of the app's own package.
        press(R.id.giftbox);
        assertEquals(View.VISIBLE, activity.rateDialogFrame.getVisibility());
        assertEquals(View.GONE, activity.mainFrame.getVisibility());
        press(R.id.ratebtn);
        assertEquals("market://details?id=com.evlelor.branevex", next().getDataString());
        press(R.id.closeBtn);
        assertEquals(View.VISIBLE, activity.mainFrame.getVisibility());
        assertEquals(View.GONE, activity.rateDialogFrame.getVisibility());

        // Back shows the same dialog with the rate button swapped to the exit image. Pressing it
        // then finishes the screen and starts no activity.
        activity.onBackPressed();
        assertEquals(R.drawable.exitbtn, shownRes(activity.rateButton));
        assertEquals(View.VISIBLE, activity.rateDialogFrame.getVisibility());
        press(R.id.ratebtn);
        assertNull(next());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerFromTheDatabaseShowsTheAppAndInstallOpensItsPage() throws Exception {
        start();
        Map<String, Object> banner = new HashMap<>();
        banner.put("appname", "Counting Game");
        banner.put("installpackage", "org.example.counting");
        banner.put("img_url", "android.resource://com.evlelor.branevex/drawable/ic_launcher");
        banner.put("banner_url", "android.resource://com.evlelor.branevex/drawable/q_banner");
        // The banner is written after start, so its arrival goes through the activity's live
        // database listener.
        FirebaseDatabase.getInstance().getReference().child("pj").child("babycall").child("banner").setValue(banner);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Counting Game", activity.appNameText.getText().toString());
        // Install opens the market page of the banner's installpackage.
        press(R.id.installbtn);
        assertEquals("market://details?id=org.example.counting", next().getDataString());
        // Both images load asynchronously from android.resource URIs. The loop polls for up to
        // five seconds and idles each round so posted results land.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && (activity.appImage.getDrawable() == null || activity.bannerImage.getDrawable() == null); ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.appImage.getDrawable());
        assertNotNull(activity.bannerImage.getDrawable());
    }

    @Test
    public void installOpensOwnPageWithoutPackageAndIsHiddenOffline() {
        // The banner holds only appname, so install falls back to the app's own package.
        Map<String, Object> banner = new HashMap<>();
        banner.put("appname", "Counting Game");
        FirebaseDatabase.getInstance().getReference().child("pj").child("babycall").child("banner").setValue(banner);
        start();
        assertEquals("Counting Game", activity.appNameText.getText().toString());
        press(R.id.installbtn);
        assertEquals("market://details?id=com.evlelor.branevex", next().getDataString());
        // The first screen is paused before the second start, so its call cycle opens nothing
        // later.
        controller.pause();

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline, so the install button is hidden and the name stays
        // blank.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        assertEquals(View.GONE, activity.installButton.getVisibility());
        assertEquals("", activity.appNameText.getText().toString());
    }

    @Test
    public void bannerTapTriesTheBrowserPackageThenAnyApp() {
        start();
        // The first tap sends the link to a named browser package.
        press(R.id.q_banner);
        Intent chrome = next();
        assertEquals("http://quiz.example", chrome.getDataString());
        assertEquals("com.android.chrome", chrome.getPackage());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://quiz.example"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        // checkActivities(true) makes Robolectric refuse to start an intent that nothing resolves.
        // Only the plain view intent has a resolver, so the second started intent must carry no
        // package.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        press(R.id.q_banner);
        Intent any = next();
        assertEquals("http://quiz.example", any.getDataString());
        assertNull(any.getPackage());
    }

    @Test
    public void callCycleOpensTheLionCall20SecondsAfterStart() throws Exception {
        start();
        Intent call = null;
        // The cycle runs on real time, so this polls for up to 30 seconds, idling the main looper
        // each round. It expects position "2", the lion, with incoming "0".
        for (long end = System.currentTimeMillis() + 30000; call == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            call = next();
        }
        assertEquals(OnCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("2", call.getStringExtra("position"));
        assertEquals("0", call.getStringExtra("incoming"));
    }

    /** Runs a step of the call cycle as its Timer does, and gives the screen it opened. */
    Intent runAsTimer(Runnable step) throws InterruptedException {
        CallScreensTest.runAsTimer(step);
        return next();
    }

    @Test
    public void callCycleStepsOpenTheVehicleCallsAndTheSms() throws Exception {
        start();
        // The first vehicle step opens position "11" ringing. Its follow-up opens position "4",
        // and the SMS step opens SMSActivity.
        Intent bus = runAsTimer(new OnCall2Task(activity));
        assertEquals(OnCall2Activity.class.getName(), bus.getComponent().getClassName());
        assertEquals("11", bus.getStringExtra("position"));
        assertEquals("0", bus.getStringExtra("incoming"));
        assertEquals("4", runAsTimer(new OnCall2FollowUpTask(activity)).getStringExtra("position"));
        assertEquals(SMSActivity.class.getName(), runAsTimer(new SmsLaunchTask(activity)).getComponent().getClassName());
    }

    @Test
    public void callCycleStepOpensNothingWhilePaused() throws Exception {
        start();
        // While the keypad is paused, a launch step starts no screen.
        controller.pause();
        assertNull(runAsTimer(new OnCallLaunchTask(activity)));
    }
}
