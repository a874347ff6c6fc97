package app.branevex.callflow;

import c.c.b.a.a.l.j;

import com.evlelor.branevex.CallListActivity;

/**
 * Listener for the native ad that CallListActivity requests.
 */
public class CallListNativeListener implements j.a_2 {
    public final CallListActivity activity;

    public CallListNativeListener(final CallListActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the delivered ad on the activity and watches its video for the end of playback.
     */
    @Override public void a(final j nativeAd) {
        activity.nativeAd = nativeAd;
        nativeAd.c.a(new CallListVideoListener(activity));
    }
}
