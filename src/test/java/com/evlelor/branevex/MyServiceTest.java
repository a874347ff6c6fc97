/*
 * Starts MyService with a push message carried in intent extras and checks the lines it logged
 * under the "ContentValues" tag.
 */
package com.evlelor.branevex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    static List<String> deliver(Intent message) {
        // Cleared first so each call returns only the lines from its own delivery; the second
        // assertion relies on this.
        ShadowLog.clear();
        Robolectric.buildService(MyService.class, message).create().startCommand(0, 1);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ContentValues")) {
            logged.add(item.msg);
        }
        return logged;
    }

    @Test
    public void logsSenderDataAndNotificationBody() {
        // The message stub leaves "from" and keys starting "google." or "gcm." out of the data
        // payload, so only color=red is expected there.
        Intent full = new Intent().putExtra("from", "sender-1").putExtra("color", "red")
                .putExtra("google.message_id", "m1").putExtra("gcm.notification.body", "Hello");
        assertEquals(List.of("From: sender-1", "Message data payload: {color=red}",
                "Message Notification Body: Hello"), deliver(full));
        assertEquals(List.of("From: sender-2"), deliver(new Intent().putExtra("from", "sender-2")));
    }
}
