package app.branevex.callflow;

import c.c.b.a.a.a_2;

import com.evlelor.branevex.CallList2Activity;

/**
 * Listener attached to CallList2Activity; its callback does nothing.
 */

public class CallList2Listener extends a_2 {
    public final CallList2Activity activity;

    public CallList2Listener(final CallList2Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing with errorCode; the stored activity is not used here.
     */
    @Override public void c(final int errorCode) {
    }

}
