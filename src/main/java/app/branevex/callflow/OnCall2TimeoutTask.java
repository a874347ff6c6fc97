package app.branevex.callflow;

import com.evlelor.branevex.OnCall2Activity;

import java.util.TimerTask;

public class OnCall2TimeoutTask extends TimerTask {
    public final OnCall2Activity activity;

    /**
     * Constructs an activity exit task be passing a reference to the current activity.
     *
     * @param activity A reference to the current activity.
     */
    public OnCall2TimeoutTask(final OnCall2Activity activity) {
        this.activity = activity;
    }

    /**
     * Stops the ringtone and closes the activity if the call was neither answered nor ended.
     */
    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a call that is neither answered nor ended is dismissed; any flag value
                // other than 1 counts as not set.
                if (activity.answered != 1  && activity.killed != 1) {
                    activity.ringtone.stop();
                    activity.finish();
                    // Zero animation ids close the screen without a transition.
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
    }
}
