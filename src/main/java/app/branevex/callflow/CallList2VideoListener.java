package app.branevex.callflow;

import c.c.b.a.a.i.a_2;

import com.evlelor.branevex.CallList2Activity;

/**
 * Listener for video playback events.
 */
public class CallList2VideoListener extends a_2 {
    public final CallList2Activity activity;

    public CallList2VideoListener(final CallList2Activity activity) {
        this.activity = activity;
    }

    /**
     * Callback invoked when video playback ends.
     */
    @Override public void a() {
        // Overwrites statusText with a fixed message; statusText on the activity must already be
        // set.
        activity.statusText.setText("Video status: Video playback has ended.");
    }
}
