package app.branevex.callflow;

import android.content.Intent;

import com.evlelor.branevex.MainActivity;
import com.evlelor.branevex.OnCall2Activity;
import com.evlelor.branevex.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Opens OnCall2Activity when MainActivity is not paused and schedules the next screen;
 * otherwise, until MainActivity is destroyed, tries again later.
 */
public class OnCall2Task extends TimerTask {

    public final MainActivity activity;

    public OnCall2Task(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Moves to the UI thread, since Timer runs tasks on its own background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While paused, retries itself every 25 s until MainActivity resumes or is
                // destroyed.
                if (activity.paused == 0) {
                    Intent onCall2 = new Intent(activity, OnCall2Activity.class);
                    //the statement below sends data to OnCall2Activity
                    onCall2.putExtra("position","11");
                    onCall2.putExtra("incoming","0");
                    activity.startActivity(onCall2);
                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                    // Next step is OnCall2FollowUpTask after 20 s; each step and each retry uses a
                    // new Timer.
                    new Timer().schedule(new OnCall2FollowUpTask(activity), 20000L);
                } else if (!activity.isDestroyed()) {

                    new Timer().schedule(new OnCall2Task(activity), 25000L);
                }


                activity.pulseView(R.id.giftbox);

            }
        });
    }
}
