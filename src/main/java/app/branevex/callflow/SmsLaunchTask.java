/*
 * Opens SMSActivity, then queues OnCallLaunchTask. That task leads through OnCall2Task and
 * OnCall2FollowUpTask back to this one, so the chain repeats. With no pauses, one round takes 25 +
 * 25 + 20 + 20 = 90 s.
 */
package app.branevex.callflow;

import android.content.Intent;

import com.evlelor.branevex.MainActivity;
import com.evlelor.branevex.R;
import com.evlelor.branevex.SMSActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Opens SMSActivity when MainActivity is not paused and schedules the next screen;
 * otherwise, until MainActivity is destroyed, tries again later.
 */
public class SmsLaunchTask extends TimerTask{

    public final MainActivity activity;

    public SmsLaunchTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any nonzero value of paused counts as paused.
                if (activity.paused == 0) {
                    Intent sms = new Intent(activity, SMSActivity.class);
                    activity.startActivity(sms);
                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                    new Timer().schedule(new OnCallLaunchTask(activity), 25000L);
                } else if (!activity.isDestroyed()) {

                    // The retry while paused comes after 20 s, shorter than the 25 s step to
                    // OnCallLaunchTask. Once the activity is destroyed, nothing is queued and the
                    // chain stops here.
                    new Timer().schedule(new SmsLaunchTask(activity), 20000L);
                }


                activity.pulseView(R.id.giftbox);

            }
        });
    }
}
