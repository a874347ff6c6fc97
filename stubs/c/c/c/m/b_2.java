/*
 * Stand-in for Firebase Cloud Messaging's message, read from the extras that deliver it.
 */
package c.c.c.m;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    /** The delivered extras, "from" among them. */
    public final Bundle c_4;

    public b_2(Bundle extras) {
        this.c_4 = extras;
    }

    /** The data payload: the extras but "from" and the keys starting "google." or "gcm.". */
    public Map<String, String> c() {
        Map<String, String> data = new HashMap<>();
        for (String key : c_4.keySet()) {
            Object value = c_4.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification, or null when the message has none. */
    public a_2 d() {
        String body = c_4.getString("gcm.notification.body");
        return body == null ? null : new a_2(body);
    }

    /** A notification with its body a. */
    public static class a_2 {
        public final String a;

        public a_2(String body) {
            this.a = body;
        }
    }
}
