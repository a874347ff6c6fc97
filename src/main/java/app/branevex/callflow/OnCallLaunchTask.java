package app.branevex.callflow;

import android.content.Intent;

import com.evlelor.branevex.MainActivity;
import com.evlelor.branevex.OnCallActivity;
import com.evlelor.branevex.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Opens OnCallActivity when MainActivity is not paused and schedules the next screen;
 * otherwise, until MainActivity is destroyed, tries again later.
 */
public class OnCallLaunchTask extends TimerTask {

    public final MainActivity activity;

    public OnCallLaunchTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Moves to the UI thread, since Timer runs tasks on its own background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While paused, the same task is rescheduled 25 s later instead of opening the
                // screen, so it retries until MainActivity resumes or is destroyed.
                if (activity.paused == 0) {
                    Intent onCall = new Intent(activity, OnCallActivity.class);
                    //the below lines of code send data from MainActivity to OnCallActivity
                    onCall.putExtra("position","2");
                    onCall.putExtra("incoming","0");
                    activity.startActivity(onCall);
                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                    new Timer().schedule(new OnCall2Task(activity), 25000L);
                } else if (!activity.isDestroyed()) {

                    new Timer().schedule(new OnCallLaunchTask(activity), 25000L);
                }


                activity.pulseView(R.id.giftbox);

            }
        });
    }
}
