package app.branevex.callflow;

import c.c.b.a.a.l.j;

import com.evlelor.branevex.CallList2Activity;

/**
 * Listener for the native ad that CallList2Activity requests.
 */
public class NativeListener implements j.a_2 {
    public final CallList2Activity activity;

    public NativeListener(final CallList2Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the delivered ad on the activity and watches its video for the end of playback.
     */
    @Override public void a(final j nativeAd) {
        activity.nativeAd = nativeAd;
        nativeAd.c.a(new CallList2VideoListener(activity));
    }
}
