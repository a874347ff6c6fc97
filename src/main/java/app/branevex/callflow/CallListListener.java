package app.branevex.callflow;

import c.c.b.a.a.a_2;

import com.evlelor.branevex.CallListActivity;

/**
 * Listener attached to CallListActivity; its callback does nothing.
 */

public class CallListListener extends a_2 {
    public final CallListActivity activity;

    public CallListListener(final CallListActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing with errorCode; the stored activity is not used here.
     */
    @Override public void c(final int errorCode) {
    }

}
