package app.branevex.callflow;

import android.media.MediaPlayer;

import com.evlelor.branevex.OnCall2Activity;
import com.evlelor.branevex.R;

import java.util.TimerTask;

public class OnCall2HangUpTask extends TimerTask{
    public final OnCall2Activity activity;

    /**
     * Constructs an activity exit task be passing a reference to the current activity.
     *
     * @param activity A reference to the current activity.
     */
    public OnCall2HangUpTask(final OnCall2Activity activity) {
        this.activity = activity;
    }

    /**
     * Unless an exit was already requested, pauses the sound, plays the end-call tone and
     * closes the activity.
     */
    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped once an exit was requested, so a screen that is already closing gets no
                // end tone.
                if (!activity.hangupRequest) {
                    activity.pause();
                    MediaPlayer endcallplayer = MediaPlayer.create(activity, R.raw.endcall);
                    // MediaPlayer.create returns null when no player can be made; the activity
                    // still finishes in that case. The tone's player is released when it ends.
                    if (endcallplayer != null) {
                        endcallplayer.setOnCompletionListener(MediaPlayer::release);
                        endcallplayer.start();
                    }
                    activity.finish();
                }
            }
        });
    }
}
