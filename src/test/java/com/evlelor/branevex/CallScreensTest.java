/*
 * Drives the call screens under Robolectric: the sound chooser, both call lists, the native ad
 * listener, and the two in-call screens with their timer tasks. setUp gives every media player a
 * one-hour shadow duration, so playback stays STARTED while a test checks it. Timer tasks run on a
 * separate thread that is joined, and then the main looper is idled so anything they posted runs
 * before the asserts. The helpers read results from Robolectric shadows: a player's state, the
 * next started activity, and whether a clock keeps ticking after destroy.
 */
package com.evlelor.branevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.branevex.callflow.CallListNativeListener;
import app.branevex.callflow.OnCall2HangUpTask;
import app.branevex.callflow.OnCallHangUpTask;
import app.branevex.callflow.OnCallTimeoutTask;

import c.c.b.a.a.l.j;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
    @Before
    public void setUp() {
        // 3600000 ms is one hour, so no player reaches completion during a test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    /**
     * Both extras are strings: position is the row index and incoming is "0" or "1". setup() takes
     * the screen through create, start and resume.
     */
    static <T extends Activity> ActivityController<T> call(Class<T> screen, String position, String incoming) {
        Intent intent = new Intent().putExtra("position", position).putExtra("incoming", incoming);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Runs a call screen's task on a thread of its own, as its Timer does. */
    static void runAsTimer(Runnable task) throws InterruptedException {
        Thread timer = new Thread(task);
        timer.start();
        timer.join();
        // Without this idle, work that the task posted to the main thread would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean playing(MediaPlayer player) {
        // Only STARTED counts as playing, so a paused, stopped or released player reads false.
        return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    /** Destroys the screen, then checks that its players are released and its clock stopped. */
    static void destroyReleases(ActivityController<?> screen, TextView clock, MediaPlayer... players) {
        // The screen is taken down in lifecycle order, so its pause and stop code also runs before
        // destroy.
        screen.pause().stop().destroy();
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        // The clock is blanked and two seconds are advanced. A tick that still ran would refill
        // the text, so staying empty shows the clock was stopped.
        clock.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", clock.getText().toString());
    }

    static String started(Activity activity) {
        // getNextStartedActivity consumes the intent, so repeated calls read the started screens
        // in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void chooseSoundOpensBothListsAndBackCloses() {
        ChooseSoundActivity activity = Robolectric.buildActivity(ChooseSoundActivity.class).setup().get();
        // imgItem2 opens CallListActivity and imgItem1 opens CallList2Activity, in the opposite
        // order to their ids.
        activity.findViewById(R.id.imgItem2).performClick();
        assertEquals(CallListActivity.class.getName(), started(activity));
        activity.findViewById(R.id.imgItem1).performClick();
        assertEquals(CallList2Activity.class.getName(), started(activity));
        activity.findViewById(R.id.backbtn2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void animalListRowOpensItsCallAndBackCloses() {
        CallListActivity activity = Robolectric.buildActivity(CallListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview_call1);
        // The animal list has 19 rows. Clicking the last one, index 18, passes "18" as position
        // and "1" as incoming.
        assertEquals(19, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(18, null, list), 18, 0);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("18", call.getStringExtra("position"));
        assertEquals("1", call.getStringExtra("incoming"));
        activity.findViewById(R.id.backbtn1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vehicleListRowOpensItsCallAndBackCloses() {
        CallList2Activity activity = Robolectric.buildActivity(CallList2Activity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview_call2);
        // The vehicle list has 15 rows, so 14 is its last index.
        assertEquals(15, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(14, null, list), 14, 0);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnCall2Activity.class.getName(), call.getComponent().getClassName());
        assertEquals("14", call.getStringExtra("position"));
        activity.findViewById(R.id.backbtn3).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deliveredNativeAdIsKeptAndItsVideoEndShows() {
        CallListActivity activity = Robolectric.buildActivity(CallListActivity.class).setup().get();
        // The status text starts empty, which shows that only the video callback fills it.
        assertEquals("", activity.statusText.getText().toString());
        j ad = new j();
        // The listener stores the ad on the activity and registers a video listener on ad.c.
        new CallListNativeListener(activity).a(ad);
        assertSame(ad, activity.nativeAd);
        // Calling the callbacks registered on ad.c plays the part of the video ending, which
        // writes the status line.
        ad.c.callbacks.a();
        assertEquals("Video status: Video playback has ended.", activity.statusText.getText().toString());
    }

    @Test
    public void ringingCallClosesAtItsTimeout() throws Exception {
        // Position "2" shows the lion image. Incoming "0" shows the answer row and starts the
        // ringtone.
        OnCallActivity activity = call(OnCallActivity.class, "2", "0").get();
        assertEquals(R.drawable.f_lion, MainActivityTest.shownRes(activity.callerImage));
        assertEquals(View.VISIBLE, activity.incomingRow.getVisibility());
        assertTrue(playing(activity.ringtone));
        // While the call is still ringing, the timeout task finishes the screen and stops the
        // ringtone.
        runAsTimer(new OnCallTimeoutTask(activity));
        assertTrue(activity.isFinishing());
        assertFalse(playing(activity.ringtone));
    }

    @Test
    public void answeredCallPlaysItsSoundAndHangsUp() throws Exception {
        ActivityController<OnCallActivity> screen = call(OnCallActivity.class, "2", "0");
        OnCallActivity activity = screen.get();
        // Answering hides the answer row and starts the call sound. After that, the timeout task
        // leaves the screen open, so only the hang-up task ends it.
        activity.receive.performClick();
        assertEquals(View.GONE, activity.incomingRow.getVisibility());
        assertTrue(playing(activity.player));
        runAsTimer(new OnCallTimeoutTask(activity));
        assertFalse(activity.isFinishing());
        runAsTimer(new OnCallHangUpTask(activity));
        assertTrue(activity.isFinishing());
        assertFalse(playing(activity.player));
        // Destroy must release the ringtone as well as the call player.
        destroyReleases(screen, activity.timeTv, activity.player, activity.ringtone);
    }

    @Test
    public void declineEndCallAndPauseCloseTheCall() {
        OnCallActivity declined = call(OnCallActivity.class, "5", "0").get();
        // Declining while ringing finishes the screen and silences the ringtone.
        declined.cut.performClick();
        assertTrue(declined.isFinishing());
        assertFalse(playing(declined.ringtone));

        OnCallActivity ended = call(OnCallActivity.class, "5", "1").get();
        // With incoming "1" the call is already in progress, and ending it also sets
        // hangupRequest.
        ended.endcall.performClick();
        assertTrue(ended.isFinishing());
        assertTrue(ended.hangupRequest);

        ActivityController<OnCallActivity> paused = call(OnCallActivity.class, "5", "1");
        // Merely pausing the screen finishes the call.
        paused.pause();
        assertTrue(paused.get().isFinishing());
    }

    @Test
    public void unknownAnimalShowsTheToast() {
        // Position "30" has no matching animal and only shows this toast.
        call(OnCallActivity.class, "30", "1");
        assertEquals("No Internet Connection !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vehicleCallPlaysItsSoundAndHangsUp() throws Exception {
        // On the vehicle screen, position "11" shows the train image. Incoming "1" starts the call
        // sound at once, without ringing.
        ActivityController<OnCall2Activity> screen = call(OnCall2Activity.class, "11", "1");
        OnCall2Activity activity = screen.get();
        assertEquals(R.drawable.vf_train, MainActivityTest.shownRes(activity.callerImage));
        assertTrue(playing(activity.player));
        runAsTimer(new OnCall2HangUpTask(activity));
        assertTrue(activity.isFinishing());
        destroyReleases(screen, activity.timeTv, activity.player, activity.ringtone);
    }
}
