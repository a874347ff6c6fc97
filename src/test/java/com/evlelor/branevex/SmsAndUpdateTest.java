/*
 * Drives SMSActivity and UpdateDialog under Robolectric: the ring stops on a tap or on back, an
 * untapped screen closes after ten seconds, and the update button opens the store or shows a
 * toast.
 */
package com.evlelor.branevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import app.gifview.GifDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SmsAndUpdateTest {
    @Before
    public void setUp() {
        // Every data source reports a one-hour duration with no preparation delay, so the ring
        // stays STARTED for the whole of a test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    static SMSActivity sms() {
        return Robolectric.buildActivity(SMSActivity.class).setup().get();
    }

    static boolean ringing(SMSActivity activity) {
        // Only STARTED counts as ringing; any other player state reads as silent.
        return shadowOf(activity.ringPlayer).getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void tapShowsThePlayingGifAndStopsTheRing() throws Exception {
        SMSActivity activity = sms();
        // The host leaves the window hidden; the system would tell the app that it shows.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // Runs what the visibility change posted to the main looper before the ring is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ringing(activity));
        activity.smsImageView.performClick();
        assertEquals(View.GONE, activity.smsImageView.getVisibility());
        assertEquals(View.VISIBLE, activity.smsGifView.getVisibility());
        assertFalse(ringing(activity));

        GifDrawable gif = (GifDrawable) activity.smsGifView.getDrawable();
        Set<Integer> shown = new HashSet<>();
        // Samples the top-left pixel every 50 ms of real time until two colours are seen or three
        // seconds pass; two colours show that the GIF moved on a frame.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end && shown.size() < 2; ) {
            shown.add(gif.buffer.getPixel(0, 0));
            Thread.sleep(50);
        }
        assertEquals(2, shown.size());
    }

    @Test
    public void untappedMessageClosesAfterTenSecondsAndTappedStays() throws Exception {
        SMSActivity untapped = sms();
        // Two screens are built and only one is tapped, so a single wait checks both outcomes.
        SMSActivity tapped = sms();
        tapped.smsImageView.performClick();
        // Waits half a second past the ten-second limit in real time, then lets the main looper
        // run whatever has come due.
        Thread.sleep(10500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(untapped.isFinishing());
        assertFalse(ringing(untapped));
        assertFalse(tapped.isFinishing());
    }

    @Test
    public void backStopsTheRingAndCloses() {
        ActivityController<SMSActivity> screen = Robolectric.buildActivity(SMSActivity.class).setup();
        SMSActivity activity = screen.get();
        // Held before back so that the same player can be passed to
        // CallScreensTest.destroyReleases afterwards.
        MediaPlayer ring = activity.ringPlayer;
        activity.onBackPressed();
        assertFalse(ringing(activity));
        assertTrue(activity.isFinishing());
        CallScreensTest.destroyReleases(screen, activity.clockText, ring);
    }

    @Test
    public void updateOpensTheStorePageOrToastsWithoutAStore() {
        UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class).setup().get();
        dialog.updateButton.performClick();
        assertEquals("market://details?id=com.evlelor.branevex", shadowOf(dialog).getNextStartedActivity().getDataString());
        assertTrue(dialog.isFinishing());

        // With this set, starting an activity that nothing resolves throws
        // ActivityNotFoundException, as on a device without a store; the dialog then shows the
        // toast and stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        UpdateDialog noStore = Robolectric.buildActivity(UpdateDialog.class).setup().get();
        noStore.updateButton.performClick();
        assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
        assertFalse(noStore.isFinishing());
    }
}
