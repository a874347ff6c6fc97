package app.branevex.callflow;

import c.c.b.a.a.i.a_2;

import com.evlelor.branevex.CallListActivity;

/**
 * Listener for video playback events.
 */
public class CallListVideoListener extends a_2 {
    public final CallListActivity activity;

    public CallListVideoListener(final CallListActivity activity) {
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
