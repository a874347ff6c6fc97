package com.evlelor.branevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void pause() {
        // A paused keypad lets its call cycle timer open nothing in later tests.
        controller.pause();
    }

    @Test
    public void startsWithKeypadSlotsClockAndDialogFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(activity.findViewById(R.id.one));
        assertNull(activity.digitSlot1.getDrawable());
        assertTrue(activity.clockText.getText().toString().matches("\\d+:\\d+:\\d+"));
        assertEquals(View.VISIBLE, activity.mainFrame.getVisibility());
        assertEquals(View.GONE, activity.rateDialogFrame.getVisibility());
    }
}
